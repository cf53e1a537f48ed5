/*
 * Shows the user's outstanding credit repayments grouped by due-date bucket, lets them select
 * whole groups or single items, sums the selected amounts and asks the server for a repayment code
 * before opening PayActivity. Every onResume fetches the list, turns each summary into a group
 * entity whose detail items are tagged with positions, and refills the adapter. onDataChanged runs
 * after each load and from the adapter's listener; it rederives the select-all state from the
 * group flags and recomputes the totals. clickSelectAll pushes one state down to all groups and
 * items. pay reads the totals fields that updateTotals last wrote.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.BigDecimalUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.adapter.PaybackListAdapter;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrderCreditRepayCodeRequst;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrderCreditRepayCodeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PaybackLevelBottomModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PaybackLevelTopModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PaybackListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PaybackResult;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.http.ApiRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PaybackActivity extends BaseActivity implements PaybackListAdapter.DataChangeListener {
  @BindView(R.id.rv_payback)
  RecyclerView mRvPayback;
  @BindView(R.id.img_check_all)
  ImageView mImgCheckAll;
  @BindView(R.id.tv_button_pay)
  TextView mTvBtnPay;
  @BindView(R.id.tv_total)
  TextView mTvTotal;
  @BindView(R.id.tv_late_fee)
  TextView mTvLateFee;
  @BindView(R.id.tv_check_all)
  TextView mTvCheckAll;
  @BindView(R.id.layout_bottom)
  RelativeLayout mLayoutBottom;

  /**
   * Holds a mix of entities, so every loop below casts only entries that are PaybackLevelTopModel
   * and skips the rest, such as sub-items that have been expanded into the data list.
   */
  PaybackListAdapter adapter;
  ApiRepository paybackService;
  /**
   * Built once in initData and reused for every load, so each reload sends the same request.
   */
  PaybackListRequest request;
  /**
   * Starts true, but onDataChanged recomputes it from the loaded groups after every load.
   */
  boolean allChecked = true;
  /**
   * These three totals are written only by updateTotals and read by pay as extras for PayActivity;
   * totalRepayMoney is principal plus interest of the selected items.
   */
  double totalRepayMoney = 0;
  double totalPrincipal = 0;
  double totalLateFee = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payback);
    ButterKnife.bind(this);
    // The adapter and the service must exist before loading, which is safe because onCreate always
    // runs before onResume, where the first load starts.
    setupViews();
    initData();
  }

  private void setupViews() {
    setupHeader();
    // Starts with an empty list; the data arrives later through setNewData in loadPaybackList.
    adapter = new PaybackListAdapter(this, new ArrayList<>(),iconTypeface);
    adapter.setListener(this);
    mRvPayback.setAdapter(adapter);
    mRvPayback.setLayoutManager(new LinearLayoutManager(this));
  }

  private void setupHeader() {
    TextView mTvBack = findViewById(R.id.tv_header_left);
    TextView mTvTitle = findViewById(R.id.tv_header_center);
    TextView mTvRecord = findViewById(R.id.tv_header_right_text);
    mTvBack.setTypeface(iconTypeface);
    mTvBack.setText(R.string.header_icon_back);
    mTvTitle.setText(R.string.payback_list_title);
    mTvRecord.setVisibility(View.VISIBLE);
    mTvRecord.setText(R.string.payback_record);

  }

  private void initData() {
    paybackService = new ApiRepository();
    request = new PaybackListRequest();
    PagePara pagePara = new PagePara();
    pagePara.PageSize = 0;
    pagePara.CurPage = 0;
    request.PagePara = pagePara;
  }


  /**
   * Fetches the list, maps it into group entities with flatMap, and then refreshes the adapter,
   * bottom bar, select-all state and totals on the subscriber.
   */
  private void loadPaybackList() {
    paybackService.getPaybackList(request).flatMap(new io.reactivex.functions.Function<PaybackResult, Observable<List<MultiItemEntity>>>() {
      @Override
      public Observable<List<MultiItemEntity>> apply(PaybackResult result) throws Exception {
        return toItems(result);
      }
      public Observable<List<MultiItemEntity>> toItems(PaybackResult result) {
        List<MultiItemEntity> list = new ArrayList<>();
        // On a server error an empty list is still emitted, so onNext runs and hides the bottom
        // bar.
        if (result.error.ErrorCode == 0) {
          for (int i = 0; i < result.CreditSummaryList.size(); i++) {
            PaybackLevelTopModel entity = result.CreditSummaryList.get(i);
            // parentNum is set to i, the group's index in CreditSummaryList counted before groups
            // 7 and 8 are dropped; num is the item's index within its detail list.
            entity.num = 0;
            // ToRepayDate picks which detail list becomes the group's children; for example 1
            // attaches todayDetailList and 2 attaches tomorrowDetailList. A value outside 0 to 8
            // matches no case, so the group is added without sub-items being set here.
            switch (entity.ToRepayDate) {
              case 0:
                entity.setSubItems(result.overdueDetailList);
                for (int j = 0; j < result.overdueDetailList.size(); j++) {
                  result.overdueDetailList.get(j).parentNum = i;
                  result.overdueDetailList.get(j).num = j;
                }
                break;
              case 1:
                //今天
                entity.setSubItems(result.todayDetailList);
                for (int j = 0; j < result.todayDetailList.size(); j++) {
                  result.todayDetailList.get(j).parentNum = i;
                  result.todayDetailList.get(j).num = j;
                }
                break;
              case 2:
                //明天
                entity.setSubItems(result.tomorrowDetailList);
                for (int j = 0; j < result.tomorrowDetailList.size(); j++) {
                  result.tomorrowDetailList.get(j).parentNum = i;
                  result.tomorrowDetailList.get(j).num = j;
                }
                break;
              case 3:
                entity.setSubItems(result.day3DetailList);
                for (int j = 0; j < result.day3DetailList.size(); j++) {
                  result.day3DetailList.get(j).parentNum = i;
                  result.day3DetailList.get(j).num = j;
                }
                break;
              case 4:
                entity.setSubItems(result.day4DetailList);
                for (int j = 0; j < result.day4DetailList.size(); j++) {
                  result.day4DetailList.get(j).parentNum = i;
                  result.day4DetailList.get(j).num = j;
                }
                break;
              case 5:
                entity.setSubItems(result.day5DetailList);
                for (int j = 0; j < result.day5DetailList.size(); j++) {
                  result.day5DetailList.get(j).parentNum = i;
                  result.day5DetailList.get(j).num = j;
                }
                break;
              case 6:
                entity.setSubItems(result.day6DetailList);
                for (int j = 0; j < result.day6DetailList.size(); j++) {
                  result.day6DetailList.get(j).parentNum = i;
                  result.day6DetailList.get(j).num = j;
                }
                break;
              case 7:
                entity.setSubItems(result.weekDetailList);
                for (int j = 0; j < result.weekDetailList.size(); j++) {
                  result.weekDetailList.get(j).parentNum = i;
                  result.weekDetailList.get(j).num = j;
                }
                break;
              case 8:
                entity.setSubItems(result.overAWeekDetailList);
                for (int j = 0; j < result.overAWeekDetailList.size(); j++) {
                  result.overAWeekDetailList.get(j).parentNum = i;
                  result.overAWeekDetailList.get(j).num = j;
                }
                break;
            }
            // groups 7 and 8 are not shown in the list
            if (entity.ToRepayDate != 8 && entity.ToRepayDate != 7)
              list.add(entity);
          }
          return Observable.just(list);
        } else {
          Toast.makeText(PaybackActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
          return Observable.just(list);
        }
      }
    }).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<List<MultiItemEntity>>() {
      @Override
      public void onNext(List<MultiItemEntity> items) {
        // setNewData replaces the whole data set, and expand(0, false) opens only the first group,
        // without animation, so its items appear at once.
        adapter.setNewData(items);
        if (adapter.getData().size() > 0) {
          adapter.expand(0, false);
          mLayoutBottom.setVisibility(View.VISIBLE);
        } else mLayoutBottom.setVisibility(View.GONE);
        // Called after the data is replaced so that allChecked and the totals reflect the new
        // groups and not the previous ones.
        onDataChanged();
      }

      @Override
      public void onError2(int errorCode, String msg) {
        Toast.makeText(PaybackActivity.this, msg, Toast.LENGTH_SHORT).show();
      }
    }, this, true));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on every resume means the list is fresh after returning from PayActivity or the
    // record screen.
    loadPaybackList();
  }

  /**
   * Flips the current state instead of reading it, so allChecked must stay in step with the
   * groups, which onDataChanged ensures.
   */
  @OnClick
  void clickSelectAll() {
    allChecked = !allChecked;
    updateCheckItems();
    // The IsChecked flags are changed directly on the models, so the adapter has to be told to
    // redraw every row.
    adapter.notifyDataSetChanged();
  }



  /**
   * Sets the icon and label from allChecked, copies that value into every group and into each of
   * its sub-items, and then recomputes the totals.
   */
  void updateCheckItems() {
    if (allChecked) {
      mImgCheckAll.setImageResource(R.mipmap.checked);
      mTvCheckAll.setText(R.string.payback_check_all_cancel);
    } else {
      mImgCheckAll.setImageResource(R.mipmap.unchecked);
      mTvCheckAll.setText(R.string.payback_check_all);
    }
    for (int i = 0; i < adapter.getData().size(); i++) {
      if (adapter.getData().get(i) instanceof PaybackLevelTopModel) {
        ((PaybackLevelTopModel) adapter.getData().get(i)).IsChecked = allChecked;
        for (int j = 0; j < ((PaybackLevelTopModel) adapter.getData().get(i)).getSubItems().size(); j++) {
          ((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).IsChecked = allChecked;
        }
      }
    }
    updateTotals();
  }

  @Override
  public void onDataChanged() {
    Log.e("dbg1", "checkSelectedAll:adapter.getData().size() " + adapter.getData().size() );
    // An empty list yields false, so the control shows unchecked when nothing is loaded; after
    // that, only the group flags are checked, and sub-item flags do not count.
    allChecked = adapter.getData().size() == 0 ? false : true;
    for (int i = 0; i < adapter.getData().size(); i++) {
      if (adapter.getData().get(i) instanceof PaybackLevelTopModel) {
        if (!((PaybackLevelTopModel) adapter.getData().get(i)).IsChecked) {
          allChecked = false;
          break;
        }
      }
    }
    if (allChecked) {
      mImgCheckAll.setImageResource(R.mipmap.checked);
      mTvCheckAll.setText(R.string.payback_check_all_cancel);
    } else {
      mImgCheckAll.setImageResource(R.mipmap.unchecked);
      mTvCheckAll.setText(R.string.payback_check_all);
    }
    updateTotals();
  }

  /**
   * For a checked group, every sub-item counts whatever its own flag; for an unchecked group, only
   * sub-items with IsChecked do. For example, one counted item with CreditMoney 100 and
   * CreditInterest 5 gives total 105, totalFee 5 and totalMoney 100.
   */
  public void updateTotals() {
    double total = 0;
    double totalFee = 0;
    double totalMoney = 0;
    for (int i = 0; i < adapter.getData().size(); i++) {
      if (adapter.getData().get(i) instanceof  PaybackLevelTopModel) {
        if (((PaybackLevelTopModel) adapter.getData().get(i)).IsChecked) {
          for (int j = 0; j < ((PaybackLevelTopModel) adapter.getData().get(i)).getSubItems().size(); j++) {
            // BigDecimalUtils.addDouble is used instead of double addition so that sums of money values
            // accumulate through it.
            total = BigDecimalUtils.addDouble(BigDecimalUtils.addDouble(((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).CreditMoney,
                    ((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).CreditInterest), total);
            totalFee = BigDecimalUtils.addDouble(((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).CreditInterest, totalFee);
            totalMoney = BigDecimalUtils.addDouble(((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).CreditMoney, totalMoney);
          }
        } else {
          for (int j = 0; j < ((PaybackLevelTopModel) adapter.getData().get(i)).getSubItems().size(); j++) {
            if (((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).IsChecked) {
              total = BigDecimalUtils.addDouble(
                      BigDecimalUtils.addDouble(
                              ((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).CreditMoney,
                              ((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).CreditInterest
                      )
                      , total);
              totalFee = BigDecimalUtils.addDouble(((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).CreditInterest, totalFee);
              totalMoney = BigDecimalUtils.addDouble(((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).CreditMoney, totalMoney);
            }
          }
        }
      }
    }
    // The money values are formatted by StringUtils and inserted into the total and late-fee
    // resource strings.
    mTvTotal.setText(StringUtils.formatString(getResources(), R.string.payback_total, StringUtils.formatMoney(total)));
    mTvLateFee.setText(StringUtils.formatString(getResources(), R.string.payback_include_late_fee, StringUtils.formatMoney(totalFee)));
    totalRepayMoney = total;
    totalLateFee = totalFee;
    totalPrincipal = totalMoney;
    // A total of zero or less, as when nothing is selected, disables the pay button.
    if (totalRepayMoney <= 0)
      mTvBtnPay.setEnabled(false);
    else
      mTvBtnPay.setEnabled(true);
  }

  @OnClick
  void finishActivity() {
    finish();
  }

  @OnClick
  void startRecord() {
    startActivity(new Intent(this, PaybackRecordActivity.class));
  }

  @OnClick
  void pay() {
    // Only each sub-item's own IsChecked decides membership here; unlike updateTotals, a group's
    // flag is not consulted.
    final List<PaybackLevelBottomModel> checkedList = new ArrayList<>();
    for (int i = 0; i < adapter.getData().size(); i++) {
      if (adapter.getData().get(i) instanceof PaybackLevelTopModel) {
        for (int j = 0; j < ((PaybackLevelTopModel) adapter.getData().get(i)).getSubItems().size(); j++) {
          if (((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j)).IsChecked) {
            checkedList.add((PaybackLevelBottomModel)((PaybackLevelTopModel) adapter.getData().get(i)).getSubItem(j));
          }
        }
      }
    }
    final GetOrderCreditRepayCodeRequst repayRequest = new GetOrderCreditRepayCodeRequst();
    repayRequest.orderCreditList = checkedList;
    // An empty selection shows a toast and returns without sending any request.
    if (repayRequest.orderCreditList == null || repayRequest.orderCreditList.size() == 0) {
      Toast.makeText(this, R.string.add_goods_action_error_itemmoney_not_zero, Toast.LENGTH_SHORT).show();
      return;
    }
    // A response with ErrorCode 0 opens PayActivity with the request, the result and the three
    // totals; any other code shows the server's message.
    paybackService.getOrderCreditRepayCode(repayRequest).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<GetOrderCreditRepayCodeResult>() {
      @Override
      public void onNext(GetOrderCreditRepayCodeResult result) {
        if (result.error.ErrorCode == 0) {
          Intent intent = new Intent(PaybackActivity.this, PayActivity.class);
          intent.putExtra("repaylist", repayRequest);
          intent.putExtra("repayorder", result);
          intent.putExtra("totalMoney", totalRepayMoney);
          intent.putExtra("totalLateFee", totalLateFee);
          intent.putExtra("totalCapital", totalPrincipal);
          startActivity(intent);
        } else {
          Toast.makeText(PaybackActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onError2(int errorCode, String msg) {
        Toast.makeText(PaybackActivity.this, msg, Toast.LENGTH_SHORT).show();
      }
    }, this, true));
    Log.e("dbg1", "pay: checkedList.size():"+ checkedList.size() );
  }
}
