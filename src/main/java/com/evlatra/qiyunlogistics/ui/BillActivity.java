/*
 * Bill overview screen. onCreate binds the views, builds the month list, then sends two requests:
 * one for the unpaid totals and one for the bill summaries. Summaries are appended to bills and
 * grouped by year into billsByYear, with years kept in first-seen order. The adapter shows one
 * year at a time, chosen by yearIndex. The arrows move yearIndex through changeYear, and tapping a
 * month opens the detail screen with the full list and that bill's position in it.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.BillMonthAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.BillSummaryInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgBillUnpaidMoneyResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillSummaryListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillSummaryListResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.tv_header_left)
  TextView tvHeaderLeft;
  @BindView(R.id.tv_header_center)
  TextView tvHeaderCenter;
  @BindView(R.id.layout_header)
  RelativeLayout layoutHeader;

  @BindView(R.id.tv_year_choose_left)
  TextView tvYearChooseLeft;
  @BindView(R.id.tv_year_choose_center)
  TextView tvYearChooseCenter;
  @BindView(R.id.tv_year_choose_right)
  TextView tvYearChooseRight;

  @BindView(R.id.rv_bill)
  RecyclerView rvBill;

  @BindView(R.id.tv_total_money)
  TextView tvTotalMoney;
  @BindView(R.id.tv_credit_and_fee)
  TextView tvCreditAndFee;
  @BindView(R.id.tv_interest)
  TextView tvInterest;

  @BindView(R.id.layout_no_bill)
  LinearLayout layoutNoBill;
  @BindView(R.id.layout_no_bill_content)
  LinearLayout layoutNoBillContent;

  @BindString(R.string.icon_back)
  String leftArrow;
  @BindString(R.string.icon_right_arrow)
  String rightArrow;

  // 月度账单列表适配器
  private BillMonthAdapter monthAdapter;

  // 账单数据
  private List<BillSummaryInfoModel> bills;
  // 不同年的账单数据，key为年
  private Map<String, List<BillSummaryInfoModel>> billsByYear;
  // 账单记录年列表
  private List<String> years;
  /**
   * Index into years of the year on screen. The left arrow leads to the next higher index and the
   * right arrow to the next lower one.
   */
  private int yearIndex;

  // 服务
  private ApiRepository billService;
  /**
   * Built once in initRequest and reused for the summary call.
   */
  private PostOrgBillSummaryListRequest summaryRequest;

  /**
   * The collections are created here so the request callbacks can add to them without null checks.
   */
  public BillActivity() {
    bills = new ArrayList<>();

    billsByYear = new HashMap<>();

    years = new ArrayList<>();
  }

  /**
   * The binding class attaches this to the header's left view.
   */
  @OnClick
  void back() {
    finish();
  }

  /**
   * Both year arrows land here: the left one moves yearIndex up by one and the right one moves it
   * down by one.
   */
  @OnClick
  public void clickMonth(View view) {
    switch(view.getId()) {
      case R.id.tv_year_choose_left:
        /* 当点击左边时年份等于点击的元素 */
        changeYear(1);
        break;
      case R.id.tv_year_choose_right:
        changeYear(-1);
        break;
      default:
        break;
    }
  }

  /**
   * Expects yearIndex + step to stay within years. This holds because the arrow at each end is
   * hidden. Example with three years and yearIndex 1: a left click gives 2, which equals size
   * minus one, so the second branch hides the left arrow and labels the right arrow with
   * years.get(1).
   */
  private void changeYear(int step) {
    yearIndex += step;
    monthAdapter.setNewData(billsByYear.get(years.get(yearIndex)));
    // Index 0 was reached from index 1, so at least two years exist and years.get(yearIndex + 1)
    // is valid.
    if(step == -1 && yearIndex == 0) {
      tvYearChooseLeft.setVisibility(View.VISIBLE);
      tvYearChooseLeft.setText(leftArrow + years.get(yearIndex + 1));
      tvYearChooseCenter.setText(years.get(yearIndex) + "年");
      tvYearChooseRight.setVisibility(View.GONE);
    } else if(step == 1 && yearIndex + 1 == years.size()) {
      tvYearChooseLeft.setVisibility(View.GONE);
      tvYearChooseCenter.setText(years.get(yearIndex) + "年");
      tvYearChooseRight.setVisibility(View.VISIBLE);
      tvYearChooseRight.setText(years.get(yearIndex - 1) + rightArrow);
    } else {
      // The index is in the middle, so both yearIndex - 1 and yearIndex + 1 are valid.
      tvYearChooseLeft.setVisibility(View.VISIBLE);
      tvYearChooseRight.setVisibility(View.VISIBLE);
      tvYearChooseLeft.setText(leftArrow + years.get(yearIndex + 1));
      tvYearChooseCenter.setText(years.get(yearIndex) + "年");
      tvYearChooseRight.setText(years.get(yearIndex - 1) + rightArrow);
    }
  }

  /**
   * Called only after bills gained at least one entry, so years is non-empty by the time the
   * lookups below run.
   */
  private void refreshYears() {
    for(BillSummaryInfoModel bill : bills) {
      if(!years.contains(bill.getBillYear())) {
        years.add(bill.getBillYear());
      }
    }
    // Rebuilds each year's list by scanning all bills, which replaces any earlier entry for that
    // year.
    for(int year = 0; year < years.size(); year++) {
      List<BillSummaryInfoModel> tempBills = new ArrayList<>();
      for(BillSummaryInfoModel bill : bills) {
        if(bill.getBillYear().equals(years.get(year))) {
          tempBills.add(bill);
        }
      }
      billsByYear.put(years.get(year), tempBills);
    }

    // Starts on the current calendar year, compared as a decimal string, when it is present.
    // Otherwise yearIndex keeps its old value, which is 0 on the first load.
    for(int year = 0; year < years.size(); year++) {
      if(years.get(year).equals("" + Calendar.getInstance().get(Calendar.YEAR))) {
        yearIndex = year;
        break;
      }
    }

    if(years.size() > 0) {
      tvYearChooseCenter.setText(years.get(yearIndex) + "年");
    }

    // Sets the arrows for the starting position. Example with three years and yearIndex 0: the
    // third branch shows only the left arrow, labelled years.get(1). The final else covers
    // yearIndex 0 with no years at all.
    if(yearIndex > 0 && yearIndex < years.size() - 1) {
      tvYearChooseLeft.setVisibility(View.VISIBLE);
      tvYearChooseLeft.setText(leftArrow + years.get(yearIndex + 1));
      tvYearChooseRight.setVisibility(View.VISIBLE);
      tvYearChooseRight.setText(years.get(yearIndex - 1) + rightArrow);
    } else if(yearIndex > 0 && yearIndex == years.size() - 1) {
      tvYearChooseLeft.setVisibility(View.GONE);
      tvYearChooseRight.setVisibility(View.VISIBLE);
      tvYearChooseRight.setText(years.get(yearIndex - 1) + rightArrow);
    } else if(yearIndex == 0 && yearIndex < years.size() - 1) {
      tvYearChooseLeft.setVisibility(View.VISIBLE);
      tvYearChooseLeft.setText(leftArrow + years.get(yearIndex + 1));
      tvYearChooseRight.setVisibility(View.GONE);
    } else if(yearIndex == 0 && years.size() == 1) {
      tvYearChooseLeft.setVisibility(View.GONE);
      tvYearChooseRight.setVisibility(View.GONE);
    } else {
      tvYearChooseLeft.setVisibility(View.GONE);
      tvYearChooseRight.setVisibility(View.GONE);
    }

    if(billsByYear.get(years.get(yearIndex)) != null) {
      monthAdapter.setNewData(billsByYear.get(years.get(yearIndex)));
    }
  }

  private void loadBills() {
    // bindToLifecycle ends the subscription along with the activity's lifecycle, so the callbacks
    // do not touch views of a destroyed screen.
    billService.getOrgBillSummaryList(summaryRequest).compose(this.bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostOrgBillSummaryListResult>() {
      @Override
      public void onNext(PostOrgBillSummaryListResult result) {
        ErrorModel model = result.error;
        // A non-zero ErrorCode in the response body and a transport error both end in a toast. A
        // successful but empty list shows the no-bill layout instead.
        if(model.ErrorCode == 0) {
          if(result.billSummaryList.size() > 0) {
            bills.addAll(result.billSummaryList);
            refreshYears();
            layoutNoBill.setVisibility(View.GONE);
          } else {
            layoutNoBill.setVisibility(View.VISIBLE);
            layoutNoBillContent.setVisibility(View.VISIBLE);
          }
        } else {
          Toast.makeText(BillActivity.this, model.ErrorMsg, Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onError2(int ErrorCode, String ErrorMsg) {
        Toast.makeText(BillActivity.this, ErrorMsg, Toast.LENGTH_SHORT).show();
      }
    }, this, false, false));
  }

  /**
   * Fills the three summary views with amounts formatted by StringUtils.formatMoney. The credit
   * amount and the installment fee share one string resource.
   */
  private void loadUnpaidMoney() {
    billService.getOrgBillUnpaidMoney().compose(this.bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<GetOrgBillUnpaidMoneyResult>() {
      @Override
      public void onNext(GetOrgBillUnpaidMoneyResult result) {
        ErrorModel model = result.error;
        if(model.ErrorCode == 0) {
          tvTotalMoney.setText(StringUtils.formatMoney(result.orgBillUnpaidTotalMoney));
          tvCreditAndFee.setText(StringUtils.formatStringPair(getResources(), R.string.bill_credit_and_fee, StringUtils.formatMoney(result.orgBillUnpaidCreditMoney), StringUtils.formatMoney(result.orgBillUnpaidInstallmentFee)));
          tvInterest.setText(StringUtils.formatString(getResources(), R.string.bill_interest, StringUtils.formatMoney(result.orgBillUnpaidInterest)));
        } else {
          Toast.makeText(BillActivity.this, model.ErrorMsg, Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onError2(int ErrorCode, String ErrorMsg) {
        Toast.makeText(BillActivity.this, ErrorMsg, Toast.LENGTH_SHORT).show();
      }
    }, this, false));
  }

  /**
   * Asks only for page 1 with a page size of 100, and no later page is fetched. The two calls run
   * independently and may finish in either order, which is fine because each callback updates its
   * own views.
   */
  private void initRequest() {
    billService = new ApiRepository();

    summaryRequest = new PostOrgBillSummaryListRequest();
    summaryRequest.pagePara = new PagePara();
    summaryRequest.pagePara.CurPage = 1;
    summaryRequest.pagePara.PageSize = 100;

    loadUnpaidMoney();

    loadBills();
  }

  private void initHeader() {
    StatusBarHelper.setStatusBarColor2(this, R.color.color_primary, true);
    layoutHeader.setBackgroundColor(ColorUtils.getColor(this.getResources(), R.color.color_primary));
    tvHeaderLeft.setText(R.string.icon_back);
    //noinspection all
    tvHeaderLeft.setTypeface(typeface);
    tvHeaderLeft.setTextColor(ColorUtils.getColor(this.getResources(), R.color.white));
    tvHeaderCenter.setText(R.string.bill);
    tvHeaderCenter.setTextColor(ColorUtils.getColor(this.getResources(), R.color.white));
  }

  /**
   * Must run after ButterKnife.bind and before any request returns, because the callbacks use
   * monthAdapter. The year arrows use the inherited typeface because their labels contain the
   * leftArrow and rightArrow strings.
   */
  private void initList() {
    initHeader();

    tvHeaderLeft.setTypeface(typeface);
    tvYearChooseLeft.setTypeface(typeface);
    tvYearChooseRight.setTypeface(typeface);

    // Starts empty; refreshYears later supplies one year's bills.
    monthAdapter = new BillMonthAdapter(new ArrayList<>(), typeface);
    rvBill.setAdapter(monthAdapter);
    monthAdapter.bindToRecyclerView(rvBill);
    rvBill.setLayoutManager(new LinearLayoutManager(this));
    monthAdapter.setOnItemClickListener(this);
  }

  /**
   * The adapter holds only one year's bills, so the position is mapped back to an index in the
   * full bills list by billSummaryID. If no id matches, 0 is sent; if several match, the last one
   * wins.
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    BillSummaryInfoModel model = (BillSummaryInfoModel) adapter.getData().get(position);

    Intent intent = new Intent(this, BillDetailActivity.class);
    // Sends the whole list across all years, not just the year on screen.
    intent.putExtra("data", (Serializable) bills);
    int rightPosition = 0;
    for(int i = 0; i < bills.size(); i++) {
      if(model.billSummaryID.equals(bills.get(i).billSummaryID)) {
        rightPosition = i;
      }
    }
    intent.putExtra("position", rightPosition);
    startActivity(intent);
  }

  /**
   * The order matters: views must be bound before initList touches them, and initList must create
   * monthAdapter before initRequest's callbacks can use it.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bill);
    ButterKnife.bind(this);

    initList();

    initRequest();
  }
}
