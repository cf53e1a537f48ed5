/*
 * Insurance home screen. The user picks an order in InsuranceOrderChooseActivity, which returns a
 * bill code through onActivityResult. The code is shown on screen and the insure button is
 * enabled. Pressing that button queries policy items for the code and opens
 * PolicyGoodsListActivity with the result. The orderBillCode field is the only state passed from
 * the result callback to the button. Other rows open the policy list or PingAnInsuranceActivity,
 * and an RxBus event named finishInsuranceMainActivity closes the screen. Views are bound with
 * ButterKnife in onCreate and unbound in onDestroy.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyItemsResult;
import com.evlatra.qiyunlogistics.ui.RxBaseActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class InsuranceMainActivity extends RxBaseActivity {

    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.rl_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.c_top)
    View mViewTop;
    @BindView(R.id.tv_img_search)
    TextView mTvImgSearch;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pingan_arrow)
    TextView tvPinganArrow;
    @BindView(R.id.tv_insurance_arrow)
    TextView tvInsuranceArrow;
    @BindView(R.id.tv_icon_tip)
    TextView tvIconTip;
    @BindView(R.id.btn_insure)
    Button btnInsure;

    /**
     * onActivityResult matches this code to recognise the order picker's reply; results under any
     * other request code are ignored.
     */
    private static int requestCodeOrder = 101;
    private Unbinder unbinder;
    private ApiRepository service;
    /**
     * Holds the last non-blank bill code returned by the order picker; queryPolicy sends it when
     * the insure button is pressed.
     */
    private String orderBillCode;

    private void queryPolicy(String orderBillCode) {

        // bindToLifecycle ties the request to this activity's lifecycle. ProgressSubscriber sends
        // failed calls to onError2 and delivered responses to onNext.
        service.getPolicyItems(orderBillCode)
                .compose(this.<PolicyItemsResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<PolicyItemsResult>(new ProgressSubscriber.ResultListener<PolicyItemsResult>() {
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(InsuranceMainActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PolicyItemsResult result) {
                        // A delivered response can still carry a server error. ErrorCode 0 means
                        // success; any other code shows error.Msg as a toast and opens nothing.
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            Intent intent = new Intent(InsuranceMainActivity.this, PolicyGoodsListActivity.class);
                            // The whole result travels as the "data" extra, so PolicyItemsResult
                            // must be Serializable or Parcelable for putExtra to accept it.
                            intent.putExtra("data", result);
                            startActivity(intent);
                        } else {
                            Toast.makeText(InsuranceMainActivity.this, error.Msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, InsuranceMainActivity.this, true, false, false));
    }

    private void initHeader() {
        // Light status bar mode is turned off and the header background made transparent, so the
        // page background shows behind the header.
        StatusBarHelper.setStatusBarLightMode(this, false);
        layoutHeader.setBackgroundColor(Color.TRANSPARENT);

        // The c_top spacer is sized to the status bar height, which pushes the header content
        // below the status bar. The cast assumes c_top sits in a LinearLayout and would throw
        // ClassCastException otherwise.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewTop.getLayoutParams();
        params.height = StatusBarHelper.getStatusBarHeight(getResources());
        mViewTop.setLayoutParams(params);

        // icon_back is drawn as a glyph from the typeface field inherited from RxBaseActivity, so
        // it needs that typeface to render as an icon; the arrows and tip below rely on the same
        // typeface.
        tvHeaderLeft.setText(R.string.icon_back);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.qiyun_color_translucent));
        tvHeaderLeft.setTextSize(16f);

        tvHeaderCenter.setText(R.string.order_insurance);
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.qiyun_color_translucent));
    }

    private void registerEventBus() {
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                // Events are matched by name only; every other event is ignored here.
                if ("finishInsuranceMainActivity".equals(event.getName())) {
                    finish();
                }
            }
        });
    }

    private void initViews() {
        initHeader();
        mTvImgSearch.setTypeface(typeface);
        tvPinganArrow.setTypeface(typeface);
        tvInsuranceArrow.setTypeface(typeface);
        tvIconTip.setTypeface(typeface);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply that carries data is handled. A cancelled picker leaves the
        // previous selection and button state unchanged.
        if (requestCode == requestCodeOrder && resultCode == RESULT_OK && data != null) {
            String orderCode = data.getStringExtra("orderBillCode");
            // A blank code is ignored. Otherwise the search icon is hidden, the code is shown in
            // black and the insure button is enabled.
            if (!StringUtils.isBlank(orderCode)) {
                this.orderBillCode = orderCode;
                mTvImgSearch.setVisibility(View.GONE);
                tvOrderId.setText(orderCode);
                tvOrderId.setTextColor(ColorUtils.getColor(getResources(), R.color.c_black));
                btnInsure.setEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_main);
        // Binding has to run before initViews, because initViews uses the bound fields.
        this.unbinder = ButterKnife.bind(this);

        service = new ApiRepository();

        initViews();
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset stop a second onDestroy path from calling unbind again, which
        // the binding rejects with an exception.
        if (this.unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.tv_header_left})
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.layout_policy_list,
            R.id.ll_pingan_insurance,
            R.id.layout_order_choose,
            R.id.btn_insure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_policy_list:
                startActivity(new Intent(this, PolicyListActivity.class));
                break;
            case R.id.ll_pingan_insurance:
                startActivity(new Intent(this, PingAnInsuranceActivity.class));
                break;
            case R.id.layout_order_choose:
                // The picker is started for a result, so its chosen bill code comes back to
                // onActivityResult under requestCodeOrder.
                startActivityForResult(new Intent(InsuranceMainActivity.this, InsuranceOrderChooseActivity.class), requestCodeOrder);
                break;
            case R.id.btn_insure:
                // Sends the bill code stored from the last picker result.
                queryPolicy(orderBillCode);
                break;
        }
    }
}
