/*
 * Shows one bill's summary and its detail rows, both loaded from the server by billSummaryID.
 * initData chooses the mode: with entrance 1 the ID comes straight from the intent; otherwise the
 * bill list and start position come from the intent, and changeMonth(0) selects the starting bill.
 * Each month change moves position, updates the arrows and billSummaryID, then calls
 * loadBillDetail, whose successful reply fills the summary texts and replaces the adapter data
 * with rows built by toRows. Tapping a row opens the repayment, interest or usage screen for that
 * row.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.BillDetailAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.BillDetailModel;
import com.evlatra.qiyunlogistics.httpservice.Model.BillRepayInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.BillSummaryInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.BillUseInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillDetailResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单详情：一个月的账单汇总、还款记录、利息和额度使用明细。
 * 从账单列表进入时带全部账单(data)和当前位置(position)，可左右切换月份；
 * 从还款详情进入时(entrance=1)只带billSummaryID。
 */
public class BillDetailActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.tv_header_left)
  TextView tvHeaderLeft;
  @BindView(R.id.tv_header_center)
  TextView tvHeaderCenter;
  @BindView(R.id.layout_header)
  RelativeLayout layoutHeader;

  @BindView(R.id.tv_month_choose_left)
  TextView tvMonthChooseLeft;
  @BindView(R.id.tv_month_choose_center)
  TextView tvMonthChooseCenter;
  @BindView(R.id.tv_month_choose_right)
  TextView tvMonthChooseRight;

  @BindView(R.id.tv_bill_money)
  TextView tvBillMoney;
  @BindView(R.id.tv_unpaid_money)
  TextView tvUnpaidMoney;
  @BindView(R.id.tv_credit_and_fee)
  TextView tvCreditAndFee;
  @BindView(R.id.tv_repayment_date)
  TextView tvRepaymentDate;
  @BindView(R.id.tv_bill_state)
  TextView tvBillState;

  @BindView(R.id.rv_bill_detail)
  RecyclerView rvBillDetail;

  private BillDetailAdapter adapter;

  // 账单列表传入的全部账单，及当前账单位置
  private List<BillSummaryInfoModel> bills;
  /**
   * Index into bills of the bill being shown; only changeMonth moves it.
   */
  private int position;
  /**
   * ID sent to the server and copied into the interest row; set either from the intent or from the
   * selected bill.
   */
  private String billSummaryID;

  private ApiRepository billService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bill_detail);
    ButterKnife.bind(this);

    initHeader();
    initList();
    initData();
  }

  @OnClick(R.id.tv_header_left)
  void back() {
    finish();
  }

  /**
   * 左箭头切换到列表中的下一条（更早的月份），右箭头切换到上一条，与账单列表的年份切换一致。
   */
  @OnClick({R.id.tv_month_choose_left, R.id.tv_month_choose_right})
  public void clickMonth(View view) {
    switch (view.getId()) {
      case R.id.tv_month_choose_left:
        changeMonth(1);
        break;
      case R.id.tv_month_choose_right:
        changeMonth(-1);
        break;
      default:
        break;
    }
  }

  private void initHeader() {
    StatusBarHelper.setStatusBarColor2(this, R.color.color_primary, true);
    layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.color_primary));
    tvHeaderLeft.setText(R.string.icon_back);
    tvHeaderLeft.setTypeface(typeface);
    tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
    tvHeaderCenter.setText(R.string.bill_detail);
    tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));

    tvMonthChooseLeft.setTypeface(typeface);
    tvMonthChooseLeft.setText(R.string.icon_back);
    tvMonthChooseRight.setTypeface(typeface);
    tvMonthChooseRight.setText(R.string.icon_right_arrow);
  }

  private void initList() {
    billService = new ApiRepository();

    // The adapter starts empty and receives its rows only after the first successful load.
    adapter = new BillDetailAdapter(new ArrayList<BillDetailModel>(), typeface);
    adapter.setOnItemClickListener(this);
    rvBillDetail.setLayoutManager(new LinearLayoutManager(this));
    rvBillDetail.setAdapter(adapter);
    // Each row gets 1dp of bottom spacing, converted to pixels for the screen density.
    rvBillDetail.addItemDecoration(new RvItemDecoration(new Rect(0, 0, 0, DisplayUtils.dpToPx(this, 1.0F))));
  }

  @SuppressWarnings("unchecked")
  private void initData() {
    // Entrance 1 has no list to page through, so both arrows are hidden and only the given ID is
    // loaded.
    if (getIntent().getIntExtra("entrance", 0) == 1) {
      billSummaryID = getIntent().getStringExtra("billSummaryID");
      tvMonthChooseLeft.setVisibility(View.GONE);
      tvMonthChooseRight.setVisibility(View.GONE);
      loadBillDetail();
    } else {
      bills = (List<BillSummaryInfoModel>) getIntent().getSerializableExtra("data");
      position = getIntent().getIntExtra("position", 0);
      // Step 0 shows the bill at the passed position without moving.
      changeMonth(0);
    }
  }

  private void changeMonth(int step) {
    // position changes before bills.get, so every step must keep it within 0 to size-1; the arrows
    // that would leave that range are hidden below.
    position += step;
    BillSummaryInfoModel bill = bills.get(position);
    billSummaryID = bill.billSummaryID;
    // 到达列表两端时隐藏对应箭头
    tvMonthChooseLeft.setVisibility(position < bills.size() - 1 ? View.VISIBLE : View.GONE);
    // For example, with 3 bills, position 0 shows only the left arrow, position 1 shows both, and
    // position 2 shows only the right.
    tvMonthChooseRight.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
    loadBillDetail();
  }

  private void showSummary(BillSummaryInfoModel bill) {
    tvMonthChooseCenter.setText(DateUtils.toChineseYearMonth(bill.billMonth));
    tvBillMoney.setText(StringUtils.formatString(getResources(), R.string.money, StringUtils.formatMoney(bill.billTotalMoney)));
    tvUnpaidMoney.setText(StringUtils.formatString(getResources(), R.string.hk_bill_unRepay_money, StringUtils.formatMoney(bill.unpaidTotalMoney)));
    tvCreditAndFee.setText(StringUtils.formatStringPair(getResources(), R.string.bill_credit_and_fee, StringUtils.formatMoney(bill.creditMoney), StringUtils.formatMoney(bill.installmentFee)));
    tvRepaymentDate.setText(StringUtils.formatString(getResources(), R.string.txt_repay_date, DateUtils.formatDate(bill.repaymentDate)));
    tvBillState.setText(bill.getBillSummaryStateStr());
    // State 100 is shown in red and every other state in gray.
    if (bill.billSummaryState == 100) {
      tvBillState.setTextColor(ColorUtils.getColor(getResources(), R.color.color_red));
    } else {
      tvBillState.setTextColor(ColorUtils.getColor(getResources(), R.color.color_gray));
    }
  }

  /**
   * 列表依次为：还款记录、利息、额度使用明细；每行记下第一条使用明细的位置，用于显示分组标题。
   */
  private List<BillDetailModel> toRows(PostOrgBillDetailResult result) {
    // Repayment rows come first, then exactly one interest row, then the usage rows.
    List<BillDetailModel> rows = new ArrayList<>();
    for (BillRepayInfoModel repayInfo : result.billRepayInfoList) {
      BillDetailModel row = new BillDetailModel();
      row.type = BillDetailModel.TYPE_REPAY;
      row.BillRepayInfo = repayInfo;
      rows.add(row);
    }
    BillDetailModel interestRow = new BillDetailModel();
    interestRow.type = BillDetailModel.TYPE_INTEREST;
    interestRow.billSummaryID = billSummaryID;
    interestRow.totalInterest = result.billSummaryInfo.totalInterest;
    rows.add(interestRow);
    // Index of the first usage row, equal to the repayment count plus one: with 2 repayments it is
    // 3, even when no usage rows follow.
    int firstUsePosition = rows.size();
    for (BillUseInfoModel useInfo : result.billUseInfoList) {
      BillDetailModel row = new BillDetailModel();
      row.type = BillDetailModel.TYPE_USER;
      row.BillUseInfo = useInfo;
      rows.add(row);
    }
    // Every row carries the same value, so the adapter can compare any row's position with it.
    for (BillDetailModel row : rows) {
      row.firstUsePosition = firstUsePosition;
    }
    return rows;
  }

  private void loadBillDetail() {
    // The list and summary change only on success; on an error the previous bill's rows stay
    // visible and a toast shows the message.
    billService.getOrgBillDetail(billSummaryID)
        .compose(this.<PostOrgBillDetailResult>bindToLifecycle())
        .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOrgBillDetailResult>() {
          @Override
          public void onNext(PostOrgBillDetailResult result) {
            ErrorModel error = result.error;
            if (error.ErrorCode == 0) {
              showSummary(result.billSummaryInfo);
              adapter.setNewData(toRows(result));
            } else {
              Toast.makeText(BillDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onError2(int errorCode, String errorMsg) {
            Toast.makeText(BillDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
          }
        }, this, false));
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Rows come from toRows, so the item type selects which ID is passed on: billRepayID for
    // repayments, the bill's billSummaryID for the interest row, and orderID for usage rows.
    BillDetailModel model = (BillDetailModel) adapter.getData().get(position);
    Intent intent;
    switch (model.getItemType()) {
      case BillDetailModel.TYPE_REPAY:
        intent = new Intent(this, BillRepayDetailActivity.class);
        intent.putExtra("billRepayID", model.BillRepayInfo.billRepayID);
        startActivity(intent);
        break;
      case BillDetailModel.TYPE_INTEREST:
        intent = new Intent(this, BillInterestDetailActivity.class);
        intent.putExtra("billSummaryID", model.billSummaryID);
        startActivity(intent);
        break;
      case BillDetailModel.TYPE_USER:
        intent = new Intent(this, InstalmentDetailActivity.class);
        intent.putExtra("orderID", model.BillUseInfo.orderID);
        startActivity(intent);
        break;
      default:
        break;
    }
  }
}
