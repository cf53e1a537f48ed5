/*
 * Shows the signed-in user's account screen, including the avatar, phone, company and road
 * transport permit verification states and membership status, and routes taps on its rows to child
 * screens. onCreate inflates the layout, finds the views, and reads an optional model and permit
 * state from the intent. Each onResume then calls refreshUserInfo, which binds the model from the
 * intent once and otherwise fetches fresh data through userService for bindUserInfo. Changing the
 * avatar runs as a chain of activity results: a camera shot or gallery pick, then a square crop,
 * then decoding the cropped file, uploading it as Base64 and re-fetching the user info to rebind.
 * Logging out calls the server, and on success or error alike it clears stored user data and
 * restarts at the login screen.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.FileUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.UploadAvatarRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoResult;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;
import com.evlatra.qiyunlogistics.widget.MultipleSelectionDialog;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * Every clickable row is handled by this activity's own onClick, so each row's listener is the
 * activity itself.
 */
public class UserInfoActivity extends RxBaseActivity implements View.OnClickListener {

    private RelativeLayout avatarLayout;
    private ImageView avatarImage;
    private TextView nicknameText;
    private RelativeLayout qrLayout;
    private TextView addressText;
    private RelativeLayout phoneLayout;
    private TextView phoneText;
    private TextView emailText;
    private RelativeLayout companyLayout;
    private TextView orgAuthText;
    private TextView companyText;
    private RelativeLayout permitLayout;
    private TextView permitStatusText;
    private TextView permitHintText;
    private RelativeLayout vipLayout;
    private TextView vipLabelText;
    private TextView vipHintText;
    private RelativeLayout aboutLayout;
    private TextView idCardText;
    private RelativeLayout feedbackLayout;
    private TextView feedbackText;
    private TextView vipStatusText;
    private TextView vipExpiryText;

    /**
     * The logout confirmation, built on the first showLogoutDialog call and reused after that.
     */
    private Dialog dialog;

    /**
     * Created in onCreate. loadUserInfo and uploadAvatar both need it, and it is set in time
     * because onResume and activity results only come after onCreate.
     */
    ApiRepository userService;
    /**
     * The permit verification state. Values 1 and 2 lock the permit row, and any other value
     * leaves it enabled. It comes from the intent, with a default of 0, and is replaced on each
     * successful loadUserInfo.
     */
    private int orgRoadTransportPermitState;
    /**
     * The last model that was bound. If it is still null on the first resume, refreshUserInfo
     * fetches from the server instead of binding it.
     */
    UserInfoModel userInfo;
    ActionSheetDialog avatarMenu;
    /**
     * Set from the cropped file just before uploadAvatar reads it.
     */
    Bitmap avatarBitmap;
    String userName = "";
    String icCode = "";
    /**
     * Set only on the gallery path, so the crop result handler can find and delete the converted
     * file that was cropped.
     */
    Uri imageUri;

    /**
     * Adds a circular dimmed overlay to the crop screen to preview the round shape the avatar is
     * drawn in. The saved crop itself stays square, because startCrop fixes the ratio at 1:1.
     */
    private UCrop setCropOptions(@NonNull UCrop uCrop){
        UCrop.Options options = new UCrop.Options();

        options.setCircleDimmedLayer(true);

        return uCrop.withOptions(options);
    }

    /**
     * Stores the model and permit state only when ErrorCode is 0, and stores them before binding
     * so that bindUserInfo sees the new permit state. Any other code, or a request error, shows a
     * short toast and leaves the screen as it was.
     */
    private void loadUserInfo(){
        userService.getUserInfo().subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<UserInfoResult>() {
            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(UserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(UserInfoResult result) {
                if (result.error.ErrorCode == 0) {
                    userInfo = result.userInfo;
                    orgRoadTransportPermitState = result.orgRoadTransportPermitState;
                    bindUserInfo(userInfo);
                } else {
                    Toast.makeText(UserInfoActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }

            }
        }, this, false));
    }

    /**
     * True until the first refreshUserInfo call. After that, every resume reloads from the server.
     */
    private Boolean isFirstLoad = true;

    private void refreshUserInfo() {
        // If no model came with the intent, the first resume fetches it from the server. Every
        // later resume fetches from the server, so edits made in child screens appear
        // on return.
        if (isFirstLoad) {
            if (userInfo == null) {
                isFirstLoad = false;
                loadUserInfo();
                return;
            }

            // The permit state from the intent was already stored in onCreate, so this bind shows
            // both without any request.
            bindUserInfo(userInfo);
            isFirstLoad = false;
            return;
        }

        loadUserInfo();
    }

    /**
     * The back control is an icon-font glyph, so it needs the typeface before its text can render.
     * Its click reaches onClick through the tv_header_left case, which finishes the activity.
     */
    private void initTitleBar() {

        StatusBarHelper.setStatusBarColor2(UserInfoActivity.this, R.color.tc_white, true);

        TextView mBack = findViewById(R.id.tv_header_left);
        TextView mTitle = findViewById(R.id.tv_header_center);
        RelativeLayout mHeader = findViewById(R.id.layout_header_customer);

        mBack.setTypeface(typeface);
        mBack.setText(R.string.fontico_fanhui);
        mTitle.setText(R.string.app_navbar_mine);
        mHeader.setBackgroundColor(ColorUtils.getColor(getResources(),R.color.tc_white));
        mBack.setTextColor(ColorUtils.getColor(getResources(), R.color.tc_base));
        mTitle.setTextColor(ColorUtils.getColor(getResources(), R.color.tc_base));
        // 绑定事件
        mBack.setOnClickListener(UserInfoActivity.this);
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout, and
     * bindUserInfo later writes to these fields without null checks.
     */
    private void initViews() {

        initTitleBar();

        avatarLayout = findViewById(R.id.layout_my_account_info_avatar);
        avatarImage = findViewById(R.id.img_avatar);
        nicknameText = findViewById(R.id.tv_my_account_info_name);

        qrLayout = findViewById(R.id.layout_my_account_info_qr);
        addressText = findViewById(R.id.tv_my_account_info_address);

        phoneLayout = findViewById(R.id.layout_my_account_info_phone);
        phoneText = findViewById(R.id.tv_my_account_info_phone);
        emailText = findViewById(R.id.tv_my_account_info_email);

        companyLayout = findViewById(R.id.layout_my_account_info_company);
        orgAuthText = findViewById(R.id.tv_my_account_info_v);
        companyText = findViewById(R.id.tv_my_account_info_company);

        permitLayout = findViewById(R.id.layout_my_account_info_permit);
        permitStatusText = findViewById(R.id.tv_my_account_info_permit_status);
        permitHintText = findViewById(R.id.tv_my_account_info_permit);

        vipLayout = findViewById(R.id.layout_my_account_info_vip);
        vipLabelText = findViewById(R.id.tv_my_account_info_vip_date);
        vipHintText = findViewById(R.id.tv_my_account_info_vip_instruction);


        aboutLayout = findViewById(R.id.layout_my_account_info_about);
        idCardText = findViewById(R.id.tv_my_account_info_id_card);
        vipStatusText = findViewById(R.id.tv_my_account_info_vip);
        vipExpiryText = findViewById(R.id.tv_my_account_info_vip_date);
        feedbackLayout = findViewById(R.id.layout_my_account_info_feedback);
        feedbackText = findViewById(R.id.tv_my_account_info_feedback);

        // These text views show icon-font glyphs, so they need the typeface; most of them then get
        // the same glyph resource as their text.
        nicknameText.setTypeface(typeface);
        addressText.setTypeface(typeface);
        emailText.setTypeface(typeface);
        companyText.setTypeface(typeface);
        vipHintText.setTypeface(typeface);
        idCardText.setTypeface(typeface);
        feedbackText.setTypeface(typeface);
        permitHintText.setTypeface(typeface);

        nicknameText.setText(R.string.fontico_weizhi);
        addressText.setText(R.string.fontico_weizhi);
        emailText.setText(R.string.fontico_weizhi);
        companyText.setText(R.string.fontico_weizhi);
        vipHintText.setText(R.string.fontico_weizhi);
        idCardText.setText(R.string.fontico_weizhi);
        feedbackText.setText(R.string.fontico_weizhi);


        // events
        avatarLayout.setOnClickListener(this);
        qrLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        // The membership row starts disabled, so its clicks do nothing until bindUserInfo sees
        // isVIP equal to 0 or 2 and enables it.
        vipLayout.setEnabled(false);
        aboutLayout .setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        permitLayout.setOnClickListener(this);


        // The log-out button and the security row have no fields; they are only wired to onClick.
        findViewById(R.id.button_my_account_info_log_out).setOnClickListener(this);
        findViewById(R.id.layout_my_account_info_security).setOnClickListener(this);
    }

    /**
     * Writes a model into the views and also saves its phone number under username_key in
     * preferences, so every bind overwrites the stored value. The permit section reads the
     * orgRoadTransportPermitState field rather than the model, so a caller must update that field
     * first for a new state to show.
     */
    private void bindUserInfo(UserInfoModel m) {

        PrefsHelper.putStringPref(this, "username_key", m.Phone);
        userName = m.UserName;
        icCode = m.ICCode;

        // 1. avatarImage

        if (!getActivity().isDestroyed()) {
            Glide.with(this)
                    .load(StringUtils.getImageUrl(m.ImgUser))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ic_image_avatar_loading)
                    .error(R.drawable.ic_image_avatar_loading)
                    .into(new BitmapImageViewTarget(avatarImage) {
                        // Overrides setResource so that the loaded, center-cropped bitmap is shown
                        // as a circle instead of being set as it is.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            avatarImage.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        // 3. phoneText
        phoneText.setText(StringUtils.formatPhone(m.Phone));

        // States 1 and 2 show in-progress or done, hide the company hint and disable the row.
        // State 3 and any other value show an unverified label, keep the hint visible and let the
        // row open company verification. For example, states 3 and 0 differ only in their label
        // string.
        switch (m.OrgAuthState) {
            case 1:
                orgAuthText.setText(R.string.user_info_authenticating);
                orgAuthText.setTextColor(Color.parseColor("#ff9933"));
                companyText.setVisibility(View.GONE);
                companyLayout.setEnabled(false);
                break;
            case 2:
                orgAuthText.setText(R.string.user_info_authenticated);
                orgAuthText.setTextColor(getResources().getColor(R.color.tc_base1));
                companyText.setVisibility(View.GONE);
                companyLayout.setEnabled(false);
                break;
            case 3:
                orgAuthText.setText(R.string.user_info_company_unauthentication);
                orgAuthText.setTextColor(Color.parseColor("#b4b4b4"));
                companyText.setVisibility(View.VISIBLE);
                companyLayout.setEnabled(true);
                break;
            default:
                orgAuthText.setText(R.string.user_info_unauthenticated);
                orgAuthText.setTextColor(Color.parseColor("#b4b4b4"));
                companyText.setVisibility(View.VISIBLE);
                companyLayout.setEnabled(true);
                break;

        }
        // Follows the same pattern for the permit. States 1 and 2 lock the row, while anything
        // else, such as the default 0 from the intent, leaves it open for
        // RoadTransportPermitActivity.
        switch (orgRoadTransportPermitState) {
            case 1:
                permitStatusText.setText(R.string.user_info_authenticating);
                permitStatusText.setTextColor(Color.parseColor("#ff9933"));
                permitHintText.setVisibility(View.GONE);
                permitLayout.setEnabled(false);
                break;
            case 2:
                permitStatusText.setText(R.string.user_info_authenticated);
                permitStatusText.setTextColor(getResources().getColor(R.color.tc_base1));
                permitHintText.setVisibility(View.GONE);
                permitLayout.setEnabled(false);
                break;
            default:
                permitStatusText.setText(R.string.user_info_unauthenticated);
                permitStatusText.setTextColor(Color.parseColor("#b4b4b4"));
                permitHintText.setVisibility(View.VISIBLE);
                permitLayout.setEnabled(true);
                break;

        }
        switch (orgRoadTransportPermitState) {
            case 1:
                permitStatusText.setText(R.string.user_info_authenticating);
                permitStatusText.setTextColor(Color.parseColor("#ff9933"));
                permitHintText.setVisibility(View.GONE);
                permitLayout.setEnabled(false);
                break;
            case 2:
                permitStatusText.setText(R.string.user_info_authenticated);
                permitStatusText.setTextColor(getResources().getColor(R.color.tc_base1));
                permitHintText.setVisibility(View.GONE);
                permitLayout.setEnabled(false);
                break;
            default:
                permitStatusText.setText(R.string.user_info_unauthenticated);
                permitStatusText.setTextColor(Color.parseColor("#b4b4b4"));
                permitHintText.setVisibility(View.VISIBLE);
                permitLayout.setEnabled(true);
                break;

        }

        // isVIP values 0 and 2 both show no membership and enable the recharge row. A value of 1
        // shows the expiry as a date only and disables the row. Any other value leaves the
        // previous texts and enabled state untouched.
        switch (m.isVIP) {
            case 0:
            case 2:
                vipStatusText.setText(R.string.user_info_not_vip);
                vipExpiryText.setText(R.string.user_info_vip_descrption);
                vipHintText.setVisibility(View.VISIBLE);
                vipLayout.setEnabled(true);
                break;
            case 1:
                vipStatusText.setText(R.string.user_info_vip);
                vipExpiryText.setText(StringUtils.formatString(getResources(), R.string.user_info_vip_expired_date, DateUtils.toDateOnly(m.VIPExpiredDate)));
                vipHintText.setVisibility(View.GONE);
                vipLayout.setEnabled(false);
                break;
        }
    }

    /**
     * Opens the gallery picker under request code 101. Without read permission, it first asks for
     * read and write storage and opens the picker only after they are granted. A denial does
     * nothing, so the avatar stays as it was.
     */
    private void pickImageFromGallery() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // User choose album
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 101);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 101);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Crops to a square of at most 1000 by 1000 pixels, written to one fixed file in the cache
     * directory, so each crop overwrites the previous one. The result comes back to
     * onActivityResult under code 69.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = "SampleCropImage";
        setCropOptions(UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName))))
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .start(UserInfoActivity.this);
    }

    /**
     * Asks the camera to write photo.jpg in the external storage root through the FileProvider
     * authority, under request code 100. onActivityResult rebuilds the same uri, so the file name
     * and authority must match in both places.
     */
    private void takePhoto() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 创建File对象，用于存储拍照后的图片
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = FileProvider.getUriForFile(UserInfoActivity.this, "com.evlatra.qiyunlogistics.fileprovider", new File(Environment.getExternalStorageDirectory().getPath(), "photo.jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 100);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri uri = FileProvider.getUriForFile(UserInfoActivity.this, "com.evlatra.qiyunlogistics.fileprovider", new File(Environment.getExternalStorageDirectory().getPath(), "photo.jpg"));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 100);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);//拍照与写入手机权限
        }
    }

    //头像是否清除缓存
    Boolean shouldDeleteCrop = false;

    /**
     * Encodes avatarBitmap as Base64 and names the file with a 14-digit year-to-second stamp plus
     * .png. flatMap discards the upload's response and chains a getUserInfo call, so only the
     * refreshed info reaches onNext. An error in either request stops the chain.
     */
    private void uploadAvatar() {
        String profileBase64 = ImageUtils.toBase64(avatarBitmap);
        UploadAvatarRequest uploadAvatarRequest = new UploadAvatarRequest();
        UploadAvatarRequest.UserInfoBean userInfo = new UploadAvatarRequest.UserInfoBean();
        UploadAvatarRequest.UserInfoBean.CImgUserBean imgUser = new UploadAvatarRequest.UserInfoBean.CImgUserBean();
        //  前缀  +  后缀
        imgUser.setImgFileName(new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()).toString() + ".png");
        imgUser.setFileBase64(profileBase64);
        userInfo.setSetType(1);
        userInfo.setCImgUser(imgUser);
        uploadAvatarRequest.setUserInfo(userInfo);

        userService.uploadAvatar(uploadAvatarRequest).flatMap((Function<UserInfoResult, ObservableSource<UserInfoResult>>) commonResult -> (ObservableSource<UserInfoResult>) userService.getUserInfo()).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<UserInfoResult>() {
            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(UserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(UserInfoResult result) {
                // Unlike loadUserInfo, this path rebinds with orgRoadTransportPermitState left as
                // it was.
                if (result.error.ErrorCode == 0) {
                    UserInfoActivity.this.userInfo = result.userInfo;
                    bindUserInfo(UserInfoActivity.this.userInfo);
                } else {
                    Toast.makeText(UserInfoActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this, true));
    }

    /**
     * The dialog is built once and then reused. Confirming calls logout, and both callbacks clear
     * stored user data and open LoginActivity with NEW_TASK and CLEAR_TASK. This removes every
     * activity of the current task, so pressing back cannot return to this screen.
     */
    public void showLogoutDialog() {
        if (dialog == null) {
            dialog = new MultipleSelectionDialog.Builder(this)
                    .setTitle(getString(R.string.prompt))
                    .setMessage(getString(R.string.user_info_log_out_message)).addButtonWithListener(getString(R.string.user_info_log_out_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userService.logout().subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                        @Override
                        public void onError2(int code, String msg) {
                            // Logout still completes locally after a failed server call, once its
                            // message has been shown.
                            Toast.makeText(UserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            PrefsHelper.clearUserData();
                            Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onNext(CommonResult result) {
                            dialog.dismiss();
                            PrefsHelper.clearUserData();
                            Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }, UserInfoActivity.this, true));
                }
            })
                    .build();
        }

        dialog.show();
    }

    /**
     * Drives the avatar chain: 100 is the camera result, 101 the gallery pick, and 69 the crop
     * started by startCrop. A cancelled camera or gallery step ends the chain without any upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Rebuilds the uri that takePhoto passed as EXTRA_OUTPUT, because the photo is
                // read from the path this code chose rather than from data.
                Uri uri = FileProvider.getUriForFile(UserInfoActivity.this, "com.evlatra.qiyunlogistics.fileprovider", new File(Environment.getExternalStorageDirectory().getPath(), "photo.jpg"));
                startCrop(uri);
            }
        } else if (requestCode == 101) {
            // Checked before resultCode because a cancelled pick can return null data, and
            // data.getData() would then throw.
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                // The uri returned here becomes the crop source and is the file later deleted
                // after the crop.
                Uri uri = ImageUtils.convertToJpg(this, data.getData());

                imageUri = uri;
                // This flag marks a gallery source so the crop handler deletes it; camera photos
                // never set it and are left in place.
                shouldDeleteCrop = true;
                startCrop(uri);
            }
        } else if (requestCode == 69) {
            if (resultCode == RESULT_OK) {

                // The gallery-derived file is deleted only after a successful crop. On a crop
                // error or cancel, both the file and the flag remain until the next successful
                // crop.
                if (shouldDeleteCrop) {
                    String imagePath = ImageUtils.getRealPathFromUri(this, imageUri);
                    FileUtils.deleteFile(imagePath);
                    shouldDeleteCrop = false;
                }
                Uri resultUri = UCrop.getOutput(data);
                String realPath = ImageUtils.getRealPathFromUri(this, resultUri);

                // The whole cropped file is decoded into memory; startCrop's 1000-pixel cap bounds
                // its size.
                avatarBitmap = BitmapFactory.decodeFile(realPath);

                uploadAvatar();

            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable cropError = UCrop.getError(data);
            }

        }
    }


    /**
     * A single handler for every row, keyed by view id. Rows that bindUserInfo has disabled, such
     * as company, permit or membership, never reach it.
     */
    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.layout_my_account_info_avatar:
                ActionSheetDialog.SheetItemColor itemColor = ActionSheetDialog.SheetItemColor.Blue;
                // The menu is built on the first avatar tap and then kept, so its two choice
                // listeners are created only once.
                if (avatarMenu == null) {
                    avatarMenu = new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(getResources().getString(R.string.sheet_item_photo), itemColor, new ActionSheetDialog.ItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    takePhoto();
                                }
                            })
                            .addSheetItem(getResources().getString(R.string.sheet_item_album), itemColor, new ActionSheetDialog.ItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    pickImageFromGallery();
                                }
                            });
                }
                avatarMenu.show();

                break;
            case R.id.layout_my_account_info_qr:
                startActivity(new Intent(this, QrMyActivity.class));
                break;
            case R.id.layout_my_account_info_phone:
                startActivity(new Intent(this, PhoneModifyActivity.class));
                break;
            case R.id.layout_my_account_info_permit:
                startActivity(new Intent(this, RoadTransportPermitActivity.class));
                break;
            case R.id.layout_my_account_info_company:
                intent = new Intent(this, CompanyVerifyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.layout_my_account_info_vip:
                startActivity(new Intent(this, VipRechargeActivity.class));
                break;
            case R.id.layout_my_account_info_security:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.layout_my_account_info_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.layout_my_account_info_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            // 退出
            case R.id.button_my_account_info_log_out:
                showLogoutDialog();
                break;
            // The header back glyph, wired in initTitleBar.
            case R.id.tv_header_left:
                this.finish();
                break;
        }
    }

    /**
     * initViews runs before the intent is read so that every view exists by the time onResume
     * binds. If the intent carries no model, userInfo stays null, which refreshUserInfo detects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_account_info);
        initViews();
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("model");
        // Defaults to 0 when the extra is absent, which bindUserInfo shows as unverified with the
        // permit row enabled.
        orgRoadTransportPermitState = (int) getIntent().getIntExtra("orgRoadTransportPermitState", 0);

        userService = new ApiRepository();
    }

    /**
     * Runs after onCreate and again on each return from a child, camera, gallery or crop screen. A
     * return from the crop screen therefore starts both the upload chain and a plain reload.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshUserInfo();

    }
}
