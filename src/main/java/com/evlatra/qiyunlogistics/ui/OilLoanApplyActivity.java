/*
 * Runs an oil-loan credit application form. It loads the user's authentication record into a
 * collapsible summary and prefills the linker, phone and email fields. The user either keeps the
 * authenticated business address or picks a province, city and district in a CityPickerDialog and
 * types a street line. Each picker level is filled by its own loadCityData call, and the confirmed
 * ids, names, indexes and lists are kept in fields so that reopening the picker restores the last
 * choice. Submitting runs the field checks in createDialog, then a confirm dialog, then apply,
 * which copies the form into the shared ApplyCreditRequest and posts it.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ApplyCreditRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.ApplyCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.AuthenticationModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CityModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCityDataResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.CityPickerDialog;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;
import com.evlatra.qiyunlogistics.widget.ValTextView;

import java.util.List;

public class OilLoanApplyActivity extends BaseActivity {

    @BindView(R.id.tvHeaderLeft)
    TextView mTvHeaderLeft;
    @BindView(R.id.tvHeaderCenter)
    TextView mTvHeaderCenter;
    @BindView(R.id.tvImgArrowRight)
    TextView mTvImgArrowRight;
    @BindView(R.id.tvCompanyName)
    TextView mTvCompanyName;
    @BindView(R.id.tvBusinessLicenseCode)
    TextView mTvBusinessLicenseCode;
    @BindView(R.id.tvPersonName)
    TextView mTvPersonName;
    @BindView(R.id.tvICCode)
    TextView mTvICCode;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvBusinessAddress)
    TextView mTvBusinessAddress;
    @BindView(R.id.tvCheckAuthenticationInfo)
    TextView mTvCheckAuthenticationInfo;
    @BindView(R.id.tvImgCheck)
    TextView mTvImgCheck;
    @BindView(R.id.layoutAuthenticationInfo)
    LinearLayout mLayoutAuthenticationInfo;
    @BindView(R.id.imgAddressSameTrue)
    ImageView mImgAddressSameTrue;
    @BindView(R.id.tvAddressSameTrue)
    TextView mTvAddressSameTrue;
    @BindView(R.id.imgAddressSameFalse)
    ImageView mImgAddressSameFalse;
    @BindView(R.id.tvAddressSameFalse)
    TextView mTvAddressSameFalse;
    @BindView(R.id.layoutAddressSameTrue)
    LinearLayout mLayoutAddressSameTrue;
    @BindView(R.id.layoutAddressSameFalse)
    LinearLayout mLayoutAddressSameFalse;
    @BindView(R.id.viewApplicationAddress)
    View mViewApplicationAddress;
    @BindView(R.id.tvDistrictInfo)
    TextView mTvDistrictInfo;
    @BindView(R.id.layoutOperatingAddress)
    RelativeLayout mLayoutOperatingAddress;
    @BindView(R.id.viewOperatingAddress)
    View mViewOperatingAddress;
    @BindView(R.id.etSpecificAddress)
    EditText mEtSpecificAddress;
    @BindView(R.id.etLanker)
    EditText mEtLanker;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.layoutEmailVal)
    RelativeLayout mLayoutEmailVal;
    @BindView(R.id.viewEmailVal)
    View mViewEmailVal;

    @BindView(R.id.tvIconPrompt)
    TextView mTvIconPrompt;
    @BindView(R.id.btnApply)
    Button mBtnApply;
    @BindView(R.id.etEmailVal)
    EditText mEtEmailVal;
    @BindView(R.id.tvGetval)
    ValTextView mTvGetval;
    @BindView(R.id.etReferrer)
    EditText mEtReferrer;

    private ConfirmDialog submitDialog;
    private CityPickerDialog cityPickerDialog;
    private ConfirmDialog errorDialog;
    /**
     * authInfoExpanded mirrors whether the summary block is visible. addressSame true means the
     * authenticated address is used and the picker row is hidden. Both are boxed Booleans that get
     * unboxed in the if checks.
     */
    private Boolean authInfoExpanded = false, addressSame = true;
    private ApiRepository creditService;
    private ApplyCreditRequest creditRequest;
    private AuthenticationModel authenticationInfo;
    /**
     * Stays true until onSelected confirms a first choice. While it is true, every opening resets
     * the picker and reloads the provinces from scratch.
     */
    private Boolean needsInit = true;

    /**
     * Indexes of the last confirmed province, city and district, copied from the dialog in
     * onSelected.
     */
    int provinceIndex = 0, cityIndex = 0, districtIndex = 0;
    /**
     * Snapshots taken from the confirmed indexes and lists each time the picker reopens, then
     * handed back to the dialog.
     */
    int oldProvinceIndex = 0, oldCityIndex = 0, oldDistrictIndex = 0;


    /**
     * Ids and names of the confirmed choice. An empty cityId or districtId marks that the
     * confirmed lists had no cities or districts, and showAddressPickDialog branches on exactly
     * this pattern.
     */
    String provinceId, provinceName,cityId, cityName,districtId, districtName;

    /**
     * Lists that were on screen when the choice was confirmed, kept so the dialog can be refilled
     * without a network call.
     */
    List<CityModel> provinces,cities,districts;
    List<CityModel> oldProvinces,oldCities,oldDistricts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_loan_apply);
        // Binding must follow setContentView so that the annotated views exist; all later code
        // writes into these bound fields.
        ButterKnife.bind(this);
        // ADJUST_PAN shifts the window so the focused field stays visible above the keyboard
        // without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        // initData starts the authentication request, whose callback writes into views that
        // initView has already styled.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that getVal starts, so it does not keep running after the screen is
        // gone.
        mTvGetval.cancelTimer();
    }

    private void initView() {
        mTvHeaderLeft.setText(R.string.fa_arrow_left);
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderCenter.setText(R.string.apply);
        mTvImgCheck.setTypeface(iconFont);
        mTvImgArrowRight.setTypeface(iconFont);
        mTvIconPrompt.setTypeface(iconFont);
        // Phone and referrer are capped at 11 characters, which matches the exact-length check in
        // createDialog. The email code is capped at 6.
        mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mEtEmailVal.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mEtReferrer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        RxTextView.textChanges(mEtEmail).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                if (!StringUtils.isEmpty(charSequence.toString()) && !mTvGetval.isCounting() && StringUtils.isValidEmail(charSequence.toString())) {
                    mTvGetval.setEnabled(true);
                } else {
                    mTvGetval.setEnabled(false);
                }
            }
        });
        // The street address and linker fields share the project's default input filters.
        mEtSpecificAddress.setFilters(InputValidators.getDefaultFilters());
        mEtLanker.setFilters(InputValidators.getDefaultFilters());
    }

    private void initData() {
        creditService = new ApiRepository();
        creditRequest = new ApplyCreditRequest();
        // Starts as an empty model so that apply can read BusinessAddress even when
        // loadAuthenticationInfo fails or has not yet returned.
        authenticationInfo = new AuthenticationModel();
        loadAuthenticationInfo();
    }

    private void fillAuthenticationInfo(AuthenticationModel authenticationInfo) {
        try {
            // Only the company line passes through HtmlUtils.fromHtml, so its format resource can
            // carry markup. The other lines are set as plain formatted text.
            mTvCompanyName.setText(HtmlUtils.fromHtml(StringUtils.formatString(getResources(), R.string.provide_company_name, authenticationInfo.OrgName)));
            mTvBusinessLicenseCode.setText(StringUtils.formatString(getResources(), R.string.provide_business_license_code, authenticationInfo.BusinessLicenseCode));
            mTvPersonName.setText(StringUtils.formatString(getResources(), R.string.provide_person_name, authenticationInfo.PersonName));
            mTvICCode.setText(StringUtils.formatString(getResources(), R.string.provide_icCode, authenticationInfo.ICCode));
            mTvPhone.setText(StringUtils.formatString(getResources(), R.string.provide_phone, authenticationInfo.Phone));
            mTvBusinessAddress.setText(StringUtils.formatString(getResources(), R.string.provide_business_address, authenticationInfo.BusinessAddress));
            mEtLanker.setText(authenticationInfo.Linker);
            // Moves the caret to the end of the prefilled linker name.
            mEtLanker.setSelection(mEtLanker.getText().length());
            mEtPhone.setText(authenticationInfo.LinkerPhone);
            mEtEmail.setText(authenticationInfo.Email);
            // IsRealAddress equal to 1 selects the same-address mode. Any other value shows the
            // picker row and street field.
            addressSame = authenticationInfo.IsRealAddress == 1;
            updateAddressSameView(addressSame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    void checkAuthenticationInfo() {
        if (authInfoExpanded) {
            mTvImgCheck.setText(R.string.fa_chevron_right);
            mLayoutAuthenticationInfo.setVisibility(View.GONE);
            authInfoExpanded = false;
        } else {
            mTvImgCheck.setText(R.string.fa_chevron_down);
            mLayoutAuthenticationInfo.setVisibility(View.VISIBLE);
            authInfoExpanded = true;
        }
    }

    @OnClick
    void checkAddressSame(LinearLayout linearLayout) {
        // Picks the mode from the id of the tapped layout. Tapping the option that is already
        // selected changes nothing and skips the view update.
        switch (linearLayout.getId()) {
            case R.id.layout_address_same_false:
                if (addressSame) {
                    addressSame = false;
                    updateAddressSameView(addressSame);
                }
                break;
            case R.id.layout_address_same_true:
                if (!addressSame) {
                    addressSame = true;
                    updateAddressSameView(addressSame);
                }
                break;
        }

    }

    /**
     * Swaps the two radio images and, in separate-address mode, shows the picker row, the street
     * field and the two divider views together.
     */
    private void updateAddressSameView(boolean isTrue) {
        mImgAddressSameTrue.setImageResource(isTrue ? R.drawable.ic_radio_checked : R.drawable.ic_radio_normal);
        mImgAddressSameFalse.setImageResource(isTrue ? R.drawable.ic_radio_normal : R.drawable.ic_radio_checked);
        mLayoutOperatingAddress.setVisibility(isTrue ? View.GONE : View.VISIBLE);
        mEtSpecificAddress.setVisibility(isTrue ? View.GONE : View.VISIBLE);
        mViewOperatingAddress.setVisibility(isTrue ? View.GONE : View.VISIBLE);
        mViewApplicationAddress.setVisibility(isTrue ? View.GONE : View.VISIBLE);
    }


    @OnClick
    void createAddressPickDialog() {
        showAddressPickDialog();
    }

    private void showAddressPickDialog(){
        // The dialog is created once and reused, so its internal state carries over between
        // openings.
        if (cityPickerDialog == null) {
            cityPickerDialog = new CityPickerDialog(this);
        }
        // First opening: the dialog is reset, shows the level-0 empty view and is displayed at
        // once, while provinces load under parent id "1". Passing nextLevel -1 keeps loadCityData
        // from showing the dialog a second time.
        if (needsInit) {
            cityPickerDialog.reset();
            cityPickerDialog.setEmptyView(0);
            loadCityData(1, "", "1", -1);
            cityPickerDialog.show();
        } else {
            // Later openings: the dialog is refilled from the confirmed lists and indexes, with no
            // reload of those levels.
            oldProvinces = provinces;
            oldCities = cities;
            oldDistricts = districts;
            cityPickerDialog.setProvinces(oldProvinces);
            cityPickerDialog.setCities(oldCities);
            cityPickerDialog.setDistricts(oldDistricts);
            oldProvinceIndex = provinceIndex;
            oldCityIndex = cityIndex;
            oldDistrictIndex = districtIndex;
            cityPickerDialog.setSelectedIndexes(oldProvinceIndex, oldCityIndex, oldDistrictIndex);
            // Which ids are empty says where the confirmed choice stopped. If only the province is
            // set, its cities are reloaded and the dialog opens on tab 0. If province and city are
            // set, the districts are reloaded and loadCityData picks tab 1 or 3. If all three are
            // set, tab 2 is restored and shown directly.
            if (!StringUtils.isEmpty(provinceId) && StringUtils.isEmpty(cityId) && StringUtils.isEmpty(districtId)) {
                cityPickerDialog.setEmptyView(1);
                loadCityData(2, provinceName, provinceId, 0);
            } else if (!StringUtils.isEmpty(provinceId) && !StringUtils.isEmpty(cityId) && StringUtils.isEmpty(districtId)) {
                cityPickerDialog.setEmptyView(2);
                loadCityData(3, cityName, cityId, 1);
            } else if (!StringUtils.isEmpty(provinceId) && !StringUtils.isEmpty(cityId) && !StringUtils.isEmpty(districtId)){
                cityPickerDialog.restoreTabs(2);
                cityPickerDialog.show();
            } else {
                cityPickerDialog.show();
            }
        }
        // The listener is replaced on every opening. It writes into this activity's fields, which
        // is why the parameter lists are stored through OilLoanApplyActivity.this.
        cityPickerDialog.setListener(new CityPickerDialog.CityPickerListener() {
            @Override
            public void onSelected(List<CityModel> provinces, List<CityModel> cities, List<CityModel> districts) {
                // Indexes come from the dialog itself, not from the lists passed in.
                provinceIndex = cityPickerDialog.getProvinceIndex();
                cityIndex = cityPickerDialog.getCityIndex();
                districtIndex = cityPickerDialog.getDistrictIndex();

                // The shown text joins the names of the levels that have entries. For example,
                // provinces [A], cities [B] and no districts at indexes 0 and 0 display "AB", set
                // cityId to B's ID and set districtId to "".
                if (cities.size() == 0 && districts.size() == 0) {
                    mTvDistrictInfo.setText(provinces.get(provinceIndex).Name);
                    mTvDistrictInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.text_primary));
                    cityId = "";
                    cityName = "";
                    districtId = "";
                    districtName = "";
                } else if (cities.size() > 0 && districts.size() == 0) {
                    mTvDistrictInfo.setText(provinces.get(provinceIndex).Name + cities.get(cityIndex).Name);
                    mTvDistrictInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.text_primary));
                    cityId = cities.get(cityIndex).ID;
                    cityName = cities.get(cityIndex).Name;
                    districtId = "";
                    districtName = "";
                } else {
                    mTvDistrictInfo.setText(provinces.get(provinceIndex).Name + cities.get(cityIndex).Name + districts.get(districtIndex).Name);
                    mTvDistrictInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.text_primary));
                    cityId = cities.get(cityIndex).ID;
                    cityName = cities.get(cityIndex).Name;
                    districtId = districts.get(districtIndex).ID;
                    districtName = districts.get(districtIndex).Name;
                }

                // The province is recorded in every branch, so a confirmed choice always has a
                // provinceId.
                provinceId = provinces.get(provinceIndex).ID;
                provinceName = provinces.get(provinceIndex).Name;
                OilLoanApplyActivity.this.provinces = provinces;
                OilLoanApplyActivity.this.cities = cities;
                OilLoanApplyActivity.this.districts = districts;
                // From now on showAddressPickDialog restores this choice instead of resetting.
                needsInit = false;
                cityPickerDialog.dismiss();
            }

            @Override
            public void onProvinceSelected(CityModel province) {
                // Choosing a province loads its cities into slot 1. Passing -1 leaves the tabs and
                // visibility to the open dialog.
                cityPickerDialog.setEmptyView(1);
                loadCityData(2, province.Name, province.ID, -1);
            }

            @Override
            public void onCitySelected(CityModel city) {
                cityPickerDialog.setEmptyView(2);
                loadCityData(3, city.Name, city.ID, -1);
            }

            // A district is the last level, so nothing loads here; the choice arrives through
            // onSelected.
            @Override
            public void onDistrictSelected(CityModel district) {

            }
        });

    }

    @OnClick
    void getVal() {
        // Acts only while the button is enabled. The countdown starts before the request is sent
        // and runs whatever the outcome.
        if (mTvGetval.isEnabled()) {
            mTvGetval.startTimer();
            String email = mEtEmail.getText().toString();
            // Passes the typed email to creditService.cancelOrderById. On success, a non-zero
            // ErrorCode toasts the server message and a zero shows nothing.
            creditService.cancelOrderById(email).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                @Override
                public void onNext(CommonResult commonResult) {
                    ErrorModel error = commonResult.error;
                    if (error.ErrorCode != 0) {
                        Toast.makeText(OilLoanApplyActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError2(int errorCode, String errorMsg) {
                    Toast.makeText(OilLoanApplyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }

            }, this, false));
        }
    }

    @OnClick
    void createDialog() {
        // Checks run in order and the first failure toasts and returns. The linker must be
        // non-empty, and the phone non-empty and exactly 11 characters, so "1380013800" (10
        // characters) is rejected. Email, code and referrer are not checked here.
        if (StringUtils.isEmpty(mEtLanker.getText().toString())) {
            Toast.makeText(this, R.string.please_input_linker, Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
            Toast.makeText(this, R.string.need_linker_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEtPhone.getText().toString().length() != 11) {
            Toast.makeText(this, R.string.linker_phone_not_correct, Toast.LENGTH_SHORT).show();
            return;
        }
        // In separate-address mode, both a picked province and a street line are required.
        if(!addressSame && StringUtils.isEmpty(provinceId)){
            Toast.makeText(this, R.string.need_choose_operating_address, Toast.LENGTH_SHORT).show();
            return;
        }
        if(!addressSame && StringUtils.isEmpty(mEtSpecificAddress.getText().toString())){
            Toast.makeText(this, R.string.need_input_operating_address, Toast.LENGTH_SHORT).show();
            return;
        }

        // The confirm dialog is built once, and its confirm button calls apply.
        if (submitDialog == null) {
            submitDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    apply();
                }
            });
        }
        submitDialog.setTitle(R.string.please_confirm_to_apply);
        submitDialog.setTitleText(R.string.after_confirm_cannot_modify);
        submitDialog.setCancelTextColor(R.color.text_primary).setConfirmTextColor(R.color.text_red).show();
    }

    private void apply() {
        // creditRequest is the single request object shared across submissions, and each call
        // overwrites these fields.
        try {
        creditRequest.ContactPerson = mEtLanker.getText().toString();
        creditRequest.Tel = mEtPhone.getText().toString();
        creditRequest.OrgEmail = mEtEmail.getText().toString();
        creditRequest.OrgEmailCode = mEtEmailVal.getText().toString();
        creditRequest.Referrer = mEtReferrer.getText().toString();

        if(!addressSame){
            // Business address is the picker text followed by the street line, for example
            // "ProvinceCityDistrict" plus "No. 5 Road". In the other branch the authenticated
            // address is sent and the ID fields are not assigned.
            creditRequest.BusinessAddress = mTvDistrictInfo.getText().toString() + mEtSpecificAddress.getText().toString();
            creditRequest.ProvinceID = provinceId;
            creditRequest.CityID = cityId;
            creditRequest.DistrictID = districtId;
        } else {
            creditRequest.BusinessAddress = authenticationInfo.BusinessAddress;
        }
        }catch (Exception exception){
            // An exception while filling is only printed, and the dismiss and send below still
            // run.
            exception.printStackTrace();
        }
            // Dismisses the confirm dialog before the request goes out.
            submitDialog.dismiss();
        creditService.applyCreditAgain(creditRequest).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<ApplyCreditResult>() {
            @Override
            public void onNext(ApplyCreditResult applyCreditResult) {
                ErrorModel error = applyCreditResult.error;
                // Code 0 posts the "finishOilLoanServiceAgreementActivity" string on the EventBus
                // and closes this screen. Codes 1001 and 1002 get the modal error dialog, and any
                // other code only a toast.
                switch (error.ErrorCode) {
                    case 0:
                        EventBus.getInstance().post("finishOilLoanServiceAgreementActivity");
                        finish();
                        break;
                    case 1001:
                    case 1002:
                        showErrorDialog(error.ErrorMsg);
                        break;
                    default:
                        Toast.makeText(OilLoanApplyActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int errorCode, String errorMsg) {
                Toast.makeText(OilLoanApplyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this, true));
    }

    private void showErrorDialog(String errorMsg) {
        // The error dialog is built once. Its neutral button only dismisses it, and
        // setCancelable(false) leaves that button as the way to close it.
        if (errorDialog == null) {
            errorDialog = new ConfirmDialog(this);
        }
        errorDialog.setNeutralListener(new ConfirmDialog.DismissListener() {
            @Override
            public void onNeutralClick() {
                errorDialog.dismiss();
            }
        });
        errorDialog.setTitleText(errorMsg);
        errorDialog.setNeutralText(R.string.i_know);
        errorDialog.show();
        errorDialog.setCancelable(false);
    }

    @OnClick
    void back() {
        finish();
    }

    private void loadAuthenticationInfo() {
        // ErrorCode 0 replaces the empty placeholder model and fills the views. Any other code
        // toasts the message and keeps the placeholder, so apply then sends its BusinessAddress.
        creditService.getAuthentication().subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<AuthenticationModel>() {
            @Override
            public void onNext(AuthenticationModel authenticationModel) {
                ErrorModel error = authenticationModel.error;

                if (error.ErrorCode == 0) {
                    OilLoanApplyActivity.this.authenticationInfo = authenticationModel;
                    fillAuthenticationInfo(authenticationModel);
                } else {
                    Toast.makeText(OilLoanApplyActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError2(int errorCode, String errorMsg) {
                Toast.makeText(OilLoanApplyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

            }

        }, this, false, false));
    }

    //level: 1省 2市 3县
    private void loadCityData(int level, String cityName, String cityId, int nextLevel) {
        // Fetches one level of regions under the given parent. nextLevel -1 means the dialog is
        // already open and only its list changes; any other value restores that tab and shows the
        // dialog. For a district reload that asks for tab 1 but finds no districts, tab 3 is
        // restored instead.
        creditService.getCityData(level, cityName, cityId).
                subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<PostCityDataResult>() {
                    @Override
                    public void onNext(PostCityDataResult postCityDataResult) {

                        if (postCityDataResult.error.ErrorCode == 0) {
                            if(nextLevel != -1){
                                if (level == 3 && nextLevel == 1) {
                                    if (postCityDataResult.Districts == null || postCityDataResult.Districts.size() == 0) {
                                        cityPickerDialog.restoreTabs(3);
                                    } else {
                                        cityPickerDialog.restoreTabs(nextLevel);
                                    }
                                } else {
                                    cityPickerDialog.restoreTabs(nextLevel);
                                }
                                cityPickerDialog.show();
                            }

                            // The reply fills the list that matches the requested level.
                            switch (level) {
                                case 1:
                                    cityPickerDialog.setProvinces(postCityDataResult.Provinces);
                                    break;
                                case 2:
                                    cityPickerDialog.setCities(postCityDataResult.Cities);
                                    break;
                                case 3:
                                    cityPickerDialog.setDistricts(postCityDataResult.Districts);
                                    break;
                            }
                            // An empty result shows the empty message in slot level minus one. For
                            // districts, a null list counts as empty.
                            if (level == 1 && postCityDataResult.Provinces.size() == 0) {
                                cityPickerDialog.showEmptyMessage(0);
                            } else if (level == 2 && postCityDataResult.Cities.size() == 0) {
                                cityPickerDialog.showEmptyMessage(1);
                            } else if (level == 3 && (postCityDataResult.Districts == null || postCityDataResult.Districts.size() == 0)) {
                                cityPickerDialog.showEmptyMessage(2);
                            }

                        } else {
                            // A server error code marks the requested level empty and toasts the
                            // message.
                            if (level == 1) {
                                cityPickerDialog.showEmptyMessage(0);
                            } else if (level == 2) {
                                cityPickerDialog.showEmptyMessage(1);
                            } else if (level == 3) {
                                cityPickerDialog.showEmptyMessage(2);
                            }
                            Toast.makeText(OilLoanApplyActivity.this, postCityDataResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        // A transport error marks the requested level empty without a toast.
                        if (level == 1) {
                            cityPickerDialog.showEmptyMessage(0);
                        } else if (level == 2) {
                            cityPickerDialog.showEmptyMessage(1);
                        } else if (level == 3) {
                            cityPickerDialog.showEmptyMessage(2);
                        }
                    }
                }, this, false));
    }
}
