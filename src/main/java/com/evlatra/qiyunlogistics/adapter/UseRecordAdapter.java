/*
 * Binds oil-card consumption records into rows that show a card-type icon and description, card or
 * fuel details, the trade time, a signed amount and the trade-type description. The mode chosen at
 * construction decides whether the detail line shows the secondary card number (0) or the oil
 * price and quantity (1). Type descriptions come from two dictionaries taken once from dictMaps by
 * fixed keys.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.beans.ConsumeRecordBean;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;
import java.util.Map;

public class UseRecordAdapter extends BaseQuickAdapter<ConsumeRecordBean, BaseViewHolder> {
    Typeface typeface;
    /**
     * Only modes 0 and 1 write the detail line, and any other value leaves it as the layout or a
     * recycled holder had it.
     */
    int mode = 0;
    private Map<String, Map<Integer, FilterItemModel>> dictMaps;
    private Map<Integer, FilterItemModel> oilcardTypes;
    private Map<Integer, FilterItemModel> tradeTypes;

    public UseRecordAdapter(Context context, List<ConsumeRecordBean> data, Typeface typeface, int mode, Map<String, Map<Integer, FilterItemModel>> dictMaps) {
        super(R.layout.record_use_item, data);
        this.typeface = typeface;
        this.mode = mode;
        this.dictMaps = dictMaps;
        // Both dictionaries are fetched by fixed keys. If either key is missing, the map is null
        // and every later bind throws when it looks a type up.
        oilcardTypes = dictMaps.get("OilcardTypeEnum");
        tradeTypes = dictMaps.get("LogSecondarycardConsumeInfoTradeTypeEnum");
    }


    @Override
    protected void convert(BaseViewHolder holder, ConsumeRecordBean item) {
        int position = holder.getLayoutPosition();

        // 油卡类型
        switch (item.oilcardType){
            // Type 1 gets the spot icon and type 0 the loan icon. Other types keep the recycled
            // image, but they still need a dictionary entry for the text below.
            case 1:
                holder.setImageResource(R.id.iv_record_use_main,R.mipmap.ic_record_use_spot);
                break;
            case 0:
                holder.setImageResource(R.id.iv_record_use_main,R.mipmap.ic_record_use_loan);
                break;

        }
        // Every oilcardType must be present in the dictionary, or reading appDescription throws a
        // NullPointerException.
        holder.setText(R.id.tv_record_use_oilcart_type, oilcardTypes.get(item.oilcardType).appDescription);


        // 油卡信息（副卡号／油价、油量）
        if (mode == 0) {
            // Mode 0 shows the secondary card number.
            holder.setText(R.id.tv_record_use_oilcart_card_oil, StringUtils.formatString(mContext.getResources(), R.string.record_use_oilcart_info_card_oil, item.secondarycardNo));
        } else if (mode == 1) {
            // Mode 1 joins two formatted strings with a space: the price through formatAmount and
            // the quantity as plain text.
            holder.setText(R.id.tv_record_use_oilcart_card_oil, StringUtils.formatString(mContext.getResources(), R.string.record_use_oilcart_info, StringUtils.formatAmount(item.oilPrice)) + " " + StringUtils.formatString(mContext.getResources(), R.string.record_use_oil_unit, item.oilNum + ""));
        }

        // 设置交易日期
        holder.setText(R.id.tv_record_use_tradeTime, StringUtils.formatString(mContext.getResources(), R.string.record_use_tradeTime, item.tradeTime));

        // 设置金额、flag
        if (Integer.parseInt(item.tradeType) == 10) {
            // tradeType is a String parsed on each bind, and a non-numeric value throws a
            // NumberFormatException. Example: "10" shows the amount unsigned, while "20" shows "-"
            // followed by the formatted amount.
            holder.setText(R.id.tv_recorde_use_money, StringUtils.formatAmount(item.money));
        } else {
            holder.setText(R.id.tv_recorde_use_money, "-" + StringUtils.formatAmount(item.money));
        }

        // 订单方式
        holder.setText(R.id.tv_record_use_trade_type, tradeTypes.get(Integer.parseInt(item.tradeType)).appDescription);

    }
}
