/*
 * Lists policy holders, one ProposerModel per row, copying its name, phone and licenseCode fields
 * into the name, phone and card_number text views, starting from an empty list.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.ProposerModel;

import java.util.ArrayList;

/**
 * 保险信息，投保人列表adapter
 */

public class PolicyHolderAdapter extends BaseQuickAdapter<ProposerModel, BaseViewHolder> {
    public PolicyHolderAdapter() {
        super(R.layout.adapter_policy_holder_list, new ArrayList<ProposerModel>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ProposerModel item) {
        helper
                .setText(R.id.name, item.name)
                .setText(R.id.phone, item.phone)
                .setText(R.id.card_number, item.licenseCode);
    }
}
