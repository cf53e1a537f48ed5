/*
 * Collects a company's verification details and three document photos, checks them, and submits
 * them in one authentication request. The "type" extra, read in onCreate before setupViews, picks
 * the mode. Mode 0 is signup: it saves session values from the "result" extra, shows the signup
 * buttons including skip, ignores the back key, and opens SignupCompleteActivity on success. Mode
 * 1 shows the main confirm button and a return action, and finishes with RESULT_OK on success. Two
 * child screens, started for results 100 and 101, fill the text fields and replace the held
 * bitmaps, which clickConfirm encodes as Base64.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.BusinessLicenceModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.LoginModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostORGAuthenticationRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CompanyVerifyActivity extends RxBaseActivity {
  @BindView(R.id.etComName) EditText mEtComName;
  @BindView(R.id.imgBusinessLicence) ImageView mImgBusinessLicence;
  @BindView(R.id.etLicence) EditText mEtLicence;
  @BindView(R.id.etAddress) EditText mEtAddress;
  @BindView(R.id.etLegal) EditText mEtLegal;
  @BindView(R.id.etLegalId) EditText mEtLegalId;
  @BindView(R.id.imgIdLicence) ImageView mImgIdLicence;
  @BindView(R.id.btnConfirmMain) TextView mBtnConfirmMain;
  @BindView(R.id.layoutFromSignup) LinearLayout mLayoutFromSignup;
  @BindView(R.id.tvComName) TextView mTvComName;
  @BindView(R.id.tvLicense) TextView mTvLicence;
  @BindView(R.id.tvAddress) TextView mTvAddress;
  @BindView(R.id.tvLegal) TextView mTvLegal;
  @BindView(R.id.tvLegalId) TextView mTvLegalId;
  @BindView(R.id.tvIdLicenceValidDate) TextView mTvLegalIdValidDate;
  @BindView(R.id.tv_img_id_licence_valid_date) TextView mTvImgIdLicenceValidDate;
  @BindView(R.id.tvLegalIdValidDate) TextView mTvLegalIdValidDateInfo;
  @BindView(R.id.tvPhone) TextView mTvPhone;
  @BindView(R.id.etPhone) EditText mEtPhone;

  //for new signup
  int entryType = 0;
  ApiRepository apiService;
  /**
   * Only assigned in mode 0 and may be null, in which case skip and success start the completion
   * screen without a "loginname" extra.
   */
  LoginModel loginModel;

  private void setupTitleBar() {
    //top status bar
    StatusBarHelper.setStatusBarColor2(this, R.color.loginFormBg, true);
    TextView txtTitle = findViewById(R.id.tvTitle);
    txtTitle.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
    txtTitle.setText(R.string.title_verify_company);
    findViewById(R.id.actionBarLayout).setBackgroundResource(R.color.loginFormBg);
  }

  private void setupViews() {
    setupTitleBar();
    if (entryType == 0) {
      // Storing "session_key" and "SessionID" here happens before any request this screen can
      // make, since submit only follows a user tap.
      loginModel = (LoginModel) getIntent().getSerializableExtra("result");
      if (loginModel != null) {
        PrefsHelper.putStringPref(this.getApplication(), "session_key", loginModel.SessionKey);
        PrefsHelper.putStringPref(this.getApplication(), "SessionID", loginModel.SessionID);
      }
      mBtnConfirmMain.setVisibility(View.GONE);
      mLayoutFromSignup.setVisibility(View.VISIBLE);
    } else if (entryType == 1) {
      mBtnConfirmMain.setVisibility(View.VISIBLE);
      mLayoutFromSignup.setVisibility(View.GONE);
      TextView tvMainAccountRight = findViewById(R.id.tvRight);
      tvMainAccountRight.setText(R.string.title_return);
      tvMainAccountRight.setTypeface(typeface);
      tvMainAccountRight.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          finish();
        }
      });
      tvMainAccountRight.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
    }

    // The hint strings are parsed as HTML so any markup in the resources renders as styled text
    // rather than literal tags.
    mTvComName.setText(Html.fromHtml(getResources().getString(R.string.hint_input_business_name)));
    mTvLicence.setText(
        Html.fromHtml(getResources().getString(R.string.hint_input_business_licence)));
    mTvAddress.setText(Html.fromHtml(getResources().getString(R.string.hint_input_business_address)));
    mTvLegal.setText(
        Html.fromHtml(getResources().getString(R.string.hint_input_business_legal_person)));
    mTvLegalId.setText(
        Html.fromHtml(getResources().getString(R.string.hint_legal_person_identification)));
    mTvLegalIdValidDate.setText(
        HtmlUtils.fromHtml(getResources().getString(R.string.hint_id_card_validity_date)));
    mTvPhone.setText(Html.fromHtml(getResources().getString(R.string.hint_input_phone_number)));
    // The length filter stops typing at 11 characters, and validateInputs also demands exactly 11,
    // so a 10-character number passes the filter but is rejected at submit.
    mEtPhone.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});//手机限制11位
    mTvImgIdLicenceValidDate.setTypeface(typeface);

    mEtComName.setFilters(InputValidators.getDefaultFilters());
    mEtLicence.setFilters(InputValidators.getDefaultFilters());
    mEtAddress.setFilters(InputValidators.getDefaultFilters());
    mEtLegal.setFilters(InputValidators.getDefaultFilters());
    // Replaces the default filters on the ID field with a regex-based character filter plus a
    // 200-character cap.
    mEtLegalId.setFilters(new InputFilter[] {InputValidators.getSpecialCharFilter(
        InputValidators.ID_NUMBER_INVALID_REGEX), new InputFilter.LengthFilter(200)});
  }

  /**
   * Checks run in a fixed order and stop at the first failure, so each tap shows at most one
   * toast, for the earliest missing item. The result is never null.
   */
  private Boolean validateInputs() {
    if (StringUtils.isEmpty(mEtComName.getText().toString())) {
      Toast.makeText(this, R.string.hint_input_company_name, Toast.LENGTH_SHORT).show();
      return false;
    } else if (StringUtils.isEmpty(mEtLicence.getText().toString())) {
      Toast.makeText(this, R.string.hint_input_business_licence_no, Toast.LENGTH_SHORT).show();
      return false;
    } else if (StringUtils.isEmpty(mEtAddress.getText().toString())) {
      Toast.makeText(this, R.string.hint_input_2_address, Toast.LENGTH_SHORT).show();
      return false;
    } else if (StringUtils.isEmpty(mEtLegal.getText().toString())) {
      Toast.makeText(this, R.string.hint_input_2_choose_legal, Toast.LENGTH_SHORT).show();
      return false;
    } else if (StringUtils.isEmpty(mEtLegalId.getText().toString())) {
      Toast.makeText(this, R.string.hint_input_2_legal_id, Toast.LENGTH_SHORT).show();
      return false;
    } else if (businessLicenceBitmap == null) {
      Toast.makeText(this, R.string.hint_input_2_business_licence, Toast.LENGTH_SHORT).show();
      return false;
    } else if (idLicenceBackBitmap == null || idLicenceFrontBitmap == null) {
      Toast.makeText(this, R.string.hint_input_2_id_licence, Toast.LENGTH_SHORT).show();
      return false;
    } else {
      // The date label holds placeholder text until a date is set, so matching
      // hint_select_valid_date is treated the same as an empty value.
      String datestr = mTvLegalIdValidDateInfo.getText().toString();
      if (StringUtils.isEmpty(datestr) || datestr.equals(
          getResources().getString(R.string.hint_select_valid_date))) {
        Toast.makeText(this, R.string.hint_input_2_id_valid_date, Toast.LENGTH_SHORT).show();
        return false;
      }

      String phonenum = mEtPhone.getText().toString();
      if (StringUtils.isEmpty(phonenum) || phonenum.length() != 11) {
        Toast.makeText(this, R.string.hint_input_phone, Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    return true;
  }

  /**
   * These fields are set only in onActivityResult. Null means that photo has not been taken yet,
   * which validateInputs relies on.
   */
  Bitmap idLicenceBackBitmap;
  Bitmap idLicenceFrontBitmap;
  Bitmap businessLicenceBitmap;

  /**
   * The picker is preset from the current label as parsed by DateUtils. The chosen date is written
   * back as yyyy-MM-dd. The picker's zero-based month matches Calendar.set, so a monthOfYear of 0
   * formats as "01".
   */
  @OnClick(R.id.tv_img_id_licence_valid_date) void chooseValidDate() {
    final Calendar cal = DateUtils.parseCalendarDateFull(mTvLegalIdValidDateInfo.getText().toString());

    DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
      @Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, monthOfYear, dayOfMonth);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        mTvLegalIdValidDateInfo.setText(formatter.format(c.getTime()));
        mTvLegalIdValidDateInfo.setTextColor(
            ColorUtils.getColor(getResources(), R.color.colorPrimary));
      }
    }, cal).show(getFragmentManager(), "Datepickerdialog");
  }

  @OnClick({R.id.imgBusinessLicence}) void verifyBusinessLicence() {
    Intent i = new Intent(this, CompanyVerifyLicenceActivity.class);
    // Request code 101 routes the result to the business licence branch of onActivityResult.
    startActivityForResult(i, 101);
  }

  @OnClick({ R.id.imgIdLicence }) void verifyIDLicence() {
    Intent i = new Intent(this, CompanyVerifyIDActivity.class);
    // Request code 100 routes the result to the ID card branch of onActivityResult.
    startActivityForResult(i, 100);
  }

  @OnClick(R.id.btnConfirmMain) void clickConfirmMain() {
    clickConfirm();
  }

  @OnClick(R.id.btnConfirmSignup) void clickConfirmSignup() {
    clickConfirm();
  }

  /**
   * Both confirm buttons end here. Nothing is sent unless validateInputs passes. The request
   * carries the field texts as typed, fixed image file names, Base64 copies of the three bitmaps,
   * and the expiry date label text exactly as shown.
   */
  void clickConfirm() {
    if (validateInputs()) {
      PostORGAuthenticationRequest request = new PostORGAuthenticationRequest();
      request.ORGName = mEtComName.getText().toString();
      request.BusinessLicenseCode = mEtLicence.getText().toString();
      request.BusinessAddress = mEtAddress.getText().toString();
      request.LegalPersonName = mEtLegal.getText().toString();
      request.LegalPersonICCode = mEtLegalId.getText().toString();
      request.BusinessLicenseImgName = "businesslicence.jpg";
      request.BusinessLicenseImgString = ImageUtils.toBase64(businessLicenceBitmap);
      request.LegalPersonICImgFrontName = "front.jpg";
      request.LegalPersonICImgFrontString = ImageUtils.toBase64(idLicenceFrontBitmap);
      request.LegalPersonICImgBackName = "back.jpg";
      request.LegalPersonICImgBackString = ImageUtils.toBase64(idLicenceBackBitmap);
      request.LegalPersonICExpirationDate = mTvLegalIdValidDateInfo.getText().toString();
      request.LegalPersonPhone = mEtPhone.getText().toString();

      apiService.submitOrgAuthentication(request)
          .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
            // Request-level failures only show a toast and keep the screen open, so the user can
            // retry with the same inputs.
            @Override public void onError2(int errorCode, String errorMsg) {
              Toast.makeText(CompanyVerifyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override public void onNext(CommonResult result) {
              ErrorModel error = result.error;
              // A delivered response can still carry a server error. Only ErrorCode 0 counts as
              // success, and any other code shows ErrorMsg.
              if (error.ErrorCode == 0) {
                if (entryType == 0) {
                  // Finishing after starting the completion screen removes this screen from the
                  // back stack.
                  Intent i = new Intent(CompanyVerifyActivity.this, SignupCompleteActivity.class);
                  if (loginModel != null) {
                    i.putExtra("loginname", loginModel.LoginName);
                  }
                  startActivity(i);
                  CompanyVerifyActivity.this.finish();
                } else if (entryType == 1) {
                  //main
                  CompanyVerifyActivity.this.setResult(RESULT_OK);
                  CompanyVerifyActivity.this.finish();
                }
              } else {
                Toast.makeText(CompanyVerifyActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT)
                    .show();
              }
            }
          }, CompanyVerifyActivity.this, true, false));
    }
  }

  /**
   * Leads to the same completion screen as a successful signup submit, without sending anything.
   */
  @OnClick(R.id.tvSkip) void clickSkip() {
    Intent i = new Intent(this, SignupCompleteActivity.class);
    if (loginModel != null) {
      i.putExtra("loginname", loginModel.LoginName);
    }

    startActivity(i);
    finish();
  }

  /**
   * Results other than RESULT_OK leave the fields and bitmaps untouched. Each held bitmap is
   * recycled before it is replaced, so its native memory is freed at once instead of waiting for
   * collection.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 100:
        if (resultCode == RESULT_OK) {
          String icid = data.getStringExtra("icid");
          String validDate = data.getStringExtra("validDate");

          // The ID number and validity date returned by the ID screen overwrite whatever the user
          // typed or picked.
          mEtLegalId.setText(icid);
          mTvLegalIdValidDateInfo.setText(validDate);
          mTvLegalIdValidDateInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));

          if (idLicenceBackBitmap != null) {
            idLicenceBackBitmap.recycle();
            idLicenceBackBitmap = null;
          }
          idLicenceBackBitmap =
              BitmapFactory.decodeFile(ImageUtils.getIdCardFrontFile(getApplicationContext()).getAbsolutePath());
          mImgIdLicence.setImageBitmap(idLicenceBackBitmap);

          if (idLicenceFrontBitmap != null) {
            idLicenceFrontBitmap.recycle();
            idLicenceFrontBitmap = null;
          }
          idLicenceFrontBitmap =
              BitmapFactory.decodeFile(ImageUtils.getIdCardBackFile(getApplicationContext()).getAbsolutePath());
        }
        break;
      case 101:
        if (resultCode == RESULT_OK) {
          // The recognised licence fields overwrite the company name, licence number, address and
          // legal person inputs.
          BusinessLicenceModel model = (BusinessLicenceModel) data.getSerializableExtra("result");
          mEtLicence.setText(model.licenceNumber);
          mEtComName.setText(model.companyName);
          mEtAddress.setText(model.address);
          mEtLegal.setText(model.legal);

          if (businessLicenceBitmap != null) {
            businessLicenceBitmap.recycle();
            businessLicenceBitmap = null;
          }
          businessLicenceBitmap = BitmapFactory.decodeFile(
              ImageUtils.getLicenceFile(getApplicationContext()).getAbsolutePath());
          mImgBusinessLicence.setImageBitmap(businessLicenceBitmap);
        }
        break;
    }
  }

  /**
   * ButterKnife.bind must come before setupViews, which uses the bound views. entryType must be
   * read first too, because setupViews branches on it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_company_verify);
    ButterKnife.bind(this);

    apiService = new ApiRepository();

    entryType = getIntent().getIntExtra("type", 0);

    setupViews();
    enableKeyboardHide();
  }

  /**
   * Bitmaps are recycled after super.onDestroy, and the fields are nulled so they are not used
   * again.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (idLicenceBackBitmap != null) {
      idLicenceBackBitmap.recycle();
      idLicenceBackBitmap = null;
    }
    if (businessLicenceBitmap != null) {
      businessLicenceBitmap.recycle();
      businessLicenceBitmap = null;
    }
  }

  /**
   * In signup mode the back key returns without calling super, so the default back handling never
   * runs and the user must skip or submit.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (entryType == 0) {
        return false;
      } else {
        return super.onKeyDown(keyCode, event);
      }
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
