/*
 * Shows receipt thumbnails, loading each FileModel's FilePath through Glide into the thumb view.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.FileModel;

import java.util.List;

public class ReceiptImageAdapter extends BaseQuickAdapter<FileModel,BaseViewHolder> {

    private Context context;
    public ReceiptImageAdapter(Context context, List<FileModel> data) {
        super(R.layout.adapter_receipt_img, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        //设置订单图片
        com.bumptech.glide.Glide.with(context)
                .load(item.FilePath.replace("\\","/"))
                .error(R.mipmap.icon_no_image)
                .into((ImageView) helper.getView(R.id.thumb));
    }
}
