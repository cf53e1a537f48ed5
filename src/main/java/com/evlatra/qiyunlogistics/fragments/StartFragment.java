/*
 * Lists the user's shipment orders of OrderType 1 under four tabs mapped to OrderState 4, 5, 6 and
 * 3, paging through one PagePara that orderRequest shares. A full reload first shows the rows
 * cached in AppDataBase for that state; the server page then replaces them and the cache is
 * refilled from the adapter. Row buttons call the server to cancel, delete, add a charge, confirm
 * arrival, track or show a QR code, and each success resets CurPage to 1 and reloads. Confirm
 * flows pass through OrderConfirmCallback into reused Dialog fields, while animState tracks the
 * send-order bar sliding aside during drags.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OrderShipmentAdapter;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.database.AppDataBase;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ChargeRelationCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.InvoiceCarrierListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayOrderInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderCountResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderInfoQrCodeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyItemsResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCarLocationResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPreConfirm;
import com.evlatra.qiyunlogistics.itemdecoration.SpacesItemDecoration;
import com.evlatra.qiyunlogistics.ui.AddOrderExtraChargeActivity;
import com.evlatra.qiyunlogistics.ui.CompanyVerifyActivity;
import com.evlatra.qiyunlogistics.ui.CreateOrderActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.MessagesActivity;
import com.evlatra.qiyunlogistics.ui.OnWayDetailActivity;
import com.evlatra.qiyunlogistics.ui.OnwayTruckTrajectoryNewActivity;
import com.evlatra.qiyunlogistics.ui.QRScanActivity;
import com.evlatra.qiyunlogistics.ui.QrMyActivity;
import com.evlatra.qiyunlogistics.ui.RxBaseFragment;
import com.evlatra.qiyunlogistics.ui.TransDetailShipmentActivity;
import com.evlatra.qiyunlogistics.ui.VipRechargeActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.CompanyInfo;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.Tracker;
import com.evlatra.qiyunlogistics.util.UserUtils;
import com.evlatra.qiyunlogistics.util.ViewUtils;
import com.evlatra.qiyunlogistics.listener.AuthGuideHelper;
import com.evlatra.qiyunlogistics.widget.MultipleSelectionDialog;
import com.evlatra.qiyunlogistics.widget.RefreshHeaderGif;
import com.evlatra.qiyunlogistics.widget.behavior.BehaviorOrderSendListener;
import com.evlatra.qiyunlogistics.widget.dialog.InfoDialog;
import com.evlatra.qiyunlogistics.widget.dialog.PhoneCallDialog;
import com.evlatra.qiyunlogistics.widget.dialog.QrCodeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StartFragment extends RxBaseFragment implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * A fresh Timer is made on every scroll stop because java.util.Timer cannot schedule again
     * after cancel(). The drag and scroll handlers cancel whichever Timer is current.
     */
    private Timer timer;
    /**
     * The three tab badges are hidden by updateBadges when their counts are zero. messageIcon
     * swaps its image as the unread count changes.
     */
    private ImageView pendingIcon, onwayIcon, unconfirmIcon, messageIcon;
    private RecyclerView recyclerView;
    private OrderShipmentAdapter orderAdapter;
    private LinearLayout floatingBar;
    private TextView titleView;
    /**
     * After initData this is the same object as orderRequest.PagePara, so a CurPage change made
     * through either name is the same change. Pages count from 1.
     */
    public PagePara pagePara = new PagePara();
    /**
     * Indexes 0 to 3 match selectedTab and the cases of switchOrderTab and setTabSelected.
     */
    private TextView[] tabViews = new TextView[4];
    /**
     * Sent as it stands by queryOrderList. Its OrderState and the fixed OrderType 1 also key the
     * rows cached in AppDataBase.
     */
    private OrderRequest orderRequest = new OrderRequest();
    private InputMethodManager inputMethodManager;
    private ApiRepository shipmentService;
    /**
     * Source of the unread-message LiveData. It is set by newInstance, or taken from the host
     * MainActivity in initData while still null.
     */
    private AuthGuideHelper mainViewModel;
    private QrCodeDialog qrCodeDialog;
    private MultipleSelectionDialog moreDialog;
    private AppBarLayout appBarLayout;
    private View headerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Each dialog is built on first use and kept. Most show methods rebuild the content only when
     * their dialog is not already showing.
     */
    private Dialog extraChargeDialog, unfinishedChargeDialog, actionDialog, suspendDialog, noticeDialog;
    /**
     * Package-visible so OrderConfirmCallback can hand it to DialogUtils.showConfirmDialog and
     * store the dialog that call returns.
     */
    Dialog insuranceDialog;
    /**
     * Package-visible for PolicyItemsCallback, which creates and shows it, and for
     * PolicyDialogCloseListener, which dismisses it.
     */
    InfoDialog policyDialog;
    private Dialog confirmDialog;

    /**
     * Y of the last touch event. The move check compares each new event with the previous one, not
     * with the down position.
     */
    public float lastTouchY;
    /**
     * Set by a touch move past the threshold and cleared only when the slide-in animation ends.
     * Scroll callbacks therefore keep hiding the bar until it has fully returned.
     */
    private boolean isDragging = false;
    /**
     * Horizontal pixels the bar moves. The 100 is replaced by 55dp converted to pixels in
     * setupScrollBehavior.
     */
    private int slideDistance = 100;
    /**
     * switchOrderTab returns early when asked for this index, so tapping the current tab does not
     * reload.
     */
    int selectedTab = 0;
    /**
     * Subscriber of the latest list load. loadOrders replaces it on each call and cancels the old
     * one before a page-1 load, so an older reply cannot overwrite a newer list.
     */
    ProgressSubscriber<OrderListResult> orderListObserver;

    /**
     * Ties the send-order bar's hide and return to list motion. The behavior of titleView must be
     * a BehaviorOrderSendListener, or the cast throws. Scroll callbacks hide the bar only after a
     * touch drag has set isDragging. When scrolling stops, SlideInTask is queued to bring the bar
     * back after 500 ms, unless a later drag or scroll cancels that timer.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupScrollBehavior() {
        slideDistance = DisplayUtils.dpToPx(activity, 55);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) titleView.getLayoutParams();
        final BehaviorOrderSendListener behavior = (BehaviorOrderSendListener) params.getBehavior();
        behavior.setListener(new BehaviorOrderSendListener.ScrollCallback() {
            @Override
            public void onStartScroll() {

            }

            @Override
            public void onStopScroll() {
                timer = new Timer();
                timer.schedule(new SlideInTask(), 500);
            }

            @Override
            public void onPreScroll() {
                if (isDragging) {
                    if (timer != null)
                        timer.cancel();
                    slideOutBar();
                }
            }

            @Override
            public void onScroll() {
                if (isDragging) {
                    if (timer != null)
                        timer.cancel();
                    slideOutBar();
                }
            }
        });
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The threshold is 10 pixels between consecutive events. With down at 200,
                        // a move to 205 differs by 5 and only updates lastTouchY; a next move to
                        // 216 differs by 11 and starts the drag.
                        if (Math.abs(lastTouchY - motionEvent.getY()) > 10) {
                            isDragging = true;
                            slideOutBar();
                            if (timer != null)
                                timer.cancel();
                        }
                        lastTouchY = motionEvent.getY();
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so its own scrolling still
                // works.
                return false;
            }
        };
        recyclerView.setOnTouchListener(touchListener);
    }

    /**
     * Reached from the action-0 dialog that button_history opens. Calls submitOrderWithFlag with
     * the order id and whether IsSendNetworkPlatform is 1. The call is bound to the fragment
     * lifecycle, and errors only show a toast.
     */
    private void cancelOrder(final OrderModel order) {
        Tracker.putFunction("clickFromList", "Cancel");
        shipmentService.submitOrderWithFlag(order.OrderID, order.IsSendNetworkPlatform == 1)
                .compose(this.<CommonResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult response) {
                        if (response.error.ErrorCode == 0) {
                            // Setting CurPage to 1 makes loadOrders cancel any running request and
                            // replace the list.
                            orderRequest.PagePara.CurPage = 1;
                            loadOrders(true);
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, activity, true, false, false));
    }

    /**
     * Maps tab index to OrderState: 0 to 4, 1 to 5, 2 to 6 and 3 to 3. For example, index 2 sets
     * OrderState 6 and CurPage 1, and loadOrders(true) then shows cached state-6 rows before the
     * server page arrives. An index outside 0 to 3 keeps the old OrderState but still reloads. Tab
     * colors are set separately by selectTab.
     */
    private void switchOrderTab(int index) {
        if(index == this.selectedTab)
            return;
        this.selectedTab = index;
        orderRequest.PagePara.CurPage = 1;
        switch (index) {
            case 0:
                orderRequest.OrderState = 4;
                break;
            case 1:
                orderRequest.OrderState = 5;
                break;
            case 2:
                orderRequest.OrderState = 6;
                break;
            case 3:
                orderRequest.OrderState = 3;
                break;
        }
        loadOrders(true);
    }

    /**
     * Package-visible for InsuranceConfirmCallback. Sends the same confirm call as the action-11
     * and action-12 dialogs, with true as the second argument and the given borrowing string. On
     * success it shows a toast and reloads from page 1.
     */
    final void confirmOrderWithBorrowing(String orderId, final String borrowingId, boolean isNetPlatformNum) {
        shipmentService.updateOrderConfirmedForAll(orderId, true, "", borrowingId, isNetPlatformNum)
                .compose(this.<CommonResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult response) {
                        if (response.error.ErrorCode == 0) {
                            Toast.makeText(QiyunApplication.getInstance(), R.string.order_confirm_success, Toast.LENGTH_SHORT).show();
                            orderRequest.PagePara.CurPage = 1;
                            loadOrders(true);
                        } else
                            Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, activity, true, false, false));
    }

    /**
     * Runs after every successful page-1 load, posted so it executes after the list has laid out
     * the new rows. When the app bar has been laid out, it animates the bar's offset back to 0,
     * scrolls to the top and lets the app bar be dragged only while isAtListEnd holds. It then
     * swaps in a CustomLinearLayoutManager whose vertical scrolling is fixed by a single
     * isAtListEnd check taken at this moment.
     */
    private void resetListLayout() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                if (ViewCompat.isLaidOut(appBarLayout)) {
                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
                    // A missing behavior returns before the layout manager is swapped, so the list
                    // keeps its current manager.
                    if (behavior == null) {
                        return;
                    }
                    int offset = behavior.getTopAndBottomOffset();
                    if (offset != 0) {
                        animateAppBarOffset(behavior, offset);
                    }
                    recyclerView.smoothScrollToPosition(0);
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return isAtListEnd(recyclerView);
                        }
                    });
                }
                // This runs even when the app bar is not laid out. In that case isAtListEnd
                // returns true, so scrolling is enabled.
                CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(activity);
                // The flag is not re-checked later; it changes only on the next resetListLayout.
                layoutManager.setScrollEnabled(isAtListEnd(recyclerView));
                recyclerView.setLayoutManager(layoutManager);
            }
        });


    }

    /**
     * Fetches the invoice carrier list and the organisation auth state, saving the state under
     * orgauthstate_key. Only state 2 can open CreateOrderActivity. States 0 and 3 offer a link to
     * CompanyVerifyActivity, state 1 gives a plain dialog, and any other value shows nothing.
     * Unlike most calls here, it is bound until DESTROY_VIEW.
     */
    private void openCreateOrderFlow() {
        shipmentService.getInvoiceCarrierListAll()
                .compose(this.<InvoiceCarrierListResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<InvoiceCarrierListResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(InvoiceCarrierListResult response) {
                        if (response.error.ErrorCode == 0) {
                            int orgAuthState = response.OrgAuthState;
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "orgauthstate_key", orgAuthState);
                            if(orgAuthState == 2) {
                                // State 2 with a null or empty carrier list shows a dialog whose
                                // button opens a call to CompanyInfo.servicePhone instead of the
                                // order screen.
                                if (response.InvoiceCarrierList == null || response.InvoiceCarrierList.size()==0) {
                                    MultipleSelectionDialog.Builder builder = new MultipleSelectionDialog.Builder(activity);
                                    builder.setTitle(getString(R.string.dialog_tip_title));

                                    builder.setMessage(getString(R.string.no_invoice_carrier));

                                    builder.addButtonWithListener(getString(R.string.call_service), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            new PhoneCallDialog.PhoneCallDialogBuilder(activity, CompanyInfo.servicePhone).build().show2();
                                        }
                                    });
                                    builder.build().show();
                                } else {
                                    Intent intent = new Intent(activity, CreateOrderActivity.class);
                                    intent.putExtra("type", 0);
                                    intent.putExtra("isNetOrder", true);
                                    // Exactly one carrier is passed as nominalCarrierModel; with
                                    // two or more, none is passed. Request 101 later reloads the
                                    // list in onActivityResult and may load policy items.
                                    if(response.InvoiceCarrierList.size() == 1)
                                        intent.putExtra("nominalCarrierModel", response.InvoiceCarrierList.get(0));
                                    startActivityForResult(intent, 101);
                                }
                            } else {
                                MultipleSelectionDialog.Builder builder = new MultipleSelectionDialog.Builder(activity);
                                builder.setTitle(getString(R.string.dialog_tip_title));

                                switch (orgAuthState) {
                                    case 0:
                                        builder.setMessage(getString(R.string.org_auth_none))
                                                .addButtonWithListener(getString(R.string.org_auth_go_verify), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(activity, CompanyVerifyActivity.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                    }
                                                });
                                        break;
                                    case 1:
                                        builder.setMessage(getString(R.string.org_auth_verifying))
                                                .addButton(getString(R.string.org_auth_ok));
                                        break;
                                    case 3:
                                        builder.setMessage(getString(R.string.org_auth_rejected))
                                                .addButtonWithListener(getString(R.string.org_auth_go_verify), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(activity, CompanyVerifyActivity.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                    }
                                                });
                                        break;
                                    // Returning here skips builder.build().show(), so unknown
                                    // states get no dialog.
                                    default:
                                        return;
                                }
                                builder.build().show();
                            }
                        } else {
                            Toast.makeText(activity, response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, activity, true, true, false));
    }

    /**
     * Asks the server for the pre-confirm data and leaves the choice of dialog to
     * OrderConfirmCallback, which calls back into this fragment's show methods.
     */
    private void confirmArrive(final OrderModel order) {
        Tracker.putFunction("clickFromList", "ConfirmArrive");
        shipmentService.getPostOrderPreConfirm(order.OrderID)
                .compose(this.<PostOrderPreConfirm>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new OrderConfirmCallback(this, order), activity, true, false, false));
    }

    /**
     * On success opens the action-1 dialog carrying the credit reply. Its confirm passes that
     * reply to AddOrderExtraChargeActivity under request 201.
     */
    private void addExtraCharge(final OrderModel order) {
        Tracker.putFunction("clickFromList", "AddExtra");
        shipmentService.getChargeRelationCredit(order.OrderID)
                .compose(this.<ChargeRelationCreditResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<ChargeRelationCreditResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ChargeRelationCreditResult response) {
                        if (response.error.ErrorCode == 0) {
                            showOrderActionDialog(1, order, response);
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, activity, true, true, false));
    }

    /**
     * Package-visible for PolicyDialogCloseListener, which passes false. onActivityResult passes
     * true after an order is created. The third ProgressSubscriber argument is the inverse of the
     * flag.
     */
    final void loadPolicyItems(final String orderBillCode, final Boolean showPolicyDialog) {
        shipmentService.getPolicyItems(orderBillCode)
                .compose(this.<PolicyItemsResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new PolicyItemsCallback(this, showPolicyDialog, orderBillCode), activity, !showPolicyDialog, false, false));
    }

    /**
     * Only recolors the tabs. The OrderState change and reload come from switchOrderTab, which
     * onClick calls right after. An index outside 0 to 3 resets every tab.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            if (i == index) {
                setTabSelected(i);
            } else {
                resetTabColor(i);
            }
        }
    }

    /**
     * Tab 3 and any other index fall through to colorPrimary.
     */
    private void setTabSelected(int index) {
        int colorId;
        switch (index) {
            case 0:
                colorId = R.color.order_tab_0;
                break;
            case 1:
                colorId = R.color.order_tab_1;
                break;
            case 2:
                colorId = R.color.order_tab_2;
                break;
            default:
                colorId = R.color.colorPrimary;
        }
        tabViews[index].setTextColor(ColorUtils.getColor(colorId));
    }

    /**
     * Searches only the first truck's orderInfoList for the requested bill code and opens
     * OnWayDetailActivity for the first match. It passes OrderState 1 when that entry's
     * shipmentState is 103, and 2 otherwise. An empty truck list or no match does nothing and
     * shows no message.
     */
    private void openOnwayDetail(final String orderBillCode) {
        shipmentService.getOnWayListByOrder(orderBillCode)
                .compose(this.<OnWayListResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<OnWayListResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(OnWayListResult response) {
                        if (response.error.ErrorCode == 0) {
                            if (response.truckInfoList.size() == 0) {
                                return;
                            }
                            for (OnWayOrderInfo info : response.truckInfoList.get(0).orderInfoList) {
                                if (info.orderBillCode.equals(orderBillCode)) {
                                    Tracker.putParam("enterOnway", "enter", "fromOrder");
                                    Tracker.putParam("onwayPurpose", "enter", "onwayFromOrder");
                                    Tracker.recordOnwayTime();
                                    Intent intent = new Intent(activity, OnWayDetailActivity.class);
                                    intent.putExtra("data", response.truckInfoList.get(0));
                                    intent.putExtra("orderInfo", info);
                                    intent.putExtra("OrderState", info.shipmentState == 103 ? 1 : 2);
                                    startActivity(intent);
                                    return;
                                }
                            }
                        } else {
                            Toast.makeText(activity, response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, activity, true, false, false));
    }

    /**
     * Opens the trajectory screen with the truck location and order fields. defaultSelector is 0
     * when isInTransit is true and 1 otherwise; tv_state passes true for ShipmentState 101 and
     * false for 104 and 106.
     */
    private void openTrajectory(final OrderModel order, final boolean isInTransit) {
        shipmentService.getCarLocation(order.OrderID)
                .compose(this.<PostCarLocationResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostCarLocationResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PostCarLocationResult result) {
                        if (result.error.ErrorCode == 0) {
                            Tracker.putParam("enterOnway", "enter", "fromOrder");
                            Tracker.putParam("trajectoryPurpose", "enter", "trajectoryFromOrderOrDriver");
                            Tracker.recordOnwayTime();
                            Intent intent = new Intent(activity, OnwayTruckTrajectoryNewActivity.class);
                            intent.putExtra("truckInfo", result.truckInfo);
                            intent.putExtra("orderBillCode", order.OrderBillCode);
                            intent.putExtra("orderId", order.OrderID);
                            intent.putExtra("arriveDate", order.RealEndDate);
                            intent.putExtra("defaultSelector", !isInTransit ? 1 : 0);
                            startActivity(intent);
                        } else {
                            Toast.makeText(activity, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, activity, true, false, false));
    }

    /**
     * Shared dialog for actions 10, 11 and 12. While it is showing, a further call is ignored, so
     * the first call's text and listeners stay. Action 10 shows a fixed message and sends the
     * confirm call with false as the second argument. Actions 11 and 12 show content and send
     * true; 12 only relabels the cancel button. Any other value keeps the layout's texts, and its
     * confirm does nothing, not even dismiss.
     */
    final void showActionDialog(final int action, String content, final OrderModel order, final String borrowingid) {
        if (actionDialog == null)
            actionDialog = new Dialog(getContext(), R.style.CenterDialog);
        if (!actionDialog.isShowing()) {
            Window window = actionDialog.getWindow();
            window.setContentView(R.layout.dialog_order_action);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // The window spans the full display width, and the decor padding narrows the content.
            // If dpToPx returns 150 on a 1080-pixel screen, the content is 780 pixels wide. The
            // other dialogs below repeat this setup.
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);

            int padding = DisplayUtils.dpToPx(getContext(), 50.0f);
            window.getDecorView().setPadding(padding, 0, padding, 0);

            TextView btnConfirm = window.findViewById(R.id.btn_confirm);
            TextView btnCancel = window.findViewById(R.id.btn_cancel);
            TextView tvMesage = window.findViewById(R.id.tv_message);

            btnCancel.setText(R.string.dialog_cancel);
            btnCancel.setTextColor(ColorUtils.getResourceColor(getResources(), R.color.text_gray_cancel));
            switch (action) {
                case 10:
                    tvMesage.setText(R.string.order_action_confirm_all);
                    tvMesage.setTextColor(Color.parseColor("#000000"));
                    btnConfirm.setText(R.string.dialog_got_it);
                    btnConfirm.setTextColor(Color.parseColor("#3c80f7"));
                    break;
                case 11:
                    tvMesage.setText(content);
                    tvMesage.setTextColor(Color.parseColor("#ff0000"));
                    btnConfirm.setText(R.string.dialog_confirm);
                    btnConfirm.setTextColor(Color.parseColor("#3c80f7"));
                    break;
                case 12:
                    tvMesage.setText(content);
                    tvMesage.setTextColor(Color.parseColor("#ff0000"));
                    btnConfirm.setText(R.string.dialog_confirm);
                    btnConfirm.setTextColor(Color.parseColor("#3c80f7"));
                    btnCancel.setText(R.string.dialog_cancel_order);
                    break;
            }
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (action) {
                        case 10:
                            shipmentService.updateOrderConfirmedForAll(order.OrderID, false, "", borrowingid, order.IsSendNetworkPlatform == 1)
                                    .compose(StartFragment.this.<CommonResult>bindToLifecycle())
                                    .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                                        @Override
                                        public void onError2(int code, String message) {
                                            Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(CommonResult response) {
                                            if (response.error.ErrorCode == 0) {
                                                Toast.makeText(QiyunApplication.getInstance(), R.string.order_action_confirmed, Toast.LENGTH_SHORT).show();
                                                orderRequest.PagePara.CurPage = 1;
                                                loadOrders(true);
                                            } else
                                                Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }, activity, true, false, false));
                            // Dismisses right after subscribing, so the outcome is reported only
                            // by toast.
                            actionDialog.dismiss();
                            break;
                        case 11:
                        case 12:
                            shipmentService.updateOrderConfirmedForAll(order.OrderID, true, "", borrowingid, order.IsSendNetworkPlatform == 1)
                                    .compose(StartFragment.this.<CommonResult>bindToLifecycle())
                                    .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                                        @Override
                                        public void onError2(int code, String message) {
                                            Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(CommonResult response) {
                                            if (response.error.ErrorCode == 0) {
                                                Toast.makeText(QiyunApplication.getInstance(), R.string.order_confirm_success, Toast.LENGTH_SHORT).show();
                                                orderRequest.PagePara.CurPage = 1;
                                                loadOrders(true);
                                            } else
                                                Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }, activity, true, false, false));
                            actionDialog.dismiss();
                            break;
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionDialog.dismiss();
                }
            });
            actionDialog.show();
        }
    }

    /**
     * Single-button variant of dialog_order_action. Hiding l_btns and showing btn_sinlge leaves
     * only the acknowledge button, which just dismisses.
     */
    final void showUnfinishedChargeDialog() {
        if (unfinishedChargeDialog == null)
            unfinishedChargeDialog = new Dialog(getContext(), R.style.CenterDialog);
        if (!unfinishedChargeDialog.isShowing()) {
            Window window = unfinishedChargeDialog.getWindow();
            window.setContentView(R.layout.dialog_order_action);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);

            int padding = DisplayUtils.dpToPx(getContext(), 50.0f);
            window.getDecorView().setPadding(padding, 0, padding, 0);

            TextView btnConfirm = window.findViewById(R.id.btn_sinlge);
            LinearLayout btns = window.findViewById(R.id.l_btns);
            TextView tvMesage = window.findViewById(R.id.tv_message);

            btns.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);

            btnConfirm.setText(R.string.dialog_got_it);
            btnConfirm.setTextColor(Color.parseColor("#3c80f7"));
            tvMesage.setText(HtmlUtils.fromHtml(getResources().getString(R.string.order_unfinished_charge)));
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unfinishedChargeDialog.dismiss();
                }
            });
            unfinishedChargeDialog.show();
        }
    }

    /**
     * Places maxMoney inside the formatted HTML message. The dialog is not cancelable, so only its
     * two buttons close it. Confirm dismisses first, then sends the confirm call with true and the
     * borrowing string, and reloads from page 1 on success. Cancel only dismisses.
     */
    final void showPayConfirmDialog(final OrderModel order, final String borrowingId, String maxMoney) {
        if (confirmDialog == null)
            confirmDialog = new Dialog(activity, R.style.CenterDialog);

        if (!confirmDialog.isShowing()) {
            Window window = confirmDialog.getWindow();
            window.setContentView(R.layout.dialog_order_action);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);

            int padding = DisplayUtils.dpToPx(activity, 50.0f);
            window.getDecorView().setPadding(padding, 0, padding, 0);

            TextView btnSingle = window.findViewById(R.id.btn_sinlge);
            TextView tvMesage = window.findViewById(R.id.tv_message);
            TextView btnConfirm = window.findViewById(R.id.btn_confirm);
            TextView btnCancel = window.findViewById(R.id.btn_cancel);

            btnSingle.setVisibility(View.GONE);
            tvMesage.setText(HtmlUtils.fromHtml(StringUtils.getFormattedString(getResources(), R.string.order_pay_confirm_message, maxMoney)));

            btnConfirm.setText(R.string.dialog_confirm);
            btnConfirm.setTextColor(ColorUtils.getResourceColor(getResources(), R.color.colorPrimary));
            btnCancel.setText(R.string.dialog_cancel);
            btnCancel.setTextColor(ColorUtils.getResourceColor(getResources(), R.color.text_gray_cancel));

            confirmDialog.setCancelable(false);
            confirmDialog.show();

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    shipmentService.updateOrderConfirmedForAll(order.OrderID, true, "", borrowingId, order.IsSendNetworkPlatform == 1)
                            .compose(StartFragment.this.<CommonResult>bindToLifecycle())
                            .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                                @Override
                                public void onError2(int code, String message) {
                                    Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(CommonResult response) {
                                    if (response.error.ErrorCode == 0) {
                                        Toast.makeText(QiyunApplication.getInstance(), R.string.order_confirm_success, Toast.LENGTH_SHORT).show();
                                        orderRequest.PagePara.CurPage = 1;
                                        loadOrders(true);
                                    } else
                                        Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }, activity, true, false, false));
                }
            });
        }
    }

    /**
     * Reached only from the suspend dialog's notice button, which dismisses that dialog first.
     * Uses the same single-button layout as showUnfinishedChargeDialog, with the notice text.
     */
    private void showNoticeDialog() {
        if (noticeDialog == null)
            noticeDialog = new Dialog(activity, R.style.CenterDialog);
        if (!noticeDialog.isShowing()) {
            Window window = noticeDialog.getWindow();
            window.setContentView(R.layout.dialog_order_action);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);

            int padding = DisplayUtils.dpToPx(activity, 50.0f);
            window.getDecorView().setPadding(padding, 0, padding, 0);

            TextView btnConfirm = window.findViewById(R.id.btn_sinlge);
            LinearLayout btns = window.findViewById(R.id.l_btns);
            TextView tvMesage = window.findViewById(R.id.tv_message);

            btns.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);

            btnConfirm.setText(R.string.dialog_got_it);
            btnConfirm.setTextColor(Color.parseColor("#3c80f7"));
            tvMesage.setText(HtmlUtils.fromHtml(getResources().getString(R.string.order_notice_message)));
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
            noticeDialog.show();
        }
    }


    /**
     * Unlike the other show methods, it has no isShowing check, so every call sets the content
     * view and listeners again and calls show. The dialog is not cancelable. Notice swaps to
     * showNoticeDialog, ok sends the confirm call with true and dismisses at once, and cancel only
     * dismisses.
     */
    final void showSuspendDialog(String message, final OrderModel order, final String borrowingId) {
        if (suspendDialog == null)
            suspendDialog = new Dialog(activity, R.style.CenterDialog);

        Window window = suspendDialog.getWindow();
        window.setContentView(R.layout.dialog_order_suspend);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);

        int padding = DisplayUtils.dpToPx(activity, 50.0f);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        TextView tvMesage = window.findViewById(R.id.tv_message);
        TextView btnNotice = window.findViewById(R.id.btn_notice);
        TextView btnConfirm = window.findViewById(R.id.btn_ok);
        TextView btnCancel = window.findViewById(R.id.btn_cancel);
        tvMesage.setText(message);

        suspendDialog.setCancelable(false);
        suspendDialog.show();

        btnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                suspendDialog.dismiss();
                showNoticeDialog();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shipmentService.updateOrderConfirmedForAll(order.OrderID, true, "", borrowingId, order.IsSendNetworkPlatform == 1)
                        .compose(StartFragment.this.<CommonResult>bindToLifecycle())
                        .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                            @Override
                            public void onError2(int code, String message) {
                                Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(CommonResult response) {
                                if (response.error.ErrorCode == 0) {
                                    Toast.makeText(QiyunApplication.getInstance(), R.string.order_confirm_success, Toast.LENGTH_SHORT).show();
                                    orderRequest.PagePara.CurPage = 1;
                                    loadOrders(true);
                                } else
                                    Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }, activity, true, false, false));
                suspendDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                suspendDialog.dismiss();
            }
        });
    }

    /**
     * Reached from the action-3 dialog that button_recharge opens for states 200 and 300. Success
     * reloads from page 1.
     */
    private void deleteOrder(final OrderModel order) {
        Tracker.putFunction("clickFromList", "Delete");
        shipmentService.deleteItemById(order.OrderID)
                .compose(this.<CommonResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult response) {
                        if (response.error.ErrorCode == 0) {
                            orderRequest.PagePara.CurPage = 1;
                            loadOrders(true);
                        } else
                            Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, activity, true, false, false));
    }


    /**
     * A zero count hides a badge and any other value shows it. The fourth tab has no badge.
     */
    private void updateBadges(OrderCountResult responseCounts) {
        ViewUtils.setGoneIf(pendingIcon, responseCounts.Pending == 0);
        ViewUtils.setGoneIf(onwayIcon, responseCounts.Onway == 0);
        ViewUtils.setGoneIf(unconfirmIcon, responseCounts.UnConfirm == 0);
    }

    /**
     * Loads the current tab's page, and a page-1 load first cancels the previous list subscriber.
     * With isRefresh, the adapter first shows the rows cached for this OrderState and type 1, with
     * load-more off, so a tab switch shows data at once. The pull-to-refresh and load-more paths
     * pass false and keep the current rows until the reply arrives. A new subscriber is built on
     * every call, and isRefresh is passed on to it.
     */
    private void loadOrders(boolean isRefresh) {
        if (orderRequest.PagePara.CurPage==1 && orderListObserver!=null)
            orderListObserver.cancelRequest();
        if(isRefresh) {
            AppDataBase db = AppDataBase.getInstance();
            List<OrderModel> orders = db.getOrderDao().getOrders(orderRequest.OrderState, 1);
            orderAdapter.setNewData(orders);
            orderAdapter.setEnableLoadMore(false);
        }
        buildOrderListObserver(isRefresh);
        // The count request runs first, and its reply updates the badges only when ErrorCode is 0.
        // The list query is chained through flatMap whatever that ErrorCode is, and orderRequest
        // is read when the count reply arrives, not when loadOrders is called.
        shipmentService.getOrderCount(String.valueOf(1))
                .compose(this.<OrderCountResult>bindToLifecycle())
                .flatMap(new Function<OrderCountResult, ObservableSource<OrderListResult>>() {
                    @Override
                    public io.reactivex.Observable<OrderListResult> apply(OrderCountResult orderCountResult) {
                        if (orderCountResult.error.ErrorCode == 0)
                            updateBadges(orderCountResult);
                        return shipmentService.queryOrderList(orderRequest);
                    }
                })
                .subscribe(orderListObserver);
    }

    /**
     * A successful reply goes to showQrCodeDialog, which reuses one QrCodeDialog.
     */
    private void loadQrCode(String orderId) {
        shipmentService.getOrderInfoQrCode(orderId)
                .compose(this.<OrderInfoQrCodeResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<OrderInfoQrCodeResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(OrderInfoQrCodeResult response) {
                        if (response.error.ErrorCode == 0) {
                            showQrCodeDialog(response);
                        } else
                            Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, activity, true, false, false));
    }

    /**
     * animState runs 0, 1, 2, 3 and back to 0: at rest, sliding out, out, sliding back. Sliding
     * out starts only from 0, so repeated drag events during or after the slide do not restart it.
     * The bar moves slideDistance to the right and fades to half alpha over 300 ms, and
     * setFillAfter holds it there until slideInBar runs.
     */
    private void slideOutBar() {
        if (animState == 0) {
            TranslateAnimation slideOutBarAnim = new TranslateAnimation(0.0f, slideDistance, 0.0f, 0.0f);
            slideOutBarAnim.setDuration(300);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
            alphaAnimation.setDuration(300);
            AnimationSet set = new AnimationSet(true);
            set.setFillAfter(true);
            set.addAnimation(slideOutBarAnim);
            set.addAnimation(alphaAnimation);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animState = 1;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animState = 2;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            floatingBar.startAnimation(set);
        }
    }

    /**
     * Must run after initViews, since loadOrders writes to orderAdapter and the list subscriber
     * touches refreshLayout. The cast to MainActivity throws if the host is another activity and
     * no view model was set. Paging starts at page 1 with 8 rows and OrderState 4, matching tab 0,
     * which initTabs colors.
     */
    private void initData() {
        if (mainViewModel == null)
            setViewModel((MainActivity) activity);
        if (mainViewModel != null) {
            // Removing first keeps a single registration each time onCreateView, and so initData,
            // runs again. This works because unreadObserver is one field instance.
            mainViewModel.getUnreadCount().removeObserver(unreadObserver);
            mainViewModel.getUnreadCount().observe(this, unreadObserver);
        }
        shipmentService = new ApiRepository();
        pagePara.CurPage = 1;
        pagePara.PageSize = 8;
        orderRequest.OrderType = 1;
        orderRequest.OrderState = 4;
        // Attaches this fragment's PagePara to the request; every CurPage read in this class uses
        // it.
        orderRequest.PagePara = pagePara;

        loadOrders(true);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The message, my-QR and scan icons all route to onClick.
     */
    private void initHeader(View header) {
        TextView titleText = header.findViewById(R.id.tv_title);
        messageIcon = header.findViewById(R.id.iv_message);

        titleText.setText(R.string.start_title);
        messageIcon.setOnClickListener(this);
        header.findViewById(R.id.iv_my_qr).setOnClickListener(this);
        header.findViewById(R.id.iv_qr_scan).setOnClickListener(this);
    }

    /**
     * Sizes the status bar spacer, gives the pull-to-refresh header a fifth of the screen width,
     * and builds the adapter with load-more off until the first page reports more rows.
     * recyclerView and titleView are assigned here before setupScrollBehavior, which needs both.
     */
    private void initList(View view) {
        View statusBarView = view.findViewById(R.id.view_status_bar);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(this.activity.getResources());
        statusBarView.setLayoutParams(layoutParams);
        appBarLayout = view.findViewById(R.id.appbar_layout);
        headerView = view.findViewById(R.id.view_header);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new RefreshHeaderGif(activity), ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getTwentyPercentWidth(activity));
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPx(activity, 10)));

        orderAdapter = new OrderShipmentAdapter(activity, new ArrayList<OrderModel>(), ((MainActivity) activity).typeface);
        orderAdapter.setOnLoadMoreListener(StartFragment.this, recyclerView);
        orderAdapter.setPreLoadNumber(0);
        orderAdapter.setEnableLoadMore(false);
        orderAdapter.setHeaderAndEmpty(true);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setEmptyView(R.layout.layout_list_empty);
        TextView emptyTextView = orderAdapter.getEmptyView().findViewById(R.id.tv_empty);
        ImageView icon = orderAdapter.getEmptyView().findViewById(R.id.iv_icon);
        emptyTextView.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        orderAdapter.setMode(1);
        recyclerView.setAdapter(orderAdapter);
        // Row buttons act on different fields: tv_state reads CarrierName and ShipmentState, while
        // button_recharge and button_state read NewShipmentState. For example, a row with
        // NewShipmentState 1042 turns button_recharge into arrival confirmation, while 200 opens
        // the delete dialog.
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // NewShipmentState drives button_recharge and button_state. tv_state switches on ShipmentState
                // instead.
                OrderModel order = (OrderModel) baseQuickAdapter.getData().get(i);
                int state = order.NewShipmentState;
                switch (view.getId()) {
                    case R.id.tv_state:
                        // With no carrier yet, tv_state shows the order's QR code. With a carrier,
                        // non-VIP users are sent to recharge before any tracking opens.
                        if (StringUtils.isEmpty(order.CarrierName)) {
                            loadQrCode(order.OrderID);
                        } else {
                            if (!UserUtils.isVip()) {
                                startActivity(new Intent(activity, VipRechargeActivity.class));
                                return;
                            }
                            // ShipmentState values other than 101, 103, 104, 105 and 106 do
                            // nothing.
                            switch (order.ShipmentState) {
                                case 101:
                                    openTrajectory(order, true);
                                    break;
                                case 103:
                                case 105:
                                    openOnwayDetail(order.OrderBillCode);
                                    break;
                                case 104:
                                case 106:
                                    Tracker.putParam("enterOnway", "enter", "fromOrder");
                                    Tracker.recordOnwayTime();
                                    openTrajectory(order, false);
                                    break;
                            }
                        }
                        break;
                    case R.id.button_history:
                        showOrderActionDialog(0, order, null);
                        break;
                    case R.id.button_recharge:
                        // States 100, 101 and 103 ask for an extra charge; 104, 105 and 1041 to
                        // 1044 start confirmation; 200 and 300 offer delete. Any other state does
                        // nothing.
                        switch (state) {
                            case 100:
                            case 101:
                                addExtraCharge(order);
                                break;
                            case 103:
                                addExtraCharge(order);
                                break;
                            case 104:
                            case 105:
                            case 1041:
                            case 1042:
                            case 1043:
                            case 1044:
                                confirmArrive(order);
                                break;
                            // State 106 has no button_recharge action.
                            case 106:
                                break;
                            case 200:
                            case 300:
                                showOrderActionDialog(3, order, null);
                                break;
                        }
                        break;
                    case R.id.button_state:
                        // So for states 104 and 105, button_recharge confirms arrival and
                        // button_state adds a charge.
                        if (state == 104 || state == 105) {
                            addExtraCharge(order);
                        }
                        break;
                }
            }
        });
        floatingBar = view.findViewById(R.id.linear_send_order);
        floatingBar.setOnClickListener(this);
        // Passes false, so no cached rows are shown and the current list stays until the server
        // replies.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                orderAdapter.setEnableLoadMore(false);
                orderRequest.PagePara.CurPage = 1;
                loadOrders(false);
            }
        });
        titleView = view.findViewById(R.id.tv_send_order);

        setupScrollBehavior();
    }

    /**
     * Page 1 replaces the rows and turns load-more on only while fewer rows than ItemCount came
     * back; 8 of 20 turns it on. A later page adds to the existing rows; 16 plus 4 reaches 20 and
     * ends loading. Either way, the cache for this OrderState and type 1 is deleted and refilled
     * with every row the adapter now holds. On an error or a nonzero ErrorCode, a page above 1 is
     * stepped back: CurPage 3 failing becomes 2, so the next load-more asks for 3 again.
     */
    private void buildOrderListObserver(final Boolean isRefresh) {
        orderListObserver = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<OrderListResult>() {
            @Override
            public void onError2(int code, String message) {
                Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
                if (orderRequest.PagePara.CurPage > 1) {
                    orderRequest.PagePara.CurPage -= 1;
                    orderAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(OrderListResult response) {
                if (response.error.ErrorCode == 0) {
                    if (orderRequest.PagePara.CurPage == 1) {
                        int count = response.OrderList.size();
                        orderAdapter.setNewData(response.OrderList);
                        refreshLayout.finishRefresh();
                        if (count >= response.PagePara.ItemCount) {
                            orderAdapter.setEnableLoadMore(false);
                        } else {
                            orderAdapter.setEnableLoadMore(true);
                        }
                        resetListLayout();
                    } else {
                        int count = orderAdapter.getData().size() + response.OrderList.size();
                        orderAdapter.addData(response.OrderList);
                        orderAdapter.loadMoreComplete();
                        if (count >= response.PagePara.ItemCount) {
                            orderAdapter.setEnableLoadMore(false);
                            orderAdapter.loadMoreEnd();
                        } else {
                            orderAdapter.setEnableLoadMore(true);
                        }
                    }
                    AppDataBase db = AppDataBase.getInstance();
                    db.getOrderDao().deleteByRange(orderRequest.OrderState, 1);
                    for (OrderModel dbOrder : orderAdapter.getData()) {
                        // Stamping the current tab's state and type is what lets getOrders in
                        // loadOrders find these rows on the next refresh.
                        dbOrder.OrderState = orderRequest.OrderState;
                        dbOrder.OrderType = 1;
                        db.getOrderDao().insertAll(dbOrder);
                    }
                } else {
                    refreshLayout.finishRefresh();
                    Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    if (orderRequest.PagePara.CurPage > 1) {
                        orderRequest.PagePara.CurPage -= 1;
                        orderAdapter.loadMoreFail();
                    }
                }
            }
        }, activity, isRefresh, false, false);
    }

    /**
     * Both the field_tab containers and the tv_tab labels are click targets, and onClick treats
     * each pair the same way.
     */
    private void initTabs(View view) {
        view.findViewById(R.id.field_tab_1).setOnClickListener(this);
        view.findViewById(R.id.field_tab_2).setOnClickListener(this);
        view.findViewById(R.id.field_tab_3).setOnClickListener(this);
        view.findViewById(R.id.field_tab_4).setOnClickListener(this);

        pendingIcon = view.findViewById(R.id.iv_pending);
        onwayIcon = view.findViewById(R.id.iv_onway);
        unconfirmIcon = view.findViewById(R.id.iv_unconfirm);
        tabViews[0] = view.findViewById(R.id.tv_tab1);
        tabViews[1] = view.findViewById(R.id.tv_tab2);
        tabViews[2] = view.findViewById(R.id.tv_tab3);
        tabViews[3] = view.findViewById(R.id.tv_tab4);
        for (TextView tabView : tabViews)
            tabView.setOnClickListener(this);
        selectTab(0);
    }

    private void initViews(View view) {
        initTabs(view);
        initHeader(view);
        initList(view);
    }

    /**
     * The view model is kept only in a field, not in the arguments Bundle. A fragment recreated by
     * the system therefore starts with it null, and initData takes it from MainActivity.
     */
    public static StartFragment newInstance(AuthGuideHelper viewModel) {
        StartFragment fragment = new StartFragment();
        Bundle args = new Bundle();
        fragment.setViewModel(viewModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens CreateOrderActivity without isNetOrder or a carrier, under the same request 101 as
     * openCreateOrderFlow. Reached from the action-4 dialog.
     */
    private void startCreateOrder() {
        Intent intent = new Intent(activity, CreateOrderActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 101);
    }

    /**
     * Runs only from state 2, once the slide-out has ended. If the timer fires while the slide-out
     * is still running, nothing happens and the bar stays out until the next scroll stop. Ending
     * the slide-in resets animState to 0 and clears isDragging.
     */
    private void slideInBar() {
        if (animState != 2) {
            return;
        }
        TranslateAnimation slideInBarAnim = new TranslateAnimation(slideDistance, 0.0f, 0.0f, 0.0f);
        slideInBarAnim.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(slideInBarAnim);
        set.addAnimation(alphaAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animState = 3;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animState = 0;
                isDragging = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        floatingBar.startAnimation(set);
    }

    /**
     * Moves the app bar offset from its current value to 0 over 500 ms; an offset of -120 rises to
     * 0.
     */
    private void animateAppBarOffset(final AppBarLayout.Behavior behavior, int offset) {
        ValueAnimator animator = ValueAnimator.ofInt(offset, 0);
        animator.setDuration(500L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                behavior.setTopAndBottomOffset((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void resetTabColor(int index) {
        tabViews[index].setTextColor(ColorUtils.getColor(R.color.order_tab_unselected));
    }

    /**
     * Returns true when the app bar is not yet laid out or is offset, and false when the list is
     * empty. Otherwise it compares the last visible row's bottom plus the header's bottom with the
     * stored bottom_y preference. For example, a header bottom of 300 and a row bottom of 900 give
     * 1200, which is true when bottom_y is 1200 or less. With no stored value, the default 0 makes
     * it true.
     */
    public boolean isAtListEnd(RecyclerView recyclerView) {
        if (ViewCompat.isLaidOut(appBarLayout)) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = layoutManager.getItemCount();
            int position = layoutManager.findLastVisibleItemPosition();
            int view1 = headerView.getBottom();
            if (behavior.getTopAndBottomOffset() != 0) {
                return true;
            }
            if (itemCount == 0 || orderAdapter.getData().size() == 0) {
                return false;
            }
            View view2 = layoutManager.findViewByPosition(position);

            return view2.getBottom() + view1 >= PrefsHelper.getIntPref(activity, "bottom_y", 0);
        } else {
            return true;
        }
    }

    /**
     * The first call builds the dialog from the reply; later calls reuse it and pass the new reply
     * to showQrCode.
     */
    public void showQrCodeDialog(OrderInfoQrCodeResult response) {
        if (qrCodeDialog == null) {
            qrCodeDialog = new QrCodeDialog(activity, response);
        } else {
            qrCodeDialog.showQrCode(activity, response);
        }
        qrCodeDialog.show();
    }

    public void setViewModel(AuthGuideHelper viewModel) {
        this.mainViewModel = viewModel;
    }

    /**
     * Shared by row actions 0 to 4, each with its own message. Confirm runs the action and then
     * dismisses: 0 cancels the order, 1 opens AddOrderExtraChargeActivity with data under request
     * 201, 2 only dismisses, 3 deletes and 4 starts order creation. data is read only for action
     * 1. While the dialog is showing, further calls are ignored.
     */
    public void showOrderActionDialog(int action, final OrderModel order, final ChargeRelationCreditResult data) {
        if (extraChargeDialog == null)
            extraChargeDialog = new Dialog(activity, R.style.CenterDialog);
        if (!extraChargeDialog.isShowing()) {
            Window window = extraChargeDialog.getWindow();
            window.setContentView(R.layout.dialog_order_action);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);

            int padding = DisplayUtils.dpToPx(activity, 50.0f);
            window.getDecorView().setPadding(padding, 0, padding, 0);

            TextView btnConfirm = window.findViewById(R.id.btn_confirm);
            TextView btnCancel = window.findViewById(R.id.btn_cancel);
            TextView tvMesage = window.findViewById(R.id.tv_message);

            switch (action) {
                case 0:
                    tvMesage.setText(R.string.order_action_message_0);
                    break;
                case 1:
                    tvMesage.setText(R.string.order_action_message_1);
                    break;
                case 2:
                    tvMesage.setText(R.string.order_action_message_2);
                    break;
                case 3:
                    tvMesage.setText(R.string.order_action_message_3);
                    break;
                case 4:
                    tvMesage.setText(R.string.order_action_message_4);
                    break;
            }
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (action) {
                        case 0:
                            cancelOrder(order);
                            break;
                        case 1:
                            Intent intent = new Intent(getContext(), AddOrderExtraChargeActivity.class);
                            intent.putExtra("orderid", order.OrderID);
                            intent.putExtra("data", data);
                            startActivityForResult(intent, 201);
                            break;
                        case 2:
                            break;
                        case 3:
                            deleteOrder(order);
                            break;
                        case 4:
                            startCreateOrder();
                            break;
                    }
                    extraChargeDialog.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    extraChargeDialog.dismiss();
                }
            });
            extraChargeDialog.show();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the request's page. Since CurPage is not 1, loadOrders appends instead of
        // replacing.
        orderRequest.PagePara.CurPage++;
        loadOrders(false);
    }

    /**
     * Reloads from page 1 only on RESULT_OK from order detail (100), order creation (101), extra
     * charge (201) or instalment (1001). For 101, a nonempty OrderBillCode extra also loads that
     * order's policy items with the dialog on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 100 || requestCode == 101 || requestCode == 201 || requestCode == 1001) && resultCode == Activity.RESULT_OK) {
            orderRequest.PagePara.CurPage = 1;
            loadOrders(true);
            if(requestCode == 101) {
                String orderBillCode = data.getStringExtra("OrderBillCode");
                if(!StringUtils.isEmpty(orderBillCode))
                    loadPolicyItems(orderBillCode, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message:
                startActivity(new Intent(activity, MessagesActivity.class));
                break;
            case R.id.iv_my_qr:
                startActivity(new Intent(activity, QrMyActivity.class));
                break;
            case R.id.iv_qr_scan:
                startActivity(new Intent(activity, QRScanActivity.class));
                break;
            case R.id.linear_send_order:
                // The more dialog is built once and reused; its button starts openCreateOrderFlow.
                if (moreDialog == null)
                    moreDialog = new MultipleSelectionDialog.Builder(activity)
                            .setTitle(getString(R.string.dialog_tip_title))
                            .setMessage(getString(R.string.more_dialog_message))
                            .addButtonWithListener(getString(R.string.more_dialog_button), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openCreateOrderFlow();
                                }
                            })
                            .addMessage(getString(R.string.more_dialog_note))
                            .build();
                moreDialog.show();
                break;
            // selectTab recolors before switchOrderTab reloads. Tapping the current tab recolors
            // but does not reload.
            case R.id.field_tab_1:
            case R.id.tv_tab1:
                selectTab(0);
                switchOrderTab(0);
                break;
            case R.id.field_tab_2:
            case R.id.tv_tab2:
                selectTab(1);
                switchOrderTab(1);
                break;
            case R.id.field_tab_3:
            case R.id.tv_tab3:
                selectTab(2);
                switchOrderTab(2);
                break;
            case R.id.field_tab_4:
            case R.id.tv_tab4:
                selectTab(3);
                switchOrderTab(3);
                break;
        }
    }

    /**
     * 返回fragment的根视图
     * 在该方法中做View组件的初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_start, container, false);
        // initViews must come first, because loadOrders in initData uses the adapter and refresh
        // layout built there.
        initViews(rootView);
        initData();
        return rootView;
    }


    /**
     * Opens order detail under request 100, so a RESULT_OK return reloads the list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        OrderModel order = (OrderModel) baseQuickAdapter.getData().get(i);
        Intent intent = new Intent(activity, TransDetailShipmentActivity.class);
        intent.putExtra("OrderID", order.OrderID);
        intent.putExtra("entrance", 1);
        startActivityForResult(intent, 100);
    }

    /**
     * Values 0 to 3 as listed at slideOutBar, read and written by slideOutBar and slideInBar on
     * the UI thread.
     */
    private int animState = 0;
    /**
     * A null value is ignored; a count above 0 shows the has-message icon.
     */
    private Observer<Integer> unreadObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer integer) {
            if (messageIcon != null && integer != null) {
                messageIcon.setImageResource(integer > 0 ? R.mipmap.home_message_has : R.mipmap.home_message);
            }
        }
    };

    /**
     * java.util.Timer runs tasks on its own background thread, so the slide-in is posted to the UI
     * thread.
     */
    class SlideInTask extends TimerTask {
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    slideInBar();
                }
            });
        }
    }

    /**
     * Lets resetListLayout switch vertical scrolling off; canScrollVertically is true only when
     * enabled and the base manager allows it.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {

        private boolean scrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean enabled) {
            scrollEnabled = enabled;
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }
    }

}
