/*
 * Lets a user set an avatar and capture an identity card for verification. In the avatar flow,
 * getAvatar shows a sheet that leads to takePhoto or pickImageFromGallery. Their results return
 * through onActivityResult (codes 100 and 101) into startCrop, and the crop result (UCrop's code
 * 69) is decoded into avatarBitmap and sent by uploadAvatar. In the card flow, getId opens the OCR
 * camera (code 200), recognizeIdCard fills idNumber, userName and idCardImageBase64, and
 * submitIdVerification sends them once all three are set. userApi is assigned only in
 * loadUserAvatar during onCreate, so the upload and submit calls depend on onCreate having run
 * first.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.FileUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.LogUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.UploadAvatarRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoResult;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IDverifyActivity  extends  BaseActivity{

    @BindView(R.id.tv_arrow)
    TextView mTvArrow;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.tv_imgICID)
    TextView mTvImgICID;
    @BindView(R.id.tv_ICID_edit)
    TextView mTvICIDEdit;
    @BindView(R.id.tv_name_edit)
    TextView mTvNameEdit;
    @BindView(R.id.tv_img_hint)
    TextView mTvImgHint;

    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    ActionSheetDialog actionSheet;
    /**
     * Uri of the JPEG copy made from a gallery pick, kept so that copy can be deleted after a
     * successful crop while pickedFromGallery is true.
     */
    Uri pickedUri;
    /**
     * Cropped image decoded in onActivityResult and encoded by uploadAvatar; recycled in onDestroy
     * when set.
     */
    Bitmap avatarBitmap;
    Boolean pickedFromGallery = false;
    /**
     * Shared by uploadAvatar and submitIdVerification, but assigned only in loadUserAvatar.
     */
    ApiRepository userApi;
    UserInfoModel userInfo;
    /**
     * These three fields are filled by recognizeIdCard, and submitIdVerification refuses to send
     * until all three are non-empty.
     */
    private String idNumber;
    private String userName;
    private String idCardImageBase64;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera capture: takePhoto told the camera to write photo.jpg through EXTRA_OUTPUT, so
        // the same FileProvider Uri is rebuilt here instead of being read from data.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = FileProvider.getUriForFile(IDverifyActivity.this, "com.evlatra.qiyunlogistics.fileprovider", new File(Environment.getExternalStorageDirectory().getPath(), "photo.jpg"));
                startCrop(imageUri);
            }
        } else if (requestCode == 101) {
            // Gallery pick: the chosen image is first converted to a JPEG copy, and the flag marks
            // that copy for deletion once cropping succeeds.
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri convertedImgUri = ImageUtils.convertToJpg(this, data.getData());
                    pickedUri = convertedImgUri;
                    pickedFromGallery = true;
                    startCrop(convertedImgUri);
                }
            }
        } else if (requestCode == 69) {
            // result of the crop screen
            if (resultCode == Activity.RESULT_OK) {
                if (pickedFromGallery) {
                    // drop the temporary copy made from the gallery image
                    FileUtils.deleteFile(ImageUtils.getRealPathFromUri(this,pickedUri));
                    pickedFromGallery = false;
                }
                Uri resultUri = UCrop.getOutput(data);
                // The cropped file is decoded from the real path of UCrop's output Uri;
                // uploadAvatar then reads avatarBitmap.
                avatarBitmap = BitmapFactory.decodeFile(ImageUtils.getRealPathFromUri(this,resultUri));
                uploadAvatar();

            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
            }
        } else if (requestCode == 200) {
            // OCR camera result: the image is read from the same getPicFile path that getId passed
            // as KEY_OUTPUT_FILE_PATH. The returned content type picks which card side the
            // recognizer parses, and any other type is ignored.
            if (data != null) {

                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                String filePath = ImageUtils.getPicFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recognizeIdCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recognizeIdCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }
            }
        }

    }


    /**
     * Opens the crop screen writing to one fixed cache file, so each crop overwrites the previous
     * one. The output is square and capped at 1000 by 1000 pixels, and it comes back to
     * onActivityResult under UCrop's request code.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = "SampleCropImage";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = applyCropOptions(uCrop);
        uCrop.withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .start(this);
    }

    /**
     * Shows a circular dimmed overlay on the crop view, matching the round avatar drawn after
     * upload.
     */
    private UCrop applyCropOptions(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        return uCrop.withOptions(options);
    }

    /**
     * Starts the system camera with output to photo.jpg when camera and storage permissions are
     * already held, or requests them first; both branches use request code 100.
     */
    private void takePhoto(){

        if (PermissionsUtil.hasPermission(this,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri = FileProvider.getUriForFile(IDverifyActivity.this, "com.evlatra.qiyunlogistics.fileprovider", new File(Environment.getExternalStorageDirectory().getPath(), "photo.jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
            startActivityForResult(intent, 100);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri imageUri = FileProvider.getUriForFile(IDverifyActivity.this, "com.evlatra.qiyunlogistics.fileprovider", new File(Environment.getExternalStorageDirectory().getPath(), "photo.jpg"));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
                    startActivityForResult(intent, 100);
                }
                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    /**
     * Opens the gallery picker with request code 101, requesting storage permission first when
     * READ_EXTERNAL_STORAGE is not held.
     */
    private void pickImageFromGallery(){

        if (PermissionsUtil.hasPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 101);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Intent intent = new Intent(Intent.ACTION_PICK,  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 101);
                }
                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Sends avatarBitmap as Base64 under a 14-digit timestamp name plus ".png", with set type 1.
     * flatMap then chains getUserInfo, so the view shows the image the server stored rather than
     * the local bitmap.
     */
    private void uploadAvatar(){

        String base64 = ImageUtils.toBase64(avatarBitmap);

        UploadAvatarRequest request = new UploadAvatarRequest();

        UploadAvatarRequest.UserInfoBean userInfoBean = new UploadAvatarRequest.UserInfoBean();
        UploadAvatarRequest.UserInfoBean.CImgUserBean imgBean = new UploadAvatarRequest.UserInfoBean.CImgUserBean();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        String imageName = sdf1.format(new Date()).toString();
        imgBean.setImgFileName(imageName+".png");
        imgBean.setFileBase64(base64);

        userInfoBean.setSetType(1);
        userInfoBean.setCImgUser(imgBean);

        request.setUserInfo(userInfoBean);
        // upload, then reload the user info to show the new avatar
        userApi.uploadAvatar(request).flatMap(new Function<UserInfoResult, ObservableSource<UserInfoResult>>() {
            @Override
            public Observable<UserInfoResult> apply(UserInfoResult uploadAvatarResult) {
                return userApi.getUserInfo();
            }
        }).subscribe(new ProgressSubscriber<UserInfoResult>(new ProgressSubscriber.ResultListener<UserInfoResult>() {
            @Override
            public void onNext(UserInfoResult uploadAvatarResult) {
                // ErrorCode 0 means success: the returned user info replaces userInfo, and its
                // ImgUser path is loaded with Glide, center-cropped and drawn as a circle, with
                // the default avatar used while loading or on failure.
                if(uploadAvatarResult.error.ErrorCode==0){
                    userInfo = uploadAvatarResult.userInfo;
                    com.bumptech.glide.Glide.with(IDverifyActivity.this).load(StringUtils.normalizePath(userInfo.ImgUser)).asBitmap().centerCrop().placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default).into(new BitmapImageViewTarget(mImgAvatar) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(IDverifyActivity.this.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mImgAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                } else {
                    Toast.makeText(IDverifyActivity.this,uploadAvatarResult.error.ErrorMsg,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(IDverifyActivity.this,msg, Toast.LENGTH_SHORT).show();
            }
        }, IDverifyActivity.this,true));
    }


    /**
     * Creates userApi and shows the current avatar at startup. Unlike uploadAvatar, it uses the
     * verify placeholder, does not make the drawable circular, and only prints the stack trace on
     * failure.
     */
    private void loadUserAvatar() {
        userApi = new ApiRepository();
        userApi.getUserInfo().subscribe(new Consumer<UserInfoResult>() {
            @Override
            public void accept(UserInfoResult getUserInfoResult) {
                if (getUserInfoResult.error.ErrorCode == 0) {
                    UserInfoModel userInfo = getUserInfoResult.userInfo;
                    com.bumptech.glide.Glide.with(IDverifyActivity.this).load(StringUtils.normalizePath(userInfo.ImgUser)).asBitmap().centerCrop().placeholder(R.mipmap.avatar_default_verify).error(R.mipmap.avatar_default_verify).into(new BitmapImageViewTarget(mImgAvatar) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(IDverifyActivity.this.getResources(), resource);
                            mImgAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();

            }
        });

    }

    /**
     * ButterKnife.bind must run before initViews, because the views that initViews styles are
     * injected by the binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_verify);
        ButterKnife.bind(this);

        initViews();
        initUserAvatar();
    }

    private void initUserAvatar() {
        loadUserAvatar();
    }

    private void initHeader(){
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderCenter.setText(R.string.title_activity_id_verify);
    }

    /**
     * Applies iconFont to the header and the arrow, card and hint labels so their text renders in
     * that font.
     */
    private void initViews() {
        initHeader();
        mTvArrow.setTypeface(iconFont);
        mTvImgICID.setTypeface(iconFont);
        mTvImgHint.setTypeface(iconFont);

    }

    /**
     * Frees the pixel memory of the last cropped bitmap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(avatarBitmap!=null)
            avatarBitmap.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick
    void Back() {
        finish();
    }
    /**
     * Bound to the submit button; sends the recognized card data.
     */
    @OnClick
    void clickICID() {
        submitIdVerification();
    }

    /**
     * The action sheet is built on the first click and reused after that; its two items start the
     * camera flow or the gallery flow.
     */
    @OnClick
    void getAvatar() {

        if (null == actionSheet) {
            actionSheet = new ActionSheetDialog(this).builder().setCancelable(true)
                    .addSheetItem(getResources().getString(R.string.take_picture), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.ItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            takePhoto();
                        }
                    })
                    .addSheetItem(getResources().getString(R.string.pick_photo), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.ItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            pickImageFromGallery();
                        }
                    });
        }
        actionSheet.show();
    }

    /**
     * Runs OCR on the captured card image with direction detection and image quality 20, showing
     * progress until either callback hides it. idNumber and userName are overwritten by every
     * non-null result. Only when both are non-empty are the text views filled and the image kept
     * as Base64. Otherwise a failure toast shows, and idCardImageBase64 keeps its previous value.
     */
    private void recognizeIdCard(String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        final File file = new File(filePath);
        param.setImageFile(file);
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        showProgress();
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // Only the lengths are logged, not the recognized values.
                    LogUtils.error("idverify","onResult: idNumber length:"+result.getIdNumber().toString().length());
                    LogUtils.error("idverify","onResult: name length:"+result.getName().toString().length());
                    idNumber = result.getIdNumber().toString();
                    userName = result.getName().toString();
                    if(StringUtils.isEmptyString(idNumber) || StringUtils.isEmptyString(userName)){
                        Toast.makeText(IDverifyActivity.this,R.string.toast_verify_failed, Toast.LENGTH_SHORT).show();

                    } else {
                        mTvICIDEdit.setText(idNumber);
                        mTvNameEdit.setText(userName);

                        // The image is re-read from the file that OCR used, so the Base64 matches
                        // the recognized card; the bitmap is recycled right after encoding.
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);

                        idCardImageBase64 = ImageUtils.toBase64(bitmap);
                        bitmap.recycle();
                    }

                }

                hideProgress();
            }

            @Override
            public void onError(OCRError error) {
                Toast.makeText(IDverifyActivity.this,R.string.toast_verify_failed, Toast.LENGTH_SHORT).show();

                hideProgress();
            }
        });
    }

    /**
     * Launches the OCR camera for the front side of the card. It passes the output path that
     * onActivityResult later reads, the OCR license token and native mode enabled; the result
     * arrives with code 200.
     */
    @OnClick
    void getId() {

            Intent intent = new Intent(IDverifyActivity.this, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    ImageUtils.getPicFile(getApplication()).getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance().getLicense());
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                    true);
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
            startActivityForResult(intent, 200);
    }

    /**
     * Stops with a toast unless OCR has produced all three values, then sends the card image, name
     * and number in one request. On ErrorCode 0 it returns RESULT_OK to the caller and closes;
     * otherwise the server's message is toasted.
     */
    private void submitIdVerification() {
        if(StringUtils.isEmptyString(idCardImageBase64)||StringUtils.isEmptyString(userName)||StringUtils.isEmptyString(idNumber)){
            Toast.makeText(this,"请认证身份证信息", Toast.LENGTH_SHORT).show();
            return;
        }
        UploadAvatarRequest request = new UploadAvatarRequest();
        UploadAvatarRequest.UserInfoBean userInfoBean = new UploadAvatarRequest.UserInfoBean();
        UploadAvatarRequest.UserInfoBean.CImgUserBean imgBean = new UploadAvatarRequest.UserInfoBean.CImgUserBean();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        String imageName = sdf1.format(new Date()).toString();
        imgBean.setImgFileName(imageName+".png");
        imgBean.setFileBase64(idCardImageBase64);
        userInfoBean.cIcImg1 = imgBean;
        userInfoBean.UserName = userName;
        userInfoBean.ICCode = idNumber;
        request.setUserInfo(userInfoBean);
        userApi.updateAvatar(request).subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onNext(CommonResult updateAvatarResult) {
                if(updateAvatarResult.error.ErrorCode==0){
                    setResult(RESULT_OK);
                    IDverifyActivity.this.finish();
                }else {
                    Toast.makeText(IDverifyActivity.this,updateAvatarResult.error.ErrorMsg,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(IDverifyActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        }, IDverifyActivity.this,true));

    }

}
