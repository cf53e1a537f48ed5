/*
 * Shows the details of one existing policy without editing. onCreate inflates the layout, binds
 * the views through ButterKnife, styles the header and disclaimer, then asks ApiRepository for the
 * policy whose order code arrived in the "orderBillCode" extra. A response whose ErrorCode is 0
 * goes to bindPolicyDetail, which fills the state badge and text fields and appends one inflated
 * row per goods item. A non-zero code or a failed request only shows a toast and leaves the fields
 * as the layout drew them. The disclaimer link and each row's intro view open
 * PingAnInsuranceActivity, and the header back view finishes the screen.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyGoodsModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyModel;
import com.evlatra.qiyunlogistics.ui.RxBaseActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class PolicyDetailActivity extends RxBaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by unbind in
     * onDestroy, so they are valid only between those calls.
     */
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_policy_state)
    TextView tvPolicyState;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_policy_holder)
    TextView tvPolicyHolder;
    @BindView(R.id.tv_insured)
    TextView tvInsured;
    @BindView(R.id.layout_goods_list)
    LinearLayout layoutGoodsList;
    @BindView(R.id.tv_img_start_time)
    TextView tvImgStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_img_end_time)
    TextView tvImgEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_icon_tip)
    TextView tvIconTip;
    @BindView(R.id.img_disclaimer_checkbox)
    ImageView imgDisclaimerCheckbox;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.tv_policy_money_all)
    TextView tvPolicyMoneyAll;
    @BindView(R.id.tv_truck_code)
    TextView tvTruckCode;
    /**
     * Kept so onDestroy can release the bindings; it is nulled after unbind because a second
     * unbind throws IllegalStateException.
     */
    private Unbinder unbinder;
    /**
     * Created anew by each loadPolicyDetail call; nothing else reads it.
     */
    private ApiRepository policyApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_detail);
        // Binding must follow setContentView because the views are looked up in the content view,
        // and initViews relies on the bound fields.
        unbinder = ButterKnife.bind(this);
        // Styling runs before the request, so the header and disclaimer are in place even when
        // loading fails.
        initViews();
        //请求保单详情
        loadPolicyDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    private void initViews() {
        //标题栏
        initHeader();
        //注意事项：免责声明
        initDisclaimer();
        //图标字体
        tvImgStartTime.setTypeface(typeface);
        tvImgEndTime.setTypeface(typeface);
        tvIconTip.setTypeface(typeface);
    }

    /**
     * If the "orderBillCode" extra is absent, getStringExtra returns null and that null is passed
     * to getPolicyDetail as is; the request is composed with bindToLifecycle from the base
     * activity.
     */
    private void loadPolicyDetail() {
        String orderBillCode = getIntent().getStringExtra("orderBillCode");
        policyApi = new ApiRepository();
        policyApi.getPolicyDetail(orderBillCode).compose(bindToLifecycle()).subscribe(new ProgressSubscriber<>(
                new ProgressSubscriber.ResultListener<PolicyDetailResult>() {
                    @Override
                    public void onError2(int errorCode, String message) {
                        Toast.makeText(PolicyDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PolicyDetailResult policyDetailResult) {
                        //请求成功
                        ErrorModel error = policyDetailResult.error;
                        // ErrorCode 0 means success; any other code shows ErrorMsg and skips
                        // binding, so the screen keeps its layout defaults.
                        if (error.ErrorCode == 0) {
                            bindPolicyDetail(policyDetailResult);
                        } else {
                            Toast.makeText(PolicyDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, this, false));

    }

    /**
     * Rows are appended to layoutGoodsList without clearing it, so calling this twice would list
     * every goods item twice.
     */
    private void bindPolicyDetail(PolicyDetailResult result) {
        //保单状态
        switch (result.policyState) {
            // States 10 and 20 share one badge color and 30 and 40 another; any value outside 0,
            // 10, 20, 30 and 40 keeps the layout's background, while the text still comes from
            // PolicyModel.getStateStr.
            case 0:
                tvPolicyState.setBackgroundColor(Color.parseColor("#ffc249"));
                break;
            case 10:
            case 20:
                tvPolicyState.setBackgroundColor(Color.parseColor("#42ceb3"));
                break;
            case 30:
            case 40:
                tvPolicyState.setBackgroundColor(Color.parseColor("#dcdcdc"));
                break;
        }
        tvPolicyState.setText(PolicyModel.getStateStr(result.policyState));
        //订单编号
        tvOrderCode.setText(StringUtils.formatString(getResources(), R.string.policy_order_code, result.orderBillCode));
        //投保人
        tvPolicyHolder.setText(result.proposerName);
        //被保人
        tvInsured.setText(result.insuredName);
        //保单开始时间
        tvStartTime.setText(DateUtils.toDateOnlyChecked(result.policyStartDate));
        //保单结束时间
        tvEndTime.setText(DateUtils.toDateOnlyChecked(result.policyEndDate));
        //出发地
        tvStartAddress.setText(result.startAddress);
        //目的地
        tvEndAddress.setText(result.endAddress);
        // The truck code is shown raw; the total fee below is first formatted by formatMoney,
        // placed into the policy_total_fee string, and then parsed as HTML so markup in that
        // resource is rendered.
        tvTruckCode.setText(result.truckCode);
        //总保费
        tvPolicyMoneyAll.setText(HtmlUtils.fromHtml(
                StringUtils.formatString(getResources(), R.string.policy_total_fee,
                        StringUtils.formatMoney(result.policyInsuranceFee))));
        //商品列表
        for (PolicyGoodsModel goods : result.itemList) {
            // One row per item, in itemList order; an empty list leaves layoutGoodsList with only
            // what the layout declares.
            addGoodsView(goods);
        }
    }

    /**
     * Inflates with layoutGoodsList as parent but attachToRoot false, so the row gets the parent's
     * layout parameters yet is only added by the addView at the end, after all its text is set.
     */
    private void addGoodsView(PolicyGoodsModel goods) {
        View goodsView = LayoutInflater.from(PolicyDetailActivity.this).inflate(
                R.layout.item_policy_detail_goods, layoutGoodsList, false);
        TextView tvGoodsName = goodsView.findViewById(R.id.tv_goods_name);
        TextView tvGoodsCategory = goodsView.findViewById(R.id.tv_goods_category);
        // The variable names differ from the IDs they read: the package name goes into
        // et_goods_value, the insured amount into et_goods_money and the item fee into
        // tv_goods_premium_title.
        TextView tvGoodsPackage = goodsView.findViewById(R.id.et_goods_value);
        TextView tvGoodsMoney = goodsView.findViewById(R.id.et_goods_money);
        TextView tvGoodsAll = goodsView.findViewById(R.id.tv_goods_premium_title);
        TextView tvMainRisk = goodsView.findViewById(R.id.tv_main_risk_value);

        TextView tvPolicyIntro = goodsView.findViewById(R.id.tv_policy_intro);
        // The intro view is drawn with the typeface inherited from RxBaseActivity; tapping it
        // opens PingAnInsuranceActivity, the same target as the disclaimer link.
        tvPolicyIntro.setTypeface(typeface);
        tvPolicyIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PolicyDetailActivity.this, PingAnInsuranceActivity.class);
                startActivity(intent);
            }
        });

        //商品名称
        tvGoodsName.setText(goods.name);
        //商品分类名称
        tvGoodsCategory.setText(goods.categoryName);
        //商品包装
        tvGoodsPackage.setText(goods.packingName);
        //商品分类名称
        tvGoodsCategory.setText(goods.categoryName);
        //主险名称
        tvMainRisk.setText(goods.mainRiskName);
        // The amount is inserted into policy_goods_amount as is, while the fee below goes through
        // formatMoney and HTML parsing like the total fee.
        tvGoodsMoney.setText(StringUtils.formatString(getResources(),
                R.string.policy_goods_amount, goods.insuranceAmount));

        tvGoodsAll.setText(HtmlUtils.fromHtml(StringUtils.formatString(getResources(),
                R.string.policy_goods_fee, StringUtils.formatMoney(goods.insuranceFee))));


        layoutGoodsList.addView(goodsView);
    }

    /**
     * Sets a white status bar and a white header with dark text; the back arrow is the icon_back
     * string drawn in the inherited typeface, and setTextSize(16) means 16 sp.
     */
    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this,
                R.color.white, true);
        //返回键
        tvHeaderLeft.setText(R.string.icon_back);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));
        tvHeaderLeft.setTextSize(16);
        //标题
        tvHeaderCenter.setText(R.string.policy_detail_title);
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));
        //背景
        layoutHeader.setBackgroundColor(
                ColorUtils.getColor(getResources(), R.color.white));
    }

    /**
     * The policy_disclaimer text must be at least 17 characters long, or setSpan throws
     * IndexOutOfBoundsException; with a 30-character text, characters 17 to 29 become the link to
     * PingAnInsuranceActivity.
     */
    private void initDisclaimer() {
        ClickableSpan secondClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PolicyDetailActivity.this, PingAnInsuranceActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps the default link styling, after which the color is
                // replaced with colorPrimary and the underline is removed.
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
                //设置下划线
                ds.setUnderlineText(false);
            }
        };
        SpannableString disclaimerText = new SpannableString(getResources().getString(R.string.policy_disclaimer));
        //从第17个字符到末尾设为超链接
        disclaimerText.setSpan(secondClickSpan, 17, disclaimerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDisclaimer.setText(disclaimerText);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would not respond.
        tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The binding class attaches this to a debounced listener on the header back view; finishing
     * returns to the previous screen.
     */
    @OnClick(R.id.tv_header_left)
    public void onViewClicked() {
        finish();
    }
}
