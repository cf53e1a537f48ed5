/*
 * Binds each secondary fuel card into a card row. The constructor's cardType picks the card image
 * and type label for every row. Each item supplies the balance, card number, driver line or
 * idle-card text, and phone or assign-driver prompt, and its checkState sets a disabled or locked
 * badge with a dimmed background. Taps on the badge are passed to the adapter's child-click
 * handling.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.beans.OilSecondaryCardBean;

import java.util.List;

public class OilCardAdapter extends BaseQuickAdapter<OilSecondaryCardBean, BaseViewHolder> {

    /**
     * Only 0 and 1 are handled by convert; with any other value the image and type label are not
     * set here.
     */
    private int cardType;
    private int defaultValue = 1;

    public OilCardAdapter(@Nullable List<OilSecondaryCardBean> data, int cardType) {
        super(R.layout.oil_card_list, data);
        this.cardType = cardType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OilSecondaryCardBean item) {
        if (cardType == 0) {
            helper.setImageResource(R.id.oil_card_img, R.mipmap.oil_card_send)
                    .setText(R.id.oil_card_type, R.string.OilSecondarycardCardStateEnum20);

        } else if (cardType == 1) {
            helper.setImageResource(R.id.oil_card_img, R.mipmap.oil_card_recy)
                    .setText(R.id.oil_card_type, R.string.OilSecondarycardCardStateEnum13);

        }

        // A null balance clears the balance view, so a recycled row does not keep the previous
        // card's value.
        if (item.balance != null)
            helper.setText(R.id.balance, StringUtils.formatMoney(item.balance));
        else
            helper.setText(R.id.balance, "");

        helper.setText(R.id.secondarycardNo, HtmlUtils.fromHtml(StringUtils.formatString(mContext.getResources(),
                R.string.oil_card_number_string, item.secondarycardNo)));

        // Cards whose state is not 20 show driver name and truck code in one formatted line. Empty
        // values are written back into the item as empty strings first, so the model itself is
        // changed. State 20 shows the idle-card text instead.
        if (item.cardState !=  20) {
            if (StringUtils.isEmpty(item.driverName))
                item.driverName = "";

            if (StringUtils.isEmpty(item.truckCode))
                item.truckCode = "";
            helper.setText(R.id.driver_name, HtmlUtils.fromHtml(StringUtils.formatTwoStrings(
                    mContext.getResources(), R.string.oil_driver_information,
                    item.driverName, item.truckCode)));
        } else {
            helper.setText(R.id.driver_name,  R.string.oil_idle_card);
        }

        // A non-blank phone is formatted into the row; a blank or missing one shows the prompt to
        // assign a driver.
        if (!StringUtils.isBlank(item.driverPhone)) {
            helper.setText(R.id.driver_phoneNumber, HtmlUtils.fromHtml(StringUtils.formatString(
                    mContext.getResources(), R.string.oil_driver_tel_string, item.driverPhone)));
        } else {
            helper.setText(R.id.driver_phoneNumber, R.string.oil_pl_assign_driver);
        }

        // checkState 0 hides both the badge and the dim background; 1 shows them with the disabled
        // icon and 2 with the locked icon. Other values leave both views as they were.
        if (item.checkState == 0) {
            helper.setGone(R.id.card_state, false).setGone(R.id.disable_bg, false);
        } else if (item.checkState == 1) {
            helper.setGone(R.id.card_state, true).setImageResource(R.id.card_state, R.mipmap.ic_disabled)
                    .setGone(R.id.disable_bg, true);
        } else if (item.checkState == 2) {
            helper.setGone(R.id.card_state, true).setImageResource(R.id.card_state, R.mipmap.ic_locked)
                    .setGone(R.id.disable_bg, true);
        }

        helper.setText(R.id.oil_card_record,
                HtmlUtils.fromHtml(mContext.getResources().getString(R.string.oil_card_record)));

        // Registers the badge for child-click callbacks, so the listener receives taps on it along
        // with the row position.
        helper.addOnClickListener(R.id.card_state);

    }
}
