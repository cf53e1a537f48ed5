/*
 * One feedback photo slot: photo path, cancel icon, add-button flag and the picked file's Android
 * Uri.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import android.net.Uri;

/**
 * 意见反馈
 */
public class FeedbackModel {

        public String Feedbackphoto;
        public String Cancelicon;
        public Boolean isAdd;
        public Uri fileUri;
}
