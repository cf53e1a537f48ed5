/*
 * Adapter type for WithdrawModel rows whose protected constructor passes layout id 0 and whose
 * convert binds nothing to the holder.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.httpservice.Model.WithdrawModel;

public class DriverAdapter extends BaseQuickAdapter<WithdrawModel, BaseViewHolder> {

    protected DriverAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawModel item) {

    }
}
