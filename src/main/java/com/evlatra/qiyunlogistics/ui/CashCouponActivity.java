/*
 * Shows a paged, filterable list of cash coupons together with summary totals (count, balance,
 * total amount). onCreate binds the views, initHeader sizes the header and shows zero totals, and
 * initCouponList builds the adapter and a default request before the first loadCoupons call. One
 * CouponListRequest holds the filters and the page number. Swipe-refresh, load-more and filter
 * confirmation each change it and then call loadCoupons. The response handler replaces the list
 * for the first page, appends for later pages, and turns load-more on or off by comparing pageNo
 * with pages. A failed load-more rolls pageNo back by one.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.CouponAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponListRequest;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponModel;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.OilFilterPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener: tapping an item opens its detail, swipe-refresh reloads page 1, and
 * load-more requests the next page.
 */
public class CashCouponActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.tv_filter_text)
    TextView mTvFilterText;
    @BindView(R.id.tv_filter_icon)
    TextView mTvFilterIcon;
    @BindView(R.id.tv_filter_result)
    TextView mTvFilterResult;
    @BindView(R.id.layout_filter)
    RelativeLayout mLayoutFilter;
    @BindView(R.id.tv_coupon_total_money)
    TextView mTvCouponTotalBalance;
    @BindView(R.id.tv_coupon_total_balance)
    TextView mTvCouponTotalMoney;
    @BindView(R.id.tv_coupon_count)
    TextView mTvCouponCount;
    @BindView(R.id.sw_coupon)
    SwipeRefreshLayout mSwCoupon;
    @BindView(R.id.view_line_filter)
    View mViewLineFilter;
    @BindView(R.id.img_header_background)
    ImageView mImgHeader;
    @BindView(R.id.view_header)
    View mViewHeader;


    /**
     * Created in initCouponList, so no adapter call may happen before that method runs.
     */
    private CouponAdapter adapter;

    private ApiRepository apiService;
    /**
     * Shared query state for every loadCoupons call; an empty filter string means that filter is
     * not applied, and pageBean.pageNo is the page being requested.
     */
    CouponListRequest couponRequest;

    /**
     * Built lazily on the first clickFilter and reused afterwards, so its listeners are set only
     * once.
     */
    OilFilterPopup filterPopup;
    //筛选条件参考
    Map<String, FilterTypeModel> filterTypes;
    //筛选结果
    List<List<FilterItemModel>> filterItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_coupon);
        // Binding must come first because initHeader and initCouponList both write to the bound
        // views.
        ButterKnife.bind(this);
        StatusBarHelper.setStatusBarColorImpl(this, R.color.color_orange, false, true);
        initHeader();
        // Must run before any loadCoupons call, since it creates apiService and couponRequest.
        initCouponList();
    }

    /**
     * Sends the current couponRequest as it stands, so callers set pageNo and the filters before
     * calling; the listener below decides whether to replace or append the list.
     */
    private void loadCoupons(){
        apiService.getCouponList(couponRequest).subscribe(
                new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<CouponListDataBean<CouponModel>>>() {
                    @Override
                    public void onNext(BaseResponseBean<CouponListDataBean<CouponModel>> bean) {
                    	//请求成功
                        if (bean.body.retValue == 0) {
                        	//绑定到界面
                            if (bean.body.data != null) {
                            // The count is passed with a trailing space into the format string,
                            // then rendered as HTML; a couponCount of 3 is passed as "3 ".
                            mTvCouponCount.setText(HtmlUtils.fromHtml(
                                    StringUtils.formatString(getResources(), R.string.label_discount_coupon_count, "" + bean.body.data.couponCount + " ")));
                            mTvCouponTotalBalance.setText(HtmlUtils.fromHtml(
                                    StringUtils.formatString(getResources(), R.string.label_sdk_unit_format, StringUtils.formatMoney(bean.body.data.couponTotalBalance) + " ")));
                            mTvCouponTotalMoney.setText(HtmlUtils.fromHtml(
                                    StringUtils.formatString(getResources(), R.string.label_sdk_unit_format, StringUtils.formatMoney(bean.body.data.couponTotalMoney) + " ")));
                            }
                        	//绑定到Adpater
                            if (bean.body.data != null && bean.body.data.pageBean.list != null) {
                            	//根据分页情况，执行不同的Adapter刷新方法
                                if (bean.body.data.pageBean.pageNo == 1 || bean.body.data.pageBean.pageNo == 0) {
                                    adapter.setNewData(bean.body.data.pageBean.list);//第一页，替换列表数据
                                    mSwCoupon.setRefreshing(false);
                                } else {
                                    adapter.addData(bean.body.data.pageBean.list);//追加下一页数据
                                    adapter.loadMoreComplete();//加载完毕
                                }
                                //检测是否还有下一页
                                if (bean.body.data.pageBean.pageNo == bean.body.data.pageBean.pages) {
                                	//已是最后一页，关闭加载更多
                                    adapter.setEnableLoadMore(false);//关闭上拉加载数据
                                    adapter.loadMoreEnd();//没有更多数据
                                } else {
                                    adapter.setEnableLoadMore(true);//开启上拉加载数据功能
                                }
                            }
                        } else {
                            mSwCoupon.setRefreshing(false);
                            // Only pages above 1 were advanced by onLoadMoreRequested, so only
                            // those are rolled back; if page 3 fails, pageNo returns to 2 and the
                            // next load-more asks for 3 again.
                            if (couponRequest.pageBean.pageNo > 1) {
                                couponRequest.pageBean.pageNo = couponRequest.pageBean.pageNo - 1;
                                adapter.loadMoreFail();
                            }
                            // The server's own message is shown for any non-zero retValue, on
                            // first or later pages alike.
                            Toast.makeText(CashCouponActivity.this, bean.body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String errmsg) {
                        // Transport or parse errors clear the spinner and show nothing here.
                        // A failed load-more rolls its page number back and marks the load failed.
                        mSwCoupon.setRefreshing(false);
                        if (couponRequest.pageBean.pageNo > 1) {
                            couponRequest.pageBean.pageNo = couponRequest.pageBean.pageNo - 1;
                            adapter.loadMoreFail();
                        }
                    }
                }, this, false));
    }

    /**
     * Filter enums come from preferences under "Enums"; the coupon-type entry must be present,
     * because its item list is iterated without a null check.
     */
    private void initCouponList() {
        //加载筛选类型参考
        filterTypes = PrefsHelper.getFilterTypeMap(this, "Enums", null);

        FilterTypeModel t = filterTypes.get("OilCouponCouponTypeEnum");
        Map<Integer, FilterItemModel> map = new HashMap<>();
        for(FilterItemModel model : t.enumItemList){
            // Keys are the items' numeric values, so the adapter can look up a coupon's type entry
            // by value; a duplicate value keeps the last item.
            map.put(model.value, model);
        }

        //绑定到列表
        mRvCoupon.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponAdapter(CashCouponActivity.this, new ArrayList<CouponModel>(), map);
        mRvCoupon.setAdapter(adapter);
        //设置监听
        adapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter trigger onLoadMoreRequested when the user
        // scrolls to the end.
        adapter.setOnLoadMoreListener(this, mRvCoupon);
        apiService = new ApiRepository();
        //构建默认的查询条件参数
        couponRequest = new CouponListRequest();
        PageParaBean pageBean = new PageParaBean();
        // Empty strings mean no filter, which matches what onConfirm sends when a group is left
        // unselected.
        couponRequest.couponType = "";
        couponRequest.couponState = "";
        couponRequest.dueToTime = "";
        // Ten coupons per page, starting at page 1, so the first response replaces the empty list.
        pageBean.pageSize = 10;
        pageBean.pageNo = 1;
        couponRequest.pageBean = pageBean;

        // The spinner is cleared by loadCoupons on a first-page success or on any error.
        mSwCoupon.setRefreshing(true);
        loadCoupons();
    }

    /**
     * Applies the icon font and sizes the header so it extends under the status bar; it also seeds
     * zero totals until the first response arrives.
     */
    private void initHeader() {
        mTvHeaderLeft.setTypeface(iconFont);
        mTvFilterIcon.setTypeface(iconFont);

        ViewGroup.LayoutParams params = mImgHeader.getLayoutParams();
        // The image covers 145 dp plus the status bar height, so the visible header stays 145 dp
        // tall below the bar.
        params.height = DisplayUtils.dpToPx(this, 145.0F) + StatusBarHelper.getStatusBarHeight(getResources());
        mImgHeader.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = mViewHeader.getLayoutParams();
        // A spacer exactly as tall as the status bar, so content below starts beneath it.
        params2.height = StatusBarHelper.getStatusBarHeight(getResources());
        mViewHeader.setLayoutParams(params2);

        mSwCoupon.setOnRefreshListener(this);

        // Placeholder totals use the same formatting path as real data, so the layout does not
        // shift when the response arrives.
        mTvCouponCount.setText(HtmlUtils.fromHtml(
                StringUtils.formatString(getResources(), R.string.label_discount_coupon_count, "0" + " ")));
        mTvCouponTotalBalance.setText(HtmlUtils.fromHtml(
                StringUtils.formatString(getResources(), R.string.label_sdk_unit_format, StringUtils.formatMoney("0") + " ")));
        mTvCouponTotalMoney.setText(HtmlUtils.fromHtml(
                StringUtils.formatString(getResources(), R.string.label_sdk_unit_format, StringUtils.formatMoney("0") + " ")));
    }

    /**
     * The first call builds the popup from three enum groups (type, state, validity) and attaches
     * its confirm and dismiss listeners; every call shows it and switches the filter header to the
     * open style.
     */
    @OnClick(R.id.layout_text)
    void clickFilter() {
        if (filterPopup == null) {
            //初始化筛选条件
            FilterTypeModel couponTypeModel = filterTypes.get("OilCouponCouponTypeEnum");
            FilterTypeModel couponStateModel = filterTypes.get("InputOilCouponCouponStateEnum");
            FilterTypeModel dueModel = filterTypes.get("InputSecondarycardExpirationTimeEnum");

            filterPopup = new OilFilterPopup(LayoutInflater.from(this)
                    .inflate(R.layout.view_filter_popup, null), this, 1, R.color.color_orange);
            filterPopup.setListener(new OilFilterPopup.OnFilterConfirmListener() {
                @Override
                public void onConfirm(FilterItemModel typeId, FilterItemModel stateId, Object dueDate) {
                    FilterItemModel dueModel = (FilterItemModel) dueDate;
                    getResources().getString(R.string.coupon_filter_due_date);
                    String typeText = typeId.appDescription, stateText = stateId.appDescription, dueText = dueModel.appDescription;
                    if (StringUtils.isEmpty(typeId.appDescription)){
                    	couponRequest.couponType = "";
                        typeText = getResources().getString(R.string.filter_coupon_type);
                    }else {
                        couponRequest.couponType = "" + typeId.value;
                    }

                    if (StringUtils.isEmpty(stateId.appDescription)){
                    	couponRequest.couponState = "";
                        stateText = getResources().getString(R.string.filter_state);
                    }else {
                        couponRequest.couponState = "" + stateId.value;
                    }

                    if (StringUtils.isEmpty(dueModel.appDescription)){
                    	couponRequest.dueToTime = "";
                        dueText = getResources().getString(R.string.label_any_validity);
                    }else {
                        couponRequest.dueToTime = "" + dueModel.value;
                    }
                    // The summary line joins the three labels with spaces, for example the type
                    // label, the state label and the validity label.
                    mTvFilterResult.setText(typeText + " " + stateText + " " + dueText);

                    // Going back to page 1 makes the filtered result replace the list instead of
                    // being appended to the old results.
                    couponRequest.pageBean.pageNo = 1;
                    mSwCoupon.setRefreshing(true);
                    loadCoupons();
                }
            });
            //券类型
            filterPopup.setTitle(getResources().getString(R.string.filter_coupon_type))
            		   .setGroupOne(couponTypeModel.enumItemList);
            //券状态
            filterPopup.setSubtitle(getResources().getString(R.string.filter_state))
            		   .setGroupTwo(couponStateModel.enumItemList);
            //有效期
            filterPopup.setFooter(getResources().getString(R.string.label_any_validity))
            		   .setGroupThree(dueModel.enumItemList);

            // Closing the popup, whether after confirm or not, restores the arrow and text colours
            // and resets the popup's selection state.
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //箭头朝下
                    mTvFilterIcon.setText(R.string.icon_arrow_down);
                    mTvFilterIcon.setTextColor(ColorUtils.getColor(getResources(), R.color.color_text_content));
                    //恢复筛选文字颜色
                    mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.color_text_dark));
                    //重置筛选条件
                    filterPopup.reset();
                }
            });
        }
        //显示筛选弹框
        filterPopup.showAsDropDown(mViewLineFilter);
        //箭头朝上
        mTvFilterIcon.setText(R.string.icon_arrow_up);
        mTvFilterIcon.setTextColor(ColorUtils.getColor(getResources(), R.color.color_orange));
        //改为橘色
        mTvFilterText.setTextColor(ColorUtils.getColor(getResources(), R.color.color_orange));
    }

    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Read from the adapter passed in; putExtra accepts the model only as a Serializable or
        // Parcelable.
        CouponModel model = (CouponModel) adapter.getData().get(position);
        Intent intent = new Intent(this, CouponDetailActivity.class);
        intent.putExtra("model",  model);//传递对象
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before the request. pageNo is rolled back if the request fails.
        couponRequest.pageBean.pageNo = couponRequest.pageBean.pageNo + 1;
        loadCoupons();
    }

    @Override
    public void onRefresh() {
        // Filters are kept; only the page goes back to 1, so the response replaces the list and
        // stops the spinner.
        couponRequest.pageBean.pageNo = 1;
        loadCoupons();
    }
}
