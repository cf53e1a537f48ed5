/*
 * Binds each oil-card split record into a row showing its card type description, amount and split
 * date. The type description is looked up in a map of filter items keyed by card type. The state
 * label shows the "assigned" text for state 10 and otherwise falls back to the layout's original
 * text, which is cached in the view's tag.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.beans.SplitRecordBean;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;
import java.util.Map;

public class SplitRecordAdapter extends BaseQuickAdapter<SplitRecordBean, BaseViewHolder> {

    /**
     * The map is keyed by oil card type code, and every item's oilcardType must have an entry, or
     * reading appDescription throws a NullPointerException.
     */
    private Map<Integer, FilterItemModel> filterItems;

    public SplitRecordAdapter(Context context, List<SplitRecordBean> data, Map<Integer, FilterItemModel> filterItems) {
        super(R.layout.split_item, data);
        this.filterItems = filterItems;
    }

    @Override
    protected void convert(BaseViewHolder holder, SplitRecordBean item) {
        int position = holder.getLayoutPosition();
        // Strings are resolved through the library's mContext rather than the constructor's
        // context argument.
        holder
                .setText(R.id.tv_oil_type,
                        StringUtils.formatString(mContext.getResources(), R.string.split_record_oil_type, filterItems.get(item.oilcardType).appDescription))
                .setText(R.id.tv_money, StringUtils.formatString(mContext.getResources(), R.string.amount_type, StringUtils.formatAmount(item.money)))
                .setText(R.id.tv_date, StringUtils.formatString(mContext.getResources(), R.string.split_record_split_time, DateUtils.toDotDateOnly(item.assignTime)));
                // Only assignState 10 sets the state text; other states restore the layout's
                // original text.
                TextView stateView = holder.getView(R.id.tv_split_record_state);
                // The tag is written only once per view, on its first bind. It therefore always
                // holds the text inflated from the layout, never a value set by a later bind.
                if (stateView.getTag() == null) {
                    stateView.setTag(stateView.getText());
                }
                // Any assignState other than 10 restores the cached text, so a recycled holder
                // does not keep the "assigned" label.
                if (item.assignState == 10) {
                    holder.setText(R.id.tv_split_record_state, mContext.getResources().getString(R.string.split_record_assigned));
                } else {
                    stateView.setText((CharSequence) stateView.getTag());
                }
    }

}
