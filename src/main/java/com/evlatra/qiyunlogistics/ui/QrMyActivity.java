/*
 * Shows the signed-in organization's QR card: its name, its avatar in two views, the QR image and
 * an attestation badge. loadData first renders the values cached in preferences so the card
 * appears at once, then fetches current data from the server and renders again on success.
 * renderQrInfo reads four instance fields, so readPrefs or a successful fetch must fill them
 * before each render.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.glide.AvatarLoadListener;
import com.evlatra.qiyunlogistics.glide.RoundedCornersTransform;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.QrCodeUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.MyQrResult;
import com.evlatra.qiyunlogistics.httpservice.Model.QrModel;
import com.evlatra.qiyunlogistics.widget.CustomTextView;

public class QrMyActivity extends BaseActivity {
    private String orgName;
    private String avatarUrl;
    private String qrContent;
    /**
     * 2 means attested; any other value, including the default 0, shows the not-attested badge.
     */
    private int orgAuthState;

    @BindView(R.id.tv_top_left)
    TextView mHeaderLeft;

    @BindView(R.id.tv_top_title)
    TextView mHeaderCenter;

    @BindView(R.id.tv_username)
    CustomTextView mTvUsername;

    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;

    @BindView(R.id.img_qr)
    ImageView mImgQr;

    @BindView(R.id.img_avatar_qr)
    ImageView mImgAvatarQr;

    @BindView(R.id.img_secure)
    ImageView mImgSecure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_organization);
        ButterKnife.bind(this);

        initViews();
        loadData();
    }

    private void loadData(){
        // Order matters: renderQrInfo reads the fields that readPrefs fills, and fetchQrInfo later
        // overwrites them and renders again.
        readPrefs();
        renderQrInfo();
        fetchQrInfo();
    }

    private void setupHeader(){
        StatusBarHelper.setStatusBarColor3(this, R.color.color_qianqiu);
        mHeaderLeft.setTypeface(iconFont);
        mHeaderLeft.setText(R.string.font_back);
        mHeaderCenter.setText(R.string.my_barcode);
        findViewById(R.id.ll_container_header).setBackgroundResource(R.color.color_qianqiu);
    }

    private void initViews(){
        setupHeader();
    }

    private void renderQrInfo(){
        mTvUsername.setText(orgName);
        // The same avatar URL is loaded into two views: here with AvatarLoadListener's transform,
        // and below center-cropped with RoundedCornersTransform at 10. Both show
        // img_default_avatar while loading or on error.
        Glide.with(this)
                .load(StringUtils.getImageUrl(avatarUrl))
                .asBitmap()
                .centerCrop()
                .transform(new AvatarLoadListener(this))

                .placeholder(R.drawable.img_default_avatar)
                .error(R.drawable.img_default_avatar)
                .into(mImgAvatar);

        //show avatar...
        Glide.with(this)
                .load(StringUtils.getImageUrl(avatarUrl))
                .bitmapTransform(new CenterCrop(this),
                        new RoundedCornersTransform(this, 10))

                .placeholder(R.drawable.img_default_avatar)
                .error(R.drawable.img_default_avatar)
                .into(mImgAvatarQr);

        //show code...
        if(!StringUtils.isBlank(qrContent)){
            // A blank string, as on a first run before any fetch has stored my_qr, skips drawing
            // and leaves the QR view unchanged. The second argument is 5 dp converted to pixels.
            mImgQr.setImageBitmap(QrCodeUtils.createQrCode(qrContent,
                    DisplayUtils.dpToPx(this, 5f)));
        }

        mImgSecure.setVisibility(View.VISIBLE);
        mImgSecure.setImageResource(orgAuthState == 2 ?
                R.drawable.img_attested_small : R.drawable.img_not_attested_small);
    }

    private void readPrefs(){
        orgName = PrefsHelper.getStringPref(this, "orgname_key", "");
        avatarUrl = PrefsHelper.getStringPref(this, "user_avatar", "");
        qrContent = PrefsHelper.getStringPref(this, "my_qr", "");
        // Read through the application instance rather than this activity; the default 0 gives the
        // not-attested badge.
        orgAuthState = PrefsHelper.getIntPref(QiyunApplication.getInstance(),
                "orgauthstate_key", 0);
    }

    @OnClick(R.id.tv_top_left)
    void Back(){
        finish();
    }

    /**
     * On success the server values replace the cached ones, and the QR text is rebuilt as QrModel
     * JSON with orgid, QRCodeID and QRCodeType, the same model QRScanActivity parses from scanned
     * text. Only that JSON is written back to preferences; the name, avatar and state stay in
     * fields until the screen closes.
     */
    void fetchQrInfo(){
        ApiRepository userApi = new ApiRepository();
        userApi.getMyQrCode().subscribe(new ProgressSubscriber<MyQrResult>(
                new ProgressSubscriber.ResultListener<MyQrResult>() {
                    @Override
                    public void onNext(MyQrResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0){
                            orgName = result.ORGName;
                            avatarUrl = result.HeadImgUrl;
                            orgAuthState = result.OrgAuthState;

                            QrModel qrModel = new QrModel();
                            qrModel.orgid = result.ORGID;
                            qrModel.QRCodeID = result.QRCodeID;
                            // Appending an empty string turns the type into the String that
                            // QrModel stores, so a value of 20 becomes "20".
                            qrModel.QRCodeType = result.QRCodeType+"";

                            Gson gson = new Gson();
                            // This local shadows the field, which is why the field is set below
                            // through QrMyActivity.this.qrContent.
                            String qrContent = gson.toJson(qrModel);

                            PrefsHelper.putStringPref(QrMyActivity.this, "my_qr", qrContent);

                            QrMyActivity.this.qrContent = qrContent;

                            renderQrInfo();
                        }else {
                            Toast.makeText(QrMyActivity.this,
                                    error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String e) {
                        // A failed request leaves the card built from preferences on screen.
                        Toast.makeText(QrMyActivity.this,e, Toast.LENGTH_SHORT).show();
                    }
                }, this, false));
    }
}
