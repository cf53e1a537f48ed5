/*
 * Shows a paged list of oil account recharge records, with pull-to-refresh, load-more, a type and
 * state filter popup and a date-range filter. Every load goes through loadRecords, which sends one
 * shared request bean. Each filter change, refresh or returned date range edits that bean's fields
 * and page number and then calls loadRecords again. The response handler uses the returned page
 * number to decide whether to replace or extend the list, and it rolls the counter back after a
 * failed later page.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.RechargeRecordAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.EditableModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostAccountRechargeRecordListRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.RechargeBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.FilterPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 充值记录页面
 */
public class OilRechargeRecordListActivity extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.layout_header)
  RelativeLayout mLayoutHeader;
  @BindView(R.id.tv_header_left)
  TextView mTvHeaderLeft;
  @BindView(R.id.tv_header_center)
  TextView mTvHeaderCenter;
  @BindView(R.id.rv_recharge_record)
  RecyclerView mRvRechargeRecord;
  @BindView(R.id.layout_filter)
  RelativeLayout mLayoutFilter;
  @BindView(R.id.tv_filter_text)
  TextView mTvFilterText;
  @BindView(R.id.tv_time_filter)
  TextView mTvTimeFilter;
  @BindView(R.id.view_line_filter)
  View mViewLineFilter;
  @BindView(R.id.sw_recharge_record)
  SwipeRefreshLayout mSwRechargeRecord;
  @BindView(R.id.tv_img_filter)
  TextView mTvImgFilter;
  @BindView(R.id.tv_img_time_filter)
  TextView mTvImgTimeFilter;
  ApiRepository mApi;
  RechargeRecordAdapter mAdapter;
  /**
   * The single request reused for every load. Filters and pageBean.pageNo are edited in place
   * before each call, so all earlier settings carry over.
   */
  PostAccountRechargeRecordListRequestBean mRequestBean;
  List<RechargeBean> mRecords = new ArrayList<>();
  FilterPopup mFilterPopup;
  /**
   * Built the first time the filter popup opens, then replaced by a copy of what the popup
   * returns, so checked items survive between openings.
   */
  List<FilterTypeModel> mFilterTypes;
  EditableModel mEditableModel;
  PageParaBean mPageBean;
  String mStartTime = "";
  String mEndTime = "";
  /**
   * Enum descriptions loaded from preferences and keyed by enum name. Both the adapter's lookup
   * maps and the filter groups come from it.
   */
  Map<String, FilterTypeModel> mFilterMap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_oil_recharge_record_list);
    ButterKnife.bind(this);
    // initViews creates the adapter before initData starts the first load, and the callbacks of
    // that load use the adapter.
    initViews();
    initData();
  }

  private void initData() {
    mTvImgFilter.setTypeface(typeface);
    mTvImgTimeFilter.setTypeface(typeface);
    mApi = new ApiRepository();
    mRequestBean = new PostAccountRechargeRecordListRequestBean();
    mRequestBean.rechargeEndTime = StringUtils.formatDate(mEndTime);
    mRequestBean.rechargeStartTime = StringUtils.formatDate(mStartTime);
    mRequestBean.rechargeMoneyState = "";
    mRequestBean.rechargeType = "";
    // Pages are requested ten at a time, starting from page 1. onLoadMoreRequested raises pageNo,
    // while a refresh or any filter change resets it to 1.
    mPageBean = new PageParaBean();
    mPageBean.pageNo = 1;
    mPageBean.pageSize = 10;
    mRequestBean.pageBean = mPageBean;
    // The spinner is shown by hand for the first load because no pull gesture started it; a
    // successful first page turns it off.
    mSwRechargeRecord.setRefreshing(true);
    loadRecords();

  }

  private void initHeader() {
    mTvHeaderLeft.setText(R.string.icon_back);
    mTvHeaderLeft.setTypeface(typeface);
    mTvHeaderCenter.setText(R.string.oil_recharge_record_title);
    mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
    mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));
    mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));
    StatusBarHelper.setStatusBarColor(this, R.color.white, true);
  }

  private void initViews() {
    initHeader();
    mSwRechargeRecord.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.colorPrimary));
    mSwRechargeRecord.setOnRefreshListener(this);
    mRecords = new ArrayList<>();
    mFilterMap = PrefsHelper.getFilterTypeMap(this, "Enums", null);
    // Recharge type and state items are indexed by their value so the adapter can look up an item
    // for a record by value.
    Map<Integer, FilterItemModel> rechargeTypeMap = new HashMap<>();
    Map<Integer, FilterItemModel> stateTypeMap = new HashMap<>();
    for (FilterItemModel f : mFilterMap.get("OilAccountRechargeOilAccountRechargeTypeEnum").enumItemList) {
      rechargeTypeMap.put(f.value, f);
    }
    for (FilterItemModel f : mFilterMap.get("OilAccountRechargeOilAccountRechargeStateEnum").enumItemList) {
      stateTypeMap.put(f.value, f);
    }
    mAdapter = new RechargeRecordAdapter(this, mRecords, typeface, rechargeTypeMap, stateTypeMap);
    mRvRechargeRecord.setAdapter(mAdapter);
    mAdapter.bindToRecyclerView(mRvRechargeRecord);
    mRvRechargeRecord.setAdapter(mAdapter);
    mRvRechargeRecord.setLayoutManager(new LinearLayoutManager(this));
    mAdapter.setOnItemChildClickListener(this);
    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnLoadMoreListener(this, mRvRechargeRecord);
  }

  private void showFilterPopup() {
    // On first open only, the two filter groups are taken from the shared map and their
    // descriptions are replaced with localized titles. The order here, type then state, is the
    // order the callback below reads them by index.
    if (mFilterTypes == null) {
      mFilterMap.get("OilAccountRechargeOilAccountRechargeTypeEnum").description = getResources()
          .getString(R.string.oil_recharge_filter_type);
      mFilterMap.get("InputOilAccountRechargeOilAccountRechargeStateEnum").description = getResources()
          .getString(R.string.filter_state);
      mFilterTypes = new ArrayList<>();
      mFilterTypes.add(mFilterMap.get("OilAccountRechargeOilAccountRechargeTypeEnum"));
      mFilterTypes.add(mFilterMap.get("InputOilAccountRechargeOilAccountRechargeStateEnum"));
    }

    if (mFilterTypes == null) {
      mFilterTypes = new ArrayList<>();
    }
    if (mEditableModel == null) {
      mEditableModel = new EditableModel();
      mEditableModel.name = "EditaleTitle";
      mEditableModel.hint = "enter code";
      mEditableModel.value = "";
    }
    if (mFilterPopup == null) {
      mFilterPopup = new FilterPopup(this, mFilterTypes);
    }
    mFilterPopup.setListener(new FilterPopup.FilterCallback() {
      @Override
      public void onFilter(List<FilterTypeModel> filters, EditableModel editableModel) {
        // Any filter change restarts at page 1. Each request field is cleared, then set to the
        // value of the first checked item in its group, and it stays empty if none is checked. For
        // example, if the second state item is checked, rechargeMoneyState becomes that item's
        // value as a string.
        mRequestBean.pageBean.pageNo = 1;
        mRequestBean.rechargeType = "";
        mRequestBean.rechargeMoneyState = "";

        for (int i = 0; i < filters.get(0).enumItemList.size(); i++) {
          if (filters.get(0).enumItemList.get(i).isChecked) {
            mRequestBean.rechargeType = "" + filters.get(0).enumItemList.get(i).value;
            break;
          }
        }
        for (int i = 0; i < filters.get(1).enumItemList.size(); i++) {
          if (filters.get(1).enumItemList.get(i).isChecked) {
            mRequestBean.rechargeMoneyState = "" + filters.get(1).enumItemList.get(i).value;
            break;
          }
        }

        mSwRechargeRecord.setRefreshing(true);
        loadRecords();
        mFilterTypes = new ArrayList<>();
        mFilterTypes.addAll(filters);
        mEditableModel = editableModel;
      }
    });
    // The popup is refreshed with the current groups and shown below the filter bar's divider
    // line. While it is open, the arrow and label use the primary color; dismissing restores them.
    mFilterPopup.refresh(mFilterTypes, null);
    mFilterPopup.showAsDropDown(mViewLineFilter);
    mTvImgFilter.setText(R.string.icon_arrow_up);
    mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
    mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));

    mFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        mTvImgFilter.setText(R.string.icon_arrow_down);
        mTvImgFilter.setTextColor(ColorUtils.getColor(getResources(), R.color.text_gray_cancel));
        mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.text_normal_dark));
      }
    });
  }

  @OnClick(R.id.tv_header_left)
  void finishActivity() {
    finish();
  }

  @OnClick(R.id.layout_filter_click)
  void clickFilter() {
    showFilterPopup();
  }

  @OnClick({R.id.tv_img_time_filter, R.id.tv_time_filter})
  void clickTimeFilter() {
    Intent intent = new Intent(this, FilterTimeActivity.class);
    // Earlier dates are passed only when a start date is set, so the time screen can show the
    // current range. Request code 100 is the one onActivityResult checks for.
    if (!StringUtils.isEmpty(mStartTime))
      intent.putExtra("startDate", mStartTime).putExtra("endDate", mEndTime);
    startActivityForResult(intent, 100);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100 && resultCode == RESULT_OK) {
      mStartTime = data.getStringExtra("StartTime");
      mEndTime = data.getStringExtra("EndTime");
      // If either date extra is missing, the request's dates are left as they were, but the list
      // below still reloads from page 1.
      if (mStartTime != null && mEndTime != null) {
        if (!mStartTime.equals("") && !mEndTime.equals("")) {
          // A single chosen day shows as one date. Otherwise the label shows both dates joined by
          // 至.
          if (mStartTime.equals(mEndTime)) {
            mTvTimeFilter.setText(mStartTime);
          } else {
            mTvTimeFilter.setText(mStartTime + " 至 " + mEndTime);
          }
          mRequestBean.rechargeStartTime = StringUtils.formatDate(mStartTime);
          mRequestBean.rechargeEndTime = StringUtils.formatDate(mEndTime);
        } else {
          mRequestBean.rechargeStartTime = "";
          mRequestBean.rechargeEndTime = "";
          mTvTimeFilter.setText("");
        }
      }

      mRequestBean.pageBean.pageNo = 1;
      mSwRechargeRecord.setRefreshing(true);
      loadRecords();
    }
  }

  private void loadRecords() {
    // bindToLifecycle ends the subscription with the activity's lifecycle, so responses that
    // arrive after the screen is gone do not reach these callbacks.
    mApi.getRechargeRecordList(mRequestBean)
        .compose(bindToLifecycle())
        .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<ListDataBean<RechargeBean>>>() {
          @Override
          public void onError2(int errorCode, String errorDesc) {
            mSwRechargeRecord.setRefreshing(false);
            // Only a failed later page is undone. If loading page 3 fails, pageNo goes back to 2
            // and the adapter shows its load-more failure; a failed first page leaves pageNo at 1.
            if (mRequestBean.pageBean.pageNo > 1) {
              mRequestBean.pageBean.pageNo--;
              mAdapter.loadMoreFail();
            }
            Toast.makeText(OilRechargeRecordListActivity.this, errorDesc, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onNext(BaseResponseBean<ListDataBean<RechargeBean>> listDataBeanBaseResponseBean) {
            // A retValue of 0 is the success case. Any other value is handled like a transport
            // error, with the server's resultMsg shown.
            if (listDataBeanBaseResponseBean.body.retValue == 0) {
              ListDataBean<RechargeBean> pageBeanListDataBean = listDataBeanBaseResponseBean.body.data;
              if (pageBeanListDataBean == null || pageBeanListDataBean.pageBean.list == null) return;
              // The page number comes from the response, not the request. Page 0 or 1 replaces the
              // whole list and stops the refresh spinner; later pages are appended.
              if (pageBeanListDataBean.pageBean.pageNo == 1 || pageBeanListDataBean.pageBean.pageNo == 0) {
                mAdapter.setNewData(pageBeanListDataBean.pageBean.list);
                mSwRechargeRecord.setRefreshing(false);
              } else {
                mAdapter.addData(pageBeanListDataBean.pageBean.list);
                mAdapter.loadMoreComplete();
              }
              // When the returned page equals the page count, load-more is switched off and the
              // end footer is shown. For example, pageNo 3 of 3 pages stops, while pageNo 2 of 3
              // keeps load-more on.
              if (listDataBeanBaseResponseBean.body.data.pageBean.pageNo == pageBeanListDataBean.pageBean.pages) {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd();
              } else {
                mAdapter.setEnableLoadMore(true);
              }
            } else {
              mSwRechargeRecord.setRefreshing(false);
              if (mRequestBean.pageBean.pageNo > 1) {
                mRequestBean.pageBean.pageNo--;
                mAdapter.loadMoreFail();
              }
              Toast.makeText(OilRechargeRecordListActivity.this, listDataBeanBaseResponseBean.body.resultMsg, Toast.LENGTH_SHORT).show();
            }
          }
        }, this, false));
  }

  @Override
  public void onRefresh() {
    // A pull restarts from page 1. The layout already shows its spinner, and the first-page
    // response turns it off.
    mRequestBean.pageBean.pageNo = 1;
    loadRecords();
  }

  /**
   * The load-more callback asks for the next page. The counter is rolled back on error, so a failed
   * page is requested again on the next attempt.
   */
  @Override
  public void onLoadMoreRequested() {
    mRequestBean.pageBean.pageNo++;
    loadRecords();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The record is taken from the adapter's current data at the tapped position and passed to the
    // detail screen under the key data.
    RechargeBean rechargeBean = (RechargeBean) adapter.getData().get(position);
    Intent i = new Intent(this, OilRechargeRecordDetailActivity.class);
    i.putExtra("data", rechargeBean);
    startActivity(i);
  }
}
