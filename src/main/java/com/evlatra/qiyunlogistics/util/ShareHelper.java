/*
 * Shares a web link with a title, description and image to WeChat chats, the WeChat timeline, QQ
 * and QZone, and shows the bottom-sheet dialog that offers these targets. SocialShareImpl creates
 * the Tencent and WX API clients once, in its constructor, and reuses them for every share call.
 * The two WX paths load the image with Glide first and send the request only from the load
 * callback. The QQ and QZone paths hand the image URL straight to the Tencent SDK with a listener
 * stored beforehand. Each share method that gets past its checks records the "is_onway_share" flag
 * in preferences.
 */
package com.evlatra.qiyunlogistics.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.ShareAdapter;

import java.util.ArrayList;

public class ShareHelper {

    /**
     * The share actions a screen calls; set the listeners before shareToQQ or shareToQZone,
     * because those methods pass the stored listener as it is.
     */
    public interface ShareTarget {
        void setQZoneListener(IUiListener listener);

        // QQ
        void setQQListener(IUiListener listener);

        void shareToWX(String title, String desc, String imageUrl, String targetUrl); // WeChat session

        void shareToTimeline(String title, String desc, String imageUrl, String targetUrl); // WeChat timeline

        /**
         * Passes the hosting Activity's intent to the WX API so that results delivered through
         * that intent reach the given handler.
         */
        void handleWxIntent(IWXAPIEventHandler eventHandler);

        Tencent getTencent();

        void shareToQQ(String title, String desc, String imageUrl, String targetUrl); // QQ

        void shareToQZone(String title, String desc, String imageUrl, String targetUrl); // QZone
    }

    /**
     * Holds the Activity used for toasts, Glide loads and SDK calls, so each instance is tied to
     * that Activity's lifetime.
     */
    public static class SocialShareImpl implements ShareTarget{
        private Activity activity;
        private IWXAPI wxApi;
        private IWXAPIEventHandler eventHandler;
        private Tencent tencent;

        // QQ与QZone分别监听回调
        private IUiListener qqListener; // QQ share call back listener
        private IUiListener qZoneListener;

        @Override
        public void setQZoneListener(IUiListener listener) {
            this.qZoneListener = listener;
        }

        @Override
        public void setQQListener(IUiListener listener) {
            this.qqListener = listener;
        }

        /**
         * Both SDK clients are created and the WX app ID is registered here, so every later
         * sendReq goes through an API that is already registered.
         */
        public SocialShareImpl(final Activity activity) {
            this.activity = activity;
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
            wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

        @Override
        public void handleWxIntent(IWXAPIEventHandler eventHandler) {
            this.eventHandler = eventHandler;
            // Reads the intent that is current on the Activity when this is called.
            wxApi.handleIntent(activity.getIntent(), eventHandler);
        }

        @Override
        public void shareToWX(final String title, final String desc, String imageUrl, final String targetUrl) {
            Log.e("dev", "shareToWX: ");
            // isWxShareSupported already shows its own toast when the app is missing; this toast
            // covers an installed client whose reported support level is below the required
            // minimum.
            if (!ShareHelper.isWxShareSupported(activity, wxApi)) {
                Toast.makeText(activity, "微信版本较低，不支持分享", Toast.LENGTH_SHORT).show();
                return;
            }
            // Loading is asynchronous: the request is built and sent in onResourceReady, so
            // nothing is sent if the image never loads, while the preference flag below is written
            // immediately.
            Glide.with(activity)
                    .load(imageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The loaded image is scaled and encoded by ImageUtils into the bytes
                            // set as thumbData.
                            Bitmap thumb = ImageUtils.scaleBitmap(bitmap, false);
                            WXWebpageObject localWXMediaMessage = new WXWebpageObject();
                            localWXMediaMessage.webpageUrl = targetUrl;
                            final WXMediaMessage mediaMessage = new WXMediaMessage(localWXMediaMessage);
                            mediaMessage.title = title;
                            mediaMessage.description = desc;

                            mediaMessage.thumbData = ImageUtils.toPngBytes(thumb, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // Transaction id of "webpage" followed by the current milliseconds.
                            req.transaction = buildUniqueId("webpage");
                            req.message = mediaMessage;
                            // WXSceneSession targets a chat; shareToTimeline is identical except
                            // that it uses WXSceneTimeline.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            wxApi.sendReq(req);
                        }
                    });
            PrefsHelper.putBooleanPref(activity, "is_onway_share", true);
        }

        @Override
        public void shareToTimeline(final String title, final String desc, String imageUrl, final String targetUrl) {
            Log.e("dev", "shareToTimeLine: ");
            if (!ShareHelper.isWxShareSupported(activity, wxApi)) {
                Toast.makeText(activity, "微信版本较低，不支持分享", Toast.LENGTH_SHORT).show();
                return;
            }
            Glide.with(activity)
                    .load(imageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap thumb = ImageUtils.scaleBitmap(bitmap, false);
                            WXWebpageObject localWXMediaMessage = new WXWebpageObject();
                            localWXMediaMessage.webpageUrl = targetUrl;
                            final WXMediaMessage mediaMessage = new WXMediaMessage(localWXMediaMessage);
                            mediaMessage.title = title;
                            mediaMessage.description = desc;

                            mediaMessage.thumbData = ImageUtils.toPngBytes(thumb, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildUniqueId("webpage");
                            req.message = mediaMessage;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            wxApi.sendReq(req);
                        }
                    });
            PrefsHelper.putBooleanPref(activity, "is_onway_share", true);
        }

        @Override
        public void shareToQZone(String title, String desc, String imageUrl, String targetUrl) {
            Log.e("dev", "shareToQZone: ");
            Bundle params = new Bundle();
            // QZone takes the image URL inside an ArrayList under "imageUrl", whereas shareToQQ
            // passes the same key as a single string.
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", desc);
            params.putString("targetUrl", targetUrl);
            ArrayList<String> list = new ArrayList<String>();
            list.add(imageUrl);
            params.putStringArrayList("imageUrl", list);
            // qZoneListener is null unless setQZoneListener was called first.
            tencent.shareToQzone(activity, params, qZoneListener);
            PrefsHelper.putBooleanPref(activity, "is_onway_share", true);
        }

        @Override
        public void shareToQQ(String title, String desc, String imageUrl, String targetUrl) {
            Log.e("dev", "shareToQQ: ");
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", desc);
            params.putString("targetUrl", targetUrl);
            params.putString("imageUrl", imageUrl);
            // A fixed label sent with every QQ share.
            params.putString("appName", "示例应用");
            tencent.shareToQQ(activity, params, qqListener);
            PrefsHelper.putBooleanPref(activity, "is_onway_share", true);
        }

        @Override
        public Tencent getTencent() {
            return tencent;
        }
    }

    /**
     * Appends System.currentTimeMillis() to the prefix, or returns the digits alone for a null
     * prefix: prefix "webpage" at 123 ms gives "webpage123". Two calls in the same millisecond
     * therefore produce the same id.
     */
    public static String buildUniqueId(String prefix) {
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return prefix + System.currentTimeMillis();
    }

    /**
     * Builds the dialog only when shareDialog is null and shows it in either case; callers keep
     * the returned instance and pass it back so that later calls skip the setup. When a non-null
     * dialog is passed, socialShareAdapter and titleResourceId are not applied, so the first
     * call's adapter and title remain.
     */
    public static Dialog showShareDialog(Context context, Dialog shareDialog, ShareAdapter socialShareAdapter, int titleResourceId) {
        if (shareDialog == null) {
            shareDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            shareDialog.setContentView(R.layout.dialog_share);
            Window window = shareDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Stretches the bottom-anchored window to the full display width.
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);

            RecyclerView recyclerView = window.findViewById(R.id.rv_social_share);
            TextView tvCancel = window.findViewById(R.id.tvCancel);
            TextView textView = window.findViewById(R.id.tv_share_text);

            textView.setText(titleResourceId);

            // Lays out four share targets per row.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(socialShareAdapter);

            // A final copy for the anonymous listener, because the parameter is reassigned above.
            final Dialog shareDialog1 = shareDialog;
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog1.dismiss();
                }
            });

            // Back presses and outside touches no longer close the dialog, so tvCancel is the only
            // way to dismiss it.
            shareDialog.setCancelable(false);

        }

        shareDialog.show();
        return shareDialog;
    }

    public static boolean isWxShareSupported(Context context, IWXAPI wxApi) {
        // Short-circuits, so the support level is read only after checkWxInstalled returns true;
        // that method has already shown a toast otherwise. The level is then compared with a fixed
        // minimum.
        return checkWxInstalled(context, wxApi) && wxApi.getWXAppSupportAPI() >= 553779201;
    }

    public static boolean checkWxInstalled(Context context, IWXAPI wxApi) {
        // A null wxApi gets a temporary client for this check only; the caller's reference is not
        // changed.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        }

        boolean installed = wxApi.isWXAppInstalled();
        if (!installed) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
