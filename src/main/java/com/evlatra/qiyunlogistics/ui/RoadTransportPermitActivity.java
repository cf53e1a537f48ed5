/*
 * Screen for capturing the front and back photos of a road transport permit, entering its number
 * and business scope, and submitting them. Tapping a photo area starts a camera activity with a
 * fixed output file and request code for that side. On a successful capture, onActivityResult
 * calls uploadImage, which requests a signed storage URL, PUTs the file there, and then has
 * loadImage display it and record frontUrl or backUrl. setEnabled(isInputValid()) runs after every
 * text change, successful upload and image load, so the submit button needs both texts and both
 * URLs. Submit opens a confirmation dialog, and its confirm button calls submit(), which posts the
 * four values and finishes on success.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.baidu.ocr.ui.util.FileUtil;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.NoBodyEntity;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSignCosResult;
import com.evlatra.qiyunlogistics.widget.CustomTextView;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;

import retrofit2.Response;

public class RoadTransportPermitActivity extends RxBaseActivity {

    /**
     * Request codes for the two camera launches. They also choose which fixed file uploadImage
     * reads and which preview loadImage fills.
     */
    private static int requestFront = 1000;
    private static int requestBack = 1001;

    @BindView(R.id.img_common_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_common_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.btn_submit)
    CustomTextView btnSubmit;
    @BindView(R.id.img_road_permit_front)
    ImageView imgRoadPermitFront;
    @BindView(R.id.tv_license_font_bottom)
    TextView tvLicenseFontBottom;
    @BindView(R.id.img_road_permit_back)
    ImageView imgRoadPermitBack;
    @BindView(R.id.tv_license_back_bottom)
    TextView tvLicenseBackBottom;
    @BindView(R.id.et_road_transport_permit_number)
    EditText etRoadTransportPermitNumber;
    @BindView(R.id.et_road_transport_business_scope)
    EditText etRoadTransportBusinessScope;
    @BindView(R.id.layout_road_permit_front)
    RelativeLayout layoutRoadPermitFront;
    @BindView(R.id.layout_road_permit_back)
    RelativeLayout layoutRoadPermitBack;
    @BindView(R.id.tv_img_hint)
    TextView tvImgHint;

    private Unbinder unbinder;
    private Dialog dialog;
    /**
     * Set by uploadImage from the signing reply before the PUT, and reset to empty when an upload
     * fails. Both sides share it, so it holds whichever upload last set it.
     */
    private String uploadedUrl; //图片存储地址

    /**
     * Assigned only in loadImage after the image at the uploaded URL has been decoded. An upload
     * whose preview fails to load leaves these unchanged. isInputValid and submit read them.
     */
    private String frontUrl; //正面图片地址
    private String backUrl; //反面图片地址

    private ApiRepository apiService;

    /**
     * Reuses one Dialog instance across taps but sets its content view again each time, which
     * gives fresh hint, confirm and cancel views. The listeners are attached to those new views.
     */
    private void showConfirmDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Theme_Dialog);
        }
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_false_return);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager m = window.getWindowManager();
        Display display = m.getDefaultDisplay();
        // The window is first made as wide as the display; the 50 dp decor padding on each side
        // then insets the visible content from the screen edges.
        params.width = display.getWidth();
        window.setAttributes(params);

        int margin = DisplayUtils.dpToPx(this, 50.0F);
        window.getDecorView().setPadding(margin, 0, margin, 0);

        TextView tvHint = window.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.common_light_hint);

        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.submit);

        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        tvCancel.setTextColor(ColorUtils.getColor(getResources(), R.color.c_b4b4b4));

        // The isShowing check stops show() being called on a dialog that is already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is the only path to submit(); cancel just dismisses the dialog.
                dialog.dismiss();
                submit();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * method, fileName and folder go to the signing request. requestCode picks the local file (the
     * front file for requestFront, the back file for anything else) and later which preview
     * loadImage fills.
     */
    private void uploadImage(String method, String fileName, final String folder, final int requestCode) {
        final File imageFile;
        if (requestCode == requestFront) {
            imageFile = ImageUtils.getRoadPermitFrontFile(QiyunApplication.getInstance());
        } else {
            imageFile = ImageUtils.getRoadPermitBackFile(QiyunApplication.getInstance());
        }

        // FileUtil.getFileSizeKB is compared against 10240; files above that limit are rejected with a toast and
        // never uploaded.
        if (FileUtil.getFileSizeKB(imageFile) > 10240.0F) {
            Toast.makeText(RoadTransportPermitActivity.this, R.string.upload_image_hint, Toast.LENGTH_SHORT).show();
            return;
        }

        // Two-step chain: getPostSignCos returns a GUID and signature, and flatMap turns that
        // reply into the PUT of the file. fileName gets a leading slash and folder a trailing one,
        // so ("roadpermitfront.jpg", "materialapp") is sent as "/roadpermitfront.jpg" and
        // "materialapp/".
        apiService.getPostSignCos(method, "/" + fileName, folder + "/").flatMap(new Function<PostSignCosResult, ObservableSource<Response<NoBodyEntity>>>() {

            @Override
            public Observable<Response<NoBodyEntity>> apply(PostSignCosResult result) {
                // A non-zero ErrorCode from signing skips the upload and emits a successful
                // response with body errorCode 1. onNext then sees a failure and clears
                // uploadedUrl; onError2 does not run.
                if (result.error.ErrorCode == 0) {
                    RequestBody file = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
                    // Built from the system property qiyun.api.base (or its default), the fixed
                    // materialapp/ path and the server's GUID; a GUID of abc gives base +
                    // "materialapp/abc.jpg". The same string is the PUT target and later the URL
                    // loaded as the preview.
                    uploadedUrl = System.getProperty("qiyun.api.base", "https://storage.cos.example/") + "materialapp/" + result.GUID + ".jpg";
                    return apiService.uploadFile(uploadedUrl, result.Sign, file);
                } else {
                    NoBodyEntity entity = new NoBodyEntity();
                    entity.errorCode = 1;
                    return Observable.just(Response.success(entity));
                }
            }
        }).compose(this.<Response<NoBodyEntity>>bindUntilDestroy()).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<Response<NoBodyEntity>>() {
            // Only clears uploadedUrl; the previous preview, frontUrl, backUrl and button state
            // stay as they were.
            @Override
            public void onError2(int errorCode, String errorMessage) {
                uploadedUrl = "";
            }

            @Override
            public void onNext(Response<NoBodyEntity> response) {
                // A successful HTTP status with a null body counts as success, since the upload
                // response may carry no body. An HTTP error status or a non-zero errorCode fails.
                if (response != null && response.isSuccessful() && (response.body() == null || response.body().errorCode == 0)) {
                    // loadImage sets frontUrl or backUrl later, when the image is ready, so the
                    // button check on the next line still sees the old values. onResourceReady
                    // therefore repeats the check.
                    loadImage(requestCode, uploadedUrl);
                    btnSubmit.setEnabled(isInputValid());
                } else {
                    uploadedUrl = "";
                }
            }

        }, RoadTransportPermitActivity.this, true, false));
    }

    private void initApiService() {
        apiService = new ApiRepository();
    }

    private void initViews() {
        StatusBarHelper.setStatusBarColor2(this, R.color.c_ffffff, true);
        tvHeaderLeft.setText(R.string.common_light_header_left);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.c_323232));
        tvHeaderLeft.setTypeface(typeface);

        tvHeaderCenter.setText(R.string.road_transport_permit_title);
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.c_323232));

        layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.c_ffffff));

        // Posted so that it runs after layout, when getWidth returns the real width. Height is
        // width / 1.7, so a 340 px wide area becomes 200 px tall. The cast requires the parent to
        // be a LinearLayout.
        layoutRoadPermitFront.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutRoadPermitFront.getLayoutParams();
                params.width = layoutRoadPermitFront.getWidth();
                params.height = (int) (layoutRoadPermitFront.getWidth() / 1.7);
                layoutRoadPermitFront.setLayoutParams(params);
            }
        });

        // Same width / 1.7 sizing for the back photo area.
        layoutRoadPermitBack.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutRoadPermitBack.getLayoutParams();
                params.width = layoutRoadPermitBack.getWidth();
                params.height = (int) (layoutRoadPermitBack.getWidth() / 1.7);
                layoutRoadPermitBack.setLayoutParams(params);
            }
        });

        // Each field gets its own watcher, and both only recompute whether the submit button is
        // enabled.
        etRoadTransportPermitNumber.addTextChangedListener(new InputWatcher());
        etRoadTransportBusinessScope.addTextChangedListener(new InputWatcher());

        tvImgHint.setTypeface(typeface);

        // The permit number is capped at 50 characters and passed through the special-character
        // pattern filter; the business scope uses the shared default filters.
        etRoadTransportPermitNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), InputValidators.getSpecialCharFilter(InputValidators.SPECIAL_CHARS_REGEX)});
        etRoadTransportBusinessScope.setFilters(InputValidators.getDefaultFilters());
    }

    /**
     * True only when both text fields and both image URLs are non-empty; the content of the text
     * is not checked here.
     */
    private boolean isInputValid() {
        boolean enable = true;

        String etRoadTransportPermitNumberInput = etRoadTransportPermitNumber.getText().toString();
        String etRoadTransportBusinessScopeInput = etRoadTransportBusinessScope.getText().toString();

        if (StringUtils.isEmpty(etRoadTransportBusinessScopeInput)
                || StringUtils.isEmpty(etRoadTransportPermitNumberInput)
                || StringUtils.isEmpty(frontUrl) || StringUtils.isEmpty(backUrl)) {
            enable = false;
        }

        return enable;
    }

    /**
     * onTextChanged recomputes the submit button on each edit; the other two callbacks do nothing.
     */
    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            btnSubmit.setEnabled(isInputValid());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Decodes the URL to a center-cropped bitmap with a rounded-corner transform. Only in
     * onResourceReady does it record the URL for that side, show the picture and reveal the label
     * under it, so if loading fails none of these happen.
     */
    private void loadImage(final int requestCode, final String url) {
        com.bumptech.glide.Glide.with(this).load(url).asBitmap().centerCrop().transform(new com.evlatra.qiyunlogistics.glide.RoundedCornersTransform(this, 8)).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                // requestCode decides which side is updated; any other code only rechecks the
                // button.
                if (requestCode == requestFront) {
                    frontUrl = url;
                    imgRoadPermitFront.setImageBitmap(resource);
                    tvLicenseFontBottom.setVisibility(View.VISIBLE);
                } else if (requestCode == requestBack) {
                    backUrl = url;
                    imgRoadPermitBack.setImageBitmap(resource);
                    tvLicenseBackBottom.setVisibility(View.VISIBLE);
                }

                btnSubmit.setEnabled(isInputValid());
            }
        });
    }

    /**
     * Sends the current texts and the two stored URLs, so it relies on isInputValid having gated
     * the button.
     */
    private void submit() {
        String roadTransportPermitNumber = etRoadTransportPermitNumber.getText().toString();
        String businessScope = etRoadTransportBusinessScope.getText().toString();

        apiService.submitCommonFour(roadTransportPermitNumber, businessScope, frontUrl, backUrl)
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMessage) {
                        Toast.makeText(RoadTransportPermitActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        ErrorModel error = result.error;
                        // Only ErrorCode 0 counts as success and closes the screen. Any other code
                        // shows the server's ErrorMsg and keeps the input, so the user can submit
                        // again.
                        if (error.ErrorCode == 0) {
                            Toast.makeText(RoadTransportPermitActivity.this, R.string.road_transport_permit_submit_success, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(RoadTransportPermitActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, RoadTransportPermitActivity.this, false));
    }

    @Override
        protected void onActivityResult (int requestCode, int resultCode, @Nullable Intent data){
            super.onActivityResult(requestCode, resultCode, data);
            // A capture that does not return RESULT_OK uploads nothing and keeps the previous
            // image and URL.
            if (resultCode == RESULT_OK) {
                if (requestCode == requestFront) {
                    // Both sides upload into the same folder; only the file name and the request
                    // code differ.
                    uploadImage("put", "roadpermitfront.jpg", "materialapp", requestFront);
                } else if (requestCode == requestBack) {
                    uploadImage("put", "roadpermitback.jpg", "materialapp", requestBack);
                }
            }
        }

        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_road_transport_permit);
            // bind must run after setContentView so that the views exist, and initViews reads the
            // bound fields. The unbinder is kept for onDestroy.
            unbinder = ButterKnife.bind(this);

            initViews();
            initApiService();

            enableKeyboardHide();
        }

        @Override
        protected void onDestroy () {
            super.onDestroy();

            if (unbinder != null) {
                unbinder.unbind();
            }
        }

        @OnClick({R.id.img_common_header_left, R.id.img_road_permit_front, R.id.tv_license_font_bottom, R.id.img_road_permit_back, R.id.tv_license_back_bottom, R.id.btn_submit})
        public void onViewClicked (View view){
            Intent intent;
            // Each photo area and the label under it launch the same camera request for that side.
            // The camera writes to the same fixed file that uploadImage later reads.
            switch (view.getId()) {
                case R.id.img_common_header_left:
                    finish();
                    break;
                case R.id.img_road_permit_front:
                case R.id.tv_license_font_bottom:
                    intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            ImageUtils.getRoadPermitFrontFile(QiyunApplication.getInstance()).getAbsolutePath());
                    intent.putExtra("contentType", "general");
                    startActivityForResult(intent, requestFront);
                    break;
                case R.id.img_road_permit_back:
                case R.id.tv_license_back_bottom:
                    intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            ImageUtils.getRoadPermitBackFile(QiyunApplication.getInstance()).getAbsolutePath());
                    intent.putExtra("contentType", "general");
                    startActivityForResult(intent, requestBack);
                    break;
                // Submit only opens the confirmation dialog; the request is sent from the dialog's
                // confirm button.
                case R.id.btn_submit:
                    showConfirmDialog();
                    break;
            }
        }
    }
