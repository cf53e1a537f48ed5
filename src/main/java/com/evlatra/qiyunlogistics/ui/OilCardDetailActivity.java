/*
 * Shows one secondary oil card: its number, type and balance, and the driver and phone bound to
 * it. From here the user can open the binding, distribution, purchase-record and recharge screens.
 * onCreate binds the views, reads the card from the intent, fills the views and creates the API
 * repository. It also registers an event handler that closes the screen after a distribution or
 * driver-binding success event. The first recharge click runs a server check chain,
 * getOilLoanIsFirstTime and then getAppOrgState, which either offers a call to the phone number
 * returned by the server or re-enters recharge to open the recharge screen.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetAppOrgStateResult;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanIsFirstTimeBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilSecondaryCardBean;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;

import java.util.ArrayList;

/**
 * Expects the intent to carry a serialized OilSecondaryCardBean under the key "OilSecondaryCard".
 */
public class OilCardDetailActivity extends RxBaseActivity {

    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout mTvLayoutHeader;
    @BindView(R.id.tv_right_arrow_distribute)
    TextView mTvRightArrowDistribute;
    @BindView(R.id.tv_right_arrow_shopping)
    TextView mTvRightArrowShopping;
    @BindView(R.id.layout_btn)
    LinearLayout mLayoutBtn;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * Built on the first cancel click and reused after that; updateCardState dismisses it after a
     * successful update.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Built on the first showCallDialog call and reused by later calls.
     */
    private ConfirmDialog callDialog;
    /**
     * Read from the intent in onCreate; showCardInfo is the only method here that checks it for
     * null.
     */
    private OilSecondaryCardBean secondaryCard;
    /**
     * Created in onCreate only after showCardInfo has run, so it is still null while the views are
     * first filled.
     */
    private ApiRepository cardService;

    // 是否首次申请
    private int oilLoanFirstTime;
    // 充值操作只检查一次
    private boolean needsLoanCheck = true;

    @OnClick
    void createDialog() {
        // Created lazily, but its title is set again before every show.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    updateCardState();
                }
            });
        }
        confirmDialog.setTitleText(getResources().getString(R.string.oil_card_cancel_hint));
        confirmDialog.show();
    }

    @OnClick
    void recharge() {
        // The flag is cleared before the request starts, so a second click while the check is
        // still running, or any click after the check fails, goes straight to the recharge screen.
        if (needsLoanCheck) {
            needsLoanCheck = false;
            checkOilLoanState();
        } else {
            // Reached on re-entry from the check's success path, or on any later click; the single
            // card is sent as a one-element list.
            Intent intent = new Intent(this, OilCardRechargeActivity.class);
            ArrayList<OilSecondaryCardBean> oilCardList = new ArrayList<>();
            oilCardList.add(secondaryCard);
            // oilcardType is parsed as an int, so "1" becomes listType 1; a non-numeric type
            // throws NumberFormatException.
            intent.putExtra("listType", Integer.parseInt(secondaryCard.oilcardType));
            intent.putExtra("oilCardList", oilCardList);
            startActivity(intent);
        }
    }

    @OnClick
    void back() {
        finish();
    }

    @OnClick
    void boundDriver() {
        // State 20 is the one that showCardInfo displays as not bound, so binding is offered only
        // then; in any other state the click does nothing.
        if (secondaryCard.cardState != 20) {
            return;
        }
        Intent intent = new Intent(this, OilCardBoundDriverActivity.class);
        intent.putExtra("OilSecondaryCard", secondaryCard);
        startActivity(intent);
    }

    @OnClick
    void gotoDistribute() {
        Intent intent = new Intent(this, OilCardDistributeSingleActivity.class);
        // Only the card id is passed; the receiving screen reads it under "secondarycardID".
        intent.putExtra("secondarycardID", secondaryCard.secondarycardId);
        startActivity(intent);
    }

    @OnClick
    void gotoShopping() {
        Intent intent = new Intent(this, OilUseRecordListActivity.class);
        intent.putExtra("secondarycardID", secondaryCard.secondarycardId);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before showCardInfo, because it writes into them.
        setContentView(R.layout.acitivity_oil_card_detail);
        ButterKnife.bind(this);

        // Null if the extra is absent; in that case showCardInfo still sets up the header but
        // leaves the card views at their layout defaults.
        secondaryCard = (OilSecondaryCardBean) getIntent().getSerializableExtra("OilSecondaryCard");
        showCardInfo();
        initService();

        // Either success event closes this screen instead of refreshing the card data it shows.
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                if ("distributeMoneySuccess".equals(event.getName())
                        || "boundDriverSuccess".equals(event.getName())) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initService() {
        cardService = new ApiRepository();
    }

    /**
     * Sets a blue status bar and header with black text; the left text and the arrow glyphs use
     * the inherited typeface field to render their font characters.
     */
    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.blue, true);
        mTvLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.blue));
        mTvHeaderLeft.setText(R.string.transcend_font_left);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.oil_card);
        mTvHeaderCenter.setTextColor(Color.BLACK);
        mTvHeaderLeft.setTextColor(Color.BLACK);
    }

    private void showCardInfo() {
        initHeader();
        mTvRightArrowDistribute.setTypeface(typeface);
        mTvRightArrowShopping.setTypeface(typeface);
        if (secondaryCard != null) {
            mTvCardNo.setText(secondaryCard.secondarycardNo);
            // Only "0" and "1" select a label, and any other value leaves the layout's text.
            // oilcardType must be non-null here because equals is called on it.
            if (secondaryCard.oilcardType.equals("0")) {
                mTvCardType.setText(R.string.oil_card_life);
            } else if (secondaryCard.oilcardType.equals("1")) {
                mTvCardType.setText(R.string.oil_card_oil);
            }
            // A null balance leaves the existing text unchanged.
            if (secondaryCard.balance != null) {
                mTvBalance.setText(StringUtils.formatMoney(secondaryCard.balance));
            }
            // Any state other than 20 counts as bound. The driver name and truck code are joined
            // with two spaces, so "X" and "Y" give "X  Y". The button row is shown and the single
            // confirm button, which also runs recharge, is hidden.
            if (secondaryCard.cardState != 20) {
                mTvDriver.setText(secondaryCard.driverName + "  " + secondaryCard.truckCode);
                mTvDriver.setTextColor(ColorUtils.getColor(getResources(), R.color.textcolor2));
                mLayoutBtn.setVisibility(View.VISIBLE);
                mBtnConfirm.setVisibility(View.GONE);
            } else {
                mTvDriver.setText(R.string.oil_not_bound);
                mTvDriver.setTextColor(ColorUtils.getColor(getResources(), R.color.dim_gray));
                mLayoutBtn.setVisibility(View.GONE);
                mBtnConfirm.setVisibility(View.VISIBLE);
            }
            // Falls back to the "not bound driver" text when StringUtils.isEmpty reports the phone
            // as empty.
            if (!StringUtils.isEmpty(secondaryCard.driverPhone)) {
                mTvPhone.setText(secondaryCard.driverPhone);
            } else {
                mTvPhone.setText(R.string.oil_not_bound_driver);
            }
        }
    }

    // 检查是否可申请油额
    private void checkOilLoanState() {
        // flatMap chains getAppOrgState only when the first call succeeds, so a single subscriber
        // receives either the org state or an error wrapped in the same result type.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        cardService.getOilLoanIsFirstTime().flatMap(new Function<BaseResponseBean<OilLoanIsFirstTimeBean>, ObservableSource<GetAppOrgStateResult>>() {
            @Override
            public ObservableSource<GetAppOrgStateResult> apply(BaseResponseBean<OilLoanIsFirstTimeBean> beanBaseResponseBean) {
                BaseBodyBean<OilLoanIsFirstTimeBean> body = beanBaseResponseBean.body;
                if (body.retValue == 0) {
                    // Stored in a field so that onNext, which runs after the second request emits,
                    // can combine it with the org state.
                    oilLoanFirstTime = body.data.isOilLoanFirstTime;
                    return cardService.getAppOrgState();
                } else {
                    // A failed first call becomes a result whose error carries retValue and
                    // resultMsg, so the onNext branch below shows it as a toast.
                    GetAppOrgStateResult result = new GetAppOrgStateResult();
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.ErrorCode = beanBaseResponseBean.body.retValue;
                    errorModel.ErrorMsg = beanBaseResponseBean.body.resultMsg;
                    result.error = errorModel;
                    return Observable.just(result);
                }
            }
        }).compose(bindToLifecycle()).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<GetAppOrgStateResult>() {
            @Override
            public void onError2(int code, String message) {
                Toast.makeText(OilCardDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetAppOrgStateResult getAppOrgStateResult) {
                ErrorModel errorModel = getAppOrgStateResult.error;
                // ErrorCode 0 means both calls succeeded. The error model is read without a null
                // check, so every result reaching here must carry one.
                if (errorModel.ErrorCode == 0) {
                    // 首次贷款、油贷状态为2且非黑名单时，提示拨打业务员电话
                    if (oilLoanFirstTime == 1
                            && getAppOrgStateResult.OilLoanState == 2
                            && getAppOrgStateResult.IsBlack != 1) {
                        showCallDialog(getAppOrgStateResult.SalerPhone);
                    } else {
                        // needsLoanCheck is already false at this point, so this call opens the
                        // recharge screen; for example, when oilLoanFirstTime is 0 the user lands
                        // there directly.
                        recharge();
                    }
                } else {
                    Toast.makeText(OilCardDetailActivity.this, errorModel.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this, true, false, false));
    }

    private void showCallDialog(final String phone) {
        if (callDialog == null) {
            callDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                @SuppressLint("MissingPermission")
                public void onConfirm() {
                    // If CALL_PHONE is already granted, the call starts at once and the dialog
                    // closes. Otherwise the permission is requested, and the call is placed only
                    // after it is granted.
                    if (PermissionsUtil.hasPermission(OilCardDetailActivity.this, Manifest.permission.CALL_PHONE)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                        callDialog.dismiss();
                    } else {
                        PermissionsUtil.requestPermission(OilCardDetailActivity.this, new PermissionListener() {
                            @Override
                            @SuppressLint("MissingPermission")
                            public void permissionGranted(@NonNull String[] permissions) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                startActivity(intent);
                                callDialog.dismiss();
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                Toast.makeText(OilCardDetailActivity.this, R.string.tv_permission_no_phone, Toast.LENGTH_SHORT).show();
                            }
                        }, Manifest.permission.CALL_PHONE);
                    }

                }
            })
                    .setTitleText(R.string.forgotoil_dialog_title)
                    .setConfirmTextColor(R.color.stateNoSquareDark)
                    .setConfirmText(R.string.oil_dialog_call)
                    .setCancelText(R.string.forgotoil_dialog_cancel);
        }
        callDialog.show();
    }

    /**
     * Sends the card id together with its current state as a string; for example, cardState 20
     * becomes "20".
     */
    private void updateCardState() {
        GeneralRequestBean bean = new GeneralRequestBean();
        bean.secondarycardId = secondaryCard.secondarycardId;
        bean.cardState = "" + secondaryCard.cardState;
        cardService.getGeneralRequest(bean).subscribe(new ProgressSubscriber<BaseResponseBean<EmptyBean>>(
                new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(OilCardDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponseBean<EmptyBean> baseResponseBean) {
                        BaseBodyBean<EmptyBean> baseBodyBean = baseResponseBean.body;
                        // On success the dialog is dismissed, RESULT_OK is reported to the caller
                        // and the screen closes. Any other retValue keeps the screen open and
                        // shows resultMsg.
                        if (baseBodyBean.retValue == 0) {
                            confirmDialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(OilCardDetailActivity.this, baseBodyBean.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false));
    }

}
