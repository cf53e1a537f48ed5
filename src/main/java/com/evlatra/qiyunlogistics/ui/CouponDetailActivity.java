/*
 * Shows one coupon passed in the launching intent: a summary card built from the coupon's own
 * fields, and below it a paged list of its usage records fetched from the server. onCreate reads
 * the coupon, then initView builds the header and list views, then initData builds the request and
 * loads the first page. Paging state lives in one request object. Its pageBean.pageNo is bumped by
 * load-more, reset to 1 by pull-to-refresh, and rolled back by loadUsageRecords on failure. The
 * page number echoed in the response decides whether rows replace or extend the list.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.CouponUseAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponModel;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponUseListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponUseModel;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponUsingRecordRequest;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.widget.RefreshHeaderGif;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CouponDetailActivity
    extends BaseActivity
    implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  /**
   * Request code for the time-filter screen opened from onClick; onActivityResult only hands the
   * result to the superclass.
   */
  private static final int REQUEST_FILTER = 100;
  @BindView(R.id.tv_header_left) TextView mTvHeaderLeft;
  @BindView(R.id.rv_coupon_use) RecyclerView mRvCouponUse;
  @BindView(R.id.sw_coupon_use) SmartRefreshLayout mSwCouponUse;
  @BindView(R.id.tv_coupon_balance) TextView mTvCouponBalance;
  @BindView(R.id.tv_coupon_num) TextView mTvCouponNum;
  @BindView(R.id.tv_disable_time) TextView mTvDisableTime;
  @BindView(R.id.tv_total_money) TextView mTvTotalMoney;
  @BindView(R.id.tv_coupon_type) TextView mTvCouponType;
  @BindView(R.id.tv_amount_used) TextView mTvAmountUsed;
  @BindView(R.id.tv_usage_limit) TextView mTvUsageLimit;
  @BindView(R.id.img_header) ImageView mImgHeader;
  @BindView(R.id.view_header) View mViewHeader;
  /**
   * Views from here to filterLayout sit in the list header inflated in initView, so they are
   * looked up by hand rather than by ButterKnife.
   */
  TextView tvFilterTime;
  private TextView tvAddDate;
  private TextView tvAddTime;
  private TextView tvState;
  private TextView tvApplicableScene;
  private TextView tvTotalUsed;
  LinearLayout filterLayout;

  private CouponUseAdapter useAdapter;
  private CouponModel coupon;
  private ApiRepository couponApi;
  CouponUsingRecordRequest usingRecordRequest;
  /**
   * Same object as usingRecordRequest.pageBean once initData runs, so pageNo changes made through
   * either reference are seen by both.
   */
  PageParaBean pageParam;
  Map<String, FilterTypeModel> enumTypes;

  private void setupHeader() {
    StatusBarHelper.setTranslucentStatusBar(this);
    // Sizes the spacer view to the status bar height, so content starts below the translucent
    // status bar set just above.
    ViewGroup.LayoutParams layoutParams = mViewHeader.getLayoutParams();
    layoutParams.height = StatusBarHelper.getStatusBarHeight(getResources());
    mViewHeader.setLayoutParams(layoutParams);
    ViewGroup.LayoutParams lp = mImgHeader.getLayoutParams();
    // The header image is 200dp, converted to pixels, plus the status bar height, so it also fills
    // the area behind the status bar.
    lp.height = DisplayUtils.dpToPx(this, 200.0F) + StatusBarHelper.getStatusBarHeight(getResources());
    mImgHeader.setLayoutParams(lp);
    mTvHeaderLeft.setTypeface(iconFont);
  }

  private void initView() {
    setupHeader();
    // Enum descriptions cached in preferences; the adapter gets one of them as a map from item
    // value to item.
    enumTypes = PrefsHelper.getFilterTypeMap(this, "Enums", null);
    FilterTypeModel ftm  =enumTypes.get("OilSecondarycardAssignSecondarycardAssignStateEnum");
    Map<Integer, FilterItemModel> map = new HashMap<>();

    for (FilterItemModel item : ftm.enumItemList) {
      // Keyed by item.value; if two items share a value, the later one wins.
      map.put(item.value,item);
    }

    mRvCouponUse.setLayoutManager(new LinearLayoutManager(this));
    useAdapter=new CouponUseAdapter(this,new ArrayList<CouponUseModel>(),map);
    mRvCouponUse.setAdapter(useAdapter);

    // Paging runs through the adapter's load-more footer, which calls onLoadMoreRequested;
    // SmartRefreshLayout's own load-more is turned off below.
    useAdapter.setOnLoadMoreListener(this,mRvCouponUse);
    View header = LayoutInflater.from(this).inflate(R.layout.layout_coupon_use_header, null, false);
    tvFilterTime = header.findViewById(R.id.tv_filter_time);
    filterLayout=  (LinearLayout) header.findViewById(R.id.ll_filter_time);
    tvFilterTime.setOnClickListener(this);
    tvFilterTime.setTypeface(iconFont);

    tvAddDate = header.findViewById(R.id.tv_add_date);
    tvAddTime = header.findViewById(R.id.tv_add_time);
    tvState = header.findViewById(R.id.tv_state);
    tvApplicableScene = header.findViewById(R.id.tv_applicable_scene);
    tvTotalUsed = header.findViewById(R.id.tv_for_total_used);
    tvAddDate.setText(DateUtils.toDotDateFromDateTime(coupon.addTime));
    tvAddTime.setText(DateUtils.toTimeOfDayWithSeconds(coupon.addTime));

    // state label and its colour
    switch (coupon.couponState){
      case 0:
        tvState.setText(R.string.coupon_state_0);
        tvState.setTextColor(ColorUtils.getColor(getResources(),R.color.coupon_state_usable));
        break;
      case 20:
        tvState.setText(R.string.coupon_state_20);
        tvState.setTextColor(ColorUtils.getColor(getResources(),R.color.text_gray_cancel));
        break;
      case 10:
        tvState.setText(R.string.coupon_state_10);
        tvState.setTextColor(ColorUtils.getColor(getResources(),R.color.text_gray_cancel));
        break;
      case 11:
        tvState.setText(R.string.coupon_state_11);
        tvState.setTextColor(ColorUtils.getColor(getResources(),R.color.coupon_state_usable));
        break;
        default:
          break;
    }
    if ( coupon.applicableScene== 10 ) {
      tvApplicableScene.setText(R.string.coupon_applicable_scene_contain_illegal);
    }else {
      tvApplicableScene.setText(R.string.coupon_applicable_scene_contain_illegal);
    }

    // Added only after every header field is filled, so the first frame already shows the coupon's
    // date, time and state.
    useAdapter.addHeaderView(header);

    mSwCouponUse.setRefreshHeader(new RefreshHeaderGif(this), -1, DisplayUtils.getTwentyPercentWidth(this));
    mSwCouponUse.autoRefresh();
    // Turns off the layout's own load-more so paging happens only through the adapter footer.
    mSwCouponUse.setEnableLoadMore(false);
    mSwCouponUse.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always asks for page 1, so the response takes the setNewData branch and
        // replaces the list instead of appending.
        usingRecordRequest.pageBean.pageNo = 1;
        loadUsageRecords();
      }
    });
    bindCouponInfo();

  }

  /**
   * Fills the summary card from coupon; the money fields must be non-null or formatting throws,
   * and a null amountUsed shows as unused.
   */
  private void bindCouponInfo() {
    mTvCouponBalance.setText(StringUtils.formatMoney(coupon.balance));
    mTvCouponNum.setText(StringUtils.getFormattedString(getResources(),R.string.coupon_num,coupon.couponSerial));
    mTvDisableTime.setText(StringUtils.getFormattedString(getResources(),R.string.coupon_disable_time,DateUtils.toDotDateOnly(coupon.expiredTime)));
    mTvTotalMoney.setText(HtmlUtils.fromHtml(StringUtils.getFormattedString(getResources(),R.string.coupon_total_money,StringUtils.formatMoney(coupon.totalMoney))));
    switch (coupon.couponType){
      case 0:
        mTvCouponType.setText(R.string.coupon_type_0);
        break;
      case 1:
        mTvCouponType.setText(R.string.coupon_type_1);
        break;
      default:
        mTvCouponType.setText(R.string.coupon_type_other);
        break;
    }
    // Null or exact zero shows the default text instead of a formatted amount of 0.
    if (coupon.amountUsed == null || coupon.amountUsed.doubleValue()==0){
      mTvAmountUsed.setText(R.string.coupon_amount_used_default);
    }else {
      mTvAmountUsed.setText(HtmlUtils.fromHtml(StringUtils.getFormattedString(getResources(),R.string.coupon_amount_used,StringUtils.formatMoney(coupon.amountUsed))));
    }
    // Only values 0 and 10 set a text; any other limit keeps the layout's default.
    switch (coupon.usageLimit){
      case 0:
        mTvUsageLimit.setText(R.string.coupon_usage_limit_0);
        break;
      case 10:
        mTvUsageLimit.setText(R.string.coupon_usage_limit_10);
        break;
        default:
          break;
    }

  }
  /**
   * Sends usingRecordRequest as it stands. The caller sets pageNo first: 1 for the first load or a
   * refresh, one more than before for load-more.
   */
  private void loadUsageRecords(){

      couponApi.getCouponUseList(usingRecordRequest)
          .subscribe(new ProgressSubscriber(
              new ProgressSubscriber.ResultListener<BaseResponseBean<CouponUseListDataBean<CouponUseModel>>>() {
                @Override public void onError2(int code, String msg) {
                  Toast.makeText(CouponDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                  // Only a load-more request has pageNo above 1. For example, if a load-more from
                  // page 1 to 2 fails, pageNo drops back to 1, so the next load-more asks for page
                  // 2 again. The refresh indicator is stopped in every case.
                  if (usingRecordRequest.pageBean.pageNo > 1) {
                    usingRecordRequest.pageBean.pageNo--;
                    useAdapter.loadMoreFail();
                  }
                  mSwCouponUse.finishRefresh();
                }

                @Override
                public void onNext(BaseResponseBean<CouponUseListDataBean<CouponUseModel>> baseResponseBean) {
                  BaseBodyBean<CouponUseListDataBean<CouponUseModel>> body = baseResponseBean.body;
                  if (body.retValue == 0) {

                    if (baseResponseBean.body.data != null) {
                      // The total used amount is taken from each page's response, so it is updated
                      // on refresh and on load-more alike.
                      tvTotalUsed.setText(StringUtils.getFormattedString(getResources(),R.string.coupon_total_usage,StringUtils.formatAmount(baseResponseBean.body.data.totalUsedMoney)));
                    }
                    // With no data or no list, the method returns here and the adapter keeps its
                    // current rows.
                    if (baseResponseBean.body.data == null
                        || baseResponseBean.body.data.pageBean.list == null) {
                      return;
                    }
                    // Uses the page number echoed by the server, not the request's: page 1
                    // replaces the rows and stops the refresh animation, and a later page appends
                    // rows and closes the footer's loading state.
                    if (baseResponseBean.body.data.pageBean.pageNo == 1) {
                      useAdapter.setNewData(baseResponseBean.body.data.pageBean.list);
                      mSwCouponUse.finishRefresh();
                    } else {
                      useAdapter.addData(baseResponseBean.body.data.pageBean.list);
                      useAdapter.loadMoreComplete();
                    }
                    // Load-more stops once the returned page equals the page count. For example,
                    // with pages = 3, page 3 calls loadMoreEnd and pages 1 and 2 keep the footer
                    // active.
                    if (baseResponseBean.body.data.pageBean.pageNo == baseResponseBean.body.data.pageBean.pages) {
                      useAdapter.setEnableLoadMore(false);
                      useAdapter.loadMoreEnd();
                    } else {
                      useAdapter.setEnableLoadMore(true);
                    }

                  } else {

                    // Non-zero retValue shows the server message; a failed load-more rolls pageNo
                    // back and marks the footer failed.
                    Toast.makeText(CouponDetailActivity.this, body.resultMsg, Toast.LENGTH_SHORT).show();
                    if (usingRecordRequest.pageBean.pageNo > 1) {
                      usingRecordRequest.pageBean.pageNo--;
                      useAdapter.loadMoreFail();
                    }

                  }
                }
              },this,false));


  }

  private void initData() {
    couponApi=new ApiRepository();
    usingRecordRequest = new CouponUsingRecordRequest();
    // Records are requested for this coupon's orgCouponId, 10 rows per page, starting at page 1.
    usingRecordRequest.orgCouponId = coupon.orgCouponId;
    pageParam = new PageParaBean();
    pageParam.pageNo = 1;
    pageParam.pageSize = 10;
    usingRecordRequest.pageBean = pageParam;
    // Needs coupon to be set and initView to have built the adapter and header, because the
    // response handler writes to both.
    loadUsageRecords();
  }

  @OnClick(R.id.tv_header_left) void back() {
    finish();
  }

  /**
   * pageNo is incremented before the request and rolled back if the request fails.
   */
  @Override public void onLoadMoreRequested() {
    usingRecordRequest.pageBean.pageNo++;
    loadUsageRecords();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onClick(View v) {

    // Only the filter-time label is registered with this listener; it opens the time filter for a
    // result.
    if (v.getId() == R.id.tv_filter_time) {
      Intent intent = new Intent(this, FilterTimeActivity.class);
      startActivityForResult(intent, REQUEST_FILTER);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon_detail);
    ButterKnife.bind(this);
    // The coupon must be read before initView and initData, because both read its fields without a
    // null check.
    coupon=(CouponModel)getIntent().getSerializableExtra("model");
    initView();
    initData();
  }
}
