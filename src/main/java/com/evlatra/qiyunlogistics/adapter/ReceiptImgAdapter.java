/*
 * Pages through full-size receipt images in zoomable photo views. The mode field selects the
 * source: 1 pages through localPaths, 0 through remoteUrls, and any other value gives zero pages.
 * Each page is inflated, added to the container and returned as its own key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view. Tapping a photo
 * finishes the hosting screen with its exit transition.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import com.evlatra.qiyunlogistics.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看回单大图适配器
 */
public class ReceiptImgAdapter extends PagerAdapter {

    ArrayList<String> localPaths;
    ArrayList<String> remoteUrls;
    //模式
    int mode;
    Context context;
    LayoutInflater inflater;


    /**
     * context must be an Activity, since the tap handler casts it to one.
     */
    public ReceiptImgAdapter(Context context, ArrayList<String> localPaths, ArrayList<String> remoteUrls, int mode) {
        this.context = context;
        this.localPaths = localPaths;
        this.mode = mode;
        this.remoteUrls = remoteUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int count = 0;
        if(mode == 1){
            count = localPaths.size();

        }else if(mode == 0){
           count = remoteUrls.size();
        }
        return  count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the view is attached to the pager by addView below.
        View itemView = inflater.inflate(R.layout.layout_receipt_img, null);
        PhotoView photoView = itemView.findViewById(R.id.photo_view);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ActivityCompat.finishAfterTransition((Activity) context);
            }
        });
        //设置图片
        if(mode == 1){
            Glide.with(context).load(localPaths.get(position)).dontAnimate().into(photoView);

        }else if(mode == 0){
            // Remote URLs are URI-decoded before Glide loads them, while local paths are passed as
            // they are.
            Glide.with(context).load(Uri.decode(remoteUrls.get(position))).dontAnimate().into(photoView);
        }
        container.addView(itemView);
        return itemView;
    }
}
