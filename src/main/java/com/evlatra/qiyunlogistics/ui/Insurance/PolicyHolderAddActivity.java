/*
 * Collects a policy holder's details (name, licence type and code, contact, email, phone, address)
 * and submits them as a ProposerModel through ApiRepository.submitProposer. The "type" extra, 0
 * when absent, picks the header and label text and is sent as proposal.type. Every text change and
 * each licence-type choice reruns isFormValid to enable the add button. On a response with
 * ErrorCode 0 the screen sets RESULT_OK and finishes; other codes and request failures show the
 * message in a toast and keep the form open.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ProposerModel;
import com.evlatra.qiyunlogistics.ui.RxBaseActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;

public class PolicyHolderAddActivity extends RxBaseActivity {
  @BindView(R.id.layoutHeader)
  RelativeLayout layoutHeader;
  @BindView(R.id.tvHeaderLeft)
  TextView tvHeaderLeft;
  @BindView(R.id.tvHeaderCenter)
  TextView tvHeaderCenter;
  @BindView(R.id.etName)
  EditText etName;
  @BindView(R.id.tvLicenceType)
  TextView tvLicenceType;
  @BindView(R.id.tvLicenceTypeArrow)
  TextView tvLicenceTypeArrow;
  @BindView(R.id.etLicenceCode)
  EditText etLicenceCode;
  @BindView(R.id.etLinker)
  EditText etLinker;
  @BindView(R.id.etEmail)
  EditText etEmail;
  @BindView(R.id.etPhone)
  EditText etPhone;
  @BindView(R.id.etAddress)
  EditText etAddress;
  @BindView(R.id.btnAdd)
  Button btnAdd;
  @BindView(R.id.tvName)
  TextView tvName;
  private Unbinder unbinder;
  private ProposerModel proposal;
  private ApiRepository policyService;
  /**
   * Read from the intent in onCreate before initViews, which uses it to choose the header and
   * label texts.
   */
  private int type = 0;// 默认投保人 1被投保人
  @BindString(R.string.personal)
  String personal;
  @BindString(R.string.company)
  String company;

  // 添加监听当前为空时，就设置不能保存
  private void addTextWatchers(EditText[] es) {
    for (EditText editText : es) {
      editText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Runs on each edit to any of the six fields, so the button always reflects the current
          // text.
          btnAdd.setEnabled(isFormValid());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }
  }

  private boolean isFormValid(){
    String name = etName.getText().toString();
    String licenceCode = etLicenceCode.getText().toString();
    String linker = etLinker.getText().toString();
    String phone = etPhone.getText().toString();
    String address = etAddress.getText().toString();
    return  !StringUtils.isEmpty(name) && !StringUtils.isEmpty(licenceCode)
        && !StringUtils.isEmpty(linker) && !StringUtils.isEmpty(address)
        && !StringUtils.isEmpty(phone) && proposal.licenseType!=-1;// 只有email可以为空
  }

  private void initData(){
    policyService = new ApiRepository();
    proposal = new ProposerModel();
    // -1 marks no licence type yet; the action sheet sets 1 for personal and 0 for company.
    proposal.licenseType = -1;
  }

  private void initHeader() {
    StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
    tvHeaderLeft.setText(R.string.left_cancel);
    tvHeaderLeft.setTypeface(typeface);
    tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.textBlackColor));
    tvHeaderLeft.setTextSize(16);
    tvHeaderCenter.setText(type==0?R.string.proposal_holder:R.string.insured);
    tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.textBlackColor));
    layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
  }

  private void initViews() {
    initHeader();
    tvLicenceTypeArrow.setTypeface(typeface);
    addTextWatchers(new EditText[]{etName, etLicenceCode, etLinker,etEmail,
        etPhone, etAddress});
    // setFilters replaces the whole filter array, so the phone field gets only this length limit
    // and none of the default filters.
    etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});// 设置电话最大为11
    tvName.setText(type==0?R.string.text_proposal_holder:R.string.text_insured);
    // 过滤器
    etName.setFilters(InputValidators.getDefaultFilters());
    etLinker.setFilters(InputValidators.getDefaultFilters());
    etLicenceCode.setFilters(InputValidators.getDefaultFilters());
    // Email gets a character filter built from EMAIL_INVALID_REGEX and a 200-character cap instead
    // of the default filters.
    etEmail.setFilters(new InputFilter[]{InputValidators
        .getSpecialCharFilter(InputValidators.EMAIL_INVALID_REGEX),
        new InputFilter.LengthFilter(200)});
    etAddress.setFilters(InputValidators.getDefaultFilters());
  }

  private void clickAdd() {
    String name = etName.getText().toString();
    String licenceCode = etLicenceCode.getText().toString();
    String linker = etLinker.getText().toString();
    String email = etEmail.getText().toString();
    String phone = etPhone.getText().toString();
    String address = etAddress.getText().toString();
    // Texts are sent as entered; email may be empty.
    proposal.type = type;
    proposal.name = name;
    proposal.licenseCode = licenceCode;
    proposal.linker = linker;
    proposal.phone = phone;
    proposal.email = email;
    proposal.address = address;
    // bindToLifecycle ties the request to this activity so the subscription ends when the activity
    // is torn down.
    policyService.submitProposer(proposal).compose(this.bindToLifecycle()).subscribe(
        new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>(){
      @Override
      public void onNext(CommonResult commonResult) {
        ErrorModel error = commonResult.error;
        // ErrorCode 0 means success: the caller receives RESULT_OK and this screen closes; any
        // other code leaves the input in place and shows ErrorMsg.
        if (error.ErrorCode == 0) {
          PolicyHolderAddActivity.this.setResult(RESULT_OK);
          PolicyHolderAddActivity.this.finish();
        }else {
          Toast.makeText(PolicyHolderAddActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onError2(int errorCode, String errorMsg) {
        Toast.makeText(PolicyHolderAddActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
      }
    }, this,false));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_policy_holder_add);
    unbinder = ButterKnife.bind(this);
    // type must be read before initViews because initHeader and the label use it; initData
    // follows, creating proposal before any user edit can reach isFormValid.
    type = getIntent().getIntExtra("type",0);
    initViews();
    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @OnClick(R.id.tvHeaderLeft)
  public void onViewClicked() {
    finish();
  }

  @OnClick({R.id.layoutLicenceType, R.id.btnAdd})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layoutLicenceType:
        // Each option sets both the shown text and licenseType, then rechecks the form so the
        // button updates at once.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.addSheetItem(personal, ActionSheetDialog.SheetItemColor.Black,
            new ActionSheetDialog.ItemClickListener() {
              @Override
              public void onClick(int which) {
                tvLicenceType.setText(personal);
                proposal.licenseType = 1;
                btnAdd.setEnabled(isFormValid());
              }
            }).addSheetItem(company, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.ItemClickListener() {
          @Override
          public void onClick(int which) {
            tvLicenceType.setText(company);
            proposal.licenseType = 0;
            btnAdd.setEnabled(isFormValid());
          }
        }).show();
        break;
      case R.id.btnAdd:
        clickAdd();
        break;
      default:
        break;
    }
  }
}
