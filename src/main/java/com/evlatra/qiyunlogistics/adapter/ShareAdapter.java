/*
 * Shows the list of share targets, where each Integer item is an index that picks one icon and one
 * title. Indices 0 to 4 map to the two WeChat targets, the two QQ targets and a "more" entry.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Items are the indices 0 to 4, and their order in the list is the order in which the targets
     * appear.
     */
    public ShareAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_share_screenshot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Switching on the Integer unboxes it, so a null item throws a NullPointerException. An
        // index outside 0 to 4 matches no case and leaves whatever the recycled holder last
        // showed.
        switch (item) {
            case 0:
                helper.setImageResource(R.id.tv_share_des, R.mipmap.ic_wx)
                        .setText(R.id.tv_share_title, R.string.share_official_account);
                break;
            case 1:
                helper.setImageResource(R.id.tv_share_des, R.mipmap.ic_wx_quan)
                        .setText(R.id.tv_share_title, R.string.share_wechat_moments);
                break;
            case 2:
                helper.setImageResource(R.id.tv_share_des, R.mipmap.ic_qq)
                        .setText(R.id.tv_share_title, R.string.share_qq_friend);
                break;
            case 3:
                helper.setImageResource(R.id.tv_share_des, R.mipmap.ic_qq_quan)
                        .setText(R.id.tv_share_title, R.string.share_qq_zone);
                break;
            case 4:
                helper.setImageResource(R.id.tv_share_des, R.mipmap.ic_more)
                        .setText(R.id.tv_share_title, R.string.share_more);
                break;
        }
    }
}
