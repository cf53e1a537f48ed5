/*
 * Base screen with a single typeface field. onCreate loads the iconfont.ttf asset and creates a
 * progress dialog with a loading message; the touch, pause and resume methods pass straight to the
 * superclass.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

public class BaseMainActivity extends AppCompatActivity{
    public Typeface typeface;
    //加載圓圈對話框
    private ProgressDialog progressDialog;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        //初始化Typeface
        typeface = Typeface.createFromAsset(this.getAssets(), "iconfont.ttf");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在请求数据...");
        // With cancelable set to false, the back key does not dismiss the dialog.
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    protected void onResume(){
        super.onResume();
    }

}
