/*
 * Binds customer tiles where a record flagged isFirst acts as an add entry and the rest show real
 * customers. Ordinary tiles show the organisation name with a certified portrait for OrgAuthState
 * 2, or an uncertified one otherwise. The add tile shows a fixed title and an add icon. It applies
 * the passed typeface to its add label and shows a badge holding newCustomerNum.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerModel;

import java.util.List;

public class CustomerNewAdapter  extends BaseQuickAdapter<CustomerModel,BaseViewHolder>{
    private Typeface typeface;

    public CustomerNewAdapter(@Nullable List<CustomerModel> data, Typeface typeface) {
        super(R.layout.fragment_customer_new_item,data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerModel item) {
        // isFirst alone decides the layout, so the type icon is shown only on the add tile and
        // hidden on every customer tile.
        if (!item.isFirst){
            helper.setGone(R.id.iv_fragment_customer_type, false);
            helper.setText(R.id.tv_fragment_customer_new_item_title, item.ORGName);

            if (item.OrgAuthState==2){
                //认证头像
                helper.setImageResource(R.id.iv_fragment_customer_new_item_portrait,R.mipmap.icon_certified_portrait);
            }else {
                helper.setImageResource(R.id.iv_fragment_customer_new_item_portrait,R.mipmap.icon_uncertified_portrait);
            }
        }else {
            helper.setGone(R.id.iv_fragment_customer_type, true);
            helper.setText(R.id.tv_fragment_customer_new_item_title, R.string.fragment_customer_list_addiction)
                    .setImageResource(R.id.iv_fragment_customer_new_item_portrait,R.mipmap.icon_info_add)
                    .setTypeface(R.id.tv_fragment_customer_new_item_add, typeface);

            // The badge hides when StringUtils.isEmpty reports the count empty or the count is the
            // literal "0". Any other text, for example "3", is shown as it is.
            if (StringUtils.isEmpty(item.newCustomerNum)||"0".equals(item.newCustomerNum)){
                helper.setGone(R.id.tv_fragment_customer_list_item_feed_num,false);
            }else {
                helper.setGone(R.id.tv_fragment_customer_list_item_feed_num,true);
                helper.setText(R.id.tv_fragment_customer_list_item_feed_num,item.newCustomerNum);
            }

        }


    }
}
