/*
 * Shows the details of one bill repayment. onCreate inflates the layout, binds the views, styles
 * the header and builds an empty list, then requests the repayment named by the intent's
 * billRepayID extra. On a successful reply, the text views get the formatted serial, date, amounts
 * and state. The list is replaced with the repayment's bill summaries, and colors are chosen from
 * the interest and the state. Tapping a summary opens BillDetailActivity for it, and the left
 * header view closes the screen.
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
import com.evlatra.qiyunlogistics.adapter.BillRepayDetailAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.BillSummaryInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillRepayDetailResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;

import java.util.ArrayList;

/**
 * The activity is the list's item click listener itself; initList() registers it.
 */
public class BillRepayDetailActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener {

  @BindView(R.id.tv_header_left)
  TextView tvHeaderLeft;
  @BindView(R.id.tv_header_center)
  TextView tvHeaderCenter;
  @BindView(R.id.layout_header)
  RelativeLayout layoutHeader;

  @BindView(R.id.tv_bill_repay_serial)
  TextView tvBillRepaySerial;
  @BindView(R.id.tv_repay_date) TextView tvRepayDate;
  @BindView(R.id.tv_repay_money)
  TextView tvRepayMoney;
  @BindView(R.id.tv_repay_state)
  TextView tvRepayState;
  @BindView(R.id.tv_credit_and_fee)
  TextView tvCreditAndFee;
  @BindView(R.id.tv_interest)
  TextView tvInterest;
  @BindView(R.id.rv_bill)
  RecyclerView rvBill;


  private BillRepayDetailAdapter adapter;
  /**
   * Read from the launching intent in initList(). It is null when the extra was not supplied, and
   * it is passed to the request unchanged.
   */
  private String billRepayId;

  private ApiRepository apiService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_bill_repay_detail);
    // Must follow setContentView, because binding looks up the annotated views in the layout just
    // inflated.
    ButterKnife.bind(this);

    initLayout();

    // Runs after initLayout. initList also starts the network request, so the adapter exists
    // before any reply can arrive.
    initList();
  }

  /**
   * Finishing the activity is the only action; a click from any other view id does nothing.
   */
  @OnClick({R.id.tv_header_left })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_header_left:
        finish();
        break;
    }
  }

  private void initLayout(){

    initHeader();
  }

  private void initHeader(){
    StatusBarHelper.setStatusBarColor2(this, R.color.layout_header, true);

    layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.layout_header));

    tvHeaderLeft.setText(R.string.back_char);
    // typeface is inherited from the base activity, and the same value is also handed to the list
    // adapter.
    tvHeaderLeft.setTypeface(typeface);
    tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.color_white));
    tvHeaderCenter.setText(R.string.bill_repay_detail_header);
    tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.color_white));
  }

  private void initList() {
    billRepayId = getIntent().getStringExtra("billRepayID");

    apiService = new ApiRepository();

    // Starts empty; setNewData in loadBillRepayDetail swaps in the repayment's bill summaries when
    // a reply succeeds.
    adapter = new BillRepayDetailAdapter(new ArrayList(), typeface);
    adapter.setOnItemClickListener(this);
    rvBill.setLayoutManager(new LinearLayoutManager(this));
    rvBill.setAdapter(adapter);
    // Only the bottom edge of the rect is set, to 1 dp converted to pixels for this screen.
    rvBill.addItemDecoration(new RvItemDecoration(new Rect(0, 0, 0, DisplayUtils.dpToPx(this, 1.0F))));

    loadBillRepayDetail();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Items are cast to BillSummaryInfoModel because setNewData fills the adapter with the reply's
    // billSummaryInfoList.
    BillSummaryInfoModel info = (BillSummaryInfoModel) adapter.getData().get(position);
    Intent intent = new Intent(this, BillDetailActivity.class);
    // The detail screen receives a fixed entrance value of 1 together with the tapped summary's
    // ID.
    intent.putExtra("entrance", 1);
    intent.putExtra("billSummaryID", info.billSummaryID);
    startActivity(intent);
  }

  private void loadBillRepayDetail(){
    // bindToLifecycle ties the request to this activity's lifecycle, so the subscription ends with
    // the activity and the callbacks do not touch its views afterwards.
    apiService.getOrgBillRepayDetail(billRepayId)
        .compose(bindToLifecycle())
        .subscribe(new ProgressSubscriber<>(
            new ProgressSubscriber.ResultListener<PostOrgBillRepayDetailResult>() {
              @Override
              public void onNext(PostOrgBillRepayDetailResult billRepayDetailResult) {
                ErrorModel error = billRepayDetailResult.error;
                // A reply can arrive normally yet carry a non-zero ErrorCode. Only 0 fills the
                // screen; any other code just shows ErrorMsg in a toast and leaves the views as
                // they were.
                if (error.ErrorCode == 0) {
                  tvBillRepaySerial.setText(StringUtils
                          .getStringWithArg(BillRepayDetailActivity.this.getResources(), R.string.txt_bill_repay_serial,
                              billRepayDetailResult.billRepayDetailInfo.billRepaySerial));
                  tvRepayDate.setText(StringUtils
                          .getStringWithArg(BillRepayDetailActivity.this.getResources(), R.string.txt_repay_date,
                              DateUtils.formatDate(billRepayDetailResult.billRepayDetailInfo.repayDate)));
                  tvRepayMoney.setText(StringUtils
                          .getStringWithArg(BillRepayDetailActivity.this.getResources(), R.string.txt_money,
                              StringUtils.formatAmount(billRepayDetailResult.billRepayDetailInfo.repayMoney)));
                  // One string takes two formatted amounts: the repaid credit money and the
                  // installment fee.
                  tvCreditAndFee.setText(StringUtils
                          .getStringWithArgs(BillRepayDetailActivity.this.getResources(), R.string.txt_capital_and_fee,
                              StringUtils.formatAmount(billRepayDetailResult.billRepayDetailInfo.repayCreditMoney),
                              StringUtils.formatAmount(billRepayDetailResult.billRepayDetailInfo.repayInstallmentFee)));
                  tvInterest.setText(StringUtils
                          .getStringWithArg(BillRepayDetailActivity.this.getResources(), R.string.txt_interest,
                              StringUtils.formatAmount(billRepayDetailResult.billRepayDetailInfo.repayInterest)));
                  tvRepayState.setText(StringUtils.toDisplayText(billRepayDetailResult.billRepayDetailInfo.repayStateName));
                  // Replaces the list contents wholesale rather than appending to them.
                  adapter.setNewData(billRepayDetailResult.billRepayDetailInfo.billSummaryInfoList);

                  // Any positive interest gets the warning color, while zero or less uses the
                  // normal dark text. For example, 0.5 is shown as a warning and 0 is not.
                  if(billRepayDetailResult.billRepayDetailInfo.repayInterest > 0) {
                    tvInterest.setTextColor(ColorUtils.getColor(getResources(), R.color.color_warning));
                  }else{
                    tvInterest.setTextColor(ColorUtils.getColor(getResources(), R.color.color_black_2));
                  }

                  // States 0 and 1 show in red; 100, 200 and every other value show in gray. For
                  // example, state 1 is red and state 300 falls through to the default gray.
                  switch (billRepayDetailResult.billRepayDetailInfo.repayState){
                    case 0:
                      tvRepayState.setTextColor(ColorUtils.getColor(getResources(), R.color.color_red));
                      break;
                    case 1:
                      tvRepayState.setTextColor(ColorUtils.getColor(getResources(), R.color.color_red));
                      break;
                    case 100:
                      tvRepayState.setTextColor(ColorUtils.getColor(getResources(), R.color.color_gray));
                      break;
                    case 200:
                      tvRepayState.setTextColor(ColorUtils.getColor(getResources(), R.color.color_gray));
                      break;
                    default:
                      tvRepayState.setTextColor(ColorUtils.getColor(getResources(), R.color.color_gray));
                      break;
                  }

                }else{
                  Toast.makeText(BillRepayDetailActivity.this, error.ErrorMsg,
                      Toast.LENGTH_SHORT)
                      .show();
                }
              }

              @Override
              public void onError2(int ErrorCode, String Message) {
                Toast.makeText(BillRepayDetailActivity.this, Message, Toast.LENGTH_SHORT)
                    .show();
              }
            },
            this, false));
  }
}
