/*
 * Binds customers on the add-customer list. Each row shows the name, a certified or uncertified
 * portrait and either an action button or a status label. The State code, and AddState when State
 * is 1, decides which of the two is visible. Each branch sets both, so recycled rows do not carry
 * over the previous record's choice. Button taps reach the host screen through the child-click
 * listener.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerModel;

import java.util.List;

/**
 * 新增客户adapter
 */
public class CustomerNewAddAdapter extends BaseQuickAdapter<CustomerModel, BaseViewHolder> {
    public CustomerNewAddAdapter(@Nullable List<CustomerModel> data) {
        super(R.layout.activty_customer_newadd_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerModel item) {
        helper.setText(R.id.tv_fragment_customer_new_add_item_name, item.ORGName);
        // Any OrgAuthState other than 2 counts as uncertified, so unknown codes get the
        // uncertified portrait.
        if (item.OrgAuthState!=2){
            helper.setImageResource(R.id.iv_fragment_customer_list_item_orcode,R.mipmap.icon_uncertified_portrait);
        }else {
            helper.setImageResource(R.id.iv_fragment_customer_list_item_orcode,R.mipmap.icon_certified_portrait);
        }

        // The button shows for State 0, for State 1 with AddState 2, and for any unlisted State.
        // State 2 shows an uncertified label instead, and State 4 shows an invited label.
        switch (item.State){

            case 0:
                helper.setGone(R.id.bt_fragment_customer_new_add_item_button, true).setGone(R.id.tv_fragment_customer_list_item_type,false);
                break;
            case 1:
                // AddState 1 shows a checking label and no button. Any AddState other than 1 or 2
                // hides both the button and the label, leaving only name and portrait.
                switch (item.AddState){
                    case 1:
                        helper.setGone(R.id.bt_fragment_customer_new_add_item_button, false).setGone(R.id.tv_fragment_customer_list_item_type,true).setText(R.id.tv_fragment_customer_list_item_type,R.string.fragment_customer_new_add_item_state_checking);
                        break;
                    case 2:
                        helper.setGone(R.id.bt_fragment_customer_new_add_item_button, true).setGone(R.id.tv_fragment_customer_list_item_type,false);
                        break;
                    default:
                        helper.setGone(R.id.bt_fragment_customer_new_add_item_button, false).setGone(R.id.tv_fragment_customer_list_item_type,false);
                        break;
                }
                break;
            case 2:
                helper.setGone(R.id.bt_fragment_customer_new_add_item_button, false).setGone(R.id.tv_fragment_customer_list_item_type,true).setText(R.id.tv_fragment_customer_list_item_type,R.string.fragment_customer_new_add_item_state_uncertified);
                break;
            case 4:
                helper.setGone(R.id.bt_fragment_customer_new_add_item_button, false).setGone(R.id.tv_fragment_customer_list_item_type,true).setText(R.id.tv_fragment_customer_list_item_type,R.string.fragment_customer_new_add_item_state_invited);
                break;
            default:
                helper.setGone(R.id.bt_fragment_customer_new_add_item_button, true).setGone(R.id.tv_fragment_customer_list_item_type,false);
                break;
        }

        helper.addOnClickListener(R.id.bt_fragment_customer_new_add_item_button);
    }
}
