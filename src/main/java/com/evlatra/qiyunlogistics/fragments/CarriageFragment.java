/*
 * Shows a paged list of orders of type 2, split into four tabs by order state, with
 * pull-to-refresh, load-more, cached rows and per-order actions. onCreateView builds the views
 * first; initData then fills the shared request and calls loadOrders, which chains an order-count
 * call into the list query and feeds a freshly built ProgressSubscriber. That subscriber replaces
 * or appends adapter data, turns paging on or off against the server's ItemCount, and rewrites the
 * local database cache for the current state. Tab clicks, item buttons, confirmation dialogs and
 * returning activities all reset or change request.PagePara.CurPage and call loadOrders again, so
 * request is the one piece of state every reload reads.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OrderShipmentAdapter;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.listener.AuthGuideHelper;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.database.AppDataBase;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.CompanyInfo;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.ViewUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.InvoiceCarrierListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.NominalCarrierModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderCountResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.itemdecoration.SpacesItemDecoration;
import com.evlatra.qiyunlogistics.ui.CompanyVerifyActivity;
import com.evlatra.qiyunlogistics.ui.CreateOrderActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.MessagesActivity;
import com.evlatra.qiyunlogistics.ui.QRScanActivity;
import com.evlatra.qiyunlogistics.ui.QrMyActivity;
import com.evlatra.qiyunlogistics.ui.RxBaseFragment;
import com.evlatra.qiyunlogistics.ui.TransDetailShipmentActivity;
import com.evlatra.qiyunlogistics.ui.UploadPhotoActivity;
import com.evlatra.qiyunlogistics.widget.MultipleSelectionDialog;
import com.evlatra.qiyunlogistics.widget.RefreshHeaderGif;
import com.evlatra.qiyunlogistics.widget.dialog.PhoneCallDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运订单列表页
 */

public class CarriageFragment extends RxBaseFragment implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Linear layout manager whose vertical scrolling can be switched off; setupLayoutManager
     * installs a new one after each successful first-page load, with the flag taken from
     * canDragAppBar.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        /**
         * Starts true, so a manager that is never told otherwise behaves like a plain
         * LinearLayoutManager.
         */
        private boolean scrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // Both conditions must hold, so the flag can only remove vertical scrolling; it never
            // allows scrolling where the base class would refuse it.
            return scrollEnabled && super.canScrollVertically();
        }
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    /**
     * Created in initRecyclerView; loadOrders, the list subscriber and the item handlers all use
     * it, so initViews must run before initData.
     */
    private OrderShipmentAdapter adapter;

    //订单接口repository
    private ApiRepository orderApi;
    //订单列表监听
    ProgressSubscriber<OrderListResult> orderListObserver;
    //分页请求参数
    public PagePara pageParams = new PagePara();
    //用于切换TAB
    private TextView[] tabTexts = new TextView[4];
    /**
     * Parallel to tabTexts and indexed by tab 0 to 3; updateTabSelection uses this array's length
     * to walk the tabs.
     */
    private ImageView[] tabIcons = new ImageView[4];
    //tab角标
    private ImageView pendingIcon, onwayIcon, unConfirmIcon;
    /**
     * Switched between the plain and the dotted message drawable by unreadCountObserver.
     */
    private ImageView messageIcon;

    //请求订单参数
    private OrderRequest request = new OrderRequest();

    //提示对话框
    private Dialog actionDialog;

    //提供未读消息数
    private AuthGuideHelper viewModel;

    /**
     * Refreshed from anchorView's bottom edge on every canDragAppBar call.
     */
    private int bottomY = 0;
    private View anchorView;

    /**
     * Starts at tab 0, matching updateTabSelection(0) in initTabs and OrderState 4 set in
     * initData, so choosing tab 0 before any other tab only recolors and does not reload.
     */
    int currentTab = 0;

    private int lastSelectedTab = -1;

    /**
     * Moves request to another tab's state and reloads from page 1. Picking the current tab
     * returns at once, so it neither resets paging nor reloads. Example: tapping tab 2 while on
     * tab 0 sets OrderState 6 and CurPage 1, then calls loadOrders(true), which first shows the
     * cached rows for state 6.
     */
    private void switchTab(int tab) {
        if (tab == currentTab) return;
        currentTab = tab;
        request.PagePara.CurPage = 1;
        switch (tab) {
            case 0:
                request.OrderState = 4;
                break;
            case 1:
                request.OrderState = 5;
                break;
            case 2:
                request.OrderState = 6;
                break;
            case 3:
                request.OrderState = 3;
                break;
            // An index outside 0 to 3 still becomes currentTab and triggers a reload, but keeps
            // the previous OrderState.
            default:
                break;
        }
        loadOrders(true);
    }

    /**
     * Deferred with post so it runs after the next layout pass, when the app bar's behavior and
     * offsets can be read. It slides the app bar back to offset 0, scrolls the list to the top,
     * lets the app bar be dragged only when canDragAppBar agrees, and swaps in a
     * CustomLinearLayoutManager.
     */
    private void setupLayoutManager() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (ViewCompat.isLaidOut(appBarLayout)) {
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                    // With no behavior attached the method stops here, so the layout manager is
                    // not replaced either.
                    if (behavior == null) return;
                    if (behavior.getTopAndBottomOffset() != 0) {
                        // Animated instead of set directly, so a collapsed header eases back open
                        // over 500 ms.
                        animateTopOffset(behavior, behavior.getTopAndBottomOffset());
                    }
                    recyclerView.smoothScrollToPosition(0);
                    // The callback is asked at each drag, so the answer follows the list's current
                    // contents rather than its state when the callback was installed.
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return canDragAppBar(recyclerView);
                        }
                    });
                }
                final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
                // canDragAppBar runs before setLayoutManager, so it measures rows through the
                // manager that is still attached to the list.
                layoutManager.setScrollEnabled(canDragAppBar(recyclerView));
                recyclerView.setLayoutManager(layoutManager);
            }
        });
    }

    /**
     * 更新tab选中状态
     */
    private void updateTabSelection(int selectedIndex) {
        // Exactly one tab gets its highlight color and the other three get the shared reset color;
        // an index outside 0 to 3 resets all four.
        for (int i = 0; i < tabIcons.length; i++) {
            if (i == selectedIndex) {
                highlightTab(i);
            } else {
                resetTab(i);
            }
        }
    }

    /**
     * Runs from confirmation operation 3. Sends the order id through a call bound to the fragment
     * lifecycle; on ErrorCode 0 it reloads page 1 of the current tab with cached rows shown first,
     * while a nonzero code or a transport error only shows a toast.
     */
    private void cancelOrder(OrderModel orderModel) {
        orderApi
                .deleteItemById(orderModel.OrderID)
                .compose(this.<CommonResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        if (result.error.ErrorCode == 0) {
                            request.PagePara.CurPage = 1;
                            loadOrders(true);
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, getActivity(), true, false, false));
    }

    /**
     * Runs from confirmation operation 0. Success and failure are handled exactly as in
     * cancelOrder; only the repository call that carries the order id differs.
     */
    private void deleteOrder(OrderModel orderModel) {
        orderApi.queryCommonByString(orderModel.OrderID)
                .compose(this.<CommonResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        if (result.error.ErrorCode == 0) {
                            request.PagePara.CurPage = 1;
                            loadOrders(true);
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, getActivity(), true, false, false));
    }

    /**
     * A badge is hidden when its count is zero and shown otherwise; only the first three tabs have
     * badge views, so tab 3 never shows one.
     */
    private void updateBadges(OrderCountResult orderCountResult) {
        ViewUtils.setGoneIf(pendingIcon, orderCountResult.Pending == 0);
        ViewUtils.setGoneIf(onwayIcon, orderCountResult.Onway == 0);
        ViewUtils.setGoneIf(unConfirmIcon, orderCountResult.UnConfirm == 0);
    }

    //从服务端获取订单列表
    private void loadOrders(Boolean loading) {
        // Only a first-page load cancels the in-flight list request; a load-more on page 2 or
        // later leaves the earlier subscriber running, and createOrderListObserver then replaces
        // the field.
        if (request.PagePara.CurPage == 1 && orderListObserver != null) {
            orderListObserver.cancelRequest();
        }
        if (loading) {
            // With loading true, the cached rows for this OrderState and type 2 appear at once and
            // paging stays off until the server reply decides it; pull-to-refresh and load-more
            // pass false and keep the list as shown.
            List<OrderModel> list = AppDataBase.getInstance().getOrderDao().getOrders(request.OrderState, 2);
            adapter.setNewData(list);
            adapter.setEnableLoadMore(false);
        }
        // A new subscriber is built for every request and receives this call's loading value.
        createOrderListObserver(loading);
        // The count request runs first and the list request is issued inside flatMap, so badges
        // and list update from one chain; badges change only when the count reply has ErrorCode 0,
        // but the list query is sent either way.
        orderApi.getOrderCount("2")
                .compose(this.<OrderCountResult>bindToLifecycle())
                .flatMap(new Function<OrderCountResult, ObservableSource<OrderListResult>>() {
                    @Override
                    public ObservableSource<OrderListResult> apply(
                            OrderCountResult orderCountResult) {
                        if (orderCountResult.error.ErrorCode == 0)
                            updateBadges(orderCountResult);
                        return orderApi.queryOrderListByStatus(request);
                    }
                })
                .subscribe(orderListObserver);
    }

    private void openMyQrCode() {
        startActivity(new Intent(getActivity(), QrMyActivity.class));
    }

    /**
     * Uses request code 100, like editing and photo upload, so onActivityResult reloads page 1
     * when the detail screen returns RESULT_OK.
     */
    private void openShipmentDetail(String orderId) {
        Intent shipmentDetailIntent = new Intent(getActivity(), TransDetailShipmentActivity.class);
        shipmentDetailIntent.putExtra("OrderID", orderId);
        shipmentDetailIntent.putExtra("entrance", 2);
        startActivityForResult(shipmentDetailIntent, 100);
    }

    private void openQrScan() {
        Intent qrScanIntent = new Intent(getActivity(), QRScanActivity.class);
        startActivity(qrScanIntent);
    }

    /**
     * Switches the message icon to the dotted drawable when the count is above zero; a null count,
     * or an icon not yet found, is ignored.
     */
    private Observer<Integer> unreadCountObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer count) {
            if (messageIcon != null && count != null)
                messageIcon.setImageResource(count > 0 ? R.drawable.ic_message_read_dot : R.drawable.ic_message_read);
        }
    };

    /**
     * Must run after initViews, since it configures and loads through the adapter. When no view
     * model was set it falls back to the hosting MainActivity, which also serves as the view
     * model.
     */
    private void initData() {
        if (viewModel == null) {
            setViewModel(((MainActivity) getActivity()));
        }
        if (viewModel != null) {
            //先移除再注册，避免重复观察
            viewModel.getUnreadCount().removeObserver(unreadCountObserver);
            viewModel.getUnreadCount().observe(this, unreadCountObserver);
        }
        // The item buttons and dialogs that use the repository can only fire after this line has
        // run.
        orderApi = new ApiRepository();
        pageParams.CurPage = 1;
        pageParams.PageSize = 8;
        request.OrderType = 2;
        request.OrderState = 4;
        // request shares the pageParams object, so every change to request.PagePara.CurPage also
        // changes pageParams; pages are requested 8 orders at a time.
        request.PagePara = pageParams;
        adapter.setMode(2);
        loadOrders(true);
    }

    /**
     * Sizes the placeholder to the status bar height so the title row starts below it, then routes
     * the three title icons to onClick.
     */
    private void initTitleBar(View root) {

        View placeHolder = root.findViewById(R.id.status_bar_placeholder);
        ViewGroup.LayoutParams params = placeHolder.getLayoutParams();
        params.height = StatusBarHelper.getStatusBarHeight(getActivity().getResources());
        placeHolder.setLayoutParams(params);

        TextView titleText = root.findViewById(R.id.carriage_title);
        titleText.setText(R.string.main_title);

        messageIcon = root.findViewById(R.id.message_icon);
        messageIcon.setOnClickListener(this);
        root.findViewById(R.id.message_icon_right).setOnClickListener(this);
        root.findViewById(R.id.qr_icon).setOnClickListener(this);
    }

    /**
     * Builds the refresh header, the list and its adapter, and installs the item-button and
     * refresh handlers that drive later reloads.
     */
    private void initRecyclerView(View root) {
        appBarLayout = root.findViewById(R.id.appbar);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        anchorView = root.findViewById(R.id.anchor);
        //设置顶部刷新头
        refreshLayout.setRefreshHeader(new RefreshHeaderGif(getActivity()), ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getTwentyPercentWidth(getActivity()));
        refreshLayout.autoRefresh();
        // Paging is handled by the adapter's load-more, so the refresh layout's own load-more
        // stays off.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = root.findViewById(R.id.carriage_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPx(getActivity(), 10)));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new OrderShipmentAdapter(getActivity(), new ArrayList<OrderModel>(), ((MainActivity) getActivity()).typeface);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A preload number of 0 requests the next page only when the last row comes into view.
        adapter.setPreLoadNumber(0);
        adapter.setEnableLoadMore(false);
        // Keeps headers visible even while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(R.layout.view_data_empty);
        // The shared empty layout is adjusted here: its text is hidden and only its image shows.
        TextView emptyText = adapter.getEmptyView().findViewById(R.id.empty_text);
        ImageView backgroundSquarish = adapter.getEmptyView().findViewById(R.id.empty_view);
        emptyText.setVisibility(View.GONE);
        backgroundSquarish.setVisibility(View.VISIBLE);

        adapter.setMode(2);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the order is the row the user
                // tapped.
                OrderModel orderModel = (OrderModel) adapter.getData().get(position);
                int state = orderModel.ShipmentState;
                int nums = orderModel.UnfinishedChargeNums;
                // The action depends on the button, the ShipmentState and UnfinishedChargeNums.
                // button_state offers delete only at state 100. button_recharge offers truck
                // assignment at 100, editing at 101 or 103, photo upload at 104 or 105, and cancel
                // at 200 or 300. For 101 to 105 a count of exactly 1 opens the detail screen
                // instead, so state 104 with count 1 opens details, while count 0 or 2 asks about
                // photo upload. Other states do nothing.
                switch (view.getId()) {
                    case R.id.button_state:
                        if (state == 100) {
                            showActionDialog(0, orderModel);
                        }
                        break;
                    case R.id.button_recharge:

                        if (state == 100) {
                            showActionDialog(4, orderModel);
                        } else if (state == 101) {
                            if (nums != 1)
                                editOrder(orderModel);
                            else
                                openShipmentDetail(orderModel.OrderID);
                        } else if (state == 103) {
                            if (nums != 1)
                                editOrder(orderModel);
                            else
                                openShipmentDetail(orderModel.OrderID);
                        } else if (state == 104 ||
                                state == 105) {
                            if (nums != 1)
                                showActionDialog(2, orderModel);
                            else
                                openShipmentDetail(orderModel.OrderID);
                        } else if (state == 200 ||
                                state == 300) {

                            showActionDialog(3, orderModel);
                        }
                        break;
                }
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                adapter.setEnableLoadMore(false);
                request.PagePara.CurPage = 1;
                loadOrders(false);
            }
        });
    }

    /**
     * Builds the subscriber for one list request. On page 1 the reply replaces the list; on later
     * pages it is appended. Either way paging stays on only while the shown count is below the
     * server's ItemCount, and every successful reply writes the whole shown list back as this
     * state's cache.
     */
    private void createOrderListObserver(boolean loading) {
        orderListObserver = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<OrderListResult>() {
            @Override
            public void onError2(int errorCode, String errorMsg) {
                Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                // finishRefresh runs on every failure so the pull indicator stops; only a failed
                // later page steps CurPage back, so the next load-more asks for the same page
                // again. Example: a failure while fetching page 3 sets CurPage back to 2.
                refreshLayout.finishRefresh();
                if (request.PagePara.CurPage > 1) {
                    request.PagePara.CurPage -= 1;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(OrderListResult orderListResult) {
                if (orderListResult.error.ErrorCode == 0) {
                    if (request.PagePara.CurPage == 1) {
                        int nums = orderListResult.OrderList.size();
                        adapter.setNewData(orderListResult.OrderList);
                        refreshLayout.finishRefresh();
                        // Example: ItemCount 20 with 8 rows returned gives 8 < 20, so load-more is
                        // enabled; ItemCount 5 with 5 rows disables it.
                        if (nums >= orderListResult.PagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                        // Runs after every successful first page, so the app bar position and
                        // scroll limits match the new list length.
                        setupLayoutManager();
                    } else {
                        // Counted before addData, so it is the old size plus the new page: with 16
                        // rows shown, 4 more arriving and ItemCount 20, the total reaches 20 and
                        // loadMoreEnd marks the list complete.
                        int estimateNums = adapter.getData().size() + orderListResult.OrderList.size();
                        adapter.addData(orderListResult.OrderList);
                        // The loading footer is finished first; the check below may then switch it
                        // to the end state.
                        adapter.loadMoreComplete();
                        if (estimateNums >= orderListResult.PagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }

                    final AppDataBase appDataBase = AppDataBase.getInstance();
                    // The old cache for this state and type 2 is cleared, then every row now in
                    // the adapter, across all loaded pages, is reinserted. Each row is stamped
                    // with the request's state and type 2 so the getOrders call in loadOrders
                    // finds it.
                    appDataBase.getOrderDao().deleteByRange(request.OrderState, 2);
                    for (OrderModel orderModel : adapter.getData()) {
                        orderModel.OrderState = request.OrderState;
                        orderModel.OrderType = 2;
                        appDataBase.getOrderDao().insertAll(orderModel);
                    }
                } else {
                    Toast.makeText(QiyunApplication.getInstance(), orderListResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    refreshLayout.finishRefresh();
                    // Same rollback as onError2, applied to a reply that carries a nonzero
                    // ErrorCode.
                    if (request.PagePara.CurPage > 1) {
                        request.PagePara.CurPage -= 1;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, getActivity(), loading, false, false);
    }

    /**
     * Both the icon containers and the text labels are click targets, routed through onClick to
     * the same tab index. The badge views are kept for updateBadges, and tab 0 is highlighted at
     * the start.
     */
    private void initTabs(View root) {
        lastSelectedTab = -1;
        root.findViewById(R.id.pending_icon).setOnClickListener(this);
        root.findViewById(R.id.onway_icon).setOnClickListener(this);
        root.findViewById(R.id.unconfirm_icon).setOnClickListener(this);
        root.findViewById(R.id.cancel_icon).setOnClickListener(this);

        pendingIcon = root.findViewById(R.id.pending_badge);
        onwayIcon = root.findViewById(R.id.onway_badge);
        unConfirmIcon = root.findViewById(R.id.uncomfirm_badge);

        tabIcons[0] = root.findViewById(R.id.tab_pending);
        tabIcons[1] = root.findViewById(R.id.tab_onway);
        tabIcons[2] = root.findViewById(R.id.tab_unconfirm);
        tabIcons[3] = root.findViewById(R.id.tab_cancel);

        tabTexts[0] = root.findViewById(R.id.text_pending);
        tabTexts[1] = root.findViewById(R.id.text_onway);
        tabTexts[2] = root.findViewById(R.id.text_unconfirm);
        tabTexts[3] = root.findViewById(R.id.text_cancel);

        int index = 0;
        // Only the text labels get listeners in this loop; the tabIcons views themselves receive
        // none here.
        while (index < tabIcons.length) {
            tabTexts[index].setOnClickListener(this);
            index++;
        }

        updateTabSelection(0);
    }

    /**
     * Tabs and title come first, then the list; initData later relies on the adapter that
     * initRecyclerView creates.
     */
    private void initViews(View root) {
        initTabs(root);
        initTitleBar(root);
        initRecyclerView(root);
    }

    /**
     * The view model is kept only in the instance field and the arguments bundle stays empty, so a
     * fragment restored by the system starts without it and initData falls back to the hosting
     * activity.
     */
    public static CarriageFragment newInstance(AuthGuideHelper viewModel) {
        CarriageFragment fragment = new CarriageFragment();
        Bundle args = new Bundle();
        fragment.setViewModel(viewModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Orders with IsSendNetworkPlatform other than 1 open the editor at once. Orders with value 1
     * first fetch the carrier list: the returned OrgAuthState is saved to preferences, and only
     * state 2 with a non-empty carrier list opens the editor. An empty list offers a call to
     * customer service, and states 0, 1 and 3 show a prompt instead.
     */
    private void editOrder(final OrderModel orderModel) {
        //非网络货运订单直接跳转到修改页面
        if (orderModel.IsSendNetworkPlatform != 1) {
            Intent switchPanelIntent = new Intent(getActivity(), CreateOrderActivity.class);
            switchPanelIntent.putExtra("type", 1);
            switchPanelIntent.putExtra("OrderId", orderModel.OrderID);
            // Inside this branch IsSendNetworkPlatform is never 1, so isNetOrder is always false
            // here.
            switchPanelIntent.putExtra("isNetOrder", orderModel.IsSendNetworkPlatform == 1);
            startActivityForResult(switchPanelIntent, 100);
        } else {
            orderApi.getInvoiceCarrierListAll().subscribe(new ProgressSubscriber<InvoiceCarrierListResult>(
                    new ProgressSubscriber.ResultListener<InvoiceCarrierListResult>() {
                        @Override
                        public void onError2(int errorCode, String errorMsg) {
                            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(InvoiceCarrierListResult result) {
                            if (result.error.ErrorCode == 0) {
                                int authStatus = result.OrgAuthState;
                                // Saved before any branch, so preferences hold the latest state
                                // even when the editor does not open.
                                PrefsHelper.putIntPref(QiyunApplication.getInstance(), "orgauthstate_key", authStatus);
                                if (authStatus == 2) {//满足条件，跳转到填单界面
                                    List<NominalCarrierModel> invoiceCarrierList = result.InvoiceCarrierList;
                                    if (invoiceCarrierList != null && invoiceCarrierList.size() != 0) {
                                        Intent switchPanelIntent = new Intent(getActivity(), CreateOrderActivity.class);
                                        switchPanelIntent.putExtra("type", 1);
                                        switchPanelIntent.putExtra("OrderId", orderModel.OrderID);
                                        switchPanelIntent.putExtra("isNetOrder", orderModel.IsSendNetworkPlatform == 1);
                                        // With exactly one carrier it is passed as
                                        // nominalCarrierModel; with two or more no carrier extra
                                        // is added.
                                        if (result.InvoiceCarrierList.size() == 1) {
                                            NominalCarrierModel nominalCarrierModel = result.InvoiceCarrierList.get(0);
                                            switchPanelIntent.putExtra("nominalCarrierModel", nominalCarrierModel);
                                        }

                                        startActivityForResult(switchPanelIntent, 100);
                                    } else {
                                        MultipleSelectionDialog.Builder builder = new MultipleSelectionDialog.Builder(getActivity());
                                        builder.setTitle(getString(R.string.remind));
                                        builder.setMessage(getString(R.string.no_invoice_bank));
                                        builder.addButtonWithListener(getString(R.string.contact_service), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                new PhoneCallDialog.PhoneCallDialogBuilder(
                                                        getActivity(), CompanyInfo.servicePhone).build().show2();
                                            }
                                        });
                                        MultipleSelectionDialog normalDialog = builder.build();
                                        normalDialog.show();

                                    }
                                } else {//不满足条件，提示认证
                                    MultipleSelectionDialog.Builder builder = new MultipleSelectionDialog.Builder(getActivity());
                                    builder.setTitle(getString(R.string.remind));
                                    // The labeled block lets states 0 and 3, or state 1, fill the
                                    // builder and jump to the shared build-and-show code; any
                                    // other state returns without a dialog.
                                    mainBlock:
                                    {
                                        // States 0 and 3 share one button that opens
                                        // CompanyVerifyActivity with type 1 and differ only in the
                                        // message.
                                        if (authStatus == 3 || authStatus == 0) {
                                            builder.setMessage(authStatus == 0 ?
                                                    getString(R.string.no_verify_auth) : getString(R.string.verify_fail_auth))
                                                    .addButtonWithListener(getString(R.string.verify), new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent switchToVerify = new Intent(getActivity(), CompanyVerifyActivity.class);
                                                            switchToVerify.putExtra("type", 1);
                                                            startActivity(switchToVerify);
                                                        }
                                                    });

                                            break mainBlock;
                                        }
                                        if (authStatus == 1) {
                                            builder.setMessage(getString(R.string.verify_auth_pending))
                                                    .addButton(getString(R.string.button_ok));
                                            break mainBlock;
                                        }
                                        return;
                                    }
                                    MultipleSelectionDialog normalDialog = builder.build();
                                    normalDialog.show();
                                }
                            } else {
                                Toast.makeText(getActivity(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, getActivity(), true, true, false));
        }
    }

    /**
     * 平移AppBar
     */
    private void animateTopOffset(final AppBarLayout.Behavior behavior, int offset) {
        // Example: an offset of -120 is stepped through intermediate values to 0 over 500 ms, and
        // each frame is written straight into the behavior.
        ValueAnimator animator = ValueAnimator.ofInt(offset, 0);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                behavior.setTopAndBottomOffset((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Runs from confirmation operation 2; the order id is sent as RelationID, and request code 100
     * makes a RESULT_OK return reload page 1.
     */
    private void uploadPhoto(OrderModel orderModel) {
        Intent uploadPhotoIntent = new Intent(getActivity(), UploadPhotoActivity.class);
        uploadPhotoIntent.putExtra("RelationID", orderModel.OrderID);
        uploadPhotoIntent.putExtra("type", 0);
        startActivityForResult(uploadPhotoIntent, 100);
    }

    /**
     * Runs from confirmation operation 4 and sends the order id, the total money in string form,
     * the truck code and the truck id; success reloads page 1 as cancelOrder does.
     */
    private void assignTruck(OrderModel orderModel) {
        orderApi.updateCommonRequest(orderModel.OrderID, orderModel.TotalMoney + "", orderModel.TruckCode, orderModel.TruckID)
                .compose(this.<CommonResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        if (result.error.ErrorCode == 0) {
                            request.PagePara.CurPage = 1;
                            loadOrders(true);
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, getActivity(), true, false, false));
    }

    /**
     * Decides whether the app bar may be dragged and whether the list may scroll. Before layout it
     * answers true; an app bar already moved away from offset 0 also answers true, and an empty
     * list answers false. Otherwise the last visible row's bottom plus the anchor's bottom must
     * reach the stored bottom_y preference: a row ending at 900 with the anchor at 300 passes a
     * stored 1100, since 1200 >= 1100. With nothing stored, the threshold is 0.
     */
    public boolean canDragAppBar(RecyclerView recyclerView) {
        if (ViewCompat.isLaidOut(appBarLayout)) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // The anchor's bottom, in pixels, is stored in bottomY and added to the last item's
            // bottom.
            bottomY = anchorView.getBottom();
            if (behavior.getTopAndBottomOffset() != 0) {
                return true;
            }
            if (totalItemCount == 0) {
                return false;
            }
            View view = layoutManager.findViewByPosition(lastVisibleItem);
            int bottom = view.getBottom();
            return bottom + bottomY >= PrefsHelper.getIntPref(getActivity(), "bottom_y", 0);
        }
        return true;
    }

    /**
     * Each tab has its own highlight color; an index outside 0 to 3 leaves every text unchanged.
     */
    public void highlightTab(int index) {
        switch (index) {
            case 0:
                tabTexts[index].setTextColor(ColorUtils.getColor(R.color.cl_ffffff));
                break;
            case 1:
                tabTexts[index].setTextColor(ColorUtils.getColor(R.color.cl_eabe77));
                break;
            case 2:
                tabTexts[index].setTextColor(ColorUtils.getColor(R.color.cl_a79efc));
                break;
            case 3:
                tabTexts[index].setTextColor(ColorUtils.getColor(R.color.cl_72e4be));
                break;
        }
    }

    /**
     * One Dialog is created lazily and reused; while it is showing, further calls return at once,
     * so a second tap cannot open a second confirmation. Each call reloads the layout, widens the
     * window to the display width less 50 dp of padding on each side, sets the message for the
     * operation and rebinds both buttons, so confirming always acts on this call's operation and
     * order.
     */
    public void showActionDialog(int operation, OrderModel orderModel) {
        if (actionDialog == null) {
            actionDialog = new Dialog(getContext(), R.style.DialogTheme);
        }
        if (actionDialog.isShowing()) return;
        Window window = actionDialog.getWindow();
        window.setContentView(R.layout.view_normal_dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // The full display width in pixels; the decor padding set below insets the content from
        // it.
        int w = window.getWindowManager().getDefaultDisplay().getWidth();
        wl.width = w;
        window.setAttributes(wl);
        int dp = DisplayUtils.dpToPx(getContext(), 50);
        window.getDecorView().setPadding(dp, 0, dp, 0);

        TextView okButton = window.findViewById(R.id.enter_button);
        TextView cancelButton = window.findViewById(R.id.cancel_button);

        TextView messageText = window.findViewById(R.id.message_text);

        // Operation numbers must match the confirm switch below: 0 runs deleteOrder, 1 editOrder,
        // 2 uploadPhoto, 3 cancelOrder and 4 assignTruck. Any other value keeps the layout's own
        // message, and the confirm button then only dismisses.
        switch (operation) {
            case 0:
                messageText.setText(R.string.wether_delete_order);
                break;
            case 1:
                messageText.setText(R.string.cancel_modify);
                break;
            case 2:
                messageText.setText(R.string.cancel_upload_photo);
                break;
            case 3:

                messageText.setText(R.string.cancel_order);
                break;
            case 4:
                messageText.setText(R.string.cancel_confirm);
                break;
            default:
                break;
        }
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (operation) {
                    case 0:
                        deleteOrder(orderModel);
                        break;
                    case 1:
                        editOrder(orderModel);
                        break;
                    case 2:
                        uploadPhoto(orderModel);
                        break;
                    case 3:
                        cancelOrder(orderModel);
                        break;
                    case 4:
                        assignTruck(orderModel);
                        break;
                    default:
                        break;
                }
                // Dismissed right after the action starts; any network call it began continues on
                // its own subscriber.
                actionDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionDialog.dismiss();
            }
        });

        actionDialog.show();
    }

    /**
     * Must be set before initData registers unreadCountObserver; otherwise the hosting
     * MainActivity is used.
     */
    public void setViewModel(AuthGuideHelper viewModel) {
        this.viewModel = viewModel;
    }


    /**
     * One shared color for every unselected tab.
     */
    public void resetTab(int index) {
        tabTexts[index].setTextColor(ColorUtils.getColor(R.color.cl_ebeef1));
    }

    //item详情跳转
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the same detail screen as openShipmentDetail, with entrance 2 and request code
        // 100.
        Intent shipmentDetailIntent = new Intent(getActivity(), TransDetailShipmentActivity.class);
        shipmentDetailIntent.putExtra("OrderID", ((OrderModel) adapter.getData().get(position)).OrderID);
        shipmentDetailIntent.putExtra("entrance", 2);
        startActivityForResult(shipmentDetailIntent, 100);
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; the subscriber steps it back if the request
        // fails.
        request.PagePara.CurPage += 1;
        loadOrders(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is shared by the detail, edit and photo-upload screens, so RESULT_OK
        // from any of them reloads page 1 with cached rows first; a cancelled return changes
        // nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            request.PagePara.CurPage = 1;
            loadOrders(true);
        }
    }

    @Override
    public void onClick(View view) {
        // The onway views map to index 1 and the unconfirm views to index 2, matching the array
        // order in initTabs; colors are updated even when switchTab ignores a click on the current
        // tab.
        switch (view.getId()) {
            case R.id.pending_icon:
            case R.id.text_pending:
                updateTabSelection(0);
                switchTab(0);
                break;
            case R.id.unconfirm_icon:
            case R.id.text_unconfirm:
                updateTabSelection(2);
                switchTab(2);
                break;
            case R.id.onway_icon:
            case R.id.text_onway:
                updateTabSelection(1);
                switchTab(1);
                break;
            case R.id.cancel_icon:
            case R.id.text_cancel:
                updateTabSelection(3);
                switchTab(3);
                break;
            case R.id.message_icon://消息中心
                Intent toMessagesIntent = new Intent(getActivity(), MessagesActivity.class);
                startActivity(toMessagesIntent);
                break;
            case R.id.message_icon_right://扫描二维码
                openQrScan();
                break;
            case R.id.qr_icon://我的二维码
                openMyQrCode();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carriage, container, false);

        initViews(view);
        initData();
        return view;
    }
}
