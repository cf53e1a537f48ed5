/*
 * Shows repayments as a two-level expandable list. View type 0 is a PaybackLevelTopModel group
 * header with due status, total and a select icon; type 1 is a PaybackLevelBottomModel entry with
 * its amounts and a select icon. Tapping a header expands or collapses its entries. The select
 * icons keep group and entry IsChecked flags in step: checking a group sets all its entries,
 * checking the last unchecked entry checks the group, and unchecking an entry unchecks the group.
 * After each selection change the DataChangeListener is called without a null check and the whole
 * list is redrawn, so setListener must be called before the first selection tap.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.httpservice.Model.PaybackLevelBottomModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PaybackLevelTopModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaybackListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    Typeface typeface;
    Context context;
    DataChangeListener listener;
    public PaybackListAdapter(Context context, List<MultiItemEntity> data, Typeface typeface) {
        super(data);
        this.context = context;
        this.typeface = typeface;

        // These numbers are the same ones convert switches on: 0 uses the header layout and 1 the
        // entry layout.
        addItemType(0, R.layout.item_payback_top);
        addItemType(1, R.layout.item_payback_bottom);
    }

    public void setListener(DataChangeListener listener){
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        Resources res = QiyunApplication.getInstance().getResources();

        switch (item.getItemType()) {
            case 0:
                holder.setTypeface(R.id.textView_title, typeface);
                // The click listeners below capture this model object, so they change the header
                // held in the list directly.
                final PaybackLevelTopModel top = (PaybackLevelTopModel) item;

                // The listener is attached on every bind. The position is read at tap time because
                // expanding or collapsing groups above shifts rows. Both calls pass false, so the
                // change is not animated.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = holder.getAdapterPosition();
                        if (top.isExpanded()) {
                            collapse(pos, false);
                            holder.setText(R.id.textView_title, R.string.show);
                        }
                        else {
                            expand(pos, false);
                            holder.setText(R.id.textView_title, R.string.hide);
                        }

                    }
                });

                // 设置标题
                if (top.ToRepayDate == 0) {
                    // ToRepayDate 0, the overdue case, gets the blue title background; any other
                    // value gets the primary colour.
                    holder.setBackgroundRes(R.id.tv_title_state, R.color.blue);
                }
                else {
                    holder.setBackgroundRes(R.id.tv_title_state, R.color.colorPrimary);
                }

                // Beyond the labels, the overdue case also turns the total orange, and codes 2 to
                // 8 pass ToRepayDate-1 days, so a code of 4 passes 3 to formatDaysLater.
                switch (top.ToRepayDate) {
                    case 0://逾期
                        holder.setText(R.id.textView_expire, context.getResources().getString(R.string.expire))
                                .setTextColor(R.id.tv_total_money,res.getColor(R.color.orange_primary));
                        break;
                    case 1://今天到期
                        holder.setText(R.id.textView_expire, context.getResources().getString(R.string.today_expire));
                        break;
                    case 2://一天后到期
                    case 3://两天后到期
                    case 4://三天后到期
                    case 5://四天后到期
                    case 6://五天后到期
                    case 7://六天后到期
                    case 8://七天后到期
                        holder.setText(R.id.textView_expire, StringUtils.formatResString(context.getResources(), R.string.day_later_expire, DateUtils.formatDaysLater(top.ToRepayDate-1)));
                        break;
                }
                holder.setText(R.id.tv_total_money, StringUtils.formatResString(context.getResources(), R.string.payback_money, StringUtils.formatMoney(top.TotalMoney)));
                if(top.IsChecked){
                    holder.setBackgroundRes(R.id.iv_select_state,R.mipmap.ic_select);
                }else{
                    holder.setBackgroundRes(R.id.iv_select_state,R.mipmap.ic_no_select);
                }
                holder.getView(R.id.iv_select_state).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();

                        // Both branches flip the group's flag and give every entry the new value,
                        // copied into a fresh list for setSubItems. A checked group with three
                        // entries ends unchecked, with all three entries unchecked.
                        if(top.IsChecked){
                            top.IsChecked = !top.IsChecked;
                            //取出二级列表
                            List<PaybackLevelBottomModel> subItems = top.getSubItems();
                            List allSubList = new ArrayList<>();

                            //循环二级列表设置状态
                            for(int i=0;i<subItems.size();i++) {
                                PaybackLevelBottomModel sub = subItems.get(i);
                                sub.IsChecked = false;
                                allSubList.add(sub);
                            }
                            top.setSubItems(allSubList);
                        }
                        else{
                            top.IsChecked = !top.IsChecked;
                            //取出二级列表
                            List<PaybackLevelBottomModel> subItems = top.getSubItems();
                            List allSubList = new ArrayList<>();

                            //循环二级列表设置状态
                            for(int i=0;i<subItems.size();i++) {
                                PaybackLevelBottomModel sub = subItems.get(i);
                                sub.IsChecked = true;
                                allSubList.add(sub);
                            }
                            top.setSubItems(allSubList);
                        }

                        //显示界面
                        listener.onDataChanged();
                        // The header is stored back at its adapter position, then the whole list
                        // redraws so visible entry icons show their new flags.
                        setData(pos,top);
                        notifyDataSetChanged();
                    }
                });
                break;
            case 1:
                final PaybackLevelBottomModel bottom = (PaybackLevelBottomModel) item;
                // 数据绑定到UI
                // 利息显示
                if (bottom.CreditInterest == 0.00f) {
                    // An interest of exactly 0 hides the late-fee label with setVisible, which
                    // keeps its space in the row.
                    holder.setVisible(R.id.tv_label_injiang, false);
                }
                else {
                    holder.setVisible(R.id.tv_label_injiang, true);
                }

                holder.setBackgroundRes(R.id.textView_things, R.color.color_e);
                // An empty customer name shows the customer_none text instead.
                if (StringUtils.isEmpty(bottom.CustomerName)) {
                    holder.setText(R.id.textview_shippingcompany,R.string.customer_none);
                }
                else {
                    holder.setText(R.id.textview_shippingcompany, bottom.CustomerName);
                }
                // 运单号
                holder.setText(R.id.textView_ordernumber, StringUtils.formatResString(context.getResources(), R.string.order_no, bottom.OrderBillCode))
                        .setText(R.id.tv_batch_money, StringUtils.formatResString(context.getResources(), R.string.each_money, StringUtils.formatMoney(bottom.CreditMoney)))
                        .setText(R.id.tv_label_injiang, StringUtils.formatResString(context.getResources(), R.string.punish_money, StringUtils.formatMoney(bottom.CreditInterest)));
                // 选择状态
                if(bottom.IsChecked){
                    holder.setBackgroundRes(R.id.iv_select,R.mipmap.ic_select);
                }else{
                    holder.setBackgroundRes(R.id.iv_select,R.mipmap.ic_no_select);
                }

                holder.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // parentNum counts only headers, and num is the entry's index inside its
                        // group. The loop turns the header count into a list position: for data H,
                        // e, e, H, e and parentNum 1, the second header is met at index 3, so
                        // targetGroupPos becomes 3.
                        int targetGroupPos = bottom.parentNum;
                        int ChildPos = bottom.num;
                        int allGroups = 0;
                        /** 获取一级列表 */
                        for (int i = 0; i < getData().size(); i++) {
                            MultiItemEntity item = getData().get(i);
                            if(item instanceof PaybackLevelTopModel) {
                                if(allGroups == targetGroupPos){
                                    targetGroupPos = i;
                                    break;
                                }
                                allGroups ++;
                            }
                        }

                        // Checking an entry writes it back into its group, and the group is then
                        // checked only if every entry is now checked. Unchecking any entry always
                        // unchecks the group.
                        if(!bottom.IsChecked){
                            bottom.IsChecked = !bottom.IsChecked;

                            ((PaybackLevelTopModel) getData().get(targetGroupPos)).setSubItem(ChildPos, bottom);

                            //选择后看是否为全选，全选，则选上父布局，否则去掉父布局
                            boolean AllSubSelected = true;
                            PaybackLevelTopModel sub = ((PaybackLevelTopModel) getData().get(targetGroupPos));
                            for(int i=0;i<sub.getSubItems().size();i++){
                                if (!sub.getSubItems().get(i).IsChecked){
                                    AllSubSelected = false;
                                    break;
                                }
                            }
                            ((PaybackLevelTopModel) getData().get(targetGroupPos)).IsChecked = AllSubSelected;
                        }
                        else{
                            bottom.IsChecked = !bottom.IsChecked;
                            ((PaybackLevelTopModel) getData().get(targetGroupPos)).IsChecked = false;
                            ((PaybackLevelTopModel) getData().get(targetGroupPos)).setSubItem(ChildPos, bottom);
                        }

                        //显示界面
                        listener.onDataChanged();
                        // No setData call is made here; the entry and its group are objects taken
                        // from the list itself, so a full redraw shows both icons.
                        notifyDataSetChanged();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Called after every selection change, before the list is redrawn.
     */
    public interface DataChangeListener {
        void onDataChanged();
    }

}
