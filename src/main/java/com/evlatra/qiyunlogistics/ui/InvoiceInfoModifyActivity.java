/*
 * Edits an organization's invoice details. On creation it fills the form from the server. The user
 * can switch between two invoice kinds, photograph and upload two supporting documents, and then
 * validate and submit. The field invoiceType (0 or 1) drives all of it: which layouts and star
 * markers show, which checks validateInput runs, and which server code (10 or 20) and image URLs
 * submitInvoiceInfo sends. Photos pass from the camera screen through onActivityResult into
 * uploadScanImage, which signs, uploads and stores the resulting URL for the later submit.
 * onCreate must bind views before initViews and initService touch them.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.baidu.ocr.ui.util.FileUtil;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.NoBodyEntity;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSignCosResult;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.InvoiceBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSubmitOrgInvoiceInfoRequestBean;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;

import retrofit2.Response;

public class InvoiceInfoModifyActivity extends RxBaseActivity {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_right_arrow)
    TextView mTvRightArrow;
    @BindView(R.id.layout_tip)
    LinearLayout mLayoutTip;
    @BindView(R.id.tv_type_info)
    TextView mTvTypeInfo;
    @BindView(R.id.layout_invoice_type)
    RelativeLayout mLayoutInvoiceType;
    @BindView(R.id.layout_tax_registration)
    RelativeLayout mLayoutTaxRegistration;
    @BindView(R.id.layout_taxpayer_prove)
    RelativeLayout mLayoutTaxpayerProve;
    @BindView(R.id.tv_tax_registration)
    TextView mTvTaxRegistration;

    @BindView(R.id.tv_star_phone)
    TextView mTvStarPhone;
    @BindView(R.id.tv_star_address)
    TextView mTvStarAddress;
    @BindView(R.id.tv_star_bank_code)
    TextView mTvStarBankCode;
    @BindView(R.id.tv_star_bank_start)
    TextView mTvStarBankStar;

    @BindView(R.id.et_invoice_title)
    EditText mEtInvoiceTitle;
    @BindView(R.id.et_taxpayer_id)
    EditText mEtTaxpayerId;
    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_bank_code)
    EditText mEtBankCode;
    @BindView(R.id.et_register_address)
    EditText mEtRegisterAddress;
    @BindView(R.id.et_register_phone)
    EditText mEtRegisterPhone;

    @BindView(R.id.img_tax_registration)
    ImageView mImgTaxRegistration;
    @BindView(R.id.img_taxpayer_prove)
    ImageView mImgTaxpayerProve;

    /**
     * Created in initService, which onCreate calls after view binding; every network call here
     * goes through it, so none may run before that.
     */
    ApiRepository invoiceService;

    /**
     * Server id of the existing record, copied in loadInvoiceInfo and sent back unchanged on
     * submit; stays empty when the server returns no record with a title.
     */
    public String invoiceInfoId = "";

    /**
     * Built lazily on the first checkDetail and reused on later taps.
     */
    AlertDialog detailDialog;
    /**
     * Built on the first chooseType; later calls dismiss and reuse this same instance.
     */
    ActionSheetDialog typeDialog;
    //0-增值税普通发票；1-增值税专用发票
    private int invoiceType = 0;

    /**
     * Puts the form in ordinary-invoice mode: shows the tip, gives the type row only a 10 dp
     * bottom margin and hides both photo rows. The four star markers become INVISIBLE rather than
     * GONE, so they keep their space and the labels beside them do not shift.
     */
    private void hideTaxFields() {
        mLayoutTip.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DisplayUtils.dpToPx(this, 10.0F));
        mLayoutInvoiceType.setLayoutParams(params);
        mLayoutTaxRegistration.setVisibility(View.GONE);
        mLayoutTaxpayerProve.setVisibility(View.GONE);
        mTvStarPhone.setVisibility(View.INVISIBLE);
        mTvStarAddress.setVisibility(View.INVISIBLE);
        mTvStarBankCode.setVisibility(View.INVISIBLE);
        mTvStarBankStar.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of hideTaxFields for special-invoice mode: hides the tip, adds a 10 dp top margin to
     * the type row as well, and shows both photo rows and all four star markers.
     */
    private void showTaxFields() {
        mLayoutTip.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DisplayUtils.dpToPx(this, 10.0F), 0, DisplayUtils.dpToPx(this, 10.0F));
        mLayoutInvoiceType.setLayoutParams(params);
        mLayoutTaxRegistration.setVisibility(View.VISIBLE);
        mLayoutTaxpayerProve.setVisibility(View.VISIBLE);

        mTvStarPhone.setVisibility(View.VISIBLE);
        mTvStarAddress.setVisibility(View.VISIBLE);
        mTvStarBankCode.setVisibility(View.VISIBLE);
        mTvStarBankStar.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the saved invoice record once and fills the form; bindToLifecycle drops the result
     * if the screen is destroyed before it arrives.
     */
    private void loadInvoiceInfo() {
        invoiceService.getInvoiceInfo()
                .compose(this.<BaseResponseBean<InvoiceBean>>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<InvoiceBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<InvoiceBean> beanBaseResponseBean) {
                        // retValue 0 means success; any other value shows the server's resultMsg
                        // and leaves the form untouched.
                        if (beanBaseResponseBean.body.retValue == 0) {
                            // A missing record or one with an empty title counts as no saved info:
                            // the form keeps its ordinary-invoice defaults and invoiceInfoId stays
                            // empty.
                            if (beanBaseResponseBean.body.data != null && !StringUtils.isEmpty(beanBaseResponseBean.body.data.invoiceTitle)) {
                                invoiceInfoId = beanBaseResponseBean.body.data.invoiceInfoId;

                                // Server code 10 maps to local type 0 and 20 to type 1; any other
                                // code leaves invoiceType and field visibility as they were but
                                // still fills the text fields below.
                                if (beanBaseResponseBean.body.data.invoiceType == 10) {
                                    invoiceType = 0;
                                    hideTaxFields();
                                } else if (beanBaseResponseBean.body.data.invoiceType == 20) {
                                    invoiceType = 1;
                                    showTaxFields();

                                    Glide.with(InvoiceInfoModifyActivity.this)
                                            .load(StringUtils.getImageUrl(beanBaseResponseBean.body.data.taxRegistrationScanUrl))
                                            .asBitmap()
                                            .centerCrop()
                                            .placeholder(R.drawable.default_img)
                                            .error(R.drawable.default_img)
                                            .into(mImgTaxRegistration);

                                    // The raw stored URL is kept, not the display form from
                                    // StringUtils.getImageUrl, so a resubmit without new photos
                                    // sends the same value back to the server.
                                    taxRegistrationImageUrl = beanBaseResponseBean.body.data.taxRegistrationScanUrl;

                                    Glide.with(InvoiceInfoModifyActivity.this)
                                            .load(StringUtils.getImageUrl(beanBaseResponseBean.body.data.generalTaxpayerScanUrl))
                                            .asBitmap()
                                            .centerCrop()
                                            .placeholder(R.drawable.default_img)
                                            .error(R.drawable.default_img)
                                            .into(mImgTaxpayerProve);

                                    taxpayerProveImageUrl = beanBaseResponseBean.body.data.generalTaxpayerScanUrl;
                                }

                                // Text fields are filled for both types, so switching to special
                                // invoice later still shows the saved bank, account, address and
                                // phone.
                                mEtInvoiceTitle.setText(beanBaseResponseBean.body.data.invoiceTitle);
                                mEtTaxpayerId.setText(beanBaseResponseBean.body.data.taxpayerNum);
                                mEtBank.setText(beanBaseResponseBean.body.data.bankName);
                                mEtBankCode.setText(beanBaseResponseBean.body.data.accountName);
                                mEtRegisterAddress.setText(beanBaseResponseBean.body.data.address);
                                mEtRegisterPhone.setText(beanBaseResponseBean.body.data.tel);
                            }

                        } else {
                            Toast.makeText(InvoiceInfoModifyActivity.this, beanBaseResponseBean.body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String msg) {

                    }
                }, this, false));
    }

    /**
     * Must run after initViews, because the load callback toggles visibility and sets text on
     * views that must already be bound and styled.
     */
    private void initService() {
        invoiceService = new ApiRepository();
        loadInvoiceInfo();
    }

    /**
     * Wired to the header's left text view by the binding class.
     */
    @OnClick
    void back() {
        this.finish();
    }

    /**
     * Styles the header with a gray8 background and gray0 text, uses the inherited typeface for
     * the back glyph, and tints the status bar to match.
     */
    private void initHeader() {
        mTvHeaderLeft.setText(R.string.font_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.actionbar_invoice_info);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.gray8));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.gray0));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.gray0));
        StatusBarHelper.setStatusBarColor2(this, R.color.gray8, true);
    }

    private void initViews() {
        initHeader();

        mTvRightArrow.setTypeface(typeface);
        // The label resource is parsed as HTML so any markup in it renders.
        mTvTaxRegistration.setText(HtmlUtils.fromHtml(getResources().getString(R.string.ali_tax_registration_certificate_colon)));

        // Starts in ordinary-invoice mode; loadInvoiceInfo may switch to special mode once the
        // record arrives.
        hideTaxFields();
    }

    @OnClick
    void checkDetail() {
        // Created once and kept; the positive button only dismisses, so later taps just show it
        // again.
        if (detailDialog == null) {
            detailDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.booking_text_for_invoice_info_dialog)
                    .setPositiveButton(R.string.known, (dialog, which) -> detailDialog.dismiss())
                    .create();
        }

        detailDialog.show();
    }

    @OnClick
    void chooseType() {
        // The first call builds a sheet that cannot be cancelled with back but closes on an
        // outside touch; later calls dismiss the existing sheet before items are added and it is
        // shown again.
        if (typeDialog == null) {
            typeDialog = new ActionSheetDialog(this).builder().setCancelable(false)
                    .setCanceledOnTouchOutside(true);
        } else
            typeDialog.dismiss();

        typeDialog
                .addSheetItem(getResources().getString(R.string.vat_ordinary_invoice), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.ItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Each choice sets the label, switches invoiceType and toggles the tax
                        // fields together, so the chosen type, visible form and later validation
                        // stay in step.
                        mTvTypeInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.gray0));
                        mTvTypeInfo.setText(getResources().getString(R.string.vat_ordinary_invoice));
                        invoiceType = 0;
                        hideTaxFields();
                    }
                })
                .addSheetItem(getResources().getString(R.string.vat_special_invoice), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.ItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mTvTypeInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.gray0));
                        mTvTypeInfo.setText(getResources().getString(R.string.vat_special_invoice));
                        invoiceType = 1;
                        showTaxFields();
                    }
                });

        typeDialog.show();
    }

    /**
     * Opens the camera screen with request code 100 and tells it where to write the photo;
     * onActivityResult matches the same code and uploads that same file.
     */
    @OnClick
    void clickRaxRegistration() {
        Intent intent = new Intent(InvoiceInfoModifyActivity.this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                ImageUtils.getTaxRegistrationFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, 100);
    }

    /**
     * Same flow as the tax-registration photo but with request code 200 and the taxpayer-proof
     * file.
     */
    @OnClick
    void clickTaxPayerProve() {
        Intent intent = new Intent(InvoiceInfoModifyActivity.this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                ImageUtils.getTaxpayerProveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, 200);
    }

    /**
     * Set inside the upload chain just before the upload request and read in onNext to record the
     * URL; both request codes share it.
     */
    String uploadedImageUrl;
    /**
     * Uploads one captured photo in two steps: getPostSignCos returns a signature and GUID for
     * path "/"+filename under authdir+"/", then the file is sent to a URL built from that GUID.
     * For example, requestCode 100 reads the tax-registration file, and on success the URL is
     * stored in taxRegistrationImageUrl and previewed in mImgTaxRegistration.
     */
    private void uploadScanImage(String method, String filename, String authdir, int requestCode) {
        File imageFile;
        // requestCode picks the same file the camera was told to write; any code other than 100
        // reads the taxpayer-proof file.
        if (requestCode == 100) {//税务登记证复印件
            imageFile = ImageUtils.getTaxRegistrationFile(this);
        } else {//一般纳税人证明复印件
            imageFile = ImageUtils.getTaxpayerProveFile(this);
        }

        // Rejects the file before any network call when FileUtil.getFileSizeKB(imageFile) is more than 10 * 1024,
        // which is 10240. The units come from FileUtil.getFileSizeKB.
        if (FileUtil.getFileSizeKB(imageFile) > 10 * 1024) {
            Toast.makeText(this, R.string.alert_for_image_size, Toast.LENGTH_SHORT).show();
            return;
        }

        invoiceService.getPostSignCos(method, "/" + filename, authdir + "/")
                .flatMap(new Function<PostSignCosResult, ObservableSource<Response<NoBodyEntity>>>() {

                    @Override
                    public Observable<Response<NoBodyEntity>> apply(PostSignCosResult getSignResp) {
                        // A non-zero signing error skips the upload and emits a successful
                        // response whose body has errorCode 1, so onNext shows the failure toast
                        // through its usual check.
                        if (getSignResp.error.ErrorCode == 0) {
                            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
                            // Built from the qiyun.api.base system property (or its default), then
                            // "materialapp/", the GUID and ".jpg". The same string is saved and
                            // later submitted.
                            uploadedImageUrl = System.getProperty("qiyun.api.base", "https://cos-bucket.example/") + "materialapp/" + getSignResp.GUID + ".jpg";
                            return invoiceService.uploadFile(uploadedImageUrl, getSignResp.Sign, imageBody);
                        }

                        NoBodyEntity noBodyEntity = new NoBodyEntity();
                        noBodyEntity.errorCode = 1;
                        return Observable.just(Response.success(noBodyEntity));
                    }
                })
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<Response<NoBodyEntity>>() {

                    @Override
                    public void onNext(Response<NoBodyEntity> noBodyEntityResponse) {
                        // A successful HTTP status with a null body counts as success. The upload
                        // is treated as failed on an HTTP error status, or when a body is present
                        // and its errorCode is non-zero.
                        if (noBodyEntityResponse == null
                                || !noBodyEntityResponse.isSuccessful()
                                || (noBodyEntityResponse.body() != null && noBodyEntityResponse.body().errorCode != 0)) {
                            //真正失败了
                            Toast.makeText(InvoiceInfoModifyActivity.this, R.string.alert_upload_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (requestCode == 100) {
                            // Stores the URL for submitInvoiceInfo and previews it via
                            // StringUtils.getImageUrl, the same way loadInvoiceInfo shows saved
                            // photos.
                            taxRegistrationImageUrl = "" + uploadedImageUrl;
                            Glide.with(InvoiceInfoModifyActivity.this)
                                    .load(StringUtils.getImageUrl(taxRegistrationImageUrl))
                                    .asBitmap()
                                    .centerCrop()
                                    .placeholder(R.drawable.default_img)
                                    .error(R.drawable.default_img)
                                    .into(mImgTaxRegistration);
                        } else if (requestCode == 200) {
                            taxpayerProveImageUrl = "" + uploadedImageUrl;
                            Glide.with(InvoiceInfoModifyActivity.this)
                                    .load(StringUtils.getImageUrl(taxpayerProveImageUrl))
                                    .asBitmap()
                                    .centerCrop()
                                    .placeholder(R.drawable.default_img)
                                    .error(R.drawable.default_img)
                                    .into(mImgTaxpayerProve);
                        }
                    }

                    // Transport or stream errors show the same failure toast and keep the
                    // previously stored URL.
                    @Override
                    public void onError2(int errorCode, String msg) {
                        Toast.makeText(InvoiceInfoModifyActivity.this, R.string.alert_upload_failed, Toast.LENGTH_SHORT).show();
                    }
                }, this, true, false));
    }

    /**
     * Stored paths of the two photos, filled from the loaded record or by a successful upload. An
     * empty value means not yet provided, and validateInput rejects that for special invoices.
     */
    String taxRegistrationImageUrl = "";
    String taxpayerProveImageUrl = "";

    /**
     * Only RESULT_OK triggers an upload, so cancelling the camera keeps the previous photo and
     * URL.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    //upload taxregistration.jpg
                    //refresh screen
                    uploadScanImage("put","taxregistration.jpg","materialapp",100);
                }
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    //upload taxpayerprove.jpg;
                    uploadScanImage("put","taxpayerprove.jpg","materialapp",200);
                }
                break;
            default:
                break;
        }
    }

    @OnClick
    void submit() {
        submitIfValid();
    }

    /**
     * Checks the current type's required fields in order and stops at the first empty one, showing
     * its own toast. Type 0 needs only title and taxpayer id; type 1 also needs bank, account,
     * address, phone and both photo URLs. For example, a filled special invoice without a
     * taxpayer-proof photo returns false with that toast. Any other invoiceType passes unchecked.
     */
    private boolean validateInput() {
        String invoiceTitle = mEtInvoiceTitle.getText().toString();
        String taxpayerId = mEtTaxpayerId.getText().toString();
        String bank = mEtBank.getText().toString();
        String bankCode = mEtBankCode.getText().toString();
        String registerAddress = mEtRegisterAddress.getText().toString();
        String registerPhone = mEtRegisterPhone.getText().toString();

        if (invoiceType == 0) {
            if (StringUtils.isEmpty(invoiceTitle)) {
                Toast.makeText(this, R.string.alert_for_invoice_Title, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (StringUtils.isEmpty(taxpayerId)) {
                Toast.makeText(this, R.string.alert_for_taxpayer_id, Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (invoiceType == 1) {
            if (StringUtils.isEmpty(invoiceTitle)) {
                Toast.makeText(this, R.string.alert_for_invoice_Title, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (StringUtils.isEmpty(taxpayerId)) {
                Toast.makeText(this, R.string.alert_for_taxpayer_id, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (StringUtils.isEmpty(bank)) {
                Toast.makeText(this, R.string.alert_for_bank, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (StringUtils.isEmpty(bankCode)) {
                Toast.makeText(this, R.string.alert_for_bank_code, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (StringUtils.isEmpty(registerAddress)) {
                Toast.makeText(this, R.string.alert_for_register_address, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (StringUtils.isEmpty(registerPhone)) {
                Toast.makeText(this, R.string.alert_for_register_phone, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (StringUtils.isEmpty(taxRegistrationImageUrl)) {
                Toast.makeText(this, R.string.alert_for_tax_registration, Toast.LENGTH_SHORT).show();
                return false;
            }

            if (StringUtils.isEmpty(taxpayerProveImageUrl)) {
                Toast.makeText(this, R.string.alert_for_tax_payer_prove, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the request from the form: type 0 sends code 10 with all six text fields, and type 1
     * sends code 20 plus both photo URLs. Text is read from the EditTexts again, so it is whatever
     * they hold at submit time.
     */
    private void submitInvoiceInfo() {
        PostSubmitOrgInvoiceInfoRequestBean postSubmitOrgInvoiceInfoRequestBean = new PostSubmitOrgInvoiceInfoRequestBean();
        if (invoiceType == 0) {
            postSubmitOrgInvoiceInfoRequestBean.invoiceInfoId = invoiceInfoId;
            postSubmitOrgInvoiceInfoRequestBean.invoiceType = 10;

            postSubmitOrgInvoiceInfoRequestBean.invoiceTitle = mEtInvoiceTitle.getText().toString();
            postSubmitOrgInvoiceInfoRequestBean.taxpayerNum = mEtTaxpayerId.getText().toString();
            postSubmitOrgInvoiceInfoRequestBean.bankName = mEtBank.getText().toString();
            postSubmitOrgInvoiceInfoRequestBean.accountName = mEtBankCode.getText().toString();
            postSubmitOrgInvoiceInfoRequestBean.address = mEtRegisterAddress.getText().toString();
            postSubmitOrgInvoiceInfoRequestBean.tel = mEtRegisterPhone.getText().toString();
        } else if (invoiceType == 1) {
            postSubmitOrgInvoiceInfoRequestBean.invoiceInfoId = invoiceInfoId;
            postSubmitOrgInvoiceInfoRequestBean.invoiceType = 20;

            postSubmitOrgInvoiceInfoRequestBean.invoiceTitle = mEtInvoiceTitle.getText().toString();
            postSubmitOrgInvoiceInfoRequestBean.taxpayerNum = mEtTaxpayerId.getText().toString();
            postSubmitOrgInvoiceInfoRequestBean.bankName = mEtBank.getText().toString();
            postSubmitOrgInvoiceInfoRequestBean.accountName = mEtBankCode.getText().toString();
            postSubmitOrgInvoiceInfoRequestBean.address = mEtRegisterAddress.getText().toString();
            postSubmitOrgInvoiceInfoRequestBean.tel = mEtRegisterPhone.getText().toString();

            postSubmitOrgInvoiceInfoRequestBean.taxRegistrationScanUrl = taxRegistrationImageUrl;
            postSubmitOrgInvoiceInfoRequestBean.generalTaxpayerScanUrl = taxpayerProveImageUrl;
        }

        invoiceService.submitOrgInvoiceInfo(postSubmitOrgInvoiceInfoRequestBean)
                .compose(this.<BaseResponseBean<EmptyBean>>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<EmptyBean> emptyBeanBaseResponseBean) {
                        // Success sets RESULT_OK for the caller and closes the screen; a server
                        // rejection keeps the screen open and shows its message.
                        if (emptyBeanBaseResponseBean.body.retValue == 0) {
                            Toast.makeText(InvoiceInfoModifyActivity.this, R.string.booking_text_for_submit_success, Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(InvoiceInfoModifyActivity.this, emptyBeanBaseResponseBean.body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String msg) {
                        Toast.makeText(InvoiceInfoModifyActivity.this, msg, Toast.LENGTH_SHORT).show();

                    }
                }, this, true, false));

    }

    /**
     * The only path to submitInvoiceInfo, so the request is sent only after validation passes.
     */
    private void submitIfValid() {
        if (validateInput()) {
            submitInvoiceInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView and precede initViews, because every view
        // field is null until bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_invoice_info);
        ButterKnife.bind(this);

        initViews();
        initService();

        // ADJUST_PAN pans the window to keep the focused field above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
