/*
 * Shows the interest figures for one bill summary, whose id arrives as the "billSummaryID" intent
 * extra. onCreate binds the views and styles the header. initList then builds an empty list and
 * starts the only request. Its result fills the total, query date and rate labels and replaces the
 * list rows. The request is tied to the activity through bindToLifecycle, and both kinds of
 * failure only show a toast and leave the screen empty.
 */
package com.evlatra.qiyunlogistics.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.InterestDetailAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.BillInterestDetailModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillInterestResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;

import java.util.ArrayList;

/**
 * 账单利息详情：利息合计、查询日期、利率及每日利息明细。
 */
public class BillInterestDetailActivity extends RxBaseActivity {
  @BindView(R.id.tv_header_left)
  TextView tvHeaderLeft;
  @BindView(R.id.tv_header_center)
  TextView tvHeaderCenter;
  @BindView(R.id.layout_header)
  RelativeLayout layoutHeader;
  @BindView(R.id.tv_total_interest)
  TextView tvTotalInterest;
  @BindView(R.id.tv_query_date)
  TextView tvQueryDate;
  @BindView(R.id.tv_interest_rate)
  TextView tvInterestRate;
  @BindView(R.id.rv_interest)
  RecyclerView rvInterest;

  /**
   * Starts empty and is refilled all at once by setNewData when the response arrives.
   */
  private InterestDetailAdapter adapter;
  /**
   * Null when the caller did not pass the extra; it is sent to the server as it is.
   */
  private String billSummaryID;
  private ApiRepository billService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bill_interest_detail);
    ButterKnife.bind(this);

    initHeader();
    initList();
  }

  /**
   * Finishing without setResult gives any caller RESULT_CANCELED.
   */
  @OnClick(R.id.tv_header_left)
  void back() {
    finish();
  }

  private void initHeader() {
    StatusBarHelper.setStatusBarColor2(this, R.color.color_primary, true);
    layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.color_primary));
    tvHeaderLeft.setText(R.string.icon_back);
    tvHeaderLeft.setTypeface(typeface);
    tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
    tvHeaderCenter.setText(R.string.bill_interest_detail);
    tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
  }

  private void initList() {
    // The id and the repository must be set before loadInterest runs, since it reads both.
    billSummaryID = getIntent().getStringExtra("billSummaryID");
    billService = new ApiRepository();

    adapter = new InterestDetailAdapter(new ArrayList<BillInterestDetailModel>());
    rvInterest.setLayoutManager(new LinearLayoutManager(this));
    rvInterest.setAdapter(adapter);
    // Adds a 1 dp bottom offset under each row as a divider, converted to pixels for the screen's
    // density.
    rvInterest.addItemDecoration(new RvItemDecoration(new Rect(0, 0, 0, DisplayUtils.dpToPx(this, 1.0F))));

    loadInterest();
  }

  private void loadInterest() {
    billService.getOrgBillInterest(billSummaryID)
        .compose(this.<PostOrgBillInterestResult>bindToLifecycle())
        .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostOrgBillInterestResult>() {
          @Override
          public void onNext(PostOrgBillInterestResult result) {
            ErrorModel error = result.error;
            // An ErrorCode of 0 means success; any other code leaves the labels untouched and
            // shows the server's message instead.
            if (error.ErrorCode == 0) {
              tvTotalInterest.setText(StringUtils.formatString(getResources(), R.string.money, StringUtils.formatMoney(result.billInterestInfo.totalInterest)));
              tvQueryDate.setText(StringUtils.formatString(getResources(), R.string.bill_interest_query_date, DateUtils.formatDate(result.billInterestInfo.queryDate)));
              // 利率以百分数显示，如0.0005显示为0.050%
              tvInterestRate.setText(StringUtils.formatString(getResources(), R.string.bill_interest_rate, StringUtils.formatDecimal3(result.billInterestInfo.interestRate * 100) + "%"));
              // Replaces rather than appends, so loading again never duplicates rows.
              adapter.setNewData(result.billInterestDetailList);
            } else {
              Toast.makeText(BillInterestDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onError2(int errorCode, String errorMsg) {
            Toast.makeText(BillInterestDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
          }
        }, this, false));
  }
}
