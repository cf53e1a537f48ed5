/*
 * Binds CarrierModel rows into the item_org layout. State, and for State 1 also AddState, decide
 * the status label and which of the header and delete buttons show, with what text and background.
 * ORGRole and OrgAuthState pick the organisation icon, and ORGName fills the contact line. Taps on
 * both buttons go to the adapter's child-click callback.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierModel;

import java.util.List;

public class CarrierListAdapter extends BaseQuickAdapter<CarrierModel, BaseViewHolder> {
    Typeface typeface;
    int listType = 0;

    /**
     * The context argument is not kept; typeface and listType are stored as given.
     */
    public CarrierListAdapter(Context context, List<CarrierModel> datas, Typeface typeface, int listType) {
        super(R.layout.item_org, datas);
        this.typeface = typeface;
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarrierModel data) {
        // States 0 and 4 and any unlisted value look the same: no status, no header button, and
        // btn_delete shown as delete with the quit background.
        switch (data.State) {
            case 0:
                holder.setGone(R.id.tv_status, false).setGone(R.id.btn_header, false).setGone(R.id.btn_delete, true).setText(R.id.btn_delete, R.string.delete).setBackgroundRes(R.id.btn_delete, R.drawable.button_quit_selector);
                break;
            case 1:
                switch (data.AddState) {
                    case 1:
                        // For a joined carrier, the status reads added and both buttons show.
                        // btn_delete ends with the quit text, because the later setText replaces
                        // the header text.
                        holder.setGone(R.id.tv_status, true).setText(R.id.tv_status, R.string.added).setGone(R.id.btn_header, true).setGone(R.id.btn_delete, true).setText(R.id.btn_delete, R.string.header).setText(R.id.btn_delete, R.string.quit).setBackgroundRes(R.id.btn_delete, R.drawable.button_quit_selector);
                        break;
                    case 2:
                        // For a carrier not joined, the status reads not_add and both buttons are
                        // hidden.
                        holder.setGone(R.id.tv_status, true).setText(R.id.tv_status, R.string.not_add).setGone(R.id.btn_header, false).setGone(R.id.btn_delete, false);
                        break;
                    default:
                        holder.setGone(R.id.tv_status, false).setGone(R.id.btn_header, false).setGone(R.id.btn_delete, false);
                        break;
                }
                break;
            case 2:
                // Status is shown here, whatever the recycled row last had.
                holder.setGone(R.id.tv_status, true).setText(R.id.tv_status, R.string.reject_to_reg).setGone(R.id.btn_header, false).setGone(R.id.btn_delete, true).setText(R.id.btn_delete, R.string.resubmit).setBackgroundRes(R.id.btn_delete, R.drawable.button_resubmit_selector);
                break;
            case 4:
                holder.setGone(R.id.tv_status, false).setGone(R.id.btn_header, false).setGone(R.id.btn_delete, true).setText(R.id.btn_delete, R.string.delete).setBackgroundRes(R.id.btn_delete, R.drawable.button_quit_selector);
                break;
            default:
                holder.setGone(R.id.tv_status, false).setGone(R.id.btn_header, false).setGone(R.id.btn_delete, true).setText(R.id.btn_delete, R.string.delete).setBackgroundRes(R.id.btn_delete, R.drawable.button_quit_selector);
                break;
        }
        // Roles 1 and 2 take one icon when OrgAuthState is 2 and another otherwise, and role 3 has
        // its own icon. Other roles leave the icon the reused row had.
        switch (data.ORGRole) {
            case 1:
            case 2:
                if (data.OrgAuthState != 2) {
                    holder.setImageResource(R.id.org_type, R.mipmap.icon_yzrz_vip);
                } else {
                    holder.setImageResource(R.id.org_type, R.mipmap.icon_rz_vip);
                }
                break;
            case 3:
                holder.setImageResource(R.id.org_type, R.mipmap.icon_hyhz_vip);
                break;
        }
        holder.setText(R.id.trunk_company_contacts, data.ORGName);
        holder.addOnClickListener(R.id.btn_header).addOnClickListener(R.id.btn_delete);
    }
}
