/*
 * Captures both sides of an identity card with the OCR SDK's camera screen, reads the card number
 * from one side and the expiry from the other, and returns both to the caller. Each upload click
 * starts the camera with its own request code and output file. onActivityResult maps that code
 * back to a side and a file and hands them to recognizeIdCard. Its callback validates the text,
 * stores it in idNumber or expiryDate and shows the photo. clickConfirm returns RESULT_OK only
 * once both fields are non-empty, and onDestroy recycles the preview bitmaps.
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

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.io.File;

public class CompanyVerifyIDActivity extends RxBaseActivity {

    @BindView(R.id.img_licence_back)
    ImageView mImgLicenceBack;
    @BindView(R.id.img_licence_front)
    ImageView mImgLicenceFront;

    /**
     * Set by an accepted front-side read and reset to empty by a rejected one; clickConfirm
     * refuses while it is empty.
     */
    public String idNumber = "";
    /**
     * Holds either longTermDate or the converted date from an accepted back-side read; empty means
     * no accepted read yet.
     */
    public String expiryDate = "";

    /**
     * Decoded previews are kept so onDestroy can recycle them; frontBitmap holds the back-side
     * photo and backBitmap the front-side photo, matching the image views they are shown in.
     */
    private Bitmap frontBitmap;
    private Bitmap backBitmap;

    /**
     * Text the OCR returns for a card without an end date; an accepted read of it is stored as
     * longTermDate, so the caller gets a date-shaped value rather than the word.
     */
    private String longTermText = "长期";
    private String longTermDate = "9999-12-31";

    /**
     * The left text view shows a glyph drawn with the base class's typeface field and closes the
     * screen when tapped.
     */
    private void initTitleBar() {
        StatusBarHelper.setStatusBarColor2(CompanyVerifyIDActivity.this, R.color.bg, true);
        TextView llCancel = findViewById(R.id.tv_left);
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.str_title_verify_id_img);
        llCancel.setTypeface(typeface);
        llCancel.setText(R.string.FA_angle_left);

        findViewById(R.id.rl_titlebar).setBackgroundResource(R.color.bg);
        tvTitle.setTextColor(ColorUtils.getColor(R.color.app_gray));
        llCancel.setTextColor(ColorUtils.getColor(R.color.app_gray));
    }

    private void initViews() {
        initTitleBar();
    }

    @OnClick
    void clickUploadFront() {
        // Camera output goes to the back-side file with content type IDCardBack and request code
        // 100, so onActivityResult recognizes this photo as the back side.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", ImageUtils.getIdCardBackFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeToken", OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("contentType", "IDCardBack");
        startActivityForResult(intent, 100);
    }

    @OnClick
    void clickUploadBack() {
        // Mirror of clickUploadFront for the other side: front-side file, IDCardFront and request
        // code 101.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                ImageUtils.getIdCardFrontFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeToken", OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, 101);
    }

    @OnClick
    void clickConfirm(){
        // A rejected read resets its field to empty, so one bad photo blocks confirmation until
        // that side is retaken.
        if(StringUtils.isEmpty(expiryDate) || StringUtils.isEmpty(idNumber)){// 检查身份证件号码和有效期
            Toast.makeText(getApplication(), R.string.toast_id_info_error, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent it = new Intent();
        // icid carries the card number and validDate the converted expiry.
        it.putExtra("icid", idNumber);
        it.putExtra("validDate", expiryDate);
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
        if (requestCode != 100 && requestCode != 101) {
            // Codes other than 100 and 101 belong to other requests and are left to the superclass
            // call above.
            return;
        }
        // 拍照是否成功
        if (resultCode == Activity.RESULT_OK) {
            // A cancelled capture, or any result code other than RESULT_OK, is ignored with no
            // dialog or toast.
            showProgressDialog();
            // The request code picks both side and file: 100 reads the back-side file as "back",
            // and 101 reads the front-side file as "front". Each is the same file the matching
            // click handler passed as outputFilePath.
            if (requestCode == 100) {
                recognizeIdCard("back", ImageUtils.getIdCardBackFile(getApplicationContext()).getAbsolutePath());
            }else if (requestCode ==101) {
                recognizeIdCard("front", ImageUtils.getIdCardFrontFile(getApplicationContext()).getAbsolutePath());
            }
        }
    }

    /**
     * Sends the photo at path to the SDK's ID-card recognizer for side "front" or "back" and
     * handles the answer in an asynchronous callback that updates one field and one preview.
     */
    private void recognizeIdCard(final String side, final String path) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(path));
        // 设置身份证正反面
        param.setIdCardSide(side);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        showProgressDialog();
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result changes nothing, but the dialog is still dismissed below.
                if (result != null) {
                    if ("front".equals(side)) {
                        idNumber = result.getIdNumber().toString();
                        // Shorter than 10 characters counts as a failed read; idNumber is cleared,
                        // so confirm is refused afterwards.
                        if(idNumber==null || idNumber.length()<10){
                            Toast.makeText(getApplication(), R.string.toast_ocr_error, Toast.LENGTH_SHORT).show();
                            idNumber = "";
                        } else {
                            // Only an accepted front-side read updates a preview, and it is shown
                            // in mImgLicenceBack.
                            backBitmap = BitmapFactory.decodeFile(path);
                            mImgLicenceBack.setImageBitmap(backBitmap);
                        }
                    } else if ("back".equals(side)) {
                        expiryDate = result.getExpiryDate().toString();
                        // Accepts exactly 8 characters or the long-term text; a 7-character read
                        // fails, shows the OCR error and clears expiryDate, so confirm is refused.
                        if(expiryDate==null || (expiryDate.length() !=8 && !longTermText.equals(expiryDate))){
                            Toast.makeText(getApplication(), R.string.toast_ocr_error, Toast.LENGTH_SHORT).show();
                            expiryDate = "";
                        } else {
                            // The long-term text becomes the fixed longTermDate, and any
                            // 8-character value is passed through DateUtils.toDashDateFromCompact.
                            if(longTermText.equals(expiryDate)) {
                                expiryDate = longTermDate;
                            }else {
                                expiryDate = DateUtils.toDashDateFromCompact(expiryDate);
                            }
                            frontBitmap = BitmapFactory.decodeFile(path);
                            mImgLicenceFront.setImageBitmap(frontBitmap);
                        }
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(OCRError error) {
                // On an SDK error, the previously stored idNumber and expiryDate are kept and only
                // the dialog is dismissed.
                Toast.makeText(CompanyVerifyIDActivity.this, R.string.toast_ocr_error, Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views and click targets in it.
        setContentView(R.layout.activity_company_verify_id);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory of the decoded previews, and nulling the fields stops a
        // second recycle.
        if(backBitmap!=null){
            backBitmap.recycle();
            backBitmap = null;
        }
        if(frontBitmap!=null){
            frontBitmap.recycle();
            frontBitmap = null;
        }
    }
}
