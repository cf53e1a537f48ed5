/*
 * Lets the user split a recharge amount across a list of secondary oil cards received through the
 * intent, then forwards the cards with their amounts to the confirmation screen. onCreate reads
 * the card list and listType and sets up the header. initCards then inflates one row per card into
 * mLayoutOilCard and records the rows in cardViews in the same order as cardList. Each row's
 * amount field gets its own watcher that adjusts the shared distributeTotal and redraws the
 * summary line. Pressing confirm validates every row, copies each amount into its card bean and
 * starts OilCardRechargeConfirmActivity, and an event named distributeMoneySuccess closes this
 * screen.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilSecondaryCardBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DecimalInputFilter;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.PaymentDialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OilCardRechargeActivity extends RxBaseActivity {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_layout_header)
    RelativeLayout mTvLayoutHeader;
    @BindView(R.id.tv_right_arrow)
    TextView mTvRightArrow;

    @BindView(R.id.layout_oil_card)
    LinearLayout mLayoutOilCard;
    @BindView(R.id.tv_distribute_amount)
    TextView mTvDistributeAmount;
    @BindView(R.id.layout_goto_coupon)
    LinearLayout mLayoutGotoCoupon;
    @BindView(R.id.tv_coupon_amount)
    TextView mTvCouponAmount;

    /**
     * Replaced in onCreate by the list from the intent extra oilCardList; the element at index i
     * is the card shown by cardViews.get(i).
     */
    private List<OilSecondaryCardBean> cardList = new ArrayList<>();
    /**
     * Row views in the same order as cardList; goToConfirm relies on this to write each row's
     * amount back to the matching bean.
     */
    private List<View> cardViews = new ArrayList<>();

    private PaymentDialogBuilder tipDialog;

    /**
     * Running sum of all rows' amounts, updated incrementally by the watchers rather than
     * recomputed from the fields.
     */
    private Double distributeTotal = 0.0;//累计分配

    private ApiRepository cardAdapter;
    private int listType;//明细类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-pan shifts the window so the focused amount field stays visible above the soft
        // keyboard instead of the layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.payment_activity_recharge_oilcard);

        ButterKnife.bind(this);

        // cardList must be set before initCards runs, since initCards iterates it; listType
        // defaults to 1 when the extra is absent.
        cardList = (List<OilSecondaryCardBean>) getIntent().getSerializableExtra("oilCardList");
        listType = getIntent().getIntExtra("listType", 1);

        initViews();

        initCards();

        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                // Any other event name is ignored.
                if ("distributeMoneySuccess".equals(event.getName())) {
                    finish();
                }
            }
        });
    }

    /**
     * 加载油卡列表
     */
    private void initCards() {
        cardAdapter = new ApiRepository();
        // Clearing first keeps a repeated call from stacking duplicate rows in the container.
        mLayoutOilCard.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        for (OilSecondaryCardBean bean : cardList) {
            // Passing the container with attachToRoot false applies its layout params to the row
            // without adding it; addView below does the adding.
            View itemView = inflater.inflate(R.layout.payment_item_apply_for_oil_card, mLayoutOilCard, false);
            TextView mTvTitle = itemView.findViewById(R.id.tv_title);
            TextView mTvPrice = itemView.findViewById(R.id.tv_price);
            ImageView mImgOilCardIcon = itemView.findViewById(R.id.img_oil_card_icon);
            TextView mTvOilCardNum = itemView.findViewById(R.id.tv_oil_card_num);
            TextView mTvOilCardInfo = itemView.findViewById(R.id.tv_oil_card_info);

            // listType 1 selects the payment_hui_tong_pet_card title and its icon, and 0 selects
            // the payment_hui_tong_sinopec_card ones; any other value leaves the row layout's
            // defaults.
            if (listType == 1) {
                mTvTitle.setText(R.string.payment_hui_tong_pet_card);
                mImgOilCardIcon.setImageResource(R.drawable.payment_ic_sku_icon_pet);
            } else if (listType == 0) {
                mTvTitle.setText(R.string.payment_hui_tong_sinopec_card);
                mImgOilCardIcon.setImageResource(R.drawable.payment_ic_sku_icon_peci);
            }

            // A card with no balance keeps the layout's default price text.
            if (bean.balance != null) {
                mTvPrice.setText(StringUtils.getFormattedString(getResources(), R.string.payment_account_balance_l, StringUtils.formatAmount(bean.balance)));
            }
            mTvOilCardNum.setText(StringUtils.getFormattedString(getResources(), R.string.payment_oil_card_num_l, bean.secondarycardNo));
            // The binding line needs both driver name and truck code; if either is blank, the row
            // shows the non-binding message instead.
            if (StringUtils.isBlank(bean.driverName) || StringUtils.isBlank(bean.truckCode)) {
                mTvOilCardInfo.setText(R.string.payment_non_binding_info);
            } else {
                mTvOilCardInfo.setText(StringUtils.getFormattedString(getResources(), R.string.payment_oil_card_info_l, bean.driverName, bean.truckCode));
            }


            mLayoutOilCard.addView(itemView);

            cardViews.add(itemView);
        }

        //设置监听修改下方汇总分配金额的值
        for (int i = 0; i < cardViews.size(); i++) {
            final EditText mTvDistributeMoney = (EditText) cardViews.get(i).findViewById(R.id.tv_distribute_money);
            mTvDistributeMoney.addTextChangedListener(createAmountWatcher());

            // setFilters replaces any filters the layout declared, leaving only DecimalInputFilter
            // on the field.
            mTvDistributeMoney.setFilters(new InputFilter[]{new DecimalInputFilter()});
        }

        // Shows the starting total, 0.0 on first load, before any amount is typed.
        mTvDistributeAmount.setText(HtmlUtils.fromHtml(StringUtils.getFormattedString(getResources(), R.string.payment_distribute_amount_label, StringUtils.formatAmount(distributeTotal))));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化沉浸式标题栏
     */
    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.font_semi_black3, true);
        mTvLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.font_semi_black3));
        mTvHeaderLeft.setText(R.string.ic_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.payment_confirmation_of_distribution);
        mTvHeaderCenter.setTextColor(Color.BLACK);
        mTvHeaderLeft.setTextColor(Color.BLACK);
    }

    @OnClick
    void back() {
        finish();
    }

    private void initViews() {
        initHeader();
        mTvRightArrow.setTypeface(typeface);
        //分配充值成功dialog
        tipDialog = new PaymentDialogBuilder(this).setButtonsVisible(true, false).setCancelable(true)
                .setTitle(StringUtils.getFormattedString(getResources(), R.string.payment_distributions_successful_message,
                        StringUtils.formatAmount(0.0))).setMessage(StringUtils.getFormattedString(getResources(), R.string.payment_distributions_successful_message,
                        StringUtils.formatAmount(0.0)));
    }


    //确认分配
    @OnClick
    void ConfirmDistribution() {
        // listType is sent as the coupon type string and 10 as the applicable scene.
        goToConfirm(listType + "", "10", distributeTotal);
    }

    /**
     * 校验分配金额并跳转到充值确认页
     *
     * @param couponType      券类型
     * @param applicableScene 使用场景
     * @param amountUsed      分配的总金额
     */
    private void goToConfirm(String couponType, String applicableScene, Double amountUsed) {
        GeneralRequestBean generalRequestBean = new GeneralRequestBean();
        generalRequestBean.couponType = couponType;
        generalRequestBean.applicableScene = applicableScene;
        generalRequestBean.amountUsed = amountUsed;

        // Rows are checked in order, and the first empty or zero amount shows a toast and returns
        // without starting a screen; at that point, beans from earlier rows already have their
        // distributeMoney set.
        for (int i = 0; i < cardViews.size(); i++) {
            final View itemView = cardViews.get(i);
            EditText mTvDistributeMoney = itemView.findViewById(R.id.tv_distribute_money);
            if (StringUtils.isEmpty(mTvDistributeMoney.getText().toString())) {
                Toast.makeText(OilCardRechargeActivity.this, R.string.payment_distribution_amount_empty_error, Toast.LENGTH_SHORT).show();
                return;/* 请填写分配金额 */
            } else if (Double.parseDouble(mTvDistributeMoney.getText().toString()) == 0) {
                Toast.makeText(OilCardRechargeActivity.this, R.string.payment_distribution_amount_must_be_gt_zero_error,
                        Toast.LENGTH_SHORT).show();
                return;/* 分配金额必须大于0 */
            } else {
                cardList.get(i).distributeMoney = Double.parseDouble(mTvDistributeMoney.getText().toString());
            }
        }

        Intent intent = new Intent(OilCardRechargeActivity.this, OilCardRechargeConfirmActivity.class);
        intent.putExtra("listType", listType);
        // The list, now carrying each card's distributeMoney, is sent as a Serializable extra
        // under the same key this screen read it from.
        intent.putExtra("oilCardList", (Serializable) cardList);
        startActivity(intent);
    }

    /**
     * 监听输入金额添加事件
     */
    public TextWatcher createAmountWatcher() {
        return new TextWatcher() {
            // count and oldCount hold this one field's value after and before each edit; empty
            // text counts as 0.
            Double count;
            Double oldCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (StringUtils.isEmpty(s.toString())) {
                    oldCount = 0d;
                } else {
                    try {
                        oldCount = Double.valueOf(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s.toString())) {
                    this.count = 0d;
                } else {
                    try {
                        this.count = Double.valueOf(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Adding the difference keeps distributeTotal equal to the sum of all fields. For
                // example, if a field goes from 12 to 125 the total rises by 113, and clearing it
                // back to empty subtracts 125.
                distributeTotal += (this.count - oldCount);
                mTvDistributeAmount.setText(HtmlUtils.fromHtml(StringUtils.getFormattedString(getResources(), R.string.payment_distribute_amount_label,
                        StringUtils.formatAmount(distributeTotal))));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
}
