/*
 * Base screen that, in onCreate, loads the iconfont.ttf asset into one Typeface and creates a
 * progress dialog that cannot be cancelled. showProgress and hideProgress toggle that dialog.
 * Subclasses must call super.onCreate before using either one, because both are null until then.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

public class BaseActivity extends AppCompatActivity{
    public Typeface typeface;
    public Typeface iconFont;
    public Typeface iconTypeface;
    //加載圓圈對話框
    private ProgressDialog progressDialog;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent){
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        //初始化Typeface
        typeface = Typeface.createFromAsset(this.getAssets(), "iconfont.ttf");
        // All three public names point to the same Typeface instance, so a subclass can use any of
        // them.
        iconFont = iconTypeface = typeface;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在请求数据...");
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

    /**
     * The isShowing check makes repeated calls do nothing extra, and the null check covers calls
     * made before onCreate.
     */
    public void showProgress(){
        if(progressDialog != null && !progressDialog.isShowing()){
            progressDialog.show();
        }
    }
    public void hideProgress(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

}
