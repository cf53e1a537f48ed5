/*
 * Captures a photo of a business licence, sends it to an OCR recognizer and returns the extracted
 * fields to the caller in a BusinessLicenceModel. The upload click starts the SDK camera with
 * request code 100 and a fixed output file. onActivityResult then passes that same file to
 * BusinessLicenseRecognizer, whose callback parses the JSON words_result block into licenceModel
 * and shows the photo. clickConfirm returns the model only after a photo has been parsed, and
 * onDestroy recycles that photo.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.ocr.BusinessLicenseRecognizer;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.BusinessLicenceModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyVerifyLicenceActivity extends RxBaseActivity {

    @BindView(R.id.img_licence_bg)
    ImageView mImgLicenceBg;
    @BindView(R.id.img_show_licence)
    ImageView mImgShowLicence;

    /**
     * Created in onCreate and filled in place by each successful read, so a later photo overwrites
     * the five parsed fields.
     */
    BusinessLicenceModel licenceModel;

    /**
     * Set only after a response parses without JSONException, so clickConfirm treats it as proof
     * that licenceModel holds a parsed result.
     */
    Bitmap licenceBitmap;

    private void initModel(){
        licenceModel=new BusinessLicenceModel();
    }

    private void initTitleBar() {
        StatusBarHelper.setStatusBarColor2(CompanyVerifyLicenceActivity.this, R.color.bg, true);
        TextView llCancel = findViewById(R.id.tv_left);
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.str_title_verify_licence);
        llCancel.setTypeface(typeface);
        llCancel.setText(R.string.FA_angle_left);
        llCancel.setTextColor(ColorUtils.getColor(R.color.app_gray));
        findViewById(R.id.rl_titlebar).setBackgroundResource(R.color.bg);
        tvTitle.setTextColor(ColorUtils.getColor(R.color.app_gray));
    }

    private void initViews() {
        initTitleBar();
    }

    @OnClick
    void clickUploadLicence() {
        // The camera runs in "general" mode with no license token and writes to the licence file
        // that onActivityResult reads back.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                ImageUtils.getLicenceFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, 100);
    }

    @OnClick
    void clickConfirm(){
        // 当前没有取到营业执照图片
        if(licenceBitmap == null) {
            Toast.makeText(getApplication(), R.string.toast_ocr_no_licence_img, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent it = new Intent();
        // The whole model goes back as the "result" extra, which requires BusinessLicenceModel to
        // be Parcelable or Serializable.
        it.putExtra("result", licenceModel);
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    @OnClick
    void clickCancel() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回的请求是否是需要处理的
        if (requestCode != 100) {
            // Other request codes are left to the superclass call above.
            return;
        }
        // 拍照是否成功
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is handled; a cancelled capture leaves the earlier model and preview
            // untouched.
            showProgressDialog();
            BusinessLicenseRecognizer.recognizeLicense(ImageUtils.getLicenceFile(getApplicationContext()).getAbsolutePath(),
                    new BusinessLicenseRecognizer.BusinessLicenseCallback() {
                        @Override
                        public void onResult2(OcrResponseResult result) {
                            // words_result maps field names, read here from string resources, to
                            // objects whose words entry holds the recognized text.
                            String strJson = result.getJsonRes();
                            //解析获取到信息
                            try {
                                JSONObject obj = new JSONObject(strJson);
                                JSONObject contentJson = obj.optJSONObject("words_result");
                                // optString gives an empty string when words is absent, so a
                                // missing word becomes an empty field rather than null.
                                licenceModel.setSecurityNumber(contentJson.optJSONObject(getResources().getString(R.string.security_number)).optString("words"));
                                licenceModel.setLicenceCode(contentJson.optJSONObject(getResources().getString(R.string.licence_code)).optString("words"));
                                licenceModel.setCompanyName(contentJson.optJSONObject(getResources().getString(R.string.company_name)).optString("words"));
                                licenceModel.setAddress(contentJson.optJSONObject(getResources().getString(R.string.company_address)).optString("words"));
                                licenceModel.setLegal(contentJson.optJSONObject(getResources().getString(R.string.legal)).optString("words"));

                                // 如果社会统一信用代码非空
                                if (!StringUtils.isEmpty(licenceModel.securityNumber)) {
                                    // The unified credit code wins as licenceNumber, and the
                                    // licence code is used only when that code is empty. If both
                                    // are empty, licenceNumber keeps whatever value it had from an
                                    // earlier read.
                                    licenceModel.setLicenceNumber(licenceModel.securityNumber);
                                } else if (!StringUtils.isEmpty(licenceModel.licenceCode)) {
                                    licenceModel.setLicenceNumber(licenceModel.licenceCode);
                                }

                                // The photo is decoded only after every field is set, so a
                                // JSONException above leaves licenceBitmap as it was.
                                licenceBitmap = BitmapFactory.decodeFile(ImageUtils.getLicenceFile(getApplicationContext()).getAbsolutePath());
                                mImgShowLicence.setImageBitmap(licenceBitmap);
                                // Alpha 0 hides the placeholder background behind the photo now
                                // shown.
                                mImgLicenceBg.setAlpha(0);

                            } catch (JSONException e) {
                                // For malformed JSON a toast is shown, and the dialog is still
                                // dismissed after the catch.
                                e.printStackTrace();
                                Toast.makeText(getApplication(), R.string.toast_ocr_error, Toast.LENGTH_SHORT).show();
                            }
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(OCRError error) {
                            // A recognizer error leaves the model and preview unchanged.
                            Toast.makeText(getApplication(), R.string.toast_ocr_error, Toast.LENGTH_SHORT).show();
                            dismissProgressDialog();
                        }

            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_verify_licence);
        ButterKnife.bind(this);
        initViews();
        // initModel runs inside onCreate, before any camera result is delivered, so the callback
        // finds licenceModel set.
        initModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the decoded photo's pixel memory; nulling the field stops a second recycle.
        if(licenceBitmap!=null){
            licenceBitmap.recycle();
            licenceBitmap = null;
        }
    }
}
