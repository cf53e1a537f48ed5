/*
 * Shows a paged list of fuel card consumption records, either across all cards or for one card,
 * depending on the "type" extra. It supports pull to refresh, scroll-to-load-more and a date range
 * filter. onCreate binds views and builds the adapter from cached enum labels; initData then
 * builds the request of the chosen type around one shared PageParaBean and fires the first load.
 * Refresh, load-more and filter results each change that shared page number or time range and call
 * loadRecords. Its callback replaces or appends rows and rolls the page back on failure, and
 * tapping a row opens the detail screen with the record.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.UseRecordAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ConsumeRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardConsumeHistoryListRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardConsumeHistoryRequestBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 * 加油记录页面
 * "type" 0 lists the consumption of all cards; 1 lists one card, given by "secondarycardID".
 */
public class OilUseRecordListActivity extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.layout_header)
  RelativeLayout mLayoutHeader;
  @BindView(R.id.tv_header_left)
  TextView mTvHeaderLeft;
  @BindView(R.id.tv_header_center)
  TextView mTvHeaderCenter;
  @BindView(R.id.tv_time_filter)
  TextView mTvTimeFilter;
  @BindView(R.id.sw_use_record)
  SwipeRefreshLayout mSwUseRecord;
  @BindView(R.id.rv_use_record)
  RecyclerView mRvUseRecord;

  /**
   * A value of 1 selects the single-card request; 0 or any other value selects the all-cards
   * request.
   */
  int type;
  ApiRepository mApi;
  UseRecordAdapter mAdapter;
  /**
   * Only the request matching type is created; the other stays null for the life of the screen.
   */
  PostSecondarycardConsumeHistoryListRequestBean mListRequest;
  PostSecondarycardConsumeHistoryRequestBean mCardRequest;
  /**
   * Shared by reference with whichever request is built, so changing pageNo here changes the page
   * the next request sends.
   */
  PageParaBean mPageBean;
  /**
   * Empty strings mean no time filter; both bounds are always set together from the filter screen
   * result.
   */
  String mStartTime = "";
  String mEndTime = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_oil_use_record_list);
    ButterKnife.bind(this);
    // Read before initViews because the adapter is constructed with type.
    type = getIntent().getIntExtra("type", 0);
    initViews();
    initData();
  }

  private void initHeader() {
    mTvHeaderLeft.setText(R.string.icon_back);
    mTvHeaderLeft.setTypeface(typeface);
    mTvHeaderCenter.setText(R.string.oil_use_record_list_title);
    mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
    StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
  }

  private void initViews() {
    initHeader();
    mSwUseRecord.setOnRefreshListener(this);
    // The adapter looks up card type and trade type labels in the cached "Enums" preference.
    Map<String, FilterTypeModel> filterMap = PrefsHelper.getFilterTypeMap(this, "Enums", null);
    // Indexes each enum's items by their integer value, so the adapter can map a stored value to
    // its label item; a duplicate value keeps the last item.
    Map<String, Map<Integer, FilterItemModel>> dictMaps = new HashMap<>();
    for (String key : new String[]{"OilcardTypeEnum", "LogSecondarycardConsumeInfoTradeTypeEnum"}) {
      Map<Integer, FilterItemModel> items = new HashMap<>();
      for (FilterItemModel f : filterMap.get(key).enumItemList) {
        items.put(f.value, f);
      }
      dictMaps.put(key, items);
    }
    mAdapter = new UseRecordAdapter(this, new ArrayList<ConsumeRecordBean>(), typeface, type, dictMaps);
    mRvUseRecord.setLayoutManager(new LinearLayoutManager(this));
    mRvUseRecord.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(this);
    // Scrolling mRvUseRecord near its end calls onLoadMoreRequested.
    mAdapter.setOnLoadMoreListener(this, mRvUseRecord);
  }

  private void initData() {
    mApi = new ApiRepository();
    mPageBean = new PageParaBean();
    // Pages start at 1 with 10 rows each; onRefresh and a new filter reset to 1.
    mPageBean.pageNo = 1;
    mPageBean.pageSize = 10;
    if (type == 1) {
      mCardRequest = new PostSecondarycardConsumeHistoryRequestBean();
      mCardRequest.secondarycardId = getIntent().getStringExtra("secondarycardID");
      // These filters are sent as empty strings, and nothing on this screen changes them later.
      mCardRequest.tradeType = "";
      mCardRequest.pageBean = mPageBean;
    } else {
      mListRequest = new PostSecondarycardConsumeHistoryListRequestBean();
      // Same as the single-card request: card type, card number and trade type stay empty strings
      // throughout.
      mListRequest.oilcardType = "";
      mListRequest.secondarycardNo = "";
      mListRequest.tradeType = "";
      mListRequest.pageBean = mPageBean;
    }
    // Must follow building the request, since setTimeRange writes into the request of this type.
    setTimeRange(mStartTime, mEndTime);
    // The spinner is shown by hand for the first load only.
    mSwUseRecord.setRefreshing(true);
    loadRecords();
  }

  private void setTimeRange(String startTime, String endTime) {
    if (type == 1) {
      // Both bounds go through StringUtils.formatDate, including the empty strings used when no
      // range is picked.
      mCardRequest.tradeStartTime = StringUtils.formatDate(startTime);
      mCardRequest.tradeEndTime = StringUtils.formatDate(endTime);
    } else {
      mListRequest.tradeStartTime = StringUtils.formatDate(startTime);
      mListRequest.tradeEndTime = StringUtils.formatDate(endTime);
    }
  }

  /**
   * Sends the request of this screen's type; the page number must be set before calling this.
   */
  private void loadRecords() {
    // Chooses the endpoint by type; both return the same ListDataBean page shape, so one callback
    // handles either.
    Observable<BaseResponseBean<ListDataBean<ConsumeRecordBean>>> request = type == 1
        ? mApi.getConsumeHistory(mCardRequest) : mApi.getConsumeHistoryList(mListRequest);
    request.compose(this.<BaseResponseBean<ListDataBean<ConsumeRecordBean>>>bindToLifecycle())
        .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<ListDataBean<ConsumeRecordBean>>>() {
          @Override
          public void onError2(int errorCode, String errorDesc) {
            // A failed first page only hides the spinner. A failed later page steps pageNo back so
            // the next load-more asks for the same page again: for example, page 3 fails, pageNo
            // returns to 2, and the next scroll requests 3 again.
            mSwUseRecord.setRefreshing(false);
            Toast.makeText(OilUseRecordListActivity.this, errorDesc, Toast.LENGTH_SHORT).show();
            if (mPageBean.pageNo > 1) {
              mPageBean.pageNo--;
              mAdapter.loadMoreFail();
            }
          }

          @Override
          public void onNext(BaseResponseBean<ListDataBean<ConsumeRecordBean>> response) {
            mSwUseRecord.setRefreshing(false);
            // retValue 0 marks success; any other value shows resultMsg and rolls back the page
            // the same way a transport error does.
            if (response.body.retValue == 0) {
              ListDataBean<ConsumeRecordBean> data = response.body.data;
              // A missing data object or list leaves the current rows unchanged.
              if (data == null || data.pageBean.list == null) return;
              // The page number echoed by the server decides whether to replace or append, and 0
              // is treated as a first page as well.
              if (data.pageBean.pageNo == 1 || data.pageBean.pageNo == 0) {
                mAdapter.setNewData(data.pageBean.list);
              } else {
                mAdapter.addData(data.pageBean.list);
                mAdapter.loadMoreComplete();
              }
              // Load-more stops once the returned page reaches the page count, for example pageNo
              // 3 of pages 3; an empty result with pages 0 also ends it on page 1.
              if (data.pageBean.pageNo >= data.pageBean.pages) {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd();
              } else {
                mAdapter.setEnableLoadMore(true);
              }
            } else {
              Toast.makeText(OilUseRecordListActivity.this, response.body.resultMsg, Toast.LENGTH_SHORT).show();
              if (mPageBean.pageNo > 1) {
                mPageBean.pageNo--;
                mAdapter.loadMoreFail();
              }
            }
          }
        }, this, false));
  }

  @OnClick(R.id.tv_header_left)
  void finishActivity() {
    finish();
  }

  @OnClick(R.id.tv_time_filter)
  void clickTimeFilter() {
    Intent intent = new Intent(this, FilterTimeActivity.class);
    // The current range is passed only when one is set, so the filter screen can preselect it.
    if (!StringUtils.isEmpty(mStartTime))
      intent.putExtra("startDate", mStartTime).putExtra("endDate", mEndTime);
    // Request code 100 is matched in onActivityResult.
    startActivityForResult(intent, 100);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results and other request codes are ignored, keeping the current range and rows.
    if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
      mStartTime = data.getStringExtra("StartTime");
      mEndTime = data.getStringExtra("EndTime");
      // A half-filled range is dropped entirely, which clears both the label and the filter.
      if (StringUtils.isEmpty(mStartTime) || StringUtils.isEmpty(mEndTime)) {
        mStartTime = "";
        mEndTime = "";
        mTvTimeFilter.setText("");
      } else if (mStartTime.equals(mEndTime)) {
        mTvTimeFilter.setText(mStartTime);
      } else {
        mTvTimeFilter.setText(mStartTime + " 至 " + mEndTime);
      }
      setTimeRange(mStartTime, mEndTime);
      // A new range always restarts from page 1, so the reply replaces the list.
      mPageBean.pageNo = 1;
      mSwUseRecord.setRefreshing(true);
      loadRecords();
    }
  }

  @Override
  public void onRefresh() {
    // No setRefreshing(true) is needed here because the swipe gesture already shows the spinner.
    mPageBean.pageNo = 1;
    loadRecords();
  }

  @Override
  public void onLoadMoreRequested() {
    // Incremented before the request; the callbacks step it back if this page fails.
    mPageBean.pageNo++;
    loadRecords();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    ConsumeRecordBean record = (ConsumeRecordBean) adapter.getData().get(position);
    Intent intent = new Intent(this, OilUseRecordDetailActivity.class);
    intent.putExtra("type", type);
    // The extra key differs by type: "recordSingle" for one card, "recordAll" for all cards.
    intent.putExtra(type == 1 ? "recordSingle" : "recordAll", record);
    startActivity(intent);
  }
}
