/*
 * Turns the server's pre-confirmation answer for one order into the next step on the StartFragment
 * that asked for it. A transport error or a nonzero ErrorCode only shows a toast. Otherwise the
 * response fields pick one of these in order: an unfinished-charge notice, a plain confirm, a risk
 * or suspend dialog, a pay-limit confirm, an instalment screen or a contact dialog. The model and
 * fragment fields are package-visible because InsuranceConfirmCallback reads them when the contact
 * dialog answers.
 */
package com.evlatra.qiyunlogistics.fragments;

import com.evlatra.qiyunlogistics.R;
import android.content.Intent;
import android.widget.Toast;

import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPreConfirm;
import com.evlatra.qiyunlogistics.ui.InstalmentActivity;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

class OrderConfirmCallback implements ProgressSubscriber.ResultListener<PostOrderPreConfirm> {
    final OrderModel model;
    final StartFragment fragment;
    OrderConfirmCallback(StartFragment value, OrderModel model){
        fragment = value;
        this.model = model;
    }
    @Override
    public void onError2(int errorCode, String msg) {
        Toast.makeText(QiyunApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(PostOrderPreConfirm response) {
        if (response.error.ErrorCode == 0) {
            // Any unfinished charge blocks confirmation outright, and none of the money checks
            // below run.
            if (response.UnFinishedChargeNum != 0) {
                fragment.showUnfinishedChargeDialog();
            } else {
                // In this branch UnFinishedChargeNum is already 0, so RelationMoney alone decides:
                // 0 gives the plain action-10 confirm, and any other value goes on to the risk and
                // limit checks.
                if (response.UnFinishedChargeNum == 0 && response.RelationMoney == 0)
                    fragment.showActionDialog(10, "", model, response.IsNeedCreateBorrowing + "");
                else if (response.RelationMoney != 0) {
                    if (response.IsAbnormalOrder) { //异常订单
                        // IsOrderRiskWarning values other than -1, 1 and 2 show nothing. Action 12
                        // differs from 11 only in the cancel label that showActionDialog sets.
                        switch (response.IsOrderRiskWarning) {
                            case -1:
                                // With warning -1, CreditState 4 shows the suspension reason in an
                                // action-11 dialog and 5 opens the three-button suspend dialog.
                                // Any other state falls back to AbnormalInfo.
                                if (response.CreditState == 4)
                                    fragment.showActionDialog(11, response.ReasonForSuspensionOfCredit, model, response.IsNeedCreateBorrowing + "");
                                else if (response.CreditState == 5)
                                    fragment.showSuspendDialog(response.ReasonForSuspensionOfCredit, model, response.IsNeedCreateBorrowing + "");
                                else    //异常风险提示
                                    fragment.showActionDialog(11, response.AbnormalInfo, model, response.IsNeedCreateBorrowing + "");
                                break;
                            case 2:
                                fragment.showActionDialog(11, response.AbnormalInfo, model, response.IsNeedCreateBorrowing + "");
                                break;
                            case 1:
                                fragment.showActionDialog(12, response.AbnormalInfo, model, response.IsNeedCreateBorrowing + "");
                                break;
                        }
                    } else {
                        // A limit of 0 or more is formatted into the pay confirm message. Only a
                        // negative value leads on to the margin check, where IsMarginError values
                        // other than 0 and 1 do nothing.
                        if (response.TodayMaxRemainPayMoney >= 0)
                            fragment.showPayConfirmDialog(model, response.IsNeedCreateBorrowing + "", StringUtils.formatMoney(response.TodayMaxRemainPayMoney));
                        else {
                            if (response.IsMarginError == 0) {
                                Intent intent = new Intent(fragment.activity, InstalmentActivity.class);
                                intent.putExtra("mBorrowingInfo", response.borrowingInfo);
                                intent.putExtra("PassWordValue", response.PassWordValue);
                                intent.putExtra("mOrderModel", model);
                                // Request code 1001 is one of the codes for which onActivityResult
                                // reloads the list on RESULT_OK.
                                fragment.startActivityForResult(intent, 1001);
                            } else if (response.IsMarginError == 1) {
                                // The number comes from the saler_phone preference and falls back
                                // to the default service phone when that is empty. The dialog
                                // returned below is stored on the fragment for reuse.
                                String phone = PrefsHelper.getStringPref(fragment.activity, "saler_phone", "");
                                if (StringUtils.isEmpty(phone))
                                    phone = fragment.activity.getResources().getString(R.string.service_phone_default);
                                fragment.insuranceDialog = DialogUtils.showConfirmDialog(fragment.activity, fragment.insuranceDialog, phone, new InsuranceConfirmCallback(this, response));
                            }
                        }
                    }
                }
            }
        } else {
            Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
