/*
 * Shows one shipment order's detail and the actions allowed on it. onCreate binds the views and
 * calls initData, which reads the OrderID, isPay and entrance extras and starts loadOrderDetail. A
 * successful load sets orderSummary, shipmentState, userRole and isNetworkPlatform, then runs the
 * bind and button methods, which all read those fields. Clicks in onClick and the @OnClick methods
 * choose an action from userRole and shipmentState, mostly through showOperationDialog or the
 * pre-confirm flow in PreConfirmResultHandler. Action requests such as cancelOrder and
 * submitOrderConfirm close the screen with RESULT_OK when ErrorCode is 0, and so does a
 * finishTransDetail event on the Rx bus.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.ReceiptImageAdapter;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ChargeRelationCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FileModel;
import com.evlatra.qiyunlogistics.httpservice.Model.InvoiceCarrierListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayOrderInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderInfoQrCodeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderSummaryModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderchargeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgaddressInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyItemsResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCarLocationResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPreConfirm;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyDetailActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyGoodsListActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.CompanyInfo;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.Tracker;
import com.evlatra.qiyunlogistics.util.UserUtils;
import com.evlatra.qiyunlogistics.util.ViewUtils;
import com.evlatra.qiyunlogistics.widget.CollapsibleTextView;
import com.evlatra.qiyunlogistics.widget.LoadingOverlay;
import com.evlatra.qiyunlogistics.widget.MultipleSelectionDialog;
import com.evlatra.qiyunlogistics.widget.OrderViews;
import com.evlatra.qiyunlogistics.widget.QiyunButton;
import com.evlatra.qiyunlogistics.widget.dialog.ActionDialog;
import com.evlatra.qiyunlogistics.widget.dialog.PhoneCallDialog;
import com.evlatra.qiyunlogistics.widget.dialog.QrCodeDialog;

import java.util.ArrayList;
import java.util.List;

public class TransDetailShipmentActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Created in initData. Every request method depends on it, so none of them may run before
     * onCreate has finished.
     */
    private ApiRepository apiService;
    /**
     * Null until loadOrderDetail succeeds. callPhone and createQr check for null, but onClick,
     * clickView and clickTopRight read it directly, so those handlers assume the detail has
     * loaded.
     */
    private OrderSummaryModel orderSummary;
    /**
     * Read only by loadOrderDetail. showQrCode and submitOrderConfirm have parameters with the
     * same name that hide this field.
     */
    private String orderId;

    // derived from IsOrg of the detail result: 0, 1 or 2
    private int userRole = 1;
    /**
     * Starts as ShipmentState from the summary. When IsOrg is 0 it is replaced by
     * NewShipmentState, so the switch tables below handle the 1011 to 1014 and 1041 to 1044 codes
     * only on the userRole 0 paths.
     */
    private int shipmentState;
    /**
     * True only when IsSendNetworkPlatform is exactly 1. Any other value is treated as a plain
     * order.
     */
    private boolean isNetworkPlatform;
    /**
     * From the isPay extra, default false. When true, updateActionButtons hides both action bars
     * and onClick ignores all three action buttons.
     */
    private boolean isPayOnly;

    /**
     * The fields from here on are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.layout_before_insure)
    RelativeLayout mLayoutBeforeInsure;
    @BindView(R.id.tv_insure)
    QiyunButton mTvInsure;
    @BindView(R.id.layout_after_insure)
    RelativeLayout mLayoutAfterInsure;
    @BindView(R.id.tv_check_insure)
    QiyunButton mTvCheckInsure;
    @BindView(R.id.tv_insure_balance)
    TextView tvInsureBalance;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_order_net_tag)
    TextView mTvOrderNetTag;
    @BindView(R.id.tv_client)
    TextView mTvClient;
    @BindView(R.id.layout_account_prompt)
    LinearLayout mLayoutAccountPrompt;
    @BindView(R.id.tv_account_prompt)
    TextView mTvAccountPrompt;
    @BindView(R.id.tv_carrier)
    TextView mTvCarrier;
    @BindView(R.id.layout_start_address)
    LinearLayout mLayoutStartAddress;
    @BindView(R.id.layout_end_address)
    LinearLayout mLayoutEndAddress;
    @BindView(R.id.layout_goods_list)
    LinearLayout mLayoutGoodsList;
    @BindView(R.id.layout_start_time)
    LinearLayout mLayoutStartTime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.layout_end_time)
    LinearLayout mLayoutEndTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.layout_receipt_code)
    LinearLayout mLayoutReceiptCode;
    @BindView(R.id.tv_receipt_code)
    TextView mTvReceiptCode;
    @BindView(R.id.layout_receipt_type)
    LinearLayout mLayoutReceiptType;
    @BindView(R.id.tv_receipt_type)
    TextView mTvReceiptType;
    @BindView(R.id.rv_receipt)
    RecyclerView mRvReceipt;
    @BindView(R.id.layout_receipt_img)
    LinearLayout mLayoutReceiptImg;
    @BindView(R.id.layout_remark)
    LinearLayout mLayoutRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.layout_received_insurance_company)
    LinearLayout mLayoutInsuranceCompany;
    @BindView(R.id.tv_insurance_company)
    TextView mTvInsuranceCompany;
    @BindView(R.id.layout_insurance_order_no)
    LinearLayout mLayoutInsuranceOrderNumber;
    @BindView(R.id.tv_insurance_order_no)
    TextView mTvInsuranceOrderNumber;
    @BindView(R.id.layout_oil_toll_fee_money)
    LinearLayout mLayoutOilTollFeeMoney;
    @BindView(R.id.tv_oil_toll_fee_money)
    TextView mTvOilTollFeeMoney;
    @BindView(R.id.layout_risk_msg)
    LinearLayout mLayoutRiskMsg;
    @BindView(R.id.tv_risk_msg)
    TextView mTvRiskMsg;
    @BindView(R.id.img_risk_msg_clear)
    ImageView mImgRiskMsgClear;
    @BindView(R.id.tv_layout_extra)
    LinearLayout mTvLayoutExtra;
    @BindView(R.id.tv_order_info_more)
    CollapsibleTextView mTvOrderInfoMore;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.tv_truck_code)
    TextView mTvTruckCode;
    @BindView(R.id.tv_trans_action)
    TextView mTvTransAction;

    /**
     * Built once with a fixed message and a single button, then shown again on each call.
     */
    private Dialog alertDialog;
    /**
     * Reused by showConfirmDialog. Its content view and listeners are rebuilt on each call, so
     * they capture the latest type and model.
     */
    private Dialog confirmDialog;
    /**
     * Despite its name, this dialog is held by showCreditSuspendDialog.
     */
    private Dialog cancelDialog;
    private Dialog cancelFailDialog;
    /**
     * Built once. Only its phone number changes between calls to dialPhone.
     */
    private PhoneCallDialog phoneDialog;
    /**
     * Built from the first QR result. Later results are passed to its showQrCode method instead.
     */
    private QrCodeDialog qrCodeDialog;
    /**
     * Built once. showPayDialog replaces its message and positive listener each time.
     */
    private ActionDialog payDialog;
    /**
     * Shared by every showOperationDialog code. Only the text and listeners differ between uses.
     */
    private Dialog operationDialog;

    private InputMethodManager inputMethodManager;

    /**
     * Must exist before initData runs, because loadOrderDetail calls showProgress on it straight
     * away.
     */
    private LoadingOverlay loadingHelper;

    /**
     * Package-private so that PreConfirmResultHandler can pass the current dialog to
     * DialogUtils.showConfirmDialog and store the returned one.
     */
    Dialog instalmentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_order_detail);
        // Must come after setContentView so that the annotated views can be found. Otherwise the
        // bound fields stay null.
        ButterKnife.bind(this);

        // The overlay is built before initData, which starts the detail request and shows progress
        // on it.
        loadingHelper = new LoadingOverlay.LoadingOverlayBuilder(findViewById(R.id.loading_overlay)).build();

        initTitle();
        initData();
    }

    /**
     * Handles the three action buttons that updateActionButtons wires to this listener. For each
     * button, the pair of userRole and shipmentState picks a dialog code or request. userRole 2,
     * and any state without a case, do nothing. The codes passed to showOperationDialog map to
     * actions there: 0 confirmDeleteOrder, 3 completeOrder, 5 cancelOrder, 7 openUploadPhoto, 8
     * submitOrder.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_trans_action) {
            // Pay-only screens hide the action bars anyway. This early return keeps stray clicks
            // from starting an action.
            if (isPayOnly) {
                return;
            }
            if (userRole == 0) {
                switch (shipmentState) {
                    case 100:
                    case 101:
                    case 103:
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1014:
                        // For non-network orders in these states, this button is hidden and the
                        // primary button carries the cancel action instead.
                        if (isNetworkPlatform) {
                            showOperationDialog(0, orderSummary, null);
                        }
                        break;
                    // The same handling applies to both roles here: code 3 leads to completeOrder
                    // once the user confirms.
                    case 200:
                    case 300:
                        showOperationDialog(3, orderSummary, null);
                        break;
                    default:
                        break;
                }
            } else if (userRole == 1) {
                switch (shipmentState) {
                    case 101:
                    case 103:
                        // Opens the edit flow directly with no confirmation dialog. openEditOrder
                        // decides between the editor and the carrier check.
                        openEditOrder(orderSummary);
                        break;
                    case 200:
                    case 300:
                        showOperationDialog(3, orderSummary, null);
                        break;
                    // Code 7 opens the photo upload screen with request code 100. On a RESULT_OK
                    // result, onActivityResult finishes this screen.
                    case 104:
                        showOperationDialog(7, orderSummary, null);
                        break;
                    default:
                        break;
                }
            }
        } else if (id == R.id.tv_secondary_action) {
            if (isPayOnly) {
                return;
            }
            if (userRole == 0) {
                switch (shipmentState) {
                    case 100:
                    case 101:
                    case 103:
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1014:
                        // Asks the server for credit relation data first. On success,
                        // queryCreditRelation opens code 1, which starts
                        // AddOrderExtraChargeActivity.
                        queryCreditRelation(orderSummary);
                        break;
                    case 104:
                    case 1044:
                    case 1041:
                    case 1042:
                    case 1043:
                        // For states 104, 1041 to 1044, the secondary button confirms receipt
                        // through the pre-confirm check in PreConfirmResultHandler.
                        preConfirmOrder(orderSummary);
                        break;
                    default:
                        break;
                }
            } else if (userRole == 1 && shipmentState == 100) {
                // A driver with state 100 gets code 8 here, which runs submitOrder after
                // confirmation.
                showOperationDialog(8, orderSummary, null);
            }
        } else if (id == R.id.tv_primary_action && !isPayOnly) {
            if (userRole == 0) {
                switch (shipmentState) {
                    case 100:
                    case 101:
                    case 103:
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1014:
                    case 1041:
                    case 1042:
                    case 1043:
                        showOperationDialog(0, orderSummary, null);
                        break;
                    // Matches the labels set in updateActionButtons: for network orders the
                    // primary button is cancel_shipment (code 0), otherwise it is add_extra_fee,
                    // which goes through queryCreditRelation.
                    case 104:
                    case 1044:
                        if (isNetworkPlatform) {
                            showOperationDialog(0, orderSummary, null);
                        } else {
                            queryCreditRelation(orderSummary);
                        }
                        break;
                    default:
                        break;
                }
            } else if (userRole == 1 && shipmentState == 100) {
                // Code 5 leads to cancelOrder after confirmation.
                showOperationDialog(5, orderSummary, null);
            }
        }
    }

    private void initData() {
        // Must be assigned before loadOrderDetail and every other request method.
        apiService = new ApiRepository();

        // 获取订单 ID
        orderId = getIntent().getStringExtra("OrderID");
        // The isPay flag lasts for the life of this screen and is never reloaded.
        isPayOnly = getIntent().getBooleanExtra("isPay", false);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The request is asynchronous. All view binding happens later, in its onNext callback.
        loadOrderDetail();

        // Only the finishTransDetail event name is handled. It returns RESULT_OK to the caller
        // just as a successful action does. Other events are ignored.
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                if ("finishTransDetail".equals(event.getName())) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void initTitle() {
        setTitle(R.string.shipment_order_detail);
    }

    /**
     * Walks the charges in order. For userRole 1, the first charge with State 10 disables the
     * button, greys it and stops. Each earlier charge re-enables it. Example: states [0, 10]
     * enable on the first pass and disable on the second. An empty list leaves the button as it
     * was. Any other role enables it on every pass.
     */
    private void updateTransActionState(OrderDetailResult detail) {
        List<OrderchargeModel> orderChargeList = detail.orderchargeList;
        for (OrderchargeModel orderChargeModel : orderChargeList) {
            if (orderChargeModel.State == 10 && userRole == 1) {
                mTvTransAction.setEnabled(false);
                mTvTransAction.setBackgroundColor(Color.parseColor("#dbdbdb"));
                return;
            } else {
                mTvTransAction.setEnabled(true);
            }
        }
    }

    /**
     * Sets the label, colours and visibility of the single trans action button and of the
     * primary/secondary pair from userRole, shipmentState and isNetworkPlatform. The click routing
     * in onClick must stay in step with these labels.
     */
    private void updateActionButtons() {
        RelativeLayout layoutAction = findViewById(R.id.layout_action);
        LinearLayout layoutPrimarySecondaryAction = findViewById(R.id.layout_primary_secondary_action);
        TextView tvPrimaryAction = findViewById(R.id.tv_primary_action);
        TextView tvSecondaryAction = findViewById(R.id.tv_secondary_action);

        // Listeners are attached before the pay-only check, so onClick keeps its own isPayOnly
        // guard for these views.
        mTvTransAction.setOnClickListener(this);
        tvPrimaryAction.setOnClickListener(this);
        tvSecondaryAction.setOnClickListener(this);

        if (isPayOnly) {
            layoutAction.setVisibility(View.GONE);
            layoutPrimarySecondaryAction.setVisibility(View.GONE);
            return;
        } else {
            layoutAction.setVisibility(View.VISIBLE);
            layoutPrimarySecondaryAction.setVisibility(View.VISIBLE);
        }

        // userRole is only ever 0, 1 or 2, and role 2 hides both bars.
        switch (userRole) {
            case 0:
                switch (shipmentState) {
                    case 100:
                    case 101:
                    case 103:
                        // Network orders show only the single button (which cancels through code
                        // 0). Other orders hide it and show cancel and add_extra_fee as the pair.
                        if (isNetworkPlatform) {
                            layoutPrimarySecondaryAction.setVisibility(View.GONE);
                            setActionButton(mTvTransAction, R.string.cancel_shipment, R.color.toolbar_background, R.color.blue);
                        } else {
                            layoutPrimarySecondaryAction.setVisibility(View.VISIBLE);
                            mTvTransAction.setVisibility(View.GONE);
                            setActionButton(tvPrimaryAction, R.string.cancel_shipment, R.color.toolbar_background, R.color.blue);
                            setActionButton(tvSecondaryAction, R.string.add_extra_fee, R.color.blue, R.drawable.bg_blue_border);
                        }
                        break;
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1014:
                        if (isNetworkPlatform) {
                            layoutPrimarySecondaryAction.setVisibility(View.GONE);
                            setActionButton(mTvTransAction, R.string.cancel_shipment, R.color.toolbar_background, R.color.blue);
                        } else {
                            layoutPrimarySecondaryAction.setVisibility(View.VISIBLE);
                            mTvTransAction.setVisibility(View.GONE);
                            setActionButton(tvPrimaryAction, R.string.cancel_shipment, R.color.toolbar_background, R.color.blue);
                            setActionButton(tvSecondaryAction, R.string.add_extra_fee, R.color.blue, R.drawable.bg_blue_border);
                        }
                        break;
                    // In the network branch the single button is not hidden here, while the pair
                    // shows cancel and confirm_receipt.
                    case 104:
                    case 1044:
                        if (isNetworkPlatform) {
                            layoutPrimarySecondaryAction.setVisibility(View.VISIBLE);
                            setActionButton(tvPrimaryAction, R.string.cancel_shipment, R.color.toolbar_background, R.color.blue);
                            setActionButton(tvSecondaryAction, R.string.confirm_receipt, R.color.blue, R.drawable.bg_blue_border);
                        } else {
                            layoutPrimarySecondaryAction.setVisibility(View.VISIBLE);
                            mTvTransAction.setVisibility(View.GONE);
                            setActionButton(tvPrimaryAction, R.string.add_extra_fee, R.color.toolbar_background, R.color.blue);
                            setActionButton(tvSecondaryAction, R.string.confirm_receipt, R.color.blue, R.drawable.bg_blue_border);
                        }
                        break;
                    // These states always show the pair, whatever the network flag. The secondary
                    // button uses R.color.green_light as its background resource.
                    case 1041:
                    case 1042:
                    case 1043:
                        layoutPrimarySecondaryAction.setVisibility(View.VISIBLE);
                        setActionButton(tvPrimaryAction, R.string.cancel_shipment, R.color.toolbar_background, R.color.blue);
                        setActionButton(tvSecondaryAction, R.string.confirm_receipt, R.color.blue, R.color.green_light);
                        break;
                    // Labelled pay_trans_money, but a click goes to showOperationDialog(3), which
                    // calls completeOrder.
                    case 200:
                    case 300:
                        layoutPrimarySecondaryAction.setVisibility(View.GONE);
                        setActionButton(mTvTransAction, R.string.pay_trans_money, R.color.toolbar_background, R.color.blue);
                        break;
                    default:
                        layoutAction.setVisibility(View.GONE);
                        layoutPrimarySecondaryAction.setVisibility(View.GONE);
                        break;
                }
                break;
            // userRole 1 (as set from IsOrg 1) has its own table of plain ShipmentState values.
            case 1:
                switch (shipmentState) {
                    case 100:
                        layoutPrimarySecondaryAction.setVisibility(View.VISIBLE);
                        mTvTransAction.setVisibility(View.GONE);
                        setActionButton(tvPrimaryAction, R.string.driver_receipt, R.color.toolbar_background, R.color.blue);
                        setActionButton(tvSecondaryAction, R.string.refuse_receipt, R.color.blue, R.drawable.bg_blue_border);
                        break;
                    case 101:
                        // The arrive_load button appears only when ChildOrderBillCode is empty.
                        // When a child bill code is present, both bars are hidden.
                        if (StringUtils.isEmpty(orderSummary.ChildOrderBillCode)) {
                            layoutPrimarySecondaryAction.setVisibility(View.GONE);
                            setActionButton(mTvTransAction, R.string.arrive_load, R.color.blue, R.drawable.bg_blue_border);
                        } else {
                            layoutAction.setVisibility(View.GONE);
                            layoutPrimarySecondaryAction.setVisibility(View.GONE);
                        }
                        break;
                    case 103:
                        layoutAction.setVisibility(View.GONE);
                        layoutPrimarySecondaryAction.setVisibility(View.GONE);
                        break;
                    // Network orders hide every action for this state. Otherwise receipt_waybill
                    // leads to the upload dialog (code 7).
                    case 104:
                        layoutPrimarySecondaryAction.setVisibility(View.GONE);
                        if (isNetworkPlatform) {
                            layoutAction.setVisibility(View.GONE);
                            mTvTransAction.setVisibility(View.GONE);
                        } else {
                            setActionButton(mTvTransAction, R.string.receipt_waybill, R.color.toolbar_background, R.color.blue);
                        }
                        break;
                    case 200:
                    case 300:
                        layoutPrimarySecondaryAction.setVisibility(View.GONE);
                        setActionButton(mTvTransAction, R.string.pay_trans_money, R.color.toolbar_background, R.color.blue);
                        break;
                    default:
                        layoutAction.setVisibility(View.GONE);
                        layoutPrimarySecondaryAction.setVisibility(View.GONE);
                        break;
                }
                break;
            case 2:
                layoutAction.setVisibility(View.GONE);
                layoutPrimarySecondaryAction.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A null view is skipped. The button is always made visible here, so callers hide other views
     * rather than this one. bg may be a colour resource as well as a drawable, since
     * setBackgroundResource accepts both.
     */
    private void setActionButton(TextView view, int string, int color, int bg) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        view.setText(string);
        view.setTextColor(ColorUtils.getColor(color));
        view.setBackgroundResource(bg);
    }

    private void bindInsuranceState(OrderDetailResult detail) {
        // The null policy test comes first, because the branches below read policy fields. Network
        // orders never show the insurance rows.
        if (detail.policy == null || isNetworkPlatform) {
            mLayoutBeforeInsure.setVisibility(View.GONE);
            mLayoutAfterInsure.setVisibility(View.GONE);
        } else if (detail.isOrderCanInsure == 1) {
            mLayoutBeforeInsure.setVisibility(View.VISIBLE);
            mLayoutAfterInsure.setVisibility(View.GONE);
        } else if (detail.policy.insuranceFee > 0 && (
                detail.policy.state == 0
                        || detail.policy.state == 10
                        || detail.policy.state == 20
                        || detail.policy.state == 30)) {
            // Shown only for a positive fee with policy state 0, 10, 20 or 30. Example: fee 12.5
            // with state 20 shows the after-insure row with 12.5 passed through formatMoney into
            // pay_insure_balance. A fee with state 40 hides both rows.
            mLayoutBeforeInsure.setVisibility(View.GONE);
            mLayoutAfterInsure.setVisibility(View.VISIBLE);

            tvInsureBalance.setText(StringUtils.formatString(getResources(), R.string.pay_insure_balance, StringUtils.formatMoney(detail.policy.insuranceFee)));
        } else {
            mLayoutBeforeInsure.setVisibility(View.GONE);
            mLayoutAfterInsure.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header, the detail rows, the receipt images, the driver and truck rows and the
     * plan label from orderSummary. The visibility checks near the end read row states set earlier
     * in this method, so the order of the steps matters.
     */
    private void bindOrderInfo(OrderDetailResult detail) {
        // 订单信息
        String orderCode = StringUtils.displayText(orderSummary.OrderBillCode);
        // The client uses selfCustomerName only for userRole 0 when that name is non-empty;
        // otherwise ORGName. Just below, the carrier is NominalCarrierName as-is for network
        // orders. Otherwise it is ORGName for role 0 or CarrierName for other roles, with a dash
        // placeholder when the chosen name is empty.
        String client = StringUtils.displayText(
                userRole == 0 && !StringUtils.isEmpty(orderSummary.selfCustomerName)
                        ? orderSummary.selfCustomerName
                        : orderSummary.ORGName
        );
        // 承运商
        String carrier =
                isNetworkPlatform ?
                        orderSummary.NominalCarrierName :
                        userRole == 0 ?
                                !StringUtils.isEmpty(orderSummary.ORGName) ? orderSummary.ORGName : "\u2014" :
                                !StringUtils.isEmpty(orderSummary.CarrierName) ? orderSummary.CarrierName : "\u2014";
        String driver = orderSummary.Driver;
        String transferAccountPhone = orderSummary.TransferAccountPhone;
        String receiptCode = orderSummary.ReceiptCode;       // 回单号
        // An empty string from receiptTypeToString hides the receipt type row further down.
        String receiptType = OrderSummaryModel.receiptTypeToString(orderSummary.ReceiptType);
        String remark = orderSummary.OrderRemark;
        String startPlanDate = orderSummary.StartPlanDate;
        String endPlanDate = orderSummary.EndPlanDate;
        String truckCode = orderSummary.TruckCode;
        String insuranceCompanyName = orderSummary.InsuranceCompanyName;
        String insuranceOrderNumber = orderSummary.InsuranceOrderNumber;

        mTvOrderCode.setText(orderCode);
        mTvClient.setText(client);
        mTvCarrier.setText(carrier);

        // 网络货运单号
        if (isNetworkPlatform) {
            // Network orders hide the account prompt, the planned times and the receipt type, and
            // can show the insurance rows instead.
            mTvOrderNetTag.setVisibility(View.VISIBLE);
            mLayoutAccountPrompt.setVisibility(View.GONE);
            mLayoutStartTime.setVisibility(View.GONE);
            mLayoutEndTime.setVisibility(View.GONE);
            mLayoutReceiptType.setVisibility(View.GONE);
            // The oil toll row is shown only when HideNewOilTollFeeMoney is 1 and the amount is
            // nonzero. In every other case its visibility is not touched here.
            if (orderSummary.HideNewOilTollFeeMoney == 1) {
                if (orderSummary.NewOilTollFeeMoney != 0) {
                    mLayoutOilTollFeeMoney.setVisibility(View.VISIBLE);
                    mTvOilTollFeeMoney.setText(StringUtils.formatString(getResources(), R.string.money_format, StringUtils.formatMoney(orderSummary.NewOilTollFeeMoney)));
                }
            }

            // Each row below is hidden by setGoneIf when its value is empty, and its text is set
            // only when that call returns false.
            if (!ViewUtils.setGoneIf(mLayoutInsuranceCompany, StringUtils.isEmpty(insuranceCompanyName))) {
                mTvInsuranceCompany.setText(insuranceCompanyName);
            }

            if (!ViewUtils.setGoneIf(mLayoutInsuranceOrderNumber, StringUtils.isEmpty(insuranceOrderNumber))) {
                mTvInsuranceOrderNumber.setText(insuranceOrderNumber);
            }

            if (!ViewUtils.setGoneIf(mLayoutReceiptCode, StringUtils.isEmpty(receiptCode))) {
                mTvReceiptCode.setText(receiptCode);
            }

            if (!ViewUtils.setGoneIf(mLayoutRemark, StringUtils.isEmpty(remark))) {
                mTvRemark.setText(remark);
            }
        } else {
            // Non-network orders always hide the net tag and both insurance rows. That keeps the
            // more-toggle check below from seeing them.
            mTvOrderNetTag.setVisibility(View.GONE);
            mLayoutInsuranceCompany.setVisibility(View.GONE);
            mLayoutInsuranceOrderNumber.setVisibility(View.GONE);
            if (!ViewUtils.setGoneIf(mLayoutRemark, StringUtils.isEmpty(remark))) {
                mTvRemark.setText(remark);
            }
            if (!ViewUtils.setGoneIf(mLayoutAccountPrompt, StringUtils.isEmpty(transferAccountPhone))) {
                mTvAccountPrompt.setText(transferAccountPhone);
            }

            if (!ViewUtils.setGoneIf(mLayoutStartTime, StringUtils.isEmpty(startPlanDate))) {
                // The plan dates are strings, and DateUtils.toMinuteStringFromSeconds formats
                // them.
                mTvStartTime.setText(DateUtils.toMinuteStringFromSeconds(startPlanDate));
            }

            if (!ViewUtils.setGoneIf(mLayoutEndTime, StringUtils.isEmpty(endPlanDate))) {
                mTvEndTime.setText(DateUtils.toMinuteStringFromSeconds(endPlanDate));
            }

            if (!ViewUtils.setGoneIf(mLayoutReceiptCode, StringUtils.isEmpty(receiptCode))) {
                mTvReceiptCode.setText(receiptCode);
            }

            if (!ViewUtils.setGoneIf(mLayoutReceiptType, StringUtils.isEmpty(receiptType))) {
                mTvReceiptType.setText(receiptType);
            }
        }

        // 回单图片
        final List<FileModel> fileInfoList = detail.fileList;
        // An empty file list hides the image block. Otherwise the FilePath values are collected in
        // list order, so a tapped position indexes the same list.
        if (!ViewUtils.setGoneIf(mLayoutReceiptImg, fileInfoList.size() == 0)) {
            final ArrayList<String> receiptPaths = new ArrayList<>();
            for (int i = 0; i < fileInfoList.size(); i++) {
                receiptPaths.add(fileInfoList.get(i).FilePath);
            }

            // Thumbnails sit in a grid of three columns.
            mRvReceipt.setLayoutManager(new GridLayoutManager(this, 3));

            ReceiptImageAdapter adapter = new ReceiptImageAdapter(this, fileInfoList);
            mRvReceipt.setAdapter(adapter);
            // Opens ReceiptImageViewActivity with the tapped position and every path. The scale-up
            // animation starts from the centre of the tapped tile with zero start size. Example: a
            // 300 by 300 tile starts at (150, 150).
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(TransDetailShipmentActivity.this, ReceiptImageViewActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("urls", receiptPaths);
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                            .makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
                    ContextCompat.startActivity(TransDetailShipmentActivity.this, intent, optionsCompat.toBundle());
                }
            });
        }

        // Non-network orders always get the expandable more section. Network orders get it only if
        // at least one of the five rows set above ended up visible. This check must stay after
        // those rows are bound.
        if (!isNetworkPlatform) {
            mTvOrderInfoMore.setVisibility(View.VISIBLE);
            mTvOrderInfoMore.setContentView(findViewById(R.id.layout_detail_more));
        } else if (mLayoutInsuranceOrderNumber.getVisibility() == View.VISIBLE
                || mLayoutInsuranceCompany.getVisibility() == View.VISIBLE
                || mLayoutReceiptImg.getVisibility() == View.VISIBLE
                || mLayoutRemark.getVisibility() == View.VISIBLE
                || mLayoutReceiptCode.getVisibility() == View.VISIBLE) {
            mTvOrderInfoMore.setVisibility(View.VISIBLE);
            mTvOrderInfoMore.setContentView(findViewById(R.id.layout_detail_more));
        } else {
            mTvOrderInfoMore.setVisibility(View.GONE);
        }

        // 司机
        if (StringUtils.isEmpty(driver)) {
            // With no driver name, the compound icon is removed and a dash placeholder is shown,
            // so the row does not show an icon with no text.
            mTvDriver.setCompoundDrawables(null, null, null, null);
            mTvDriver.setText("\u2014");
        } else {
            mTvDriver.setText(driver);
        }

        // 车牌号
        final Drawable truckLoad = getResources().getDrawable(R.mipmap.ic_truck_loading);
        final Drawable truckUnload = getResources().getDrawable(R.mipmap.ic_truck_unloading);
        final Drawable truckEmpty = getResources().getDrawable(R.mipmap.truck_icon);
        final Drawable truckSelected = getResources().getDrawable(R.mipmap.truck_icon_gray);
        // All four icons are given explicit 14dp square bounds. setCompoundDrawables draws nothing
        // useful without bounds, unlike the intrinsic-bounds variant.
        final int size = DisplayUtils.dpToPx(this, 14);
        truckLoad.setBounds(0, 0, size, size);
        truckUnload.setBounds(0, 0, size, size);
        truckEmpty.setBounds(0, 0, size, size);
        truckSelected.setBounds(0, 0, size, size);

        // userRole 0 picks the icon by state group and always shows line_tmp for the listed
        // states. userRole 1 shows the grey icon only when a truck code exists. userRole 2 leaves
        // the truck row as laid out.
        switch (userRole) {
            case 0:
                switch (shipmentState) {
                    case 101:
                    case 103:
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1014:
                        mTvTruckCode.setText(StringUtils.displayText(truckCode));
                        mTvTruckCode.setCompoundDrawables(truckLoad, null, null, null);

                        ViewUtils.setGoneIf(findViewById(R.id.line_tmp), false);
                        break;
                    case 104:
                    case 106:
                    case 1041:
                    case 1042:
                    case 1043:
                    case 1044:
                        mTvTruckCode.setText(StringUtils.displayText(truckCode));
                        mTvTruckCode.setCompoundDrawables(truckEmpty, null, null, null);

                        ViewUtils.setGoneIf(findViewById(R.id.line_tmp), false);
                        break;
                    // In the default case, line_tmp and the unloading icon depend on whether a
                    // truck code exists. The text is set either way, through displayText.
                    default:
                        mTvTruckCode.setText(StringUtils.displayText(truckCode));
                        if (!ViewUtils.setGoneIf(findViewById(R.id.line_tmp), StringUtils.isEmpty(truckCode))) {
                            mTvTruckCode.setCompoundDrawables(truckUnload, null, null, null);
                        }
                        break;
                }
                break;
            case 1:
                mTvTruckCode.setText(StringUtils.displayText(truckCode));
                ViewUtils.setGoneIf(findViewById(R.id.line_tmp), StringUtils.isEmpty(truckCode));
                mTvTruckCode.setCompoundDrawables(StringUtils.isEmpty(truckCode) ? null : truckSelected, null, null, null);
                break;
        }

        // 派车状态
        TextView tvPlan = findViewById(R.id.tv_plan);
        // The wait-for-plan label is shown only to userRole 0 on non-network orders with no
        // CarrierName. It uses the primary colour, the custom font and 16sp. In every other case
        // tv_plan is left as laid out.
        if (userRole == 0 && StringUtils.isEmpty(orderSummary.CarrierName) && !isNetworkPlatform) {
            tvPlan.setVisibility(View.VISIBLE);
            tvPlan.setText(R.string.goods_wait_plan);
            tvPlan.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
            ViewUtils.applyCustomFont(tvPlan);
            tvPlan.setTextSize(16);
        }
    }

    private void bindAddressLists(OrderDetailResult detail) {
        final List<OrgaddressInfo> addressStartList = detail.addressStartList;
        final List<OrgaddressInfo> addressEndList = detail.addressEndList;

        // The containers are cleared first so that binding again never stacks duplicate address
        // views.
        mLayoutStartAddress.removeAllViews();

        // 发货地地址列表
        for (final OrgaddressInfo address : addressStartList) {
            // Start addresses are drawn selected. Tapping one opens the phone dialog for that
            // address's Phone.
            OrderViews.AddressItemView addressItemView = new OrderViews.AddressItemView(this)
                    .setSelected(true)
                    .setAddress(address)
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialPhone(address.Phone);
                        }
                    });
            mLayoutStartAddress.addView(addressItemView.buildView());
            // A divider goes after every item except the last. indexOf returns the first equal
            // element, so a repeated address follows its first occurrence. Example: three distinct
            // addresses get dividers after positions 0 and 1.
            if (addressStartList.size() > 1) {
                int index = addressStartList.indexOf(address);
                if (index + 1 != addressStartList.size()) {
                    mLayoutStartAddress.addView(OrderViews.createDividerView(this));
                }
            }
        }

        mLayoutEndAddress.removeAllViews();

        // 收货地地址列表
        for (final OrgaddressInfo address : addressEndList) {
            // End addresses use the same layout but are drawn unselected.
            OrderViews.AddressItemView view = new OrderViews.AddressItemView(this)
                    .setSelected(false)
                    .setAddress(address)
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialPhone(address.Phone);
                        }
                    });

            mLayoutEndAddress.addView(view.buildView());
            if (addressEndList.size() > 1) {
                int index = addressEndList.indexOf(address);
                if (index + 1 != addressEndList.size()) {
                    mLayoutEndAddress.addView(OrderViews.createDividerView(this));
                }
            }
        }
    }

    private void bindGoodsList(OrderDetailResult detail) {
        mLayoutGoodsList.removeAllViews();
        // Each cargo view gets both address lists and the network flag as well as its own item.
        for (OrderDetailModel model : detail.orderItemList) {
            OrderViews.CargoItemView view = new OrderViews.CargoItemView(this, isNetworkPlatform)
                    .setAddresses(detail.addressStartList, detail.addressEndList)
                    .setDetail(model);

            mLayoutGoodsList.addView(view.buildView());
        }
    }

    /**
     * An empty RiskMsg hides the banner. The clear icon only hides it on this screen and sends no
     * request.
     */
    private void bindRiskMessage() {
        if (!ViewUtils.setGoneIf(mLayoutRiskMsg, StringUtils.isEmpty(orderSummary.RiskMsg))) {
            mTvRiskMsg.setText(orderSummary.RiskMsg);

            mImgRiskMsgClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.setGoneIf(mLayoutRiskMsg, true);
                }
            });
        }
    }

    /**
     * Fills the freight, credit-relation, extra charge, bank, service fee and total rows. The
     * values come from the network-platform fields when isNetworkPlatform is true, or from the
     * plain fields otherwise.
     */
    private void bindFeeInfo(OrderDetailResult detail) {
        TextView tvTransMoney = findViewById(R.id.tv_trans_money);
        RelativeLayout layoutRelation = findViewById(R.id.layout_relation);
        RelativeLayout layoutUnrelation = findViewById(R.id.layout_unrelation);
        TextView tvRelationStatus = findViewById(R.id.tv_relation_status);
        TextView tvRelation = findViewById(R.id.tv_relation);
        TextView tvUnrelation = findViewById(R.id.tv_unrelation);
        TextView tvDriverTotal = findViewById(R.id.tv_driver_total);
        TextView tvBankAccount = findViewById(R.id.tv_bank_account);
        TextView tvTotalMoney = findViewById(R.id.tv_total_money);
        TextView tvServiceFee = findViewById(R.id.tv_service_fee);
        TextView tvServiceFeeRatio = findViewById(R.id.tv_service_fee_ratio);

        String feeRate = orderSummary.Feerate;
        // Network orders read NewNetworkPlatformTransMoney, NewOfflineMoney, NewTotalMoney and
        // DriverNewTotalMoney. RelationMoney and RelationFeeMoney are shared by both kinds.
        double transMoney = isNetworkPlatform
                ? orderSummary.NewNetworkPlatformTransMoney
                : orderSummary.TransMoney;
        double relationMoney = orderSummary.RelationMoney;
        double unrelationMoney = isNetworkPlatform
                ? orderSummary.NewOfflineMoney
                : orderSummary.UnRelationMoney;
        double totalMoney = isNetworkPlatform
                ? orderSummary.NewTotalMoney
                : orderSummary.TotalMoney;
        double driverTotalMoney = isNetworkPlatform
                ? orderSummary.DriverNewTotalMoney
                : orderSummary.DriverTotalMoney;
        double relationFeeMoney = orderSummary.RelationFeeMoney;
        double serviceFeeMoney = orderSummary.NewFeeMoney;
        String bankAccount = orderSummary.BankAccountNum;
        String bankName = orderSummary.BankName;

        int repayPeriodNum = detail.repayPeriodNum;
        int creditPayState = orderSummary.CreditPayState;

        // Only strictly positive amounts count. A zero or negative amount hides its row below.
        boolean hasRelation = relationMoney > 0;
        boolean hasUnrelation = unrelationMoney > 0;

        // For network orders the whole fee block is hidden, but the rows inside it are still
        // filled below.
        findViewById(R.id.layout_fee_info).setVisibility(isNetworkPlatform ? View.GONE : View.VISIBLE);

        tvTransMoney.setText(StringUtils.formatString(getResources(), R.string.money_format, StringUtils.formatMoney(transMoney)));

        // Cleared before adding, so rebinding does not duplicate the extra charges.
        mTvLayoutExtra.removeAllViews();

        // 额外费用
        for (OrderchargeModel charge : detail.orderchargeList) {
            // One ChargeItemView per charge, given userRole so that it can render per role.
            OrderViews.ChargeItemView chargeView = new OrderViews.ChargeItemView(this, charge, userRole);
            mTvLayoutExtra.addView(chargeView.buildView());
        }

        // 授信费用
        if (!ViewUtils.setGoneIf(layoutRelation, isNetworkPlatform || !hasRelation)) {
            // -1 and 0 use the plain money format. 1 uses the single-period string, and any other
            // count uses the general period string. Only the amount is passed in each case.
            // Example: repayPeriodNum 3 formats order_detail_repay_period with the formatted
            // RelationMoney.
            if (repayPeriodNum == -1 || repayPeriodNum == 0) {
                tvRelation.setText(StringUtils.formatString(getResources(), R.string.money_format, StringUtils.formatMoney(relationMoney)));
            } else {
                int resId = repayPeriodNum == 1 ? R.string.order_detail_repay_period_1 : R.string.order_detail_repay_period;
                tvRelation.setText(StringUtils.formatString(getResources(), resId, StringUtils.formatMoney(relationMoney)));
            }

            // The status label is wrapped in square brackets. It is green only when CreditPayState
            // is 1 and red for every other value.
            tvRelationStatus.setText(String.format("[%1$s]", OrderViews.getLabelForType(this, creditPayState)));
            tvRelationStatus.setTextColor(ColorUtils.getColor(creditPayState == 1 ? R.color.green : R.color.red));
        }

        // 非授信费用
        if (!ViewUtils.setGoneIf(layoutUnrelation, isNetworkPlatform || !hasUnrelation)) {
            tvUnrelation.setText(StringUtils.formatString(getResources(), R.string.money_format, StringUtils.formatMoney(unrelationMoney)));
        }

        // 银行信息
        if (!ViewUtils.setGoneIf(tvBankAccount, StringUtils.isEmpty(bankAccount) || StringUtils.isEmpty(bankName))) {
            tvBankAccount.setText(
                    StringUtils.formatStrings(getResources(), R.string.bank_info_prefix,
                            StringUtils.formatBankAccount(bankAccount),
                            bankName
                    )
            );
        }

        // 服务费
        tvServiceFee.setVisibility(View.VISIBLE);
        // A nonzero network service fee wins. Otherwise any positive RelationMoney shows
        // RelationFeeMoney. Example: a network order with a zero NewFeeMoney and RelationMoney 500
        // shows the relation fee text.
        if (isNetworkPlatform && serviceFeeMoney != 0) {
            tvServiceFee.setText(StringUtils.formatString(getResources(), R.string.service_fee_prefix, StringUtils.formatMoney(serviceFeeMoney)));
        } else if (hasRelation) {
            tvServiceFee.setText(StringUtils.formatString(getResources(), R.string.relation_fee_prefix, StringUtils.formatMoney(relationFeeMoney)));
        } else {
            tvServiceFee.setVisibility(View.GONE);
        }

        // 总计
        tvTotalMoney.setText(
                StringUtils.formatString(getResources(), R.string.total_money, StringUtils.formatMoney(totalMoney))
        );

        // 司机收到的总运费
        boolean driverTotalGone = isNetworkPlatform && userRole == 1;
        // The driver total is hidden only for a driver viewing a network order. Every other
        // combination shows it.
        if (!ViewUtils.setGoneIf(tvDriverTotal, driverTotalGone)) {
            tvDriverTotal.setText(
                    StringUtils.formatString(getResources(), R.string.order_detail_driver_total_receive_money, StringUtils.formatMoney(driverTotalMoney))
            );
        }

        // A literal percent sign is appended after the formatted ratio text. When this condition
        // is false the ratio view keeps its layout text.
        if (hasRelation && !isNetworkPlatform) {
            tvServiceFeeRatio.setText(
                    String.format("%s%%", StringUtils.formatString(getResources(), R.string.service_fee_ratio, feeRate))
            );
        }
    }

    /**
     * Chooses the endpoint by the entrance extra: 1, or a missing value, uses getOrderDetail, and
     * any other value uses getOrderDetailById, both with orderId. compose(bindToLifecycle()) ties
     * the subscription to this activity's lifecycle.
     */
    private void loadOrderDetail() {
        // The progress stays up until onNext hides it on success. On any failure it is swapped for
        // the overlay.
        loadingHelper.showProgress();

        (getIntent().getIntExtra("entrance", 1) == 1
                ? apiService.getOrderDetail(orderId)
                : apiService.getOrderDetailById(orderId))
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<OrderDetailResult>(
                        new ProgressSubscriber.ResultListener<OrderDetailResult>() {
                            @Override
                            public void onError2(int errorCode, String errorMessage) {
                                Toast.makeText(TransDetailShipmentActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                loadingHelper.showOverlay();
                            }

                            @Override
                            public void onNext(OrderDetailResult result) {
                                // State fields must be set before the bind calls below, since all
                                // of them read userRole, shipmentState and isNetworkPlatform.
                                if (result.error.ErrorCode == 0) {
                                    orderSummary = result.orderSummary;
                                    shipmentState = orderSummary.ShipmentState;

                                    isNetworkPlatform = orderSummary.IsSendNetworkPlatform == 1;

                                    // Any IsOrg other than 0 or 1 becomes role 2, which shows no
                                    // actions.
                                    switch (result.IsOrg) {
                                        case 0:
                                            userRole = 0;
                                            // Only role 0 switches to NewShipmentState. This is
                                            // why the extended state codes appear only on the role
                                            // 0 paths.
                                            shipmentState = orderSummary.NewShipmentState;
                                            break;
                                        case 1:
                                            userRole = 1;
                                            break;
                                        default:
                                            userRole = 2;
                                            break;
                                    }

                                    // updateActionButtons runs before updateTransActionState, so a
                                    // State 10 charge can still disable the button after its label
                                    // is set.
                                    updateActionButtons();
                                    bindInsuranceState(result);
                                    updateTransActionState(result);
                                    bindOrderInfo(result);
                                    bindAddressLists(result);
                                    bindGoodsList(result);
                                    bindFeeInfo(result);
                                    bindRiskMessage();

                                    // Reached only after every bind step has run without throwing.
                                    loadingHelper.hide();
                                } else {
                                    Toast.makeText(TransDetailShipmentActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                    loadingHelper.showOverlay();
                                }
                            }
                        }, this, false));
    }

    private void submitOrder(final OrderSummaryModel order) {
        // TotalMoney is sent as a string built by concatenation, together with TruckCode and
        // TruckID. Reached through code 8.
        apiService.updateCommonRequest(order.OrderID, "" + order.TotalMoney, order.TruckCode, order.TruckID)
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(TransDetailShipmentActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(TransDetailShipmentActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    /**
     * Reached through code 5. Only the OrderID is sent.
     */
    private void cancelOrder(final OrderSummaryModel order) {
        apiService.queryCommonByString(order.OrderID)
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(TransDetailShipmentActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(TransDetailShipmentActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    /**
     * Reached through code 3. Like the others, it closes the screen with RESULT_OK when ErrorCode
     * is 0.
     */
    private void completeOrder(OrderSummaryModel order) {
        apiService.deleteItemById(order.OrderID)
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(TransDetailShipmentActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(TransDetailShipmentActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    private void openEditOrder(final OrderSummaryModel model) {
        // Non-network orders open CreateOrderActivity in mode 1 with request code 100.
        // onActivityResult finishes this screen on RESULT_OK without setting a result.
        if (!isNetworkPlatform) {
            Intent intent = new Intent(getActivity(), CreateOrderActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("OrderId", model.OrderID);
            intent.putExtra("isNetOrder", model.IsSendNetworkPlatform == 1);
            startActivityForResult(intent, 100);
        } else {
            // Network orders first fetch the invoice carrier list, and the company auth state
            // decides whether the editor may open.
            apiService.getInvoiceCarrierList()
                    .subscribe(new ProgressSubscriber<InvoiceCarrierListResult>(
                            new ProgressSubscriber.ResultListener<InvoiceCarrierListResult>() {
                                @Override
                                public void onError2(int errorCode, String errorMessage) {
                                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(InvoiceCarrierListResult result) {
                                    if (result.error.ErrorCode == 0) {
                                        int OrgAuthState = result.OrgAuthState;
                                        // The auth state is saved to preferences before branching,
                                        // so it is stored even when no editor opens.
                                        PrefsHelper.putIntPref(QiyunApplication.getInstance(), "orgauthstate_key", OrgAuthState);
                                        // 0 and 3 offer CompanyVerifyActivity with a message that
                                        // differs by state. 1 shows a notice only. 2 goes on to
                                        // the carrier check. Any other value does nothing.
                                        switch (OrgAuthState) {
                                            case 0:
                                            case 3:
                                                MultipleSelectionDialog.Builder builder3 = new MultipleSelectionDialog.Builder(getActivity());
                                                builder3.setTitle(getString(R.string.place_order))
                                                        .setMessage(getString(OrgAuthState == 0 ? R.string.company_not_auth_tip : R.string.company_auth_fail_tip))
                                                        .addButtonWithListener(getString(R.string.auth_action), new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Intent intent = new Intent(getActivity(), CompanyVerifyActivity.class);
                                                                intent.putExtra("type", 1);
                                                                startActivity(intent);
                                                            }
                                                        }).build().show();
                                                break;
                                            case 1:
                                                MultipleSelectionDialog.Builder builder1 = new MultipleSelectionDialog.Builder(getActivity());
                                                builder1.setTitle(getString(R.string.place_order))
                                                        .setMessage(getString(R.string.company_app_auth_tip))
                                                        .addButton(getString(R.string.auth_ing_action)).build().show();
                                                break;
                                            case 2:
                                                // Null and empty lists are treated alike and offer a
                                                // call to the service phone.
                                                if (result.InvoiceCarrierList == null || result.InvoiceCarrierList.size() == 0) {
                                                    MultipleSelectionDialog.Builder builder2 = new MultipleSelectionDialog.Builder(getActivity());
                                                    builder2.setTitle(getString(R.string.place_order))
                                                            .setMessage(getString(R.string.no_bind_nominal_carrier_tip))
                                                            .addButtonWithListener(getString(R.string.contact_customer_service), new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    new PhoneCallDialog.PhoneCallDialogBuilder(getActivity(), CompanyInfo.servicePhone).build().show2();
                                                                }
                                                            }).build().show();
                                                } else {
                                                    Intent intent = new Intent(getActivity(), CreateOrderActivity.class);
                                                    intent.putExtra("type", 1);
                                                    intent.putExtra("OrderId", model.OrderID);
                                                    intent.putExtra("isNetOrder", model.IsSendNetworkPlatform == 1);
                                                    // Exactly one carrier is passed to the editor
                                                    // preselected. With two or more, none is passed.
                                                    if (result.InvoiceCarrierList.size() == 1) {
                                                        intent.putExtra("nominalCarrierModel", result.InvoiceCarrierList.get(0));
                                                    }
                                                    startActivityForResult(intent, 100);
                                                }
                                                break;
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, getActivity(), true, true, false));
        }
    }

    /**
     * RelationID carries the OrderID, type is 0 and the request code is 100. onActivityResult
     * finishes this screen on RESULT_OK.
     */
    private void openUploadPhoto(OrderSummaryModel order) {
        Intent intent = new Intent(this, UploadPhotoActivity.class);
        intent.putExtra("RelationID", order.OrderID);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 100);
    }

    /**
     * Reached through code 0. The network flag is worked out from the passed order, not from the
     * isNetworkPlatform field.
     */
    private void confirmDeleteOrder(OrderSummaryModel order) {
        boolean isNet = order.IsSendNetworkPlatform == 1;
        apiService.submitOrderWithFlag(order.OrderID, isNet)
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(TransDetailShipmentActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        ErrorModel err = result.error;
                        if (err.ErrorCode == 0) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(TransDetailShipmentActivity.this, err.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    /**
     * Delegates the whole answer to PreConfirmResultHandler, which calls back into
     * showAlertDialog, showConfirmDialog, showCreditSuspendDialog, showPayDialog or
     * instalmentDialog on this activity.
     */
    private void preConfirmOrder(OrderSummaryModel model) {
        apiService.getPostOrderPreConfirm(model.OrderID)
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<PostOrderPreConfirm>(
                        new PreConfirmResultHandler(this, model), this, true));
    }

    /**
     * Called by PreConfirmCallback.onNegative. It sends the same request as the type 11 and 12
     * confirm buttons: true, an empty string, the borrowing flag text and the network flag.
     */
    void submitOrderConfirm(String orderId, String isNeedCreateBorrowing) {
        apiService.updateOrderConfirmedForAll(orderId, true, "", isNeedCreateBorrowing, isNetworkPlatform)
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(QiyunApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        if (result.error.ErrorCode == 0) {
                            Toast.makeText(QiyunApplication.getInstance(), R.string.receipt_success, Toast.LENGTH_SHORT).show();
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    private void queryCreditRelation(final OrderSummaryModel model) {
        apiService.getChargeRelationCredit(model.OrderID)
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<ChargeRelationCreditResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(TransDetailShipmentActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(final ChargeRelationCreditResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            // The credit result is handed to code 1, whose confirm button passes
                            // it as data to AddOrderExtraChargeActivity with request code 201.
                            showOperationDialog(1, model, result);
                        } else {
                            Toast.makeText(TransDetailShipmentActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    private void openPolicyList(final String orderBillCode) {
        apiService.getPolicyItems(orderBillCode)
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PolicyItemsResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(TransDetailShipmentActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PolicyItemsResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            Intent intent = new Intent(TransDetailShipmentActivity.this, PolicyGoodsListActivity.class);
                            intent.putExtra("data", result);
                            startActivity(intent);
                        } else {
                            // On failure this method toasts error.Msg, while the other handlers
                            // toast ErrorMsg.
                            Toast.makeText(TransDetailShipmentActivity.this, error.Msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true, false, false));
    }

    private void openOnwayDetail() {
        apiService.getOnWayListByOrder(orderSummary.OrderBillCode)
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<OnWayListResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(TransDetailShipmentActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(OnWayListResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            // An empty truck list ends quietly. Only the first truck's orders are
                            // searched.
                            if (result.truckInfoList.size() == 0) return;
                            // 过滤相关单子
                            for (OnWayOrderInfo o : result.truckInfoList.get(0).orderInfoList) {
                                // Opens the first order whose bill code matches this one. If none
                                // matches, nothing opens and no tracker data is recorded.
                                if (o.orderBillCode.equals(orderSummary.OrderBillCode)) {
                                    Tracker.putParam("enterOnway", "enter", "fromOrder");
                                    Tracker.putParam("onwayPurpose", "enter", "onwayFromOrder");
                                    Tracker.recordOnwayTime();

                                    Intent intent = new Intent(TransDetailShipmentActivity.this, OnWayDetailActivity.class);
                                    intent.putExtra("data", result.truckInfoList.get(0));
                                    intent.putExtra("orderInfo", o);
                                    int orderState = o.shipmentState;
                                    // OrderState is 1 when the matched order's shipmentState is
                                    // 103, and 2 for any other value.
                                    intent.putExtra("OrderState", orderState == 103 ? 1 : 2);
                                    startActivity(intent);
                                    break;
                                }
                            }
                        } else {
                            Toast.makeText(TransDetailShipmentActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true, false, false));
    }

    private void openTruckTrajectory(final boolean isDefault) {
        apiService.getCarLocation(orderSummary.OrderID)
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostCarLocationResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(TransDetailShipmentActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PostCarLocationResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            Tracker.putParam("enterOnway", "enter", "fromOrder");
                            Tracker.putParam("trajectoryPurpose", "enter", "trajectoryFromOrderOrDriver");
                            Tracker.recordOnwayTime();

                            Intent intent = new Intent(TransDetailShipmentActivity.this, OnwayTruckTrajectoryNewActivity.class);
                            intent.putExtra("truckInfo", result.truckInfo);
                            intent.putExtra("orderBillCode", orderSummary.OrderBillCode);
                            intent.putExtra("orderId", orderSummary.OrderID);
                            intent.putExtra("arriveDate", orderSummary.RealEndDate);
                            // clickTopRight passes true for the 101 group, giving selector 0, and
                            // false for the 104 group, giving selector 1.
                            intent.putExtra("defaultSelector", isDefault ? 0 : 1);
                            startActivity(intent);
                        } else {
                            Toast.makeText(TransDetailShipmentActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true, false, false));
    }

    /**
     * Type 10 ignores the message and sends the confirm request with false, and its success toast
     * is transfer_success. Types 11 and 12 show the message in red and send true, with
     * receipt_success. Any other type keeps the layout's texts, and its confirm button does
     * nothing.
     */
    final void showConfirmDialog(final int type, String message, final OrderSummaryModel model, final String isNeedCreateBorrowing) {
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        }
        // A second call while the dialog is open is dropped, so the first call's type and model
        // stay in effect.
        if (confirmDialog.isShowing()) return;
        Window window = confirmDialog.getWindow();
        // The content view is reset on every call, which drops the previous call's labels and
        // listeners.
        window.setContentView(R.layout.popup_confirm);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        window.setAttributes(lp);

        // The window spans the display width, with 50dp of padding on each side of the decor view.
        int margin = DisplayUtils.dpToPx(this, 50);
        window.getDecorView().setPadding(margin, 0, margin, 0);

        final TextView mTvConfirm = window.findViewById(R.id.tv_confirm);
        TextView mTvCancel = window.findViewById(R.id.tv_cancel);
        TextView mTvContent = window.findViewById(R.id.tv_content);

        mTvCancel.setText(R.string.cancel);
        mTvCancel.setTextColor(ColorUtils.getColorFromResources(getResources(), R.color.red));

        switch (type) {
            case 10:
                mTvContent.setText(R.string.confirm_handle_end);
                mTvContent.setTextColor(Color.parseColor("#000000"));
                mTvConfirm.setText(R.string.ok);
                mTvConfirm.setTextColor(Color.parseColor("#3c80f7"));
                break;
            case 11:
                mTvContent.setText(message);
                mTvContent.setTextColor(Color.parseColor("#ff0000"));
                mTvConfirm.setText(R.string.confirm);
                mTvConfirm.setTextColor(Color.parseColor("#3c80f7"));
                break;
            // Type 12 relabels the cancel button customer_service, but that button still only
            // dismisses the dialog.
            case 12:
                mTvContent.setText(message);
                mTvContent.setTextColor(Color.parseColor("#ff0000"));
                mTvConfirm.setText(R.string.confirm);
                mTvConfirm.setTextColor(Color.parseColor("#3c80f7"));
                mTvCancel.setText(R.string.customer_service);
                break;
            default:
                break;
        }

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the request is subscribed, without waiting
                // for its result.
                switch (type) {
                    case 10:
                        apiService.updateOrderConfirmedForAll(model.OrderID, false, "", isNeedCreateBorrowing, isNetworkPlatform)
                                .compose(TransDetailShipmentActivity.this.bindToLifecycle())
                                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                                    @Override
                                    public void onError2(int errorCode, String errorMessage) {
                                        Toast.makeText(QiyunApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(CommonResult result) {
                                        if (result.error.ErrorCode == 0) {
                                            Toast.makeText(QiyunApplication.getInstance(), R.string.transfer_success, Toast.LENGTH_SHORT).show();
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        } else {
                                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, TransDetailShipmentActivity.this, true));
                        confirmDialog.dismiss();
                        break;
                    case 11:
                    case 12:
                        apiService.updateOrderConfirmedForAll(model.OrderID, true, "", isNeedCreateBorrowing, isNetworkPlatform)
                                .compose(TransDetailShipmentActivity.this.bindToLifecycle())
                                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                                    @Override
                                    public void onError2(int errorCode, String errorMessage) {
                                        Toast.makeText(QiyunApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(CommonResult result) {
                                        if (result.error.ErrorCode == 0) {
                                            Toast.makeText(QiyunApplication.getInstance(), R.string.receipt_success, Toast.LENGTH_SHORT).show();
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        } else {
                                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, TransDetailShipmentActivity.this, true));
                        confirmDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    /**
     * The message and button are fixed, so building once and reusing is enough.
     */
    final void showAlertDialog() {
        if (alertDialog == null) {
            alertDialog = new ActionDialog.DialogBuilder(this)
                    .setMessage(new ActionDialog.TextOptions().setTextResId(R.string.toast_extra_fee_greater_zero).setColor(ColorUtils.getColor(R.color.colorPrimary)))
                    .setSingleButtonRes(R.string.ok)
                    .create();
        }

        alertDialog.show();
    }

    /**
     * The dialog is built once. Its message and positive listener are replaced on each call, so a
     * confirm always uses the latest model, flag and amount.
     */
    final void showPayDialog(final OrderSummaryModel model, final String isCreateBorrow, final String amount) {
        if (payDialog == null) {
            payDialog = new ActionDialog.DialogBuilder(this)
                    .setNegativeOptions(new ActionDialog.TextOptions().setTextResId(R.string.cancel).setColor(ColorUtils.getColor(R.color.red)))
                    .setNeutralOptions(new ActionDialog.TextOptions().setTextResId(R.string.confirm).setColor(ColorUtils.getColor(R.color.colorPrimary)))
                    .create();
        }

        // amount arrives already formatted by the handler, from TodayMaxRemainPayMoney.
        payDialog.setMessage(new ActionDialog.TextOptions().setText(StringUtils.formatString(getResources(), R.string.credit_remain_money, amount)));
        payDialog.setPositiveOnClickListener(new ActionDialog.OnButtonClickListener() {
            @Override
            public void onClick2(int which, DialogInterface dialog) {
                // The dialog is dismissed before the request is sent, so a failure is reported
                // only by toast.
                dialog.dismiss();
                apiService.updateOrderConfirmedForAll(model.OrderID, true, "", isCreateBorrow, isNetworkPlatform)
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                            @Override
                            public void onError2(int errorCode, String errorMessage) {
                                Toast.makeText(QiyunApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(CommonResult result) {
                                if (result.error.ErrorCode == 0) {
                                    Toast.makeText(QiyunApplication.getInstance(), R.string.receipt_success, Toast.LENGTH_SHORT).show();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, TransDetailShipmentActivity.this, true, false, false));
            }
        });
        payDialog.show();
    }

    /**
     * Opened by the make-plan button of the credit-suspend dialog. Its single button only
     * dismisses it.
     */
    private void showCancelFailDialog() {
        if (cancelFailDialog == null) {
            cancelFailDialog = new ActionDialog.DialogBuilder(this)
                    .setMessageRes(R.string.cancel_fail_message)
                    .setSingleButton(new ActionDialog.TextOptions().setTextResId(R.string.ok).setColor(ColorUtils.getColor(R.color.colorPrimary)), new ActionDialog.OnButtonClickListener() {
                        @Override
                        public void onClick2(int which, DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }

        cancelFailDialog.show();
    }

    /**
     * Unlike showConfirmDialog, this has no isShowing check, so each call rebuilds the content and
     * shows the dialog again.
     */
    final void showCreditSuspendDialog(String abnormalReason, final OrderSummaryModel model, final String isNeedCreateBorrowing) {
        if (cancelDialog == null) {
            cancelDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        }
        Window window = cancelDialog.getWindow();
        window.setContentView(R.layout.popup_credit_suspend_pay);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        window.setAttributes(lp);

        int margin = DisplayUtils.dpToPx(this, 50);
        window.getDecorView().setPadding(margin, 0, margin, 0);

        TextView mTvContent = window.findViewById(R.id.tv_content);
        TextView mTvMakePlan = window.findViewById(R.id.btn_make_plan);
        TextView mTvCancelMakePlan = window.findViewById(R.id.btn_cancel_make_plan);
        TextView mTvCancel = window.findViewById(R.id.tv_cancel);

        mTvContent.setText(abnormalReason);

        // Not cancelable, so only the three buttons can close it.
        cancelDialog.setCancelable(false);
        cancelDialog.show();

        // The listeners are attached after show(). This works because both run on the UI thread
        // before any click can arrive.
        mTvMakePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                showCancelFailDialog();
            }
        });

        // This button sends the receipt confirmation with true and the borrowing flag text, then
        // dismisses without waiting for the result.
        mTvCancelMakePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiService.updateOrderConfirmedForAll(model.OrderID, true, "", isNeedCreateBorrowing, isNetworkPlatform)
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                            @Override
                            public void onError2(int errorCode, String errorMessage) {
                                Toast.makeText(QiyunApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(CommonResult result) {
                                if (result.error.ErrorCode == 0) {
                                    Toast.makeText(QiyunApplication.getInstance(), R.string.receipt_success, Toast.LENGTH_SHORT).show();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, TransDetailShipmentActivity.this, true));
                cancelDialog.dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * Public entry point used by the address rows, callPhone and PreConfirmCallback. It accepts
     * whatever number is given, and one shared dialog is reused.
     */
    public void dialPhone(String phone) {
        if (phoneDialog == null) {
            phoneDialog = new PhoneCallDialog.PhoneCallDialogBuilder(this).build();
        }
        phoneDialog.setPhoneNumber(phone);
        phoneDialog.show2();
    }

    private void showQrCode(String orderId) {
        apiService.getOrderInfoQrCode(orderId)
                .subscribe(new ProgressSubscriber<OrderInfoQrCodeResult>(new ProgressSubscriber.ResultListener<OrderInfoQrCodeResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(QiyunApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(OrderInfoQrCodeResult result) {
                        if (result.error.ErrorCode == 0) {
                            // The first successful result builds the dialog. Later results refresh
                            // the existing one.
                            if (qrCodeDialog == null) {
                                qrCodeDialog = new QrCodeDialog(TransDetailShipmentActivity.this, result);
                            } else {
                                qrCodeDialog.showQrCode(TransDetailShipmentActivity.this, result);
                            }
                            qrCodeDialog.show();
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true, false, false));
    }

    @OnClick
    void callPhone(View view) {
        if (orderSummary == null) {
            return;
        }
        String phone;
        switch (view.getId()) {
            case R.id.tv_driver:
                phone = orderSummary.DriverPhone;
                break;
            case R.id.tv_client:
                // userRole 0 uses the customer's Phone when it is non-empty. Every other case uses
                // OrgPhone.
                phone = (userRole == 0 && !StringUtils.isEmpty(orderSummary.Phone))
                        ? orderSummary.Phone
                        : orderSummary.OrgPhone;
                break;
            case R.id.tv_account_prompt:
                phone = orderSummary.TransferAccountPhone;
                break;
            default:
                phone = "";
                break;
        }
        // An unknown view id or an empty number opens no dialog.
        if (!StringUtils.isEmpty(phone)) {
            dialPhone(phone);
        }
    }

    @OnClick
    void clickView(View view) {
        if (view.getId() == R.id.tv_insure) {
            Intent intent = new Intent(this, PolicyDetailActivity.class);
            intent.putExtra("orderBillCode", orderSummary.OrderBillCode);
            startActivity(intent);
        }
        // The two checks are independent ifs, and a view matches at most one of the two ids.
        if (view.getId() == R.id.tv_check_insure) {
            openPolicyList(orderSummary.OrderBillCode);
        }
    }

    @OnClick
    void clickTopRight() {
        if (userRole == 1) {
            return;
        }

        // Role 1 has already returned. Roles 0 and 2 need VIP status, and non-VIP users are sent
        // to VipRechargeActivity.
        if (!UserUtils.isVip()) {
            // 未开通会员功能
            startActivity(new Intent(this, VipRechargeActivity.class));
            return;
        }

        // States outside the three groups, including 100, 200 and 300, do nothing.
        switch (shipmentState) {
            case 101:
            case 1011:
            case 1012:
            case 1013:
            case 1014:
                openTruckTrajectory(true);
                break;
            case 104:
            case 106:
            case 1041:
            case 1042:
            case 1043:
            case 1044:
                openTruckTrajectory(false);
                break;
            // State 103 opens the on-way detail instead of the trajectory.
            case 103:
                openOnwayDetail();
                break;
        }
    }

    @OnClick
    void createQr() {
        if (orderSummary == null) {
            return;
        }
        showQrCode(orderSummary.OrderID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 (editor, upload) finishes without a result. Codes 201 and 202 forward RESULT_OK
        // to this screen's caller.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (requestCode == 202) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Shows a confirmation whose text and confirm action are picked by operation. Confirm actions
     * exist for 0, 1, 3, 5, 6, 7 and 8. Codes 2 and 4 set a message but have no confirm action, so
     * their confirm button only closes the dialog.
     */
    public void showOperationDialog(final int operation, final OrderSummaryModel model, final ChargeRelationCreditResult result) {
        if (operationDialog == null) {
            operationDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        }

        // Repeat clicks while the dialog is open are ignored.
        if (operationDialog.isShowing()) return;

        Window window = operationDialog.getWindow();
        // Every call resets the content view, so listeners from an earlier operation do not stay
        // attached.
        window.setContentView(R.layout.popup_confirm);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        window.setAttributes(lp);

        int margin = DisplayUtils.dpToPx(this, 50);
        window.getDecorView().setPadding(margin, 0, margin, 0);

        TextView mTvConfirm = window.findViewById(R.id.tv_confirm);
        TextView mTvCancel = window.findViewById(R.id.tv_cancel);
        TextView mTvContent = window.findViewById(R.id.tv_content);

        // An unknown code keeps the layout's default message text.
        switch (operation) {
            case 0:
                mTvContent.setText(R.string.operation_cancel_order);
                break;
            case 1:
                mTvContent.setText(R.string.operation_upload_pay_order);
                break;
            case 2:
                mTvContent.setText(R.string.operation_cancel_shipment);
                break;
            case 3:
                mTvContent.setText(R.string.operation_delete_shipment);
                break;
            case 4:
                mTvContent.setText(R.string.operation_receipt_order);
                break;
            case 5:
                mTvContent.setText(R.string.operation_driver_receipt);
                break;
            case 6:
                mTvContent.setText(R.string.operation_edit_order);
                break;
            case 7:
                mTvContent.setText(R.string.operation_upload_receipt);
                break;
            case 8:
                mTvContent.setText(R.string.operation_resend_order);
                break;
            default:
                break;
        }

        // Code 1 needs result, the credit data from queryCreditRelation. Every other code passes
        // null and does not read it.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (operation) {
                    case 0:
                        confirmDeleteOrder(model);
                        break;
                    case 1:
                        Intent intent = new Intent(TransDetailShipmentActivity.this, AddOrderExtraChargeActivity.class);
                        intent.putExtra("orderid", model.OrderID);
                        intent.putExtra("data", result);
                        startActivityForResult(intent, 201);
                        break;
                    case 3:
                        completeOrder(model);
                        break;
                    case 5:
                        cancelOrder(model);
                        break;
                    case 6:
                        openEditOrder(model);
                        break;
                    case 7:
                        openUploadPhoto(model);
                        break;
                    case 8:
                        submitOrder(model);
                        break;
                }
                // Dismissed right after the action starts. Request results arrive later through
                // the individual subscribers.
                operationDialog.dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationDialog.dismiss();
            }
        });

        operationDialog.show();
    }
}
