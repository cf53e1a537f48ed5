/*
 * Shows a paged, pull-to-refresh list of past balance splits that can be filtered by oilcard type
 * and by a date range. One request bean carries the page number, the type and the time range;
 * every filter change, refresh or load-more edits it and calls loadRecords, which replaces the
 * list for page 1 and appends later pages. The type filter comes from a popup built from card
 * types cached in preferences, and the date range comes back from FilterTimeActivity through
 * onActivityResult. onCreate must bind and set up the views before initData starts the first load.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.adapter.SplitRecordAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostBalanceDistributeHistoryRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.SplitRecordBean;
import com.evlatra.qiyunlogistics.widget.OilFilterPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SplitRecordActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
      SwipeRefreshLayout.OnRefreshListener {
   ApiRepository apiService;
   @BindView(R.id.layout_filter_and_time_picker)
   RelativeLayout mLayoutFilterAndTime;
   @BindView(R.id.layout_filter)
   LinearLayout mLayoutFilter;
   @BindView(R.id.tv_filter_text)
   TextView mTvFilterText;
   @BindView(R.id.tv_filter_icon)
   TextView mTvFilterIcon;
   @BindView(R.id.layout_filter_time)
   LinearLayout mLayoutFilterTime;
   @BindView(R.id.tv_filter_time_text)
   TextView mTvFilterTimeText;
   @BindView(R.id.tv_filter_time_icon)
   TextView mTvFilterTimeIcon;
   @BindView(R.id.sw_split_record)
   SwipeRefreshLayout mSwSplitRecord;
   @BindView(R.id.rv_splite_record)
   RecyclerView mRvSplitRecord;
   @BindView(R.id.view_line_filter)
   View mViewLineFilter;
   /**
    * Built on the first filter tap and reused after that.
    */
   OilFilterPopup filterPopup;
   /**
    * Read from preferences in initViews; it must contain an OilcardTypeEnum entry, since both the
    * adapter map and the filter popup read that entry's item list.
    */
   Map<String, FilterTypeModel> filterTypeMap;
   SplitRecordAdapter adapter;
   /**
    * The same object as requestBean.pageBean, so changing pageNo through either reference affects
    * the next request.
    */
   PageParaBean pageParam;
   PostBalanceDistributeHistoryRequestBean requestBean;
   /**
    * The last range returned by FilterTimeActivity, passed back to it on the next open.
    */
   String startDate;
   String endDate;

   private void initData() {
      this.apiService = new ApiRepository();
      this.requestBean = new PostBalanceDistributeHistoryRequestBean();
      PageParaBean pageBean = new PageParaBean();
      this.pageParam = pageBean;
      // Pages start at 1 with 10 rows each.
      this.pageParam.pageNo = 1;
      this.pageParam.pageSize = 10;
      this.requestBean.pageBean = this.pageParam;
      // The spinner is turned on by hand because the first load is not started by a pull gesture.
      this.mSwSplitRecord.setRefreshing(true);
      this.loadRecords();
   }

   private void initTitleBar() {
      RelativeLayout titleBar = this.findViewById(R.id.layout_header);
      titleBar.setBackgroundColor(ColorUtils.getColor(this.getResources(), R.color.white));
      TextView backView = this.findViewById(R.id.tv_header_left);
      TextView titleView = this.findViewById(R.id.tv_header_center);
      backView.setTypeface(this.typeface);
      backView.setText(R.string.icon_back);
      backView.setTextColor(ColorUtils.getColor(this.getResources(), R.color.oil_header_text));
      backView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            SplitRecordActivity.this.finish();
         }
      });
      titleView.setText(R.string.split_record_title);
      titleView.setTextColor(ColorUtils.getColor(this.getResources(), R.color.oil_header_text));
      StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
   }

   private void initViews() {
      ButterKnife.bind(this);
      this.initTitleBar();
      this.mTvFilterIcon.setTypeface(this.typeface);
      this.mTvFilterTimeIcon.setTypeface(this.typeface);
      // Card types cached under the "Enums" key; the OilcardTypeEnum lookup below must not return
      // null.
      this.filterTypeMap = PrefsHelper.getFilterTypeMap(this, "Enums", null);
      FilterTypeModel oilcardTypes = this.filterTypeMap.get("OilcardTypeEnum");
      // Maps each card type value to its item so the adapter can look up a record's type by
      // number; if two items share a value, the later one replaces the earlier.
      Map<Integer, FilterItemModel> itemsByValue = new HashMap<>();

      for(FilterItemModel item : oilcardTypes.enumItemList) {
         itemsByValue.put(item.value, item);
      }

      this.adapter = new SplitRecordAdapter(this, new ArrayList<>(), itemsByValue);
      // Load-more calls onLoadMoreRequested when the list reaches its end.
      this.adapter.setOnLoadMoreListener(this, this.mRvSplitRecord);
      this.mRvSplitRecord.setAdapter(this.adapter);
      this.mRvSplitRecord.setLayoutManager(new LinearLayoutManager(this));
      this.mSwSplitRecord.setColorSchemeColors(ColorUtils.getColor(this.getResources(), R.color.colorPrimary));
      this.mSwSplitRecord.setOnRefreshListener(this);
   }

   /**
    * Sends requestBean as it stands, so callers set pageNo first. Page 1 results replace the list
    * and later pages are appended, and reaching the reported page count turns load-more off. On a
    * failure past page 1 the page number is stepped back, so the next load-more asks for the same
    * page: a failure on page 3 returns pageNo to 2, and the next scroll requests 3 again.
    */
   private void loadRecords() {
      this.apiService.getBalanceDistributeHistory(this.requestBean).compose(this.bindToLifecycle())
            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<ListDataBean<SplitRecordBean>>>() {
         @Override
         public void onError2(int code, String message) {
            SplitRecordActivity.this.mSwSplitRecord.setRefreshing(false);
            Toast.makeText(SplitRecordActivity.this, message, 0).show();
            // Page 1 has nothing to roll back; stopping the spinner above is enough there.
            if (requestBean.pageBean.pageNo > 1) {
               requestBean.pageBean.pageNo--;
               adapter.loadMoreFail();
            }
         }

         @Override
         public void onNext(BaseResponseBean<ListDataBean<SplitRecordBean>> response) {
            BaseBodyBean<ListDataBean<SplitRecordBean>> body = response.body;
            if(body.retValue == 0) {
               ListDataBean data = body.data;
               // A null data or list leaves the adapter as it was, and only the spinner is stopped
               // below.
               if(data != null && data.pageBean.list != null) {
                  // The page number is read from the response, not from requestBean.
                  if(data.pageBean.pageNo == 1) {
                     SplitRecordActivity.this.adapter.setNewData(data.pageBean.list);
                     SplitRecordActivity.this.mSwSplitRecord.setRefreshing(false);
                  } else {
                     SplitRecordActivity.this.adapter.addData(data.pageBean.list);
                     SplitRecordActivity.this.adapter.loadMoreComplete();
                  }

                  // last page reached: stop loading more
                  if(data.pageBean.pageNo == data.pageBean.pages) {
                     // Example: with pages at 4, page 4 arriving turns load-more off and shows the
                     // end marker, while page 2 leaves it on.
                     SplitRecordActivity.this.adapter.setEnableLoadMore(false);
                     SplitRecordActivity.this.adapter.loadMoreEnd();
                  } else {
                     SplitRecordActivity.this.adapter.setEnableLoadMore(true);
                  }
               }
            } else {
               Toast.makeText(SplitRecordActivity.this, body.resultMsg, 0).show();
               if (requestBean.pageBean.pageNo > 1) {
                  requestBean.pageBean.pageNo--;
                  adapter.loadMoreFail();
               }
            }

            // Runs for every response, so the pull spinner stops whatever the outcome.
            SplitRecordActivity.this.mSwSplitRecord.setRefreshing(false);
         }
      }, this, false));
   }

   @OnClick({R.id.layout_filter})
   void clickFilter() {
      // The popup and its listeners are built once, with type items taken from filterTypeMap, and
      // reused after that.
      if(this.filterPopup == null) {
         this.filterPopup = new OilFilterPopup(LayoutInflater.from(this).inflate(R.layout.popup_oil_filter_layout, null), this, 3);
         this.filterPopup.setGroupOne(this.filterTypeMap.get("OilcardTypeEnum").enumItemList);
         this.filterPopup.setTitle(this.getResources().getString(R.string.filter_card_type));
         this.filterPopup.setListener(new OilFilterPopup.OnFilterConfirmListener() {
            @Override
            public void onConfirm(FilterItemModel selected, FilterItemModel secondSelected, Object extra) {
               // A new filter always restarts at page 1, so the reply replaces the list.
               SplitRecordActivity.this.requestBean.pageBean.pageNo = 1;
               // no description means no oilcard type filter
               if(StringUtils.isEmpty(selected.appDescription)) {
                  SplitRecordActivity.this.requestBean.oilcardType = "";
               } else {
                  SplitRecordActivity.this.requestBean.oilcardType = "" + selected.value;
               }

               SplitRecordActivity.this.mSwSplitRecord.setRefreshing(true);
               SplitRecordActivity.this.loadRecords();
            }
         });
         // Dismissal undoes the arrow and colors that clickFilter sets before showing the popup,
         // and resets the popup's state.
         this.filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
               SplitRecordActivity.this.mTvFilterIcon.setText(R.string.icon_arrow_down);
               SplitRecordActivity.this.mTvFilterIcon.setTextColor(ColorUtils.getColor(SplitRecordActivity.this.getResources(), R.color.text_gray_cancel));
               SplitRecordActivity.this.mTvFilterText.setTextColor(ColorUtils.getColor(SplitRecordActivity.this.getResources(), R.color.text_normal_dark));
               SplitRecordActivity.this.filterPopup.reset();
            }
         });
      }

      // The up arrow and primary color mark the filter as open until the dismiss listener restores
      // them.
      this.mTvFilterIcon.setText(R.string.icon_arrow_up);
      this.mTvFilterIcon.setTextColor(ColorUtils.getColor(this.getResources(), R.color.colorPrimary));
      this.mTvFilterText.setTextColor(ColorUtils.getColor(this.getResources(), R.color.colorPrimary));
      this.filterPopup.showAsDropDown(this.mViewLineFilter);
   }

   @OnClick({R.id.layout_filter_time})
   void clickFilterTime() {
      Intent intent = new Intent(this, FilterTimeActivity.class);
      // The previous range is passed only once a start date has been picked.
      if(!StringUtils.isBlank(this.startDate)) {
         intent.putExtra("startDate", this.startDate).putExtra("endDate", this.endDate);
      }

      // 100 is the request code that onActivityResult matches.
      this.startActivityForResult(intent, 100);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK; a cancelled pick leaves the filters and the list untouched.
      if(requestCode == 100 && resultCode == -1) {
         this.startDate = data.getStringExtra("StartTime");
         String end = data.getStringExtra("EndTime");
         this.endDate = end;
         String start = this.startDate;
         // If either extra is missing, the request keeps its old time range but the list still
         // reloads below.
         if(start != null && end != null) {
            if(!start.equals("") && !this.endDate.equals("")) {
               // A one-day range shows one date instead of the same date twice.
               if(this.startDate.equals(this.endDate)) {
                  this.mTvFilterTimeText.setText(this.startDate);
               } else {
                  this.mTvFilterTimeText.setText(this.startDate + " 至 " + this.endDate);
               }

               // The request gets the dates converted by StringUtils.formatDateTime, while the
               // label shows them as they were returned.
               this.requestBean.assignStartTime = StringUtils.formatDateTime(this.startDate);
               this.requestBean.assignEndTime = StringUtils.formatDateTime(this.endDate);
            } else {
               // Two empty strings clear both the time filter and its label.
               this.requestBean.assignStartTime = "";
               this.requestBean.assignEndTime = "";
               this.mTvFilterTimeText.setText("");
            }
         }

         // Any accepted range change restarts at page 1.
         this.requestBean.pageBean.pageNo = 1;
         this.mSwSplitRecord.setRefreshing(true);
         this.loadRecords();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_split_record);
      this.initViews();
      this.initData();
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
   }

   @Override
   public void onLoadMoreRequested() {
      // Advanced before loading; loadRecords steps it back if that page fails.
      this.requestBean.pageBean.pageNo++;
      this.loadRecords();
   }

   @Override
   public void onRefresh() {
      // Pull-to-refresh keeps the current filters and only resets the page.
      this.requestBean.pageBean.pageNo = 1;
      this.loadRecords();
   }
}
