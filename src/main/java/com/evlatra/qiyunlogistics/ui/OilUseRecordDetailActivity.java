/*
 * Shows the details of one fuel-card consumption record. onCreate reads an int "type" extra and
 * uses it to pick the serialized record from either the "recordAll" or the "recordSingle" extra.
 * initViews then styles the header, and fillRecordData copies the record's fields into the bound
 * views. Trade-type labels come from an enum map loaded through PrefsHelper, so that map must hold
 * the trade-type enum before this screen opens. Tapping the header's left text closes the
 * activity.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.ConsumeRecordBean;

import java.util.HashMap;
import java.util.Map;

public class OilUseRecordDetailActivity extends RxBaseActivity {

    @BindView(R.id.tv_header_left) TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center) TextView mTvHeaderCenter;
    @BindView(R.id.layout_header) RelativeLayout mLayoutHeader;

    @BindView(R.id.img_icon) ImageView mImgicon;
    @BindView(R.id.tv_card_type) TextView mTvCardType;
    @BindView(R.id.tv_money) TextView mTvMoney;
    @BindView(R.id.tv_card_code) TextView mTvCardCode;

    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_use_type) TextView mTvUseType;

    @BindView(R.id.tv_oil_type) TextView mTvOilType;
    @BindView(R.id.tv_price) TextView mTvPriceWithUnit;
    @BindView(R.id.tv_amount) TextView mTvAmount;
    @BindView(R.id.tv_location) TextView mTvLocation;

    /**
     * Records which intent extra the record came from: 0 for "recordAll" and 1 for "recordSingle".
     * Any other value leaves consumeRecord null, and fillRecordData then fills no views.
     */
    int recordType = 0;
    ConsumeRecordBean consumeRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_use_record_detail);
        // Binding must run after setContentView, because the bound fields are looked up in the
        // inflated layout, and before any view field is used below.
        ButterKnife.bind(this);

        // Defaults to 0 when the caller passes no "type" extra, so the record is then read from
        // "recordAll".
        recordType = getIntent().getIntExtra("type", 0);
        if (recordType == 0) {
            consumeRecord = (ConsumeRecordBean) getIntent().getSerializableExtra("recordAll");
        } else if (recordType == 1) {
            consumeRecord = (ConsumeRecordBean) getIntent().getSerializableExtra("recordSingle");
        }

        // Header setup and the data fill both come after binding because both write to the bound
        // views.
        initViews();
        fillRecordData();
    }

    /**
     * Builds a lookup from trade-type code to label, then writes the record into the views: card
     * type, card number, time, trade label, signed amount, oil type, price, quantity and station.
     */
    private void fillRecordData() {

        //通过枚举map获取使用类型的描述
        Map<String, FilterTypeModel> filterTypeModelMap = PrefsHelper.getFilterTypeMap(this, "Enums", null);
        // Keyed by the integer code so that the record's string tradeType can be looked up once it
        // is parsed. If two enum items share a value, the later item's description wins.
        Map<Integer, String> tradeTypeDesc = new HashMap<>();

        //将enum中的值和它的描述取出放到一个新map中
        for (FilterItemModel filterItem : filterTypeModelMap.get("LogSecondarycardConsumeInfoTradeTypeEnum").enumItemList) {
            tradeTypeDesc.put(filterItem.value, filterItem.appDescription);
        }

        if (recordType == 0) {

            // Only card types 0 and 1 set an icon and a label; any other value leaves whatever the
            // layout shows by default.
            if (consumeRecord.oilcardType == 0) {
                mImgicon.setImageResource(R.mipmap.ic_oil_card_type_0);
                mTvCardType.setText(R.string.oil_card_type_0);
            } else if (consumeRecord.oilcardType == 1) {
                mImgicon.setImageResource(R.mipmap.ic_oil_card_type_1);
                mTvCardType.setText(R.string.oil_card_type_1);
            }

            // Below, the tradeType string is parsed as a decimal integer; a value that is not one
            // throws NumberFormatException.
            mTvCardCode.setText(consumeRecord.secondarycardNo);
            mTvTime.setText(consumeRecord.tradeTime);//消费时间
            //消费类型
            mTvUseType.setText(tradeTypeDesc.get(Integer.parseInt(consumeRecord.tradeType)));
            //消费金额，交易类型为10时不显示负号
            if(Integer.parseInt(consumeRecord.tradeType) == 10){
                // Reached when the parsed trade type is 10. For example, tradeType "10" shows the
                // formatted money unsigned, while "3" falls to the else branch and shows a leading
                // minus.
                mTvMoney.setText(StringUtils.formatNumber(consumeRecord.money));
            }else{
                mTvMoney.setText("-" + StringUtils.formatNumber(consumeRecord.money));
            }

            mTvOilType.setText(consumeRecord.oilType);//油品类型

            // The formatted price is inserted into the oil_use_price resource format.
            mTvPriceWithUnit.setText(StringUtils.formatString(getResources(), R.string.oil_use_price, StringUtils.formatNumber(consumeRecord.oilPrice)));

            // oilNum is turned into text by plain concatenation, so it skips the formatNumber step
            // that money and price go through.
            mTvAmount.setText(StringUtils.formatString(getResources(), R.string.oil_use_amount, "" + consumeRecord.oilNum));//加油数量
            mTvLocation.setText(consumeRecord.oilAddress);//加油站

        } else if (recordType == 1) {

            // Type 1 records fill the views exactly as type 0 records do; only the extra key they
            // were read from differs.
            if (consumeRecord.oilcardType == 0) {
                mImgicon.setImageResource(R.mipmap.ic_oil_card_type_0);
                mTvCardType.setText(R.string.oil_card_type_0);
            } else if (consumeRecord.oilcardType == 1) {
                mImgicon.setImageResource(R.mipmap.ic_oil_card_type_1);
                mTvCardType.setText(R.string.oil_card_type_1);
            }

            mTvCardCode.setText(consumeRecord.secondarycardNo);
            mTvTime.setText(consumeRecord.tradeTime);//消费时间

            //消费类型
            mTvUseType.setText(tradeTypeDesc.get(Integer.parseInt(consumeRecord.tradeType)));
            //消费金额，交易类型为10时不显示负号
            if(Integer.parseInt(consumeRecord.tradeType) == 10){
                mTvMoney.setText(StringUtils.formatNumber(consumeRecord.money));
            }else{
                mTvMoney.setText("-" + StringUtils.formatNumber(consumeRecord.money));
            }

            mTvOilType.setText(consumeRecord.oilType);//油品类型

            mTvPriceWithUnit.setText(StringUtils.formatString(getResources(), R.string.oil_use_price, StringUtils.formatNumber(consumeRecord.oilPrice)));

            mTvAmount.setText(StringUtils.formatString(getResources(), R.string.oil_use_amount, "" + consumeRecord.oilNum));//加油数量
            mTvLocation.setText(consumeRecord.oilAddress);//加油站

        }

    }

    private void initViews() {
        initHeader();
    }

    private void initHeader() {
        mTvHeaderLeft.setText(R.string.icon_back);
        // The back label is drawn with the typeface field inherited from the base activity.
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.oil_use_record_detail_title);

        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));

        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
    }

    /**
     * Bound by the view binding to clicks on the header's left text.
     */
    @OnClick(R.id.tv_header_left) void finishActivity() {
        finish();
    }
}
