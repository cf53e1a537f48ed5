/*
 * Binds an oil secondary card, passed in the Intent under "OilSecondaryCard", to a driver and a
 * truck. The user picks a driver in ChooseDriverActivity with request code 100; the result fills
 * the phone and name and preselects the driver's first truck, and chooseCar lets the user pick
 * another truck from that driver's list in a bottom wheel dialog. The confirm button is enabled
 * only when name, phone and truck code are all non-empty. Confirming opens a dialog whose confirm
 * action sends the bind request; on success a "boundDriverSuccess" event is posted on the app
 * EventBus and the screen closes.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ChooseDriverModel;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckInfoModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilSecondaryCardBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostBindSecondarycardWithUserBean;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;

import java.util.List;

public class OilCardBoundDriverActivity extends BaseActivity {

    /**
     * The chosen driver's trucks; null until a driver is returned, and chooseCar does nothing
     * while it is null.
     */
    private List<TruckInfoModel> truckList;

    /**
     * Set only in onActivityResult when ChooseDriverActivity returns RESULT_OK.
     */
    private ChooseDriverModel chosenDriver;

    /**
     * The selected truck, set by the first-truck preselection or by the picker, and reset to null
     * whenever a new driver is chosen.
     */
    private String truckId;
    private String truckCode;

    private ApiRepository cardApplyApi;

    /**
     * Rebuilt from the current fields on every confirmation, so the latest driver and truck are
     * sent.
     */
    private PostBindSecondarycardWithUserBean bindRequest;

    private OilSecondaryCardBean secondaryCard;

    /**
     * Created on first confirm and reused; its listener reads the fields at click time, not when
     * it was built.
     */
    private ConfirmDialog loadingDialog;

    @BindView(R.id.mLayoutHeader)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.mTvHeaderLeft)
    TextView mTvHeaderLeft;
    @BindView(R.id.mTvHeaderCenter)
    TextView mTvHeaderCenter;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mTvDriver)
    TextView mTvDriver;
    @BindView(R.id.mTvArrowRight)
    TextView mTvArrowRight;
    @BindView(R.id.mBtnConfirm)
    Button mBtnConfirm;
    @BindView(R.id.mTvTruckCode)
    TextView mTvTruckCode;
    @BindView(R.id.mTvArrowRightTruck)
    TextView mTvArrowRightTruck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN makes the window pan rather than resize when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_oil_card_bound_driver);

        // Used only when building the bind request, for its secondarycardId and cardState.
        this.secondaryCard = (OilSecondaryCardBean) getIntent().getSerializableExtra("OilSecondaryCard");

        ButterKnife.bind(this);
        initViews();
        initApi();
    }

    /**
     * Opens a full-width dialog at the bottom of the screen with a non-cyclic wheel of trucks. OK
     * takes the wheel's current item, shows its code, stores its id and code and rechecks the
     * confirm button; Cancel only dismisses.
     */
    private void showTruckPicker(List<TruckInfoModel> truckInfoModels) {
        final Dialog dialog = new Dialog(this, R.style.CenterDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_truck_picker);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog width is set to the display width so it spans the screen.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);

        final Button btnTimePickerOK = window.findViewById(R.id.btnTimePickerOK);
        final Button btnTimePickerCancel = window.findViewById(R.id.btnTimePickerCancel);

        final WheelPicker picker = window.findViewById(R.id.picker);
        picker.setCyclic(false);
        picker.setData(truckInfoModels);
        btnTimePickerOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The wheel holds the list passed in, so its current item is cast back to
                // TruckInfoModel.
                TruckInfoModel car = (TruckInfoModel) picker.getData().get(picker.getCurrentItemPosition());
                mTvTruckCode.setText(car.TruckCode);
                mTvTruckCode.setTextColor(ColorUtils.getColor(getResources(), R.color.text_normal_dark));
                truckId = car.TruckID;
                truckCode = car.TruckCode;
                updateConfirmButton();
            }
        });
        btnTimePickerCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initApi() {
        this.cardApplyApi = new ApiRepository();
    }

    private void initViews() {
        setupHeader();
        mTvArrowRight.setTypeface(iconFont);
        mTvArrowRightTruck.setTypeface(iconFont);
    }

    private void setupHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.oil_header_text));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.oil_header_text));
        mTvHeaderCenter.setText(R.string.oil_bound_driver_title);
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(iconFont);
    }

    @OnClick
    void back() {
        finish();
    }

    @OnClick
    void chooseDriver() {
        Intent intent = new Intent(this, ChooseDriverActivity.class);
        startActivityForResult(intent, 100);
    }

    @OnClick
    void confirm() {
        createDialog();
    }

    /**
     * Enabled only when the driver's name, the driver's phone and the truck code are all
     * non-empty; a driver with name and phone but an empty truck list leaves truckCode null, so
     * the button stays disabled.
     */
    private void updateConfirmButton() {
        if (StringUtils.isEmpty(chosenDriver.ORGName)
                || StringUtils.isEmpty(chosenDriver.Phone)
                || StringUtils.isEmpty(truckCode)) {
            mBtnConfirm.setEnabled(false);
        }else {
            mBtnConfirm.setEnabled(true);
        }
    }

    @OnClick
    void chooseCar() {
        // Before a driver is chosen truckList is null and the tap does nothing.
        if (truckList != null)
            showTruckPicker(truckList);
    }

    /**
     * Builds the confirmation dialog on first use and shows it; later calls only show the same
     * instance again.
     */
    private void createDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // With no driver chosen yet, confirming sends nothing.
                    if (chosenDriver == null)
                        return;
                    bindRequest = new PostBindSecondarycardWithUserBean();
                    bindRequest.secondarycardId = secondaryCard.secondarycardId;
                    // The card state is sent as a string.
                    bindRequest.cardState = secondaryCard.cardState + "";
                    bindRequest.driverUserId = chosenDriver.ORGID;
                    bindRequest.truckId = truckId;
                    bindRequest.driverName = chosenDriver.ORGName;
                    bindRequest.driverPhone = chosenDriver.Phone;
                    bindRequest.truckCode = truckCode;

                    cardApplyApi.bindSecondaryCardWithUser(bindRequest)
                            .subscribe(new ProgressSubscriber<BaseResponseBean<EmptyBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
                                @Override
                                public void onError2(int errCode, String errText) {
                                    // A failed request closes the dialog and shows errText; the
                                    // screen stays open for another try.
                                    loadingDialog.dismiss();
                                    Toast.makeText(OilCardBoundDriverActivity.this, errText, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(BaseResponseBean<EmptyBean> baseResponseBean) {
                                    BaseBodyBean<EmptyBean> baseBodyBean = baseResponseBean.body;
                                    // On retValue 0 the success event is posted before finish(),
                                    // and the dialog is dismissed in both branches.
                                    if (baseBodyBean.retValue == 0) {
                                        EventBus.getInstance().post("boundDriverSuccess");
                                        finish();
                                    }else {
                                        Toast.makeText(OilCardBoundDriverActivity.this, baseBodyBean.resultMsg, Toast.LENGTH_SHORT).show();
                                    }
                                    loadingDialog.dismiss();
                                }
                            }, OilCardBoundDriverActivity.this, false));
                }
            });
            // The title is set only when the dialog is first created.
            loadingDialog.setTitleText(getResources().getString(R.string.bound_driver_loading));
        }

        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The driver arrives in the result Intent under "ChooseDriverModel".
            chosenDriver = (ChooseDriverModel) data.getSerializableExtra("ChooseDriverModel");

            truckList = chosenDriver.TruckItemList;
            // The first truck is preselected; a driver with no trucks has none chosen.
            mTvTruckCode.setText("");
            truckId = truckCode = null;
            if (truckList != null && truckList.size() != 0) {
                mTvTruckCode.setText(truckList.get(0).TruckCode);
                truckId = truckList.get(0).TruckID;
                truckCode = truckList.get(0).TruckCode;
                mTvTruckCode.setTextColor(ColorUtils.getColor(getResources(), R.color.text_normal_dark));
            }

            // Phone and name text are only replaced when non-empty, so an empty value leaves the
            // previous driver's text on screen, while updateConfirmButton still sees the empty
            // value and disables confirming.
            if (!StringUtils.isEmpty(chosenDriver.Phone)) {
                mTvPhone.setText(chosenDriver.Phone);
                mTvPhone.setTextColor(ColorUtils.getColor(getResources(), R.color.text_normal_dark));
            }

            if (!StringUtils.isEmpty(chosenDriver.ORGName)) {
                mTvDriver.setText(chosenDriver.ORGName);
                mTvDriver.setTextColor(ColorUtils.getColor(getResources(), R.color.text_normal_dark));
            }

            updateConfirmButton();

        }
    }
}
