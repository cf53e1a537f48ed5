/*
 * Binds customer records to rows holding a status label, a cancel button, an action button, a
 * QR-code icon and the organisation name. convert picks which of the label and two buttons are
 * visible from State, and from AddState when State is 1. It also sets their text and background.
 * Every branch sets the visibility of all three views, so a recycled row never keeps a previous
 * record's layout. Both buttons are registered as child clicks for the owning screen to handle.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerModel;

import java.util.List;

/**
 * 认证 未认证用户adapter
 */
public class CustomerListAdapter extends BaseQuickAdapter<CustomerModel, BaseViewHolder> {
    Typeface typeface;
    int viewType = 0;


    public CustomerListAdapter(Context context, List<CustomerModel> data, Typeface typeface, int viewType) {
        super(R.layout.fragment_customer_list_item, data);
        this.typeface = typeface;
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerModel item) {

        // State 0, State 4 and any unlisted State produce the same row: no label, no cancel button
        // and a red invite button.
        switch (item.State) {
            case 0:
                helper.setGone(R.id.tv_fragment_customer_list_item_type, false)
                        .setGone(R.id.bt_fragmetn_customer_list_item_cancel, false)
                        .setGone(R.id.bt_fragmetn_customer_list_item_resend, true)
                        .setText(R.id.bt_fragmetn_customer_list_item_resend, R.string.fragment_customer_list_button_invite)
                        .setBackgroundRes(R.id.bt_fragmetn_customer_list_item_resend, R.drawable.shape_button_red);
                break;
            case 1:
                // For State 1 the row depends on AddState. AddState 1 shows an adding label with
                // no buttons, and AddState 2 shows a failure label with cancel and red resend
                // buttons. Any other AddState hides all three views.
                switch (item.AddState) {
                    case 1:
                        helper.setGone(R.id.tv_fragment_customer_list_item_type, true)
                                .setText(R.id.tv_fragment_customer_list_item_type, R.string.fragment_customer_list_adding)
                                .setGone(R.id.bt_fragmetn_customer_list_item_cancel, false)
                                .setGone(R.id.bt_fragmetn_customer_list_item_resend, false);
                        break;
                    case 2:
                        // The failed case is the only one that shows the cancel button, and both
                        // button texts are set here because other branches may have left different
                        // text on a recycled row.
                        helper.setGone(R.id.tv_fragment_customer_list_item_type, true)
                                .setText(R.id.tv_fragment_customer_list_item_type, R.string.fragment_customer_list_add_failed)
                                .setGone(R.id.bt_fragmetn_customer_list_item_cancel, true)
                                .setGone(R.id.bt_fragmetn_customer_list_item_resend, true)
                                .setText(R.id.bt_fragmetn_customer_list_item_cancel, R.string.fragment_customer_list_button_cancel)
                                .setText(R.id.bt_fragmetn_customer_list_item_resend, R.string.fragment_customer_list_button_resend)
                                .setBackgroundRes(R.id.bt_fragmetn_customer_list_item_resend, R.drawable.shape_button_red);
                        break;
                    default:
                        helper.setGone(R.id.tv_fragment_customer_list_item_type, false)
                                .setGone(R.id.bt_fragmetn_customer_list_item_cancel, false)
                                .setGone(R.id.bt_fragmetn_customer_list_item_resend, false);
                        break;

                }


                break;
            // State 2 swaps the red invite button for an orange contact button, which separates it
            // visually from the invite rows.
            case 2:
                // State 2 shows the label and sets its text, like the other branches.
                helper.setGone(R.id.tv_fragment_customer_list_item_type, true)
                        .setText(R.id.tv_fragment_customer_list_item_type, R.string.fragment_customer_list_contact_untilded)
                        .setGone(R.id.bt_fragmetn_customer_list_item_cancel, false)
                        .setGone(R.id.bt_fragmetn_customer_list_item_resend, true)
                        .setText(R.id.bt_fragmetn_customer_list_item_resend, R.string.fragment_customer_list_button_contact)
                        .setBackgroundRes(R.id.bt_fragmetn_customer_list_item_resend, R.drawable.shape_button_orange);
                break;
            case 4:
                helper.setGone(R.id.tv_fragment_customer_list_item_type, false)
                        .setGone(R.id.bt_fragmetn_customer_list_item_cancel, false)
                        .setGone(R.id.bt_fragmetn_customer_list_item_resend, true)
                        .setText(R.id.bt_fragmetn_customer_list_item_resend, R.string.fragment_customer_list_button_invite)
                        .setBackgroundRes(R.id.bt_fragmetn_customer_list_item_resend, R.drawable.shape_button_red);
                break;
            default:
                helper.setGone(R.id.tv_fragment_customer_list_item_type, false)
                        .setGone(R.id.bt_fragmetn_customer_list_item_cancel, false)
                        .setGone(R.id.bt_fragmetn_customer_list_item_resend, true)
                        .setText(R.id.bt_fragmetn_customer_list_item_resend, R.string.fragment_customer_list_button_invite)
                        .setBackgroundRes(R.id.bt_fragmetn_customer_list_item_resend, R.drawable.shape_button_red);
                break;
        }


        // Only OrgAuthState 2 gets the certified QR icon; every other value, including 0 or
        // unknown codes, gets the uncertified one.
        if (item.OrgAuthState != 2) {
            helper.setImageResource(R.id.iv_fragment_customer_list_item_orcode, R.mipmap.icon_btn_customer_uncordcode);
        } else {
            helper.setImageResource(R.id.iv_fragment_customer_list_item_orcode, R.mipmap.icon_btn_customer_cordcode);
        }

        helper.setText(R.id.tv_fragment_customer_list_contact, item.ORGName);

        // Registration happens on every bind for both buttons, but a button set to gone receives
        // no taps, so only the visible ones can reach the host's child-click callback.
        helper.addOnClickListener(R.id.bt_fragmetn_customer_list_item_cancel)
                .addOnClickListener(R.id.bt_fragmetn_customer_list_item_resend);
    }
}
