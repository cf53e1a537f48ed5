package com.evlatra.qiyunlogistics.ui;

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

/**
 * Paged list of split records, refreshed by pull-to-refresh, filtered by oilcard type and date
 * range, and extended by load-more.
 */
public class SplitRecordActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
      SwipeRefreshLayout.OnRefreshListener {
   ApiRepository apiService;
   @BindView(2131296848)
   RelativeLayout mLayoutFilterAndTime;
   @BindView(2131296846)
   LinearLayout mLayoutFilter;
   @BindView(2131297676)
   TextView mTvFilterText;
   @BindView(2131297671)
   TextView mTvFilterIcon;
   @BindView(2131296851)
   LinearLayout mLayoutFilterTime;
   @BindView(2131297679)
   TextView mTvFilterTimeText;
   @BindView(2131297678)
   TextView mTvFilterTimeIcon;
   @BindView(2131297323)
   SwipeRefreshLayout mSwSplitRecord;
   @BindView(2131297226)
   RecyclerView mRvSplitRecord;
   @BindView(2131298201)
   View mViewLineFilter;
   OilFilterPopup filterPopup;
   Map<String, FilterTypeModel> filterTypeMap;
   SplitRecordAdapter adapter;
   PageParaBean pageParam;
   PostBalanceDistributeHistoryRequestBean requestBean;
   String startDate;
   String endDate;

   /**
    * Paging starts at page 1 with 10 rows; pageParam and requestBean.pageBean are the same object,
    * so changing either changes the request.
    */
   private void initData() {
      this.apiService = new ApiRepository();
      this.requestBean = new PostBalanceDistributeHistoryRequestBean();
      PageParaBean pageBean = new PageParaBean();
      this.pageParam = pageBean;
      this.pageParam.pageNo = 1;
      this.pageParam.pageSize = 10;
      this.requestBean.pageBean = this.pageParam;
      this.mSwSplitRecord.setRefreshing(true);
      this.loadRecords();
   }

   private void initTitleBar() {
      RelativeLayout titleBar = (RelativeLayout)this.findViewById(2131296870);
      titleBar.setBackgroundColor(ColorUtils.getColor(this.getResources(), 2131099963));
      TextView backView = (TextView)this.findViewById(2131297724);
      TextView titleView = (TextView)this.findViewById(2131297721);
      backView.setTypeface(this.typeface);
      backView.setText(2131755888);
      backView.setTextColor(ColorUtils.getColor(this.getResources(), 2131099682));
      backView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            SplitRecordActivity.this.finish();
         }
      });
      titleView.setText(2131756872);
      titleView.setTextColor(ColorUtils.getColor(this.getResources(), 2131099682));
      StatusBarHelper.setStatusBarColor2(this, 2131099963, true);
   }

   private void initViews() {
      ButterKnife.bind(this);
      this.initTitleBar();
      this.mTvFilterIcon.setTypeface(this.typeface);
      this.mTvFilterTimeIcon.setTypeface(this.typeface);
      // Expects cached enums that include OilcardTypeEnum; if that key is absent, oilcardTypes is
      // null and the loop throws.
      this.filterTypeMap = PrefsHelper.getFilterTypeMap(this, "Enums", null);
      FilterTypeModel oilcardTypes = this.filterTypeMap.get("OilcardTypeEnum");
      Map<Integer, FilterItemModel> itemsByValue = new HashMap<>();

      // A value-to-item lookup lets the adapter show each record's type description.
      for(FilterItemModel item : oilcardTypes.enumItemList) {
         itemsByValue.put(item.value, item);
      }

      this.adapter = new SplitRecordAdapter(this, new ArrayList<>(), itemsByValue);
      this.adapter.setOnLoadMoreListener(this, this.mRvSplitRecord);
      this.mRvSplitRecord.setAdapter(this.adapter);
      this.mRvSplitRecord.setLayoutManager(new LinearLayoutManager(this));
      this.mSwSplitRecord.setColorSchemeColors(ColorUtils.getColor(this.getResources(), 2131099704));
      this.mSwSplitRecord.setOnRefreshListener(this);
   }

   /**
    * Every reload path sets pageNo before calling this method, because the request always uses
    * whatever page is currently set.
    */
   private void loadRecords() {
      this.apiService.getBalanceDistributeHistory(this.requestBean).compose(this.bindToLifecycle())
            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<ListDataBean<SplitRecordBean>>>() {
         @Override
         public void onError2(int code, String message) {
            SplitRecordActivity.this.mSwSplitRecord.setRefreshing(false);
            Toast.makeText(SplitRecordActivity.this, message, 0).show();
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
               if(data != null && data.pageBean.list != null) {
                  // Page 1 replaces the list; any later page appends to it and ends the load-more
                  // spinner.
                  if(data.pageBean.pageNo == 1) {
                     SplitRecordActivity.this.adapter.setNewData(data.pageBean.list);
                     SplitRecordActivity.this.mSwSplitRecord.setRefreshing(false);
                  } else {
                     SplitRecordActivity.this.adapter.addData(data.pageBean.list);
                     SplitRecordActivity.this.adapter.loadMoreComplete();
                  }

                  // This is the same body.data as data, read again from the response.
                  ListDataBean latest = response.body.data;
                  // last page reached: stop loading more
                  if(latest.pageBean.pageNo == latest.pageBean.pages) {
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

            // The refresh indicator is stopped here as well, so it also stops on an error response
            // or an empty body.
            SplitRecordActivity.this.mSwSplitRecord.setRefreshing(false);
         }
      }, this, false));
   }

   @OnClick({2131296846})
   void clickFilter() {
      if(this.filterPopup == null) {
         // The popup is created once and keeps its listeners; every open only changes the icon
         // colors and shows it again.
         this.filterPopup = new OilFilterPopup(LayoutInflater.from(this).inflate(2131493266, null), this, 3);
         this.filterPopup.setGroupOne(this.filterTypeMap.get("OilcardTypeEnum").enumItemList);
         this.filterPopup.setTitle(this.getResources().getString(2131755861));
         this.filterPopup.setListener(new OilFilterPopup.OnFilterConfirmListener() {
            @Override
            public void onConfirm(FilterItemModel selected, FilterItemModel secondSelected, Object extra) {
               // Any filter change restarts paging at page 1, so rows from the old filter are
               // replaced rather than appended.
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
         this.filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
               SplitRecordActivity.this.mTvFilterIcon.setText(2131755928);
               SplitRecordActivity.this.mTvFilterIcon.setTextColor(ColorUtils.getColor(SplitRecordActivity.this.getResources(), 2131099793));
               SplitRecordActivity.this.mTvFilterText.setTextColor(ColorUtils.getColor(SplitRecordActivity.this.getResources(), 2131099849));
               // Dismissing the popup restores the collapsed icon and resets the popup's own
               // selection state.
               SplitRecordActivity.this.filterPopup.reset();
            }
         });
      }

      this.mTvFilterIcon.setText(2131755929);
      this.mTvFilterIcon.setTextColor(ColorUtils.getColor(this.getResources(), 2131099704));
      this.mTvFilterText.setTextColor(ColorUtils.getColor(this.getResources(), 2131099704));
      this.filterPopup.showAsDropDown(this.mViewLineFilter);
   }

   @OnClick({2131296851})
   void clickFilterTime() {
      Intent intent = new Intent(this, FilterTimeActivity.class);
      // The previous range is passed back only when a start date was set, so the picker can show
      // it.
      if(!StringUtils.isBlank(this.startDate)) {
         intent.putExtra("startDate", this.startDate).putExtra("endDate", this.endDate);
      }

      this.startActivityForResult(intent, 100);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if(requestCode == 100 && resultCode == -1) {
         // Both extras must be present to change the filter. If either is empty, the range is
         // cleared; if either is absent, the filter is left as it is but the list still reloads.
         this.startDate = data.getStringExtra("StartTime");
         String end = data.getStringExtra("EndTime");
         this.endDate = end;
         String start = this.startDate;
         if(start != null && end != null) {
            if(!start.equals("") && !this.endDate.equals("")) {
               // When the start and end dates are equal, only one date is shown; otherwise the
               // label reads "start 至 end".
               if(this.startDate.equals(this.endDate)) {
                  this.mTvFilterTimeText.setText(this.startDate);
               } else {
                  this.mTvFilterTimeText.setText(this.startDate + " 至 " + this.endDate);
               }

               this.requestBean.assignStartTime = StringUtils.formatDateTime(this.startDate);
               this.requestBean.assignEndTime = StringUtils.formatDateTime(this.endDate);
            } else {
               this.requestBean.assignStartTime = "";
               this.requestBean.assignEndTime = "";
               this.mTvFilterTimeText.setText("");
            }
         }

         this.requestBean.pageBean.pageNo = 1;
         this.mSwSplitRecord.setRefreshing(true);
         this.loadRecords();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131493038);
      this.initViews();
      this.initData();
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
   }

   @Override
   public void onLoadMoreRequested() {
      // Load-more advances the shared page number; the response decides whether the rows are
      // appended and whether more loading stays enabled.
      this.requestBean.pageBean.pageNo++;
      this.loadRecords();
   }

   @Override
   public void onRefresh() {
      // Pull-to-refresh keeps the current filters and reloads only from page 1.
      this.requestBean.pageBean.pageNo = 1;
      this.loadRecords();
   }
}
