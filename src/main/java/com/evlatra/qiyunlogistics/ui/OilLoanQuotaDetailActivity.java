/*
 * Shows the user's oil loan quota totals and a paged, filterable list of credit records. onCreate
 * binds the views, and initComponents then runs initList, which builds the header, the adapter and
 * the refresh and load-more hooks. After that, initQuotaData shows zero placeholders, builds
 * creditRequest at page 1, and fires the amount request and the list request. Swipe refresh,
 * load-more, the type filter popup and the date range returned by FilterTimeActivity all change
 * the shared creditRequest. Each then calls loadCreditList, which picks between replacing and
 * appending rows from the page number in the response. The adapter and creditRequest must exist
 * before any of these callbacks runs.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OilLoanQuotaAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.EditableModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanAmountInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanCreditListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanCreditModel;
import com.evlatra.qiyunlogistics.httpservice.beans.OilloanCreditListRequest;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.FilterPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the swipe layout's refresh listener in initList, so a pull gesture calls
 * onRefresh.
 */
public class OilLoanQuotaDetailActivity extends RxBaseActivity implements
    SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.layout_header)
  RelativeLayout layoutHeader;
  @BindView(R.id.tv_header_left)
  TextView tvHeaderLeft;
  @BindView(R.id.tv_header_center)
  TextView tvHeaderCenter;
  @BindView(R.id.tv_total_quota)
  TextView tvTotalQuota;
  @BindView(R.id.tv_pre_pay)
  TextView tvPrePay;
  @BindView(R.id.tv_used_quota)
  TextView tvUsedQuota;
  @BindView(R.id.tv_use_quota)
  TextView tvUseQuota;
  @BindView(R.id.tv_img_filter)
  TextView mTvImgFilter;
  @BindView(R.id.tv_filter_text)
  TextView mTvFilterText;
  @BindView(R.id.layout_filter)
  RelativeLayout mLayoutFilter;
  @BindView(R.id.tv_img_time_filter)
  TextView mTvImgTimeFilter;
  @BindView(R.id.tv_time_filter)
  TextView mTvTimeFilter;
  @BindView(R.id.sw_quota_detail)
  SwipeRefreshLayout swQuotaDetail;
  @BindView(R.id.rv_quota_detail)
  RecyclerView rvQuotaDetail;

  /**
   * Created in initQuotaData, just before the first requests use it.
   */
  private ApiRepository dataManager;

  private OilLoanQuotaAdapter adapter;

  /**
   * Built on the first filter tap and reused after that. Its listener and item list are reset on
   * each show.
   */
  private FilterPopup filterPopup;
  /**
   * Reloaded from preferences on each loadEnumMap call. showFilterPopup reads it and changes one
   * entry's description in place.
   */
  private Map<String, FilterTypeModel> filterTypeMap;
  /**
   * The types shown in the popup. After a filter is applied, this is replaced by the selection, so
   * the popup reopens with the same checks.
   */
  private List<FilterTypeModel> filterTypes;

  /**
   * The paging and filter state shared by every list request. Its pageNo is raised by load-more,
   * reset to 1 by refresh, filter and date changes, and lowered again when a later page fails.
   */
  private OilloanCreditListRequest creditRequest;

  /**
   * Empty strings mean no date range. Both values are copied into every list request.
   */
  private String startTime="";
  private String endTime="";

  //加载枚举类
  private Map<Integer, String> loadEnumMap(String EnumName) {
    Map<Integer, String> enumMap = null;
    filterTypeMap = PrefsHelper.getFilterTypeMap(this, "Enums", null);
    enumMap = new HashMap<>();
    try {

      FilterTypeModel enumType = filterTypeMap.get(EnumName);
      for (FilterItemModel model : enumType.enumItemList) {
        enumMap.put(model.value, model.appDescription);
      }
      return enumMap;
    } catch (Exception e) {
      return null;
    }
  }

  private void loadAmountInfo() {

    // The subscription is tied to the activity lifecycle through bindToLifecycle. A retValue of 0
    // fills the four amount labels, and any other value shows resultMsg in a toast.
    dataManager.getOilLoanAmountInfo().compose(bindToLifecycle()).subscribe(
            new ProgressSubscriber<BaseResponseBean<OilLoanAmountInfoBean>>(
                    new ProgressSubscriber.ResultListener<BaseResponseBean<OilLoanAmountInfoBean>>() {
                      @Override
                      public void onError2(int code, String msg) {
                        Toast.makeText(OilLoanQuotaDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                      }

                      @Override
                      public void onNext(BaseResponseBean<OilLoanAmountInfoBean> bean) {
                        BaseBodyBean<OilLoanAmountInfoBean> baseBody = bean.body;
                        int ret = baseBody.retValue;
                        if(ret==0){
                          // The usable amount is shown as a bare formatted number. The other three
                          // amounts are inserted into their format strings.
                          tvUseQuota.setText(StringUtils.formatAmount(baseBody.data.useAmount));
                          tvTotalQuota.setText(StringUtils.getFormattedString(getResources(),R.string.oil_manage_total_quota,StringUtils.formatAmount(bean.body.data.totalAmount)));
                          tvUsedQuota.setText(StringUtils.getFormattedString(getResources(),R.string.oil_manage_used_and_profit_money,StringUtils.formatAmount(bean.body.data.usedAmount)));
                          tvPrePay.setText(StringUtils.getFormattedString(getResources(),R.string.oil_manage_pre_pay,StringUtils.formatAmount(bean.body.data.usingAmount)));
                        }else{
                          Toast.makeText(OilLoanQuotaDetailActivity.this,baseBody.resultMsg,Toast.LENGTH_SHORT).show();
                        }
                      }
                    }, this, false));
  }

  /**
   * Asks for the page set by the caller, with 10 rows: page 1 replaces the list, a later page from
   * load-more is appended.
   */
  private void loadCreditList() {
    // The page size is set again on every call, so it is always 10, whatever the request held
    // before.
    creditRequest.pageBean.pageSize = 10;
    creditRequest.startTime=startTime;
    creditRequest.endTime=endTime;

    dataManager.getOilLoanCreditList(creditRequest).compose(bindToLifecycle()).subscribe(
            new ProgressSubscriber<BaseResponseBean<OilLoanCreditListDataBean<OilLoanCreditModel>>>(
                    new ProgressSubscriber.ResultListener<
                            BaseResponseBean<OilLoanCreditListDataBean<OilLoanCreditModel>>>() {

                      // On failure during load-more, pageNo is rolled back so the next attempt
                      // asks for the same page. For example, after page 2 has loaded, load-more
                      // raises pageNo to 3; if that fails it goes back to 2, and the next
                      // load-more asks for 3 again. Failures on page 1 leave pageNo as it is.
                      @Override
                      public void onError2(int code, String msg) {
                        Toast.makeText(OilLoanQuotaDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                        swQuotaDetail.setRefreshing(false);
                        if (creditRequest.pageBean.pageNo > 1) {
                          creditRequest.pageBean.pageNo--;
                          adapter.loadMoreFail();
                        }
                      }

                      @Override
                      public void onNext(
                              BaseResponseBean<OilLoanCreditListDataBean<OilLoanCreditModel>> bean) {
                        BaseBodyBean<OilLoanCreditListDataBean<OilLoanCreditModel>> baseBody = bean.body;
                        int ret = baseBody.retValue;
                        if (ret == 0) {
                          // When data or its list is null, the rows and load-more state stay as
                          // they were, and only the refresh spinner is stopped.
                          if (null != bean.body.data && null != bean.body.data.pageBean.list) {
                            // The decision uses the page number in the response, not the one in
                            // the request. Both 0 and 1 count as a first page and replace the
                            // whole list.
                            if ( bean.body.data.pageBean.pageNo==1|| bean.body.data.pageBean.pageNo==0) { //刷新
                              adapter.setNewData(bean.body.data.pageBean.list);
                            } else { //加载更多
                              adapter.addData(bean.body.data.pageBean.list);
                              adapter.loadMoreComplete();
                            }
                            // Load-more is turned off when the returned page is the last one. For
                            // example, pageNo 3 with pages 3 ends it, while pageNo 2 with pages 3
                            // keeps it on.
                            if (bean.body.data.pageBean.pageNo == bean.body.data.pageBean.pages) {
                              //设置没有更多数据
                              adapter.setEnableLoadMore(false);
                              adapter.loadMoreEnd();
                            } else {
                              adapter.setEnableLoadMore(true);
                            }
                          }
                        } else {
                          Toast.makeText(OilLoanQuotaDetailActivity.this, baseBody.resultMsg,
                                  Toast.LENGTH_SHORT).show();
                          // A non-zero retValue is handled like a network error: on a later page,
                          // pageNo is rolled back and the load-more footer is marked as failed.
                          if (creditRequest.pageBean.pageNo > 1) {
                            creditRequest.pageBean.pageNo--;
                            adapter.loadMoreFail();
                          }
                        }
                        // The refresh spinner is stopped on every response, whatever its retValue.
                        swQuotaDetail.setRefreshing(false);
                      }
                    }, this, false));
  }

  /**
   * initList must run before initQuotaData, because initQuotaData starts the list request whose
   * response is written to the adapter that initList creates.
   */
  private void initComponents() {
    ButterKnife.bind(this);

    initList();

    initQuotaData();
  }

  private void initQuotaData() {
    // The quota labels show 0.0 amounts until loadAmountInfo returns real values.
    tvUseQuota.setText(StringUtils.formatAmount(0.0));
    tvTotalQuota.setText(StringUtils.getFormattedString(getResources(),R.string.oil_manage_total_quota,StringUtils.formatAmount(0.0)));
    tvUsedQuota.setText(StringUtils.getFormattedString(getResources(),R.string.oil_manage_used_and_profit_money,StringUtils.formatAmount(0.0)));
    tvPrePay.setText(StringUtils.getFormattedString(getResources(),R.string.oil_manage_pre_pay,StringUtils.formatAmount(0.0)));


    dataManager = new ApiRepository();

    creditRequest = new OilloanCreditListRequest();
    // The organisation id comes from preferences and defaults to an empty string when it is not
    // stored.
    creditRequest.orgId=PrefsHelper.getStringPref(this, "orgid_key","");
    creditRequest.pageBean = new PageParaBean();
    creditRequest.pageBean.pageNo = 1;

    // Both requests are started without waiting on each other, so their responses may arrive in
    // either order.
    loadAmountInfo();//金额详情
    loadCreditList();
  }

  private void initHeader() {
    StatusBarHelper.setStatusBarColor2(this, R.color.header, true);
    layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.header));
    tvHeaderLeft.setText(R.string.icon_header_arrow_left);
    tvHeaderLeft.setTypeface(iconfont);
    tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));

    tvHeaderCenter.setText(R.string.oil_manage_oil_credit_detail);
    tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
  }

  private void initList() {
    initHeader();

    mTvImgFilter.setTypeface(iconfont);
    mTvImgTimeFilter.setTypeface(iconfont);

    rvQuotaDetail.setLayoutManager(new LinearLayoutManager(this));
    // Each loadEnumMap call reads preferences again. Either map may be null if its enum is
    // missing, and it is then passed to the adapter as null.
    adapter = new OilLoanQuotaAdapter(loadEnumMap("LogOilLoanAmountCreditInfoRecordType"),loadEnumMap("LogOilLoanAmountCreditInfoRecordStatus"));
    rvQuotaDetail.setAdapter(adapter);
    swQuotaDetail.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.refresh));
    swQuotaDetail.setOnRefreshListener(this);
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // The page number is raised before the request is sent. The error paths in loadCreditList
        // lower it again if that page fails.
        creditRequest.pageBean.pageNo++;
        loadCreditList();
      }
    }, rvQuotaDetail);
  }

  //筛选popup弹框
  private void showFilterPopup() {
    // On the first show, the record-type entry is taken from filterTypeMap, and its description is
    // replaced with a local string. If that entry or the map is missing, the method returns
    // without showing the popup, and filterTypes stays null, so the next tap tries again.
    if (null == filterTypes) {
      try {
        filterTypeMap.get("LogOilLoanAmountCreditInfoRecordType").description = getResources().getString(R.string.warehouse_out_record_item);
        filterTypes = new ArrayList<>();
        filterTypes.add(filterTypeMap.get("LogOilLoanAmountCreditInfoRecordType"));
      } catch (Exception e) {
        return;
      }
    }
    if (filterTypes == null) {
      filterTypes = new ArrayList<>();
    }
    if (filterPopup == null) {
      filterPopup = new FilterPopup(this, filterTypes);
    }
    // The listener is set again on every show. Only the first checked item of the first type
    // becomes recordType. If nothing is checked, all types are listed.
    filterPopup.setListener(new FilterPopup.FilterCallback() {

      @Override
      public void onFilter(List<FilterTypeModel> selectedTypes, EditableModel model) {
        // Any filter change goes back to page 1, so the response replaces the list instead of
        // appending to it.
        creditRequest.pageBean.pageNo = 1;
        creditRequest.recordType = "";
        // Only the first selected type is read. The item value is turned into a string, so a
        // checked item with value 3 sends recordType "3".
        for (int i = 0; i < selectedTypes.get(0).enumItemList.size(); i++) {
          if (selectedTypes.get(0).enumItemList.get(i).isChecked) {
            creditRequest.recordType = selectedTypes.get(0).enumItemList.get(i).value + "";
             break;
          }
        }

        swQuotaDetail.setRefreshing(true);
        loadCreditList();

        // The selection is copied into a new list, which the popup shows through refresh the next
        // time it opens.
        filterTypes = new ArrayList<>();
        filterTypes.addAll(selectedTypes);
      }
    });
    filterPopup.refresh(filterTypes,null);
    filterPopup.setAnimationStyle(R.style.popwindow_anim_style);
    filterPopup.showAsDropDown(mLayoutFilter);
    // While the popup is open, its arrow and label use the refresh colour. The dismiss listener
    // below restores the normal colours.
    mTvImgFilter.setText(R.string.icon_warehouse_filter_up);
    mTvImgFilter.setTextColor(ColorUtils.getColor(OilLoanQuotaDetailActivity.this.getResources(), R.color.refresh));
    mTvFilterText.setTextColor(ColorUtils.getColor(OilLoanQuotaDetailActivity.this.getResources(), R.color.refresh));//绿

    filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        mTvImgFilter.setText(R.string.icon_warehouse_filter);
        mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.appBase));
        mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.header_text));
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_oil_loan_quota_detail);
    ButterKnife.bind(this);
    initComponents();
  }

  @OnClick(R.id.tv_header_left)
  void back() {
    // Closes this screen.
    finish();
  }

  @OnClick(R.id.tv_img_filter)
  void clickFilter() {
    showFilterPopup();
  }

  @OnClick(R.id.tv_img_time_filter)
  void clickTimeFilter() {
    // The current range is sent as the starting values only when a start time is set. Request code
    // 100 is matched in onActivityResult.
    Intent intent=new Intent(this, FilterTimeActivity.class);
    if(!StringUtils.isEmpty(startTime)){
      intent.putExtra("startDate",startTime)
              .putExtra("endDate",endTime);
    }
    startActivityForResult(intent,100);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker, or any other request code, leaves the date range and the list unchanged.
    // The data intent is used without a null check.
    if(requestCode==100 && resultCode==RESULT_OK){
      startTime = data.getStringExtra("StartTime");
      endTime = data.getStringExtra("EndTime");

      // The label is cleared, and set only when both dates are non-empty. A same-day range shows
      // a single date. Either way the list reloads with whatever came back, which may be null.
      mTvTimeFilter.setText("");
      if(startTime!=null && endTime!=null && !startTime.equals("") && !endTime.equals("")){
        if(startTime.equals(endTime)){
          mTvTimeFilter.setText(startTime);
        }else {
          mTvTimeFilter.setText(startTime + " 至 " + endTime);

        }
      }

      // A new date range restarts paging at page 1, so the returned rows replace the list.
      creditRequest.pageBean.pageNo = 1;
      loadCreditList();
    }
  }

  @Override
  public void onRefresh() {
    // Only the credit list is reloaded from page 1. The quota amounts are not requested again.
    creditRequest.pageBean.pageNo = 1;

    loadCreditList();
  }
}
