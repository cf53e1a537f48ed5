/*
 * Turns the server's pre-confirm answer for one order into the next step of receipt confirmation
 * on TransDetailShipmentActivity. preConfirmOrder subscribes it to the request. onNext then checks
 * ErrorCode, pending charges, RelationMoney and the risk and credit fields, in that order. It ends
 * by opening one of the activity's dialogs, starting InstalmentActivity, or showing a toast. The
 * confirm, credit-suspend and pay dialogs all get the order model and the string form of
 * IsNeedCreateBorrowing, and the activity sends that string back with the confirm request.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.widget.Toast;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderSummaryModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPreConfirm;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

class PreConfirmResultHandler implements ProgressSubscriber.ResultListener<PostOrderPreConfirm> {

    /**
     * Package-private so that PreConfirmCallback can reach the same activity and order through
     * this handler.
     */
    final TransDetailShipmentActivity activity;
    final OrderSummaryModel model;

    PreConfirmResultHandler(TransDetailShipmentActivity activity, OrderSummaryModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * Transport or server failure: only a short toast on the application context, and the
     * activity's state is left unchanged.
     */
    @Override
    public void onError2(int errorCode, String errorMessage) {
        Toast.makeText(QiyunApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(PostOrderPreConfirm preConfirm) {
        // A nonzero ErrorCode skips every branch below and toasts ErrorMsg instead.
        if (preConfirm.error.ErrorCode == 0) {
            // Any unfinished charge, positive or negative, blocks confirmation behind the alert
            // dialog. Only an exact zero goes on.
            if (preConfirm.UnFinishedChargeNum != 0) {
                activity.showAlertDialog();
            } else if (preConfirm.UnFinishedChargeNum == 0) {
                // With no RelationMoney, type 10 is used; showConfirmDialog ignores the message
                // for that type, which is why an empty string is passed.
                if (preConfirm.RelationMoney == 0) {
                    activity.showConfirmDialog(10,
                            "", model, preConfirm.IsNeedCreateBorrowing + "");
                } else if (preConfirm.RelationMoney != 0) {
                    // The local name holds IsAbnormalOrder. The switch below then reads the
                    // separate IsOrderRiskWarning field.
                    boolean isOrderRiskWarning = preConfirm.IsAbnormalOrder;
                    if (isOrderRiskWarning) {
                        // Values other than -1, 1 and 2 match no case, so nothing is shown.
                        switch (preConfirm.IsOrderRiskWarning) {
                            case -1:
                                // Within case -1, CreditState 4 shows the suspension reason in a
                                // type 11 dialog. CreditState 5 opens the suspend dialog with its
                                // extra buttons. Any other state shows AbnormalInfo.
                                if (preConfirm.CreditState == 4) {
                                    activity.showConfirmDialog(11,
                                            preConfirm.ReasonForSuspensionOfCredit,
                                            model, preConfirm.IsNeedCreateBorrowing + "");
                                } else if (preConfirm.CreditState == 5) {
                                    activity.showCreditSuspendDialog(preConfirm.ReasonForSuspensionOfCredit,
                                            model, preConfirm.IsNeedCreateBorrowing + "");
                                } else {
                                    activity.showConfirmDialog(11,
                                            preConfirm.AbnormalInfo, model, preConfirm.IsNeedCreateBorrowing + "");
                                }
                                break;
                            case 1:
                                activity.showConfirmDialog(12,
                                        preConfirm.AbnormalInfo, model, preConfirm.IsNeedCreateBorrowing + "");
                                break;
                            case 2:
                                activity.showConfirmDialog(11,
                                        preConfirm.AbnormalInfo, model, preConfirm.IsNeedCreateBorrowing + "");
                                break;
                        }
                    } else {
                        // A remaining daily amount of zero still takes the pay dialog. Only a
                        // negative value falls through to the IsMarginError checks. When
                        // IsMarginError is neither 0 nor 1, nothing happens.
                        if (preConfirm.TodayMaxRemainPayMoney >= 0) {
                            activity.showPayDialog(model, preConfirm.IsNeedCreateBorrowing + "", StringUtils.formatMoney(preConfirm.TodayMaxRemainPayMoney));
                        } else if (preConfirm.IsMarginError == 0) {
                            // Only OrderID and RelationMoney are copied into a fresh OrderModel
                            // for InstalmentActivity, together with the borrowing info and
                            // PassWordValue.
                            Intent intent = new Intent(activity, InstalmentActivity.class);
                            intent.putExtra("mBorrowingInfo", preConfirm.borrowingInfo);
                            OrderModel orderModel = new OrderModel();
                            orderModel.OrderID = model.OrderID;
                            orderModel.RelationMoney = model.RelationMoney;
                            intent.putExtra("mOrderModel", orderModel);
                            intent.putExtra("PassWordValue", preConfirm.PassWordValue);
                            activity.startActivity(intent);
                        } else if (preConfirm.IsMarginError == 1) {
                            // An empty stored saler_phone falls back to the service_phone_number
                            // resource.
                            String salerPhone = PrefsHelper.getStringPref(activity, "saler_phone", "");
                            if (StringUtils.isEmpty(salerPhone)) {
                                salerPhone = activity.getResources().getString(R.string.service_phone_number);
                            }
                            // The previous instalmentDialog is handed in and the returned one is
                            // stored back, so later calls reuse the same field.
                            activity.instalmentDialog = DialogUtils.showConfirmDialog(
                                    activity, activity.instalmentDialog, salerPhone, new PreConfirmCallback(this, preConfirm));
                        }
                    }
                }
            }
        } else {
            Toast.makeText(QiyunApplication.getInstance(), preConfirm.error.ErrorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
