/*
 * Runs a credit application screen: it fetches the signed-in organisation's authentication record
 * and shows it, pre-fills the contact, phone, email and referrer fields, and lets the user pick a
 * province, city and district through a cascading picker fed by per-level server lookups. A
 * confirm dialog gates submission, after which an ApplyCreditRequest is built from the
 * authentication record plus the form, and on success the returned URL opens in FadadaWebActivity.
 * The intent extra creditState picks the mode: 0 is an editable application with field validation,
 * and 1 is a read-only signing pass where inputs are disabled. The region ids, names, indexes and
 * saved lists live in fields so that reopening the picker restores the last confirmed choice.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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

import com.evlatra.qiyunlogistics.R;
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
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.CityPickerDialog;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;
import com.evlatra.qiyunlogistics.widget.ValTextView;

import java.util.List;
import java.util.regex.Pattern;

public class CreditApplicationActivity extends BaseActivity {

    //region 变量
    @BindView(R.id.tv_header_left) TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center) TextView mTvHeaderCenter;

    /**
     * Editable form inputs whose text is read directly by apply() when the request is built.
     */
    @BindView(R.id.et_referrer) EditText mEtReferrer;
    @BindView(R.id.et_lanker) EditText mEtLanker;
    @BindView(R.id.et_phone) EditText mEtPhone;
    @BindView(R.id.et_email) EditText mEtEmail;
    @BindView(R.id.tv_district_info) TextView mTvDistrictInfo;
    @BindView(R.id.et_specific_address) EditText mEtSpecificAddress;

    /**
     * Read-only summary of the authentication record, filled by fillAuthentication and shown or
     * hidden by checkAuthenticationInfo.
     */
    @BindView(R.id.tv_check_authentication_info) TextView mTvCheckAuthenticationInfo;
    @BindView(R.id.layout_authentication_info) LinearLayout mLayoutAuthenticationInfo;
    @BindView(R.id.tv_company_name) TextView mTvCompanyName;
    @BindView(R.id.tv_business_license_code) TextView mTvBusinessLicenseCode;
    @BindView(R.id.tv_person_name) TextView mTvPersonName;
    @BindView(R.id.tv_ic_code) TextView mTvICCode;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.tv_business_address) TextView mTvBusinessAddress;

    @BindView(R.id.tv_img_check) TextView mTvImgCheck;
    @BindView(R.id.tv_img_arrow_right) TextView mTvImgArrowRight;

    /**
     * Two-option radio group for whether the operating address equals the registered one;
     * checkAddressSame swaps the images and the row visibility.
     */
    @BindView(R.id.img_address_same_false) ImageView mImgAddressSameFalse;
    @BindView(R.id.img_address_same_true) ImageView mImgAddressSameTrue;
    @BindView(R.id.tv_address_same_false) TextView mTvAddressSameFalse;
    @BindView(R.id.tv_address_same_true) TextView mTvAddressSameTrue;
    @BindView(R.id.layout_address_same_false) LinearLayout mLayoutAddressSameFalse;
    @BindView(R.id.layout_address_same_true) LinearLayout mLayoutAddressSameTrue;
    @BindView(R.id.layout_operating_address) RelativeLayout mLayoutOperatingAddress;

    /**
     * Email verification row: mTvGetval runs the countdown and mEtEmailVal holds the code that
     * apply() sends as OrgEmailCode.
     */
    @BindView(R.id.layout_email_val) RelativeLayout mLayoutEmailVal;
    @BindView(R.id.tv_getval) ValTextView mTvGetval;
    @BindView(R.id.et_email_val) EditText mEtEmailVal;
    @BindView(R.id.btn_apply) Button mBtnApply;

    @BindView(R.id.view_application_address) View mViewApplicationAddress;
    @BindView(R.id.view_operating_address) View mViewOperatingAddress;
    @BindView(R.id.view_email_val) View mViewEmailVal;
    @BindView(R.id.tv_icon_prompt) TextView mTvIconPrompt;

    /**
     * Created lazily on the first submit tap and then reused; apply() dismisses it on success, so
     * apply assumes it already exists.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Created lazily in showAddressPicker; the loadCityData callbacks call it without a null
     * check, so they rely on the picker having been opened first.
     */
    private CityPickerDialog addressPickDialog;
    private ConfirmDialog retryDialog;

    /**
     * Set only in the picker's onSelected callback; an empty string marks a level the user did not
     * reach, and the values stay null until the first confirmation.
     */
    String provinceId, cityId, districtId;
    String provinceName, cityName, districtName;
    private ApiRepository creditService; //网络请求接口
    private AuthenticationModel authentication; //认证信息
    private ApplyCreditRequest applyRequest; //申请请求参数
    /**
     * When true, the authentication summary is visible and the check icon shows the selected
     * glyph.
     */
    private Boolean authInfoExpanded = false; //认证信息是否展开
    /**
     * When true, the operating address rows are hidden and apply() uses the registered business
     * address instead of the picked region.
     */
    private Boolean addressSame = false; //营业地址是否与认证信息相同
    /**
     * Stays true until the first picker confirmation; it decides whether showAddressPicker fetches
     * provinces fresh or restores the saved lists.
     */
    private Boolean firstLoad = true; //是否第一次加载地址信息
    /**
     * 0 means full application mode with validation; 1 means signing mode, where the screen is
     * read-only and the address comes from RealAddress.
     */
    private int creditState = 0; //申请征信状态
    /**
     * The saved* lists are the snapshot taken when the picker was last confirmed; on reopen they
     * are copied into the live lists and pushed back into the dialog.
     */
    List<CityModel> provinceList, cityList, districtList,
            savedProvinces, savedCities, savedDistricts;
    /**
     * Selected positions read back from the dialog after confirmation and reapplied through
     * setSelectedIndexes on the next open.
     */
    int provinceIndex = 0, cityIndex = 0, districtIndex = 0,
            savedProvinceIndex = 0, savedCityIndex = 0, savedDistrictIndex = 0;
    //endregion

    //region 加载控件
    private void initViews() {
        mTvHeaderLeft.setText(R.string.back);
        // The back label is a glyph from the icon font, so the typeface must be set or the raw
        // character shows.
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderCenter.setText(R.string.credit_application);

        mTvImgCheck.setTypeface(iconFont);
        mTvImgArrowRight.setTypeface(iconFont);
        mTvIconPrompt.setTypeface(iconFont);

        // Phone and referrer are capped at 11 characters, which matches the exact-11 length check
        // in createDialog; the email code is capped at 6.
        mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mEtEmailVal.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mEtReferrer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // Keeps the "get code" button enabled only while the email text is usable.
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isBlank(s.toString()) && !mTvGetval.isCounting()
                        && isValidEmail(s.toString())) {
                    mTvGetval.setEnabled(true);
                } else {
                    mTvGetval.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Signing mode relabels the button as submit and recolors the same-address options.
        if (creditState == 1) {
            mBtnApply.setText(R.string.submit);

            mTvAddressSameTrue.setTextColor(ColorUtils.getColor(getResources(), R.color.text_color_selector));
            mTvAddressSameFalse.setTextColor(ColorUtils.getColor(getResources(),R.color.text_color_selector));

            // Replaces the address field's layout params so that it spans the full width and grows
            // with its text.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mEtSpecificAddress.setLayoutParams(lp);
        }

        mEtSpecificAddress.setFilters(InputValidators.getDefaultFilters());
        mEtLanker.setFilters(InputValidators.getDefaultFilters());
    }
    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must happen before initViews touches any view, and creditState must be read
        // before initViews because it branches on the mode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_application);
        ButterKnife.bind(this);

        // A missing extra defaults to 0, which is application mode.
        creditState = getIntent().getIntExtra("creditState", 0);
        //创建虚拟键盘以上的窗口，激活它并与调整窗口有关，以确保在虚拟键盘出现时可以看到窗口的主要内容。
        if (creditState == 1) {
            // In signing mode the window resizes for the soft keyboard so the read-only content
            // stays visible above it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // initViews runs before initData so that the email watcher is installed before
        // fillAuthentication sets the email text; that setText then fires the watcher and can
        // enable the code button.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the activity is gone.
        mTvGetval.cancelTimer();
    }
    //endregion

    //region 事件
    @OnClick void back() {
        finish();
    }
    @OnClick void checkAuthenticationInfo() {
        // Toggles the summary: a collapsed state becomes expanded with the selected glyph, and an
        // expanded state reverses.
        if (authInfoExpanded) {
            mTvImgCheck.setText(R.string.icon_radiobox_normally);
            mLayoutAuthenticationInfo.setVisibility(View.GONE);
            authInfoExpanded = false;
        } else {
            mTvImgCheck.setText(R.string.icon_radiobox_selected);
            mLayoutAuthenticationInfo.setVisibility(View.VISIBLE);
            authInfoExpanded = true;
        }
    }
    /**
     * Handles taps on either radio row and is also called directly by fillAuthentication; each
     * branch acts only when the state actually changes, so tapping the option that is already
     * selected does nothing.
     */
    @OnClick void checkAddressSame(LinearLayout ll) {
        switch (ll.getId()) {
            case R.id.layout_address_same_false:
                if (addressSame) {
                    mImgAddressSameTrue.setImageResource(R.drawable.radiobox_normal);
                    mImgAddressSameFalse.setImageResource(R.drawable.radiobox_selected);
                    // Choosing "different" brings back the district picker, the specific address
                    // field and their dividers, which createDialog then requires.
                    mLayoutOperatingAddress.setVisibility(View.VISIBLE);
                    mEtSpecificAddress.setVisibility(View.VISIBLE);
                    mViewOperatingAddress.setVisibility(View.VISIBLE);
                    mViewApplicationAddress.setVisibility(View.VISIBLE);
                    addressSame = false;
                }
                break;
            case R.id.layout_address_same_true:
                if (!addressSame) {
                    mImgAddressSameTrue.setImageResource(R.drawable.radiobox_selected);
                    mImgAddressSameFalse.setImageResource(R.drawable.radiobox_normal);
                    // Choosing "same" hides the region inputs, so createDialog skips the district
                    // and address checks and apply() uses authentication.BusinessAddress.
                    mLayoutOperatingAddress.setVisibility(View.GONE);
                    mEtSpecificAddress.setVisibility(View.GONE);
                    mViewOperatingAddress.setVisibility(View.GONE);
                    mViewApplicationAddress.setVisibility(View.GONE);
                    addressSame = true;
                }
                break;
        }
    }
    @OnClick void getVal() {
        // Proceeds only while the watcher has the button enabled, meaning the email is valid and
        // no countdown is running.
        if(mTvGetval.isEnabled()){
            // The countdown starts before the request, whatever the response turns out to be.
            mTvGetval.startTimer();
            String email = mEtEmail.getText().toString();
            // Sends the typed email through cancelOrderById; a zero error code is silent, and any
            // other code or a transport error shows the message as a toast.
            creditService.cancelOrderById(email)
                    .subscribe(new ProgressSubscriber<>(
                            new ProgressSubscriber.ResultListener<CommonResult>() {
                                @Override
                                public void onNext(CommonResult result) {
                                    ErrorModel error = result.error;
                                    if (error.ErrorCode != 0) {
                                        Toast.makeText(CreditApplicationActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError2(int code, String msg) {
                                    Toast.makeText(CreditApplicationActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                            , this, false));
        }
    }
    /**
     * The checks run in order, and the first failure shows its toast and returns; every check
     * applies only when creditState is 0, so signing mode goes straight to the dialog.
     */
    @OnClick void createDialog() {
        //region setter
        if (StringUtils.isBlank(mEtLanker.getText().toString()) && creditState == 0) {
            Toast.makeText(this, R.string.please_input_lanker, Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isBlank(mEtPhone.getText().toString()) && creditState == 0) {
            Toast.makeText(this, R.string.please_input_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-blank phone still fails here unless it has exactly 11 characters; for example
        // "1380013" passes the blank check but is stopped by this one.
        if (mEtPhone.getText().toString().length() != 11 && creditState == 0) {
            Toast.makeText(this, R.string.phone_not_correct, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only provinceId is required, so confirming a province alone satisfies this check.
        if (!addressSame && StringUtils.isBlank(provinceId) && creditState == 0) {
            Toast.makeText(this, R.string.please_select_district, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!addressSame && StringUtils.isBlank(mEtSpecificAddress.getText().toString()) && creditState == 0) {
            Toast.makeText(this, R.string.please_input_operating_address, Toast.LENGTH_SHORT).show();
            return;
        }
        // Built once with a listener that calls apply(), then reused on each tap.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    apply();
                }
            });
        }
        // The title depends on the mode; any creditState other than 0 or 1 keeps whatever title
        // the dialog already had.
        if (creditState == 0) {
            confirmDialog.setTitleText(R.string.apply_open_credit_report);
        } else if (creditState == 1) {
            confirmDialog.setTitleText(R.string.sign_agreement);
        }
        confirmDialog.setConfirmText(R.string.submit);
        confirmDialog.show();
        //endregion
    }
    @OnClick void createAddressPickDialog() {
        showAddressPicker();
    }
    //endregion

    //region 方法
    private void initData() {
        // Empty placeholder models come first, so apply() has objects to read even if the
        // authentication fetch never succeeds.
        creditService = new ApiRepository();
        applyRequest = new ApplyCreditRequest();
        authentication = new AuthenticationModel();
        loadAuthentication();
    }
    private void showAddressPicker() {
        if (addressPickDialog == null) {
            addressPickDialog = new CityPickerDialog(this);
        }
        // First open: reset the dialog, show the empty state on tab 0 and fetch provinces (level
        // 1, parent id "1"). Position -1 means the callback will not restore tabs, so the dialog
        // is shown here straight away.
        if (firstLoad) {
            addressPickDialog.reset();
            addressPickDialog.setEmptyView(0);
            loadCityData(1, "", "1", -1);
            addressPickDialog.show();
        } else {
            // Later opens restore the last confirmed lists and indexes before checking how deep
            // the previous selection went.
            provinceList = savedProvinces;
            cityList = savedCities;
            districtList = savedDistricts;
            addressPickDialog.setProvinces(provinceList);
            addressPickDialog.setCities(cityList);
            addressPickDialog.setDistricts(districtList);
            savedProvinceIndex = provinceIndex;
            savedCityIndex = cityIndex;
            savedDistrictIndex = districtIndex;
            addressPickDialog.setSelectedIndexes(provinceIndex, cityIndex, districtIndex);
            // Province picked with no city: cities are refetched for that province, and the dialog
            // is shown with tab 0 restored only when the fetch succeeds.
            if (!StringUtils.isEmpty(provinceId) && StringUtils.isEmpty(cityId) && StringUtils.isEmpty(districtId)) {
                addressPickDialog.setEmptyView(1);
                loadCityData(2, provinceName, provinceId, 0);
            } else if (!StringUtils.isEmpty(provinceId) && !StringUtils.isEmpty(cityId) && StringUtils.isEmpty(districtId)) {
                addressPickDialog.setEmptyView(2);
                loadCityData(3, cityName, cityId, 1);
            } else if (!StringUtils.isEmpty(provinceId) && !StringUtils.isEmpty(cityId) && !StringUtils.isEmpty(districtId)) {
                addressPickDialog.restoreTabs(2);
                addressPickDialog.show();
            } else {
                addressPickDialog.show();
            }
        }

        // The listener is set again on every open and replaces the previous one.
        addressPickDialog.setListener(new CityPickerDialog.CityPickerListener() {
            @Override
            public void onProvinceSelected(CityModel city) {
                // Picking a province fetches its cities into tab 1; position -1 skips the restore
                // and show because the dialog is already visible.
                addressPickDialog.setEmptyView(1);
                loadCityData(2, city.Name, city.ID, -1);
            }

            @Override
            public void onCitySelected(CityModel city) {
                addressPickDialog.setEmptyView(2);
                loadCityData(3, city.Name, city.ID, -1);
            }

            @Override
            public void onDistrictSelected(CityModel district) {

            }

            @Override
            public void onSelected(List<CityModel> provinces, List<CityModel> cities, List<CityModel> districts) {
                // The indexes are read back from the dialog first, because the name and id lookups
                // below depend on them.
                provinceIndex = addressPickDialog.getProvinceIndex();// 产生新的索引，将其赋值于全局变量中
                cityIndex = addressPickDialog.getCityIndex();
                districtIndex = addressPickDialog.getDistrictIndex();
                // Depth is worked out from the sizes of the lists: an empty city list means only a
                // province was chosen, and the deeper ids and names are cleared so
                // showAddressPicker sees the right depth next time.
                if (cities.size() == 0 && districts.size() == 0) { //只选了省份
                    mTvDistrictInfo.setText(provinces.get(provinceIndex).Name);
                    mTvDistrictInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.text_color));

                    cityId = "";
                    cityName = "";
                    districtId = "";
                    districtName = "";
                } else if (cities.size() > 0 && districts.size() == 0) { //只选了省份和城市
                    // The display text is the names joined with no separator; for example province
                    // "P" and city "C" give "PC", and apply() later prefixes this text to the
                    // specific address.
                    mTvDistrictInfo.setText(provinces.get(provinceIndex).Name +
                            cities.get(cityIndex).Name);
                    mTvDistrictInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.text_color));

                    cityId = cities.get(cityIndex).ID;
                    cityName = cities.get(cityIndex).Name;
                    districtId = "";
                    districtName = "";
                } else {
                    mTvDistrictInfo.setText(provinces.get(provinceIndex).Name +
                            cities.get(cityIndex).Name +
                            districts.get(districtIndex).Name);
                    mTvDistrictInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.text_color));

                    cityId = cities.get(cityIndex).ID;
                    cityName = cities.get(cityIndex).Name;
                    districtId = districts.get(districtIndex).ID;
                    districtName = districts.get(districtIndex).Name;
                }

                // Province id and name are set in every branch, since a province is always chosen
                // before confirming.
                provinceId = provinces.get(provinceIndex).ID;
                provinceName = provinces.get(provinceIndex).Name;
                // These snapshots, together with firstLoad turning false, make the next open take
                // the restore path instead of refetching provinces.
                savedProvinces = provinces;
                savedCities = cities;
                savedDistricts = districts;

                firstLoad = false;
                addressPickDialog.dismiss();
            }
        });
    }
    private void loadAuthentication() {
        // Only a zero error code replaces the placeholder and fills the views; otherwise the
        // server message is toasted and the empty placeholder stays in use.
        creditService.getAuthentication().subscribe(new ProgressSubscriber<>(
                new ProgressSubscriber.ResultListener<AuthenticationModel>() {
                    @Override
                    public void onNext(AuthenticationModel am) {
                        if (am.error.ErrorCode == 0) {
                            authentication = am;
                            fillAuthentication(am);
                        } else {
                            Toast.makeText(CreditApplicationActivity.this, am.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(CreditApplicationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                , this, true, false));
    }
    private void fillAuthentication(AuthenticationModel authentication) {
        try {
            // Each line formats a string resource with one field of the record; the company name
            // also passes through HtmlUtils.fromHtml so the formatted text can carry markup.
            mTvCompanyName.setText(HtmlUtils.fromHtml(
                    StringUtils.formatString(this.getResources(),
                            R.string.company_name_credit_application, authentication.OrgName)));
            mTvBusinessLicenseCode.setText(StringUtils.formatString(
                    this.getResources(),
                    R.string.business_license_code_login, authentication.BusinessLicenseCode));
            mTvPersonName.setText(StringUtils.formatString(
                    this.getResources(),
                    R.string.name_credit_application, authentication.PersonName));
            mTvICCode.setText(StringUtils.formatString(
                    this.getResources(),
                    R.string.identity_card_code_credit_application, authentication.ICCode));
            mTvPhone.setText(StringUtils.formatString(
                    this.getResources(),
                    R.string.phone_credit_application, authentication.Phone));
            mTvBusinessAddress.setText(StringUtils.formatString(
                    this.getResources(),
                    R.string.business_address_login, authentication.BusinessAddress));
            // These setText calls pre-fill the editable fields; setting the email fires the
            // watcher installed in initViews.
            mEtLanker.setText(authentication.Linker);
            mEtPhone.setText(authentication.LinkerPhone);
            mEtEmail.setText(authentication.Email);
            mEtReferrer.setText(authentication.Referrer);

            // A value of 1 selects "same address" through the same handler a tap uses, which hides
            // the region inputs.
            if (authentication.IsRealAddress == 1) {
                checkAddressSame(mLayoutAddressSameTrue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Signing mode makes the form read-only: the region row and the email code row are hidden,
        // the inputs are disabled, and the address field shows RealAddress.
        if (creditState == 1) {
            mLayoutOperatingAddress.setVisibility(View.GONE);
            mEtSpecificAddress.setText(authentication.RealAddress);

            mLayoutEmailVal.setVisibility(View.GONE);
            mEtLanker.setEnabled(false);
            mEtPhone.setEnabled(false);
            mLayoutAddressSameTrue.setEnabled(false);
            mLayoutAddressSameFalse.setEnabled(true);
            mEtSpecificAddress.setEnabled(false);
            mEtEmail.setEnabled(false);
            mEtReferrer.setEnabled(false);
            mEtReferrer.setHint("");

            mViewOperatingAddress.setVisibility(View.GONE);
            mViewEmailVal.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches one picker level: level 1 is provinces, 2 is cities and 3 is districts, looked up by
     * the parent's name and id. A position other than -1 restores the dialog's tabs to that index
     * and shows it once the data arrives.
     */
    private void loadCityData(final int level, String name, String id, final int position) {
        creditService.getCityData(level, name, id)
                .subscribe(new ProgressSubscriber<>(
                        new ProgressSubscriber.ResultListener<PostCityDataResult>() {
                            @Override
                            public void onNext(PostCityDataResult result) {
                                if (result.error.ErrorCode == 0) {
                                    if (position != -1) {
                                        addressPickDialog.restoreTabs(position);
                                        addressPickDialog.show();
                                    }

                                    // Each level's list goes to its own tab, so a response only
                                    // fills the tab that matches its level.
                                    switch (level) {
                                        case 1:
                                            addressPickDialog.setProvinces(result.Provinces);
                                            break;
                                        case 2:
                                            addressPickDialog.setCities(result.Cities);
                                            break;
                                        case 3:
                                            addressPickDialog.setDistricts(result.Districts);
                                            break;
                                    }

                                    // An empty result shows the empty message on the tab for that
                                    // level (level minus one); for level 3, a null district list
                                    // also counts as empty.
                                    if (level == 1 && result.Provinces.size() == 0){
                                        addressPickDialog.showEmptyMessage(0);
                                    } else if (level == 2 && result.Cities.size() == 0){
                                        addressPickDialog.showEmptyMessage(1);
                                    } else if (level == 3 && (result.Districts == null || result.Districts.size() == 0)){
                                        addressPickDialog.showEmptyMessage(2);
                                    }

                                } else {
                                    // A non-zero error code leaves that tab showing its empty
                                    // message and toasts the server message.
                                    if (level == 1) {
                                        addressPickDialog.showEmptyMessage(0);
                                    } else if (level == 2) {
                                        addressPickDialog.showEmptyMessage(1);
                                    } else if (level == 3) {
                                        addressPickDialog.showEmptyMessage(2);
                                    }

                                    Toast.makeText(CreditApplicationActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError2(int code, String msg) {
                                Toast.makeText(CreditApplicationActivity.this, msg, Toast.LENGTH_SHORT).show();
                                if (level == 1) {
                                    addressPickDialog.showEmptyMessage(0);
                                } else if (level == 2) {
                                    addressPickDialog.showEmptyMessage(1);
                                } else if (level == 3) {
                                    addressPickDialog.showEmptyMessage(2);
                                }
                            }
                        }
                        , this, false));
    }
    public boolean isValidEmail(String email) {
        String emailRegex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(emailRegex);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }
    private void apply() {
        //region setter
        try {
            // The organisation id comes from shared preferences under "orgid_key" and defaults to
            // an empty string; the other fields mix the authentication record with the current
            // form text.
            applyRequest.ORGID = PrefsHelper.getStringPref(this, "orgid_key", "");
            applyRequest.ORGName = authentication.OrgName;
            applyRequest.OrgAuthenticationCode = authentication.OrgAuthenticationID;
            applyRequest.Referrer =mEtReferrer.getText().toString();
            applyRequest.OrgEmail = mEtEmail.getText().toString();
            applyRequest.OrgEmailCode = mEtEmailVal.getText().toString();
            applyRequest.ContactPerson = mEtLanker.getText().toString();
            applyRequest.LegalPerson = authentication.PersonName;
            applyRequest.ICCode = authentication.ICCode;
            applyRequest.Tel = mEtPhone.getText().toString();
            applyRequest.RegistAddress = authentication.BusinessAddress;
            // The address depends on the mode. In mode 0 with a different address, it is the
            // picker text joined to the specific address (for example "PC" plus "12 Road" gives
            // "PC12 Road") along with the three region ids. In mode 0 with the same address, it is
            // the registered address. In mode 1, it is RealAddress.
            if (creditState == 0) {
                if (!addressSame) {
                    applyRequest.BusinessAddress = mTvDistrictInfo.getText().toString() + mEtSpecificAddress.getText().toString();
                    applyRequest.ProvinceID = provinceId;
                    applyRequest.CityID = cityId;
                    applyRequest.DistrictID = districtId;
                } else {
                    applyRequest.BusinessAddress = authentication.BusinessAddress;
                }
            } else if (creditState == 1) {
                applyRequest.BusinessAddress = authentication.RealAddress;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //endregion

        //region request
        creditService.applyCredit(applyRequest)
                .subscribe(new ProgressSubscriber<>(
                        new ProgressSubscriber.ResultListener<ApplyCreditResult>() {
                            @Override
                            public void onNext(ApplyCreditResult acr) {
                                // A zero code dismisses the confirm dialog, opens the returned URL
                                // in FadadaWebActivity and finishes this screen; codes 1001 and
                                // 1002 get a modal message dialog; any other code is toasted.
                                switch (acr.error.ErrorCode) {
                                    case 0://无错
                                        confirmDialog.dismiss();
                                        Intent intent = new Intent(CreditApplicationActivity.this, FadadaWebActivity.class);
                                        intent.putExtra("url", acr.FaDaDaDIYUrl);
                                        startActivity(intent);
                                        finish();
                                        break;
                                    case 1001:
                                    case 1002:
                                        showErrorDialog(acr.error.ErrorMsg);
                                        break;
                                    default:
                                        Toast.makeText(CreditApplicationActivity.this, acr.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }

                            @Override
                            public void onError2(int code, String msg) {
                                Toast.makeText(CreditApplicationActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }, this, true));
        //endregion
    }
    /**
     * The message dialog is created once and reused; the neutral listener and text are set again
     * each time and only dismiss it.
     */
    private void showErrorDialog(String message) {
        if (retryDialog == null) {
            retryDialog = new ConfirmDialog(this);
        }
        retryDialog.setNeutralListener(new ConfirmDialog.DismissListener() {
            @Override
            public void onNeutralClick() {
                retryDialog.dismiss();
            }
        });
        retryDialog.setTitleText(message);
        retryDialog.setNeutralText(R.string.got_it);
        retryDialog.show();
        // setCancelable(false) is called after show().
        retryDialog.setCancelable(false);
    }
    //endregion
}
