/*
 * Shows the payment detail of one order. onCreate takes the order id from the "OrderId" intent
 * extra, binds the views, builds the loading overlay and sets up the header and inflater, then
 * loadOrderDetail fetches the order once. On success it fills in the summary, the offline-payment
 * reason, the goods, the start and end addresses and the milestones, in that order. The reason
 * text ends in a clickable link that opens a confirmation dialog; confirming calls
 * completePayment, which on success posts an event, sets RESULT_OK and finishes. The field
 * driverPhone is written while the summary is rendered and read later when the phone icon is
 * tapped.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderMilestonModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderSummaryModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgaddressInfo;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.LoadingOverlay;

import java.util.ArrayList;
import java.util.List;

public class OrderPaymentDetailActivity extends RxBaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.img_phone)
    ImageView mImgPhone;
    @BindView(R.id.tv_payment_method)
    TextView mTvPaymentMethod;
    @BindView(R.id.tv_order_money)
    TextView mTvOrderMoney;
    @BindView(R.id.tv_order_extra)
    TextView mTvOrderExtra;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.img_state)
    ImageView mImgState;
    @BindView(R.id.layout_fail)
    RelativeLayout mLayoutFail;
    @BindView(R.id.tv_fail_reason)
    TextView mTvFailReason;
    @BindView(R.id.layoug_goods)
    LinearLayout mLayougGoods;
    @BindView(R.id.layout_goods_list)
    LinearLayout mLayoutGoodsList;
    @BindView(R.id.layout_address_list)
    LinearLayout mLayoutAddressList;
    @BindView(R.id.layout_progress_list)
    LinearLayout mLayoutProgressList;
    /**
     * Wraps layout_content: showProgress before loading, hide after a successful render,
     * showOverlay after any failure.
     */
    private LoadingOverlay loadingDialog;
    ApiRepository orderService;
    /**
     * Assigned in initViews; every list renderer inflates its rows with it, so initViews must run
     * before the first response is handled.
     */
    LayoutInflater inflater;
    OrderSummaryModel orderSummary;
    private String orderId;
    /**
     * Written only when the response carries a non-blank phone, so it keeps its previous value
     * (null at first) otherwise; the phone icon is hidden in that case.
     */
    private String driverPhone;
    /**
     * Both dialogs are created lazily and reused, so repeated taps do not stack new dialog
     * objects.
     */
    private Dialog confirmDialog;
    private Dialog callDialog;

    /**
     * goodsItems and milestones are replaced by the response lists, which may be null; addressList
     * is the only list cleared and refilled in place.
     */
    private List<OrderDetailModel> goodsItems = new ArrayList<>();
    private List<OrgaddressInfo> addressList = new ArrayList<>();
    private List<OrderMilestonModel> milestones = new ArrayList<>();


    /**
     * 显示确认放弃的对话框
     */
    private void showConfirmDialog() {
        // The dialog object is created once and kept for the life of the activity.
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.CustomDialog);
        }
        // Returns early so a second tap on the link while the dialog is open does not rebuild its
        // content.
        if (confirmDialog.isShowing()) {
            return;
        }
        Window window = confirmDialog.getWindow();
        // Setting the content view again on each call re-inflates the layout, so the views and
        // listeners below are fresh each time.
        window.setContentView(R.layout.layout_clear_dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full display width minus 50dp of decor padding per side; on a 1080px screen where 50dp
        // is 150px, the content is 1080 - 2*150 = 780px wide.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        int padding = DisplayUtils.dpToPx(this, 50f);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        TextView tvTitle = window.findViewById(R.id.tv_dialog_title);
        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);

        tvConfirm.setText(R.string.btnText_confirm);
        tvTitle.setText(R.string.message_confirm_give_up_repay);

        confirmDialog.show();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request starts first and the dialog closes at once; the result arrives later
                // through completePayment's subscriber.
                completePayment();
                confirmDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 显示起始地址和终点地址列表
     */
    private void showAddressList(OrderDetailResult result) {
        // Shows only the first entry of each list; both addressStartList and addressEndList must
        // hold at least one entry, or get(0) throws.
        addressList.clear();
        addressList.add(result.addressStartList.get(0));
        addressList.add(result.addressEndList.get(0));
        mLayoutAddressList.removeAllViews();
        for (int i = 0; i < addressList.size(); i++) {
            View root = inflater.inflate(R.layout.item_order_detail_point, null);
            ImageView mImgPoint = root.findViewById(R.id.img_point);
            TextView mTvPointAddress = root.findViewById(R.id.tv_point_address);

            OrgaddressInfo orgaddressInfo = addressList.get(i);
            // AddType 1 uses the start marker and 2 the end marker; any other value keeps the
            // layout's default image.
            if (orgaddressInfo.AddType == 1) {
                mImgPoint.setImageResource(R.drawable.order_point_start);
            } else if (orgaddressInfo.AddType == 2) {
                mImgPoint.setImageResource(R.drawable.order_point_end);
            }
            mTvPointAddress.setText(orgaddressInfo.Address);
            mLayoutAddressList.addView(root);
        }
    }

    /**
     * 显示是否有不可付款的原因
     */
    private void showOfflineReason(OrderSummaryModel orderSummary) {
        // 是否需要离线支付   1显示原因   0不显示原因
        int isOrderNeedToOffline = orderSummary.isOrderNeedToOffline;
        // Values other than 0 and 1 leave the panel's visibility as the layout set it.
        if (isOrderNeedToOffline == 1) {
            // 显示不可付款的原因
            mLayoutFail.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod, the ClickableSpan appended below would not receive taps.
            mTvFailReason.setMovementMethod(LinkMovementMethod.getInstance());

            // 添加不可付款的原因和可点击的链接
            mTvFailReason.setText(StringUtils.formatWithResource(getResources(), R.string.text_credit_repay_fail_reason, orderSummary.creditPaymentFaild));
            // The reason text, a comma and then the clickable link that opens showConfirmDialog
            // form one line.
            mTvFailReason.append(", ");
            mTvFailReason.append(createClickableLink(getResources().getString(R.string.message_click_to_give_up_repay)));
        } else if (isOrderNeedToOffline == 0) {
            // 隐藏
            mLayoutFail.setVisibility(View.GONE);
        }
    }


    /**
     * 显示货物列表
     */
    private void showGoods(OrderDetailResult result) {
        goodsItems = result.orderItemList;
        // A null or empty list hides the whole goods section, but the old rows are still removed
        // below.
        if (goodsItems == null || goodsItems.size() == 0) {
            mLayougGoods.setVisibility(View.GONE);
        } else {
            mLayougGoods.setVisibility(View.VISIBLE);
        }
        mLayoutGoodsList.removeAllViews();
        // The null check in the loop condition covers the case where orderItemList is null.
        for (int i = 0; goodsItems != null && i < goodsItems.size(); i++) {
            View root = inflater.inflate(R.layout.item_pay_goods, null);
            TextView tvGoodsName = root.findViewById(R.id.tv_goods_name);
            TextView tvGoodsOther = root.findViewById(R.id.tv_goods_other);

            OrderDetailModel orderItem = goodsItems.get(i);
            tvGoodsName.setText(orderItem.CargoName);

            String model = orderItem.Specification;
            String unit = orderItem.Unit;
            String quantity = orderItem.Quantity;
            // Blank specification, unit or quantity is shown as "-"; only a non-blank quantity
            // goes through formatQuantity.
            if (StringUtils.isBlank(model)) {
                model = "-";
            }
            if (StringUtils.isBlank(unit)) {
                unit = "-";
            }
            if (StringUtils.isBlank(quantity)) {
                quantity = "-";
            } else {
                quantity = StringUtils.formatQuantity(orderItem.Quantity);
            }
            StringBuilder sbOther = new StringBuilder();
            // The three formatted fields are joined by "   |   ", giving one line such as model |
            // unit | quantity.
            sbOther.append(StringUtils.formatWithResource(getResources(), R.string.text_goods_model, model))
                    .append("   |   ")
                    .append(StringUtils.formatWithResource(getResources(), R.string.text_goods_unit, unit))
                    .append("   |   ")
                    .append(StringUtils.formatWithResource(getResources(), R.string.text_goods_quantity, quantity));
            tvGoodsOther.setText(sbOther.toString());

            mLayoutGoodsList.addView(root);
        }
    }


    /**
     * 显示订单信息
     * @param stagnumber 还款期数
     */
    private void showOrderSummary(OrderSummaryModel orderSummary, int stagnumber) {
        // 显示订单code
        mTvOrderCode.setText(StringUtils.formatWithResource(getResources(), R.string.text_order_code, orderSummary.OrderBillCode));

        // 显示司机名字和号码
        String driverName = orderSummary.Driver;
        String phoneNum = orderSummary.DriverPhone;
        String driverNameAndPhoneNum;
        // There are four cases. Both name and phone blank gives an empty string and no icon. Phone
        // only gives the phone with an icon. Name only gives the name without an icon. Both give
        // "name phone" with an icon.
        if (StringUtils.isBlank(driverName)) {
            if (StringUtils.isBlank(phoneNum)) {
                driverNameAndPhoneNum = "";
                mTvDriver.setText(StringUtils.formatWithResource(getResources(),
                        R.string.text_driver_name_online, driverNameAndPhoneNum));
                mImgPhone.setVisibility(View.GONE);
            } else {
                driverNameAndPhoneNum = phoneNum;
                mTvDriver.setText(StringUtils.formatWithResource(getResources(),
                        R.string.text_driver_name_online, driverNameAndPhoneNum));
                mImgPhone.setVisibility(View.VISIBLE);
                driverPhone = phoneNum;
            }
        } else {
            if (StringUtils.isBlank(phoneNum)) {
                driverNameAndPhoneNum = driverName;
                mTvDriver.setText(StringUtils.formatWithResource(getResources(),
                        R.string.text_driver_name_online, driverNameAndPhoneNum));
                mImgPhone.setVisibility(View.GONE);
            } else {
                driverNameAndPhoneNum = driverName + " " + phoneNum;
                mTvDriver.setText(StringUtils.formatWithResource(getResources(),
                        R.string.text_driver_name_online, driverNameAndPhoneNum));
                mImgPhone.setVisibility(View.VISIBLE);
                driverPhone = phoneNum;
            }
        }
        // The listener is set in every case, but the icon is hidden when there is no phone, so it
        // can only fire when driverPhone was just set.
        mImgPhone.setOnClickListener(this);

        // 显示付款方式
        // payMethodID为0   不显示付款方式
        // payMethodID为1   订单离线支付   stages为-1、0、1代表一次付清     其余代表分期付款
        // payMethodID为2   订单现金支付
        // payMethodID为3   订单在线支付   stages为-1、0、1代表一次付清     其余代表分期付款
        int payMethodID = orderSummary.payMethod;
        // Values of payMethod other than 0 to 3 leave the view's visibility and text unchanged.
        if (payMethodID == 0) {
            // 不显示付款方式
            mTvPaymentMethod.setVisibility(View.GONE);
        } else if (payMethodID == 1) {
            // 显示 “离线付款” ， 以及付款期数
            mTvPaymentMethod.setVisibility(View.VISIBLE);
            // A stage count of -1, 0 or 1 is shown as a single payment; for example, 3 fills the
            // stage text with "3".
            if (stagnumber == 1 || stagnumber == 0 || stagnumber == -1) {
                // 一次付清   或者   签约期数为1期     都当做一次付清
                mTvPaymentMethod.setText(StringUtils.formatWithResource(getResources(), R.string.text_payment_method,
                        getResources().getString(R.string.text_local_pay_once)));
            } else {
                // 分期付款
                mTvPaymentMethod.setText(StringUtils.formatWithResource(getResources(), R.string.text_local_pay_method_with_stage,
                        stagnumber + ""));
            }
        } else if (payMethodID == 2) {
            // 现金付款
            mTvPaymentMethod.setVisibility(View.VISIBLE);
            mTvPaymentMethod.setText(StringUtils.formatWithResource(getResources(), R.string.text_payment_method,
                    getResources().getString(R.string.text_cash_pay)));
        } else if (payMethodID == 3) {
            // 线上付款
            mTvPaymentMethod.setVisibility(View.VISIBLE);
            if (stagnumber == 1 || stagnumber == 0 || stagnumber == -1) {
                // 一次付清   或者   签约期数为1期     都当做一次付清
                mTvPaymentMethod.setText(StringUtils.formatWithResource(getResources(), R.string.text_payment_method,
                        getResources().getString(R.string.text_payment_once)));
            } else {
                // 分期付款
                mTvPaymentMethod.setText(StringUtils.formatWithResource(getResources(), R.string.text_payment_method_with_stage,
                        stagnumber + ""));
            }
        }

        // 运费合计
        StringBuilder orderMoney = new StringBuilder();

        // A non-zero RelationMoney comes first. The overdue note follows when payment is not
        // complete and isTurnToUnrelation is 1 or 2, even if RelationMoney is 0.
        if (orderSummary.RelationMoney != 0) {
            orderMoney.append(StringUtils.formatWithResource(getResources(), R.string.text_local_pay_money, StringUtils.formatMoney(orderSummary.RelationMoney)));
        }
        if (orderSummary.paymentState != 3) {
            // 未付清
            if (orderSummary.isTurnToUnrelation == 1 || orderSummary.isTurnToUnrelation == 2) {
                // 超期
                orderMoney.append(getResources().getString(R.string.text_overdue));
            }
        }
        // Example: RelationMoney 100 and UnRelationMoney 50 give the local amount, two tabs, then
        // the offline amount. With RelationMoney 0, only the offline amount is added. With both 0,
        // the text stays empty unless the overdue note was added.
        if (orderSummary.RelationMoney != 0 && orderSummary.UnRelationMoney != 0) {
            orderMoney.append("\t\t");
            orderMoney.append(StringUtils.formatWithResource(getResources(), R.string.text_offline_pay_money, StringUtils.formatMoney(orderSummary.UnRelationMoney)));
        } else {
            if (orderSummary.RelationMoney == 0 && orderSummary.UnRelationMoney != 0) {
                orderMoney.append(StringUtils.formatWithResource(getResources(), R.string.text_offline_pay_money, StringUtils.formatMoney(orderSummary.UnRelationMoney)));
            }
        }
        // Parsed as HTML, so the formatted resource strings may carry markup.
        mTvOrderMoney.setText(HtmlUtils.fromHtml(orderMoney.toString()));

        // 额外费用
        double orderChargeSumMoney = orderSummary.orderChargeSumMoney;
        // The sign picks the label and the absolute value is shown; for example, -20 uses the
        // decrement text with 20.
        if (orderChargeSumMoney == 0) {
            mTvOrderExtra.setVisibility(View.GONE);
        } else if (orderChargeSumMoney > 0) {
            // 额外收费
            mTvOrderExtra.setText(StringUtils.formatWithResource(getResources(), R.string.text_order_increment_fee, StringUtils.formatMoney(Math.abs(orderSummary.orderChargeSumMoney))));
            mTvOrderExtra.setVisibility(View.VISIBLE);
        } else if (orderChargeSumMoney < 0) {
            // 额外扣费
            mTvOrderExtra.setText(StringUtils.formatWithResource(getResources(), R.string.text_order_decrement_fee, StringUtils.formatMoney(Math.abs(orderSummary.orderChargeSumMoney))));
            mTvOrderExtra.setVisibility(View.VISIBLE);
        }

        // 合计
        mTvTotalMoney.setText(StringUtils.formatWithResource(getResources(), R.string.text_to_pay_money, StringUtils.formatMoney(orderSummary.TotalMoney)));

        // 订单付款状态   1未支付   2部分支付   3全部支付
        int paymentState = orderSummary.paymentState;
        // Only states 1 to 3 have a badge; any other value hides the image.
        if (paymentState == 1) {
            // 未支付
            mImgState.setVisibility(View.VISIBLE);
            mImgState.setImageResource(R.drawable.order_no_payment);
        } else if (paymentState == 2) {
            // 部分支付
            mImgState.setVisibility(View.VISIBLE);
            mImgState.setImageResource(R.drawable.order_part_payment);
        } else if (paymentState == 3) {
            // 全部支付
            mImgState.setVisibility(View.VISIBLE);
            mImgState.setImageResource(R.drawable.order_all_payment);
        } else {
            mImgState.setVisibility(View.GONE);
        }
    }


    /**
     * 显示里程碑信息
     */
    private void showMilestones(OrderDetailResult result) {
        milestones = result.orderMilestonList;
        // A null or empty list hides the section without clearing its rows, which are removed only
        // on the non-empty path.
        if (milestones == null || milestones.size() == 0) {
            mLayoutProgressList.setVisibility(View.GONE);
        } else {
            mLayoutProgressList.setVisibility(View.VISIBLE);
            mLayoutProgressList.removeAllViews();

            for (int i = 0; i < milestones.size(); i++) {
                View root = inflater.inflate(R.layout.item_traget_progress, null);
                View line1 = root.findViewById(R.id.line_1);
                View line2 = root.findViewById(R.id.line_2);
                ImageView imgIcon = root.findViewById(R.id.img_icon);
                TextView tvState = root.findViewById(R.id.tv_state);
                TextView tvTime = root.findViewById(R.id.tv_time);
                View line = root.findViewById(R.id.line);

                OrderMilestonModel orderMilestonModel = milestones.get(i);

                // The first row gets the current-step icon and no upper connector; later rows get
                // the trace icon.
                if (i == 0) {
                    line1.setVisibility(View.GONE);
                    imgIcon.setImageResource(R.drawable.progress_current);
                    imgIcon.setBackgroundResource(R.drawable.progress_second_back);
                } else {
                    imgIcon.setImageResource(R.drawable.progress_trace);
                    imgIcon.setBackgroundResource(R.color.bg_static_spot);
                }
                // The last row drops its lower connector and separator; with a single milestone,
                // both the first-row and last-row changes apply to the same row.
                if (i == milestones.size() - 1) {
                    line2.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }

                tvState.setText(orderMilestonModel.name);
                tvTime.setText(DateUtils.toDotMinute(orderMilestonModel.time));

                mLayoutProgressList.addView(root);
            }
        }
    }


    /**
     * 创建点击事件
     */
    private SpannableString createClickableLink(String text) {
        // Tapping the link opens the confirmation dialog.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog();
            }
        };
        SpannableString spannableString = new SpannableString(text);
        // Both spans cover the whole text; SPAN_EXCLUSIVE_EXCLUSIVE keeps them from growing over
        // text inserted at either edge.
        spannableString.setSpan(new ClickableLinkSpan(listener),
                0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Forwards span taps to a View.OnClickListener and draws the link in the paint's link colour
     * without underline.
     */
    class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener clickListener;

        public ClickableLinkSpan(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides ClickableSpan's default styling, which would otherwise underline the text.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 网络加载订单详细信息
     */
    private void loadOrderDetail() {
        // bindToLifecycle ties the request to the activity lifecycle, so the subscriber's
        // callbacks do not run once the activity's lifecycle ends it.
        loadingDialog.showProgress();
        orderService.getOrderDetail(orderId)
                .compose(this.<OrderDetailResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<OrderDetailResult>(){
                    @Override
                    public void onNext(OrderDetailResult result) {
                        ErrorModel error = result.error;
                        // ErrorCode 0 means success; the overlay is hidden only after every
                        // section has rendered. Any other code shows the server message and leaves
                        // the error overlay up.
                        if (error.ErrorCode == 0) {
                            // Stored so showOrderSummary and showOfflineReason read the same
                            // object.
                            orderSummary = result.orderSummary;

                            // 展示订单信息
                            showOrderSummary(orderSummary, result.repayPeriodNum);

                            // 显示离线付款失败原因
                            showOfflineReason(orderSummary);

                            // 显示货物列表
                            showGoods(result);

                            // 显示起始地址 & 终点地址
                            showAddressList(result);

                            // 显示里程碑信息
                            showMilestones(result);

                            loadingDialog.hide();
                        } else {
                            Toast.makeText(OrderPaymentDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            loadingDialog.showOverlay();
                        }
                    }

                    @Override
                    public void onError2(int i, String msg) {
                        Toast.makeText(OrderPaymentDetailActivity.this, msg, Toast.LENGTH_SHORT ).show();
                        loadingDialog.showOverlay();
                    }
                }, this, false));
    }

    /**
     * 设置head显示
     */
    private void setupHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.base_color, true);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(),R.color.base_color));
        mTvHeaderLeft.setText(R.string.activity_back);
        mTvHeaderCenter.setText(R.string.title_order_detail);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        // typeface is not declared in this class, so it comes from the base activity.
        mTvHeaderLeft.setTypeface(typeface);
    }

    private void initViews() {
        setupHeader();

        // Must stay after setupHeader's header work and before loadOrderDetail, whose callbacks
        // inflate list rows with it.
        inflater = LayoutInflater.from(this);
    }

    /**
     * 离线完成支付
     */
    private void completePayment() {
        // Sends the stored orderId; no loading overlay is shown during this request.
        orderService.submitCommonByString(orderId)
                .compose(this.<CommonResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>(){
                    @Override
                    public void onNext(CommonResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            Toast.makeText(OrderPaymentDetailActivity.this, R.string.message_give_up_repay_success, Toast.LENGTH_SHORT).show();
                            // Posts a string event on the app's EventBus before finishing, so any
                            // subscriber listening for that string can react.
                            EventBus.getInstance().post("finishOrderPaymentSearchActivity");
                            // RESULT_OK tells the launching screen that the offline completion
                            // succeeded.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(OrderPaymentDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int i, String msg) {
                        Toast.makeText(OrderPaymentDetailActivity.this, msg, Toast.LENGTH_SHORT ).show();
                    }
                }, this, true, false));
    }


    @OnClick(R.id.tv_header_left)
    void clickFinish() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the phone icon is routed here. DialogUtils receives the existing dialog, which
            // may be null, plus driverPhone, and its returned dialog is kept for the next tap.
            case R.id.img_phone:
                // 点击打电话
                callDialog = DialogUtils.showCallDialog(this, callDialog, driverPhone);
                callDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment_detail);

        // 获取订单id
        orderId = getIntent().getStringExtra("OrderId");

        orderService = new ApiRepository();

        // Must follow setContentView so the bound views exist, and precede initViews, which uses
        // the header views.
        ButterKnife.bind(this);

        // The overlay is built on layout_content, so it covers the content area rather than the
        // header.
        loadingDialog = new LoadingOverlay.LoadingOverlayBuilder(findViewById(R.id.layout_content))
                .build();

        initViews();

        // The only load; the detail is not refreshed after onCreate.
        loadOrderDetail();
    }


}
