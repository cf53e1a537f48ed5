/*
 * Lets the user create or edit an address record with contact, phone, company name (ORGName), a
 * province/city/district region, a detailed address and a default flag. onCreate reads the "type"
 * extra into addressType and builds the views. bindIntentData then fills the form in edit mode,
 * and loadCityData chains three getCityData calls (levels 1, 2, 3) to fetch the province, city and
 * district lists and work out the selection indexes. Tapping the region row opens a
 * CityPickerDialog, which is filled either from the stored lists and indexes or, on the first open
 * of a new address, from a fresh level-1 load. Confirming in the dialog writes the chosen IDs,
 * names, lists and indexes back into shared fields. uploadAddress copies those fields into an
 * OrgaddressInfo, sends it with setDefaultPostAddress and finishes with RESULT_OK on success.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CityModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgaddressInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCityDataResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PutDefaultPostressRequest;
import com.evlatra.qiyunlogistics.widget.CustomTextView;
import com.evlatra.qiyunlogistics.widget.SwitchButton;
import com.evlatra.qiyunlogistics.widget.CityPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The region IDs and names held in fields below decide what gets submitted: bindIntentData seeds
 * them in edit mode, the picker's onSelected overwrites them, and uploadAddress reads them.
 */
public class AddressDetailActivity extends BaseActivity {

    /**
     * Lists handed to the dialog when it is reopened with an existing selection; they are the same
     * list references that provinces, cities and districts held at that moment.
     */
    List<CityModel> pickerProvinces, pickerCities, pickerDistricts;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.tv_img_district)
    TextView mTvImgDistrict;
    @BindView(R.id.layout_district)
    RelativeLayout mLayoutDistrict;
    @BindView(R.id.tv_district_info)
    TextView mTvDistrictInfo;

    @BindView(R.id.tv_lanker)
    TextView mTvLanker;

    /**
     * Not bound by ButterKnife; setupTitleBar looks it up, so it is null until initViews has run.
     */
    TextView titleView;

    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.switch_default)
    SwitchButton mSwitchDefault;
    @BindView(R.id.et_lanker_info)
    EditText mEtLankerInfo;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_com_info)
    EditText mEtComInfo;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.guanggao_btn)
    CustomTextView mBtnAction;
    /**
     * Null for a new address until uploadAddress creates one; in edit mode it is the object from
     * the "address" intent extra, and it is updated in place before sending.
     */
    OrgaddressInfo address;
    ApiRepository apiService;

    /**
     * Current region selection; a level counts as not chosen when StringUtils.isEmptyId accepts
     * its ID, which is how showRegionPicker and updateSubmitState test them.
     */
    String districtName, districtId;
    String orgId, orgName, cityName, cityId, provinceId, provinceName;
    /**
     * Lists matching the current selection, filled by loadCityData and replaced by the lists the
     * dialog returns in onSelected.
     */
    List<CityModel> provinces, cities, districts;
    CityModel selectedProvince, selectedCity, selectedDistrict;

    int addressType = 0;//0表示新增地址，1表示编辑地址
    /**
     * Either 0 or 1, choosing the title, the contact label and the hint. When editing it is
     * derived from the saved AddType (1 gives 0, 2 gives 1); when adding it comes from the "isEnd"
     * extra.
     */
    int addType;
    /**
     * True while a new address has no confirmed region, so the picker starts from a fresh province
     * list; false once lists and indexes exist that can be restored.
     */
    Boolean isFirstOpen = true;
    /**
     * Created on the first open of the picker and reused on later opens.
     */
    private CityPickerDialog regionDialog = null;
    /**
     * Positions of the current selection in provinces, cities and districts; districtIndex is -1
     * when the chosen city has no districts.
     */
    int provinceIndex = 0, cityIndex = 0, districtIndex = 0;
    int pickerProvinceIndex = 0, pickerCityIndex = 0, pickerDistrictIndex = 0;

    /**
     * Fetches the three region levels in sequence, each request using the name and ID of the item
     * picked from the previous level, so each list belongs to the selection above it. In edit mode
     * it picks the items whose IDs match the saved address; in add mode it takes the first item of
     * each level.
     */
    private void loadCityData() {
        if (addressType == 1) {
            apiService.getCityData(1, "", "1").flatMap(new Function<PostCityDataResult, ObservableSource<PostCityDataResult>>() {
                @Override
                public Observable<PostCityDataResult> apply(PostCityDataResult queryCityRegionResult) {
                    if (queryCityRegionResult.error.ErrorCode == 0) {
                        provinces = queryCityRegionResult.Provinces;
                        // Linear search by ID; if nothing matches, provinceIndex keeps its
                        // previous value (0 on the first load), so the first province is used.
                        for (int i = 0; i < provinces.size(); i++) {
                            if (provinces.get(i).ID.equals(provinceId)) {
                                provinceIndex = i;
                                break;
                            }
                        }
                        // The chosen province's name and ID become the parent for the level-2 city
                        // request.
                        selectedProvince = provinces.get(provinceIndex);
                        return apiService.getCityData(2, selectedProvince.Name, selectedProvince.ID);
                    }
                    return null;
                }
            }).flatMap(new Function<PostCityDataResult, ObservableSource<PostCityDataResult>>() {
                @Override
                public Observable<PostCityDataResult> apply(PostCityDataResult queryCityRegionResult) {
                    if (queryCityRegionResult.error.ErrorCode == 0) {
                        cities = queryCityRegionResult.Cities;
                        for (int i = 0; i < cities.size(); i++) {
                            if (cities.get(i).ID.equals(cityId)) {
                                cityIndex = i;
                                break;
                            }
                        }
                        selectedCity = cities.get(cityIndex);
                        return apiService.getCityData(3, selectedCity.Name, selectedCity.ID);
                    }
                    return null;
                }
            }).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostCityDataResult>() {
                @Override
                public void onNext(PostCityDataResult queryCityRegionResult) {
                    if (queryCityRegionResult.error.ErrorCode == 0) {
                        districts = queryCityRegionResult.Districts;
                        // A city may have no districts; districtIndex -1 and a null
                        // selectedDistrict mark the third level as empty for the picker.
                        if (districts == null || districts.size() == 0) {
                            districtIndex = -1;
                            selectedDistrict = null;
                        } else {
                            for (int i = 0; i < districts.size(); i++) {
                                if (districts.get(i).ID.equals(districtId)) {
                                    districtIndex = i;
                                    break;
                                }
                            }
                            selectedDistrict = districts.get(districtIndex);
                        }
                    } else {
                        Toast.makeText(AddressDetailActivity.this, queryCityRegionResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError2(int code, String msg) {
                    Toast.makeText(AddressDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }, this, true));
        } else if (addressType == 0) {
            // A new address has no saved IDs, so the first province and then its first city are
            // chosen to pre-fill the lists.
            apiService.getCityData(1, "", "1").flatMap(new Function<PostCityDataResult, ObservableSource<PostCityDataResult>>() {
                @Override
                public Observable<PostCityDataResult> apply(PostCityDataResult queryCityRegionResult) {
                    if (queryCityRegionResult.error.ErrorCode == 0) {
                        provinces = queryCityRegionResult.Provinces;
                        selectedProvince = provinces.get(0);
                        return apiService.getCityData(2, selectedProvince.Name, selectedProvince.ID);
                    }
                    return null;
                }
            }).flatMap(new Function<PostCityDataResult, ObservableSource<PostCityDataResult>>() {
                @Override
                public Observable<PostCityDataResult> apply(PostCityDataResult queryCityRegionResult) {
                    if (queryCityRegionResult.error.ErrorCode == 0) {
                        cities = queryCityRegionResult.Cities;
                        selectedCity = cities.get(0);
                        return apiService.getCityData(3, selectedCity.Name, selectedCity.ID);
                    }
                    return null;
                }
            }).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostCityDataResult>() {
                @Override
                public void onNext(PostCityDataResult queryCityRegionResult) {
                    if (queryCityRegionResult.error.ErrorCode == 0) {
                        districts = queryCityRegionResult.Districts;
                        // With an empty district list, selectedDistrict is left as it was.
                        if (districts.size() > 0) {
                            selectedDistrict = districts.get(0);
                        }
                        // For a new address provinceId, cityId and districtId are still unset, so
                        // no ID matches and the indexes stay as they are, except that
                        // districtIndex becomes -1 when the city has no districts.
                        restoreSelection();
                    } else {
                        Toast.makeText(AddressDetailActivity.this, queryCityRegionResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError2(int code, String msg) {
                }
            }, this, true));
        }
    }

    /**
     * Must run after initViews, because it writes titleView, which setupTitleBar looks up. It also
     * creates the ApiRepository and the empty lists before loadCityData uses them.
     */
    private void bindIntentData() {
        apiService = new ApiRepository();

        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();

        if (addressType == 1) {
            address = (OrgaddressInfo) getIntent().getSerializableExtra("address");
            //填充本页字段
            mEtLankerInfo.setText(address.Lanker);
            mEtPhone.setText(address.Phone);
            mEtComInfo.setText(address.ORGName);

            // The region text is built by plain concatenation with no separator: province "A",
            // city "B" and district "C" give "ABC"; an empty district gives "AB", and an empty
            // city as well gives "A".
            if (StringUtils.isEmpty(address.DistrictName)) {
                if (StringUtils.isEmpty(address.CityName)) {
                    mTvDistrictInfo.setText(address.ProvinceName);
                } else {
                    mTvDistrictInfo.setText(address.ProvinceName + address.CityName);
                }
            } else {
                mTvDistrictInfo.setText(address.ProvinceName + address.CityName + address.DistrictName);
            }
            mEtAddress.setText(address.CommunityName);

            // Any IsDefault other than 0 counts as default.
            if (address.IsDefault == 0) {
                mSwitchDefault.setChecked(false);
            } else {
                mSwitchDefault.setChecked(true);
            }
            provinceName = address.ProvinceName;
            provinceId = address.ProvinceID;
            cityName = address.CityName;
            cityId = address.CityID;
            districtName = address.DistrictName;
            districtId = address.DistrictID;
            orgName = address.ORGName;
            orgId = address.ORGID;

            // Moves the caret to the end of the pre-filled contact text.
            mEtLankerInfo.setSelection(mEtLankerInfo.getText().length());

            // Server AddType values 1 and 2 map to local addType 0 and 1. uploadAddress maps them
            // back only for new addresses, so an edited address keeps the AddType it was loaded
            // with.
            if (address.AddType == 1) {
                addType = 0;
            } else if (address.AddType == 2) {
                addType = 1;
            }
        } else if (addressType == 0) {
            // Add mode takes the kind from the "isEnd" extra, defaulting to 0.
            addType = getIntent().getIntExtra("isEnd", 0);
        }

        if (addressType == 0) {
            if (addType == 0) {
                titleView.setText(R.string.address_add_address);
            } else if (addType == 1) {
                titleView.setText(R.string.address_add_end_address);
            }
        } else if (addressType == 1) {
            if (addType == 0) {
                titleView.setText(R.string.address_edit_address);
            } else if (addType == 1) {
                titleView.setText(R.string.address_edit_end_address);
            }
        }

        if (addType == 0) {
            mTvLanker.setText(Html.fromHtml(getResources().getString(R.string.address_format2_2)));
            mEtLankerInfo.setHint(R.string.address_input_lanker);
        } else if (addType == 1) {
            mTvLanker.setText(Html.fromHtml(getResources().getString(R.string.address_format2_1)));
            mEtLankerInfo.setHint(R.string.address_input_connect);
        }

        // The request runs asynchronously; the form fields are already filled, and the region
        // lists and indexes arrive later in the callbacks.
        loadCityData();
        // An edited address already has a region, so its first picker open takes the restore path.
        if (addressType == 0) {
            isFirstOpen = true;
        } else {
            isFirstOpen = false;
        }

        // The setText calls above fired the text watcher before provinceId was assigned; this call
        // re-evaluates the button with the loaded province included.
        updateSubmitState();
    }

    /**
     * Reads addressType, so onCreate must set that field before initViews runs.
     */
    private void setupTitleBar() {
        StatusBarHelper.setStatusBarColor2(this, R.color.main_theme_color, true);
        TextView goBackView = findViewById(R.id.goback);
        titleView = findViewById(R.id.tv_title);
        titleView.setTextColor(ColorUtils.getColor(R.color.white));
        goBackView.setTextColor(ColorUtils.getColor(R.color.white));
        goBackView.setTypeface(iconFont);
        goBackView.setText(R.string.icon_font_fanhui);
        ((RelativeLayout) findViewById(R.id.rl_title_bar)).setBackgroundResource(R.color.main_theme_color);

        if (addressType == 0) {
            mBtnAction.setText(R.string.address_btn_add_address);
        } else if (addressType == 1) {
            mBtnAction.setText(R.string.address_btn_edit_address);
        }
    }

    /**
     * Also installs the input filters and the text watcher; the watcher fires on the setText calls
     * that bindIntentData makes afterwards.
     */
    private void initViews() {
        //设置状态栏颜色和标题栏
        setupTitleBar();

        mTvImgDistrict.setTypeface(iconFont);

        mEtLankerInfo.requestFocus();

        //拼接html
        mTvTel.setText(R.string.address_tel);
        mTvPhone.setText(Html.fromHtml(getResources().getString(R.string.address_format2_3)));
        mTvDistrict.setText(Html.fromHtml(getResources().getString(R.string.address_format2)));

        mEtLankerInfo.setFilters(InputValidators.getDefaultFilters());
        mEtComInfo.setFilters(InputValidators.getDefaultFilters());
        mEtAddress.setFilters(InputValidators.getDefaultFilters());

        // Only contact and phone are watched, matching the text fields updateSubmitState checks;
        // the detailed address is checked only on submit.
        mEtLankerInfo.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(textWatcher);
    }

    /**
     * Enables the submit button only when contact and phone are non-empty and a province ID is
     * set; city and district are optional. Example: contact filled and phone empty gives a
     * disabled button whatever the province.
     */
    private void updateSubmitState() {
        String lanker = mEtLankerInfo.getText().toString();
        String phone = mEtPhone.getText().toString();
        if (StringUtils.isEmpty(lanker)) {
            mBtnAction.setEnabled(false);
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            mBtnAction.setEnabled(false);
            return;
        }
        if (StringUtils.isEmptyId(provinceId)) {
            mBtnAction.setEnabled(false);
            return;
        }

        mBtnAction.setEnabled(true);
    }

    /**
     * Initialised with the instance, so it is already non-null when initViews registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Recomputes the indexes by matching the current IDs against the current lists; an ID with no
     * match leaves its index unchanged, and an empty or null district list sets districtIndex to
     * -1.
     */
    private void restoreSelection() {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).ID.equals(provinceId)) {
                provinceIndex = i;
                break;
            }
        }
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).ID.equals(cityId)) {
                cityIndex = i;
                break;
            }
        }
        if (districts == null || districts.size() == 0) {
            districtIndex = -1;
        } else {
            for (int i = 0; i < districts.size(); i++) {
                if (districts.get(i).ID.equals(districtId)) {
                    districtIndex = i;
                    break;
                }
            }
        }
    }

    // selectIndex == -1: only refresh the list, do not switch tab or show the dialog
    private void loadRegionList(final int regionType, String pName, String pId, final int selectIndex) {
        // Loads one level (1 provinces, 2 cities, 3 districts) for parent pName/pId and pushes it
        // into the dialog. Unless selectIndex is -1, the dialog's tabs are restored with
        // selectIndex and the dialog is shown first. For regionType 3 with selectIndex 1 and no
        // districts, restoreTabs gets 3 instead.
        apiService.getCityData(regionType, pName, pId).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostCityDataResult>() {
            @Override
            public void onNext(PostCityDataResult queryCityRegionResult) {
                if (queryCityRegionResult.error.ErrorCode == 0) {
                    if (selectIndex != -1) {
                        if (regionType == 3 && selectIndex == 1) {
                            if (queryCityRegionResult.Districts == null || queryCityRegionResult.Districts.size() == 0) {
                                regionDialog.restoreTabs(3);
                            } else {
                                regionDialog.restoreTabs(selectIndex);
                            }
                        } else {
                            regionDialog.restoreTabs(selectIndex);
                        }
                        regionDialog.show();
                    }

                    // The result field that is read (Provinces, Cities or Districts) matches the
                    // level that was requested.
                    switch (regionType) {
                        case 1:
                            regionDialog.setProvinces(queryCityRegionResult.Provinces);
                            break;
                        case 2:
                            regionDialog.setCities(queryCityRegionResult.Cities);
                            break;
                        case 3:
                            regionDialog.setDistricts(queryCityRegionResult.Districts);
                            break;
                    }

                    // The empty-message code is regionType minus one: 0 for provinces, 1 for
                    // cities, 2 for districts.
                    if (regionType == 1 && queryCityRegionResult.Provinces.size() == 0) {
                        regionDialog.showEmptyMessage(0);
                    } else if (regionType == 2 && queryCityRegionResult.Cities.size() == 0) {
                        regionDialog.showEmptyMessage(1);
                    } else if (regionType == 3 && (queryCityRegionResult.Districts == null || queryCityRegionResult.Districts.size() == 0)) {
                        regionDialog.showEmptyMessage(2);
                    }
                } else {
                    // A non-zero server error code shows the same empty message for the requested
                    // level, plus the server's message as a toast.
                    if (regionType == 1) {
                        regionDialog.showEmptyMessage(0);
                    } else if (regionType == 2) {
                        regionDialog.showEmptyMessage(1);
                    } else if (regionType == 3) {
                        regionDialog.showEmptyMessage(2);
                    }
                    Toast.makeText(AddressDetailActivity.this, queryCityRegionResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int code, String msg) {
                // A request failure is handled like a server error: toast, then the empty message
                // for the requested level.
                Toast.makeText(AddressDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                if (regionType == 1) {
                    regionDialog.showEmptyMessage(0);
                } else if (regionType == 2) {
                    regionDialog.showEmptyMessage(1);
                } else if (regionType == 3) {
                    regionDialog.showEmptyMessage(2);
                }
            }

        }, this, false));
    }

    /**
     * Opens the region picker along one of two paths, decided by isFirstOpen, and installs the
     * listener that writes the confirmed choice back.
     */
    private void showRegionPicker() {
        if (regionDialog == null) {
            regionDialog = new CityPickerDialog(this);
        }
        // First open of a new address: clear the dialog, start the province load without tab
        // restoring (selectIndex -1) and show the dialog while the load runs.
        if (isFirstOpen) {
            regionDialog.reset();
            regionDialog.setEmptyView(0);
            loadRegionList(1, "", "1", -1);
            regionDialog.show();
        } else {
            // Restore path: give the dialog the stored lists and indexes so it shows the confirmed
            // selection.
            pickerProvinces = provinces;
            pickerCities = cities;
            pickerDistricts = districts;
            regionDialog.setProvinces(pickerProvinces);
            regionDialog.setCities(pickerCities);
            regionDialog.setDistricts(pickerDistricts);
            pickerProvinceIndex = provinceIndex;
            pickerCityIndex = cityIndex;
            pickerDistrictIndex = districtIndex;
            regionDialog.setSelectedIndexes(pickerProvinceIndex, pickerCityIndex, pickerDistrictIndex);

            // The deepest level that is set decides what to do. Province only loads its cities
            // with tab 0; province and city without a district load the districts with tab 1; all
            // three set restores tab 2 and shows at once; otherwise the dialog is just shown.
            // Example: an edited address with province and city but no district takes the second
            // branch and requests level 3 for cityId.
            if (!StringUtils.isEmptyId(provinceId) && StringUtils.isEmptyId(cityId) && StringUtils.isEmptyId(districtId)) {
                regionDialog.setEmptyView(1);
                loadRegionList(2, provinceName, provinceId, 0);
            } else if (!StringUtils.isEmptyId(provinceId) && !StringUtils.isEmptyId(cityId) && StringUtils.isEmptyId(districtId)) {
                regionDialog.setEmptyView(2);
                loadRegionList(3, cityName, cityId, 1);
            } else if (!StringUtils.isEmptyId(provinceId) && !StringUtils.isEmptyId(cityId) && !StringUtils.isEmptyId(districtId)) {
                regionDialog.restoreTabs(2);
                regionDialog.show();
            } else {
                regionDialog.show();
            }
        }

        // The listener is replaced on every open. Picking a province or a city loads the next
        // level with selectIndex -1, so the dialog only refreshes its list.
        regionDialog.setListener(new CityPickerDialog.CityPickerListener() {
            @Override
            public void onProvinceSelected(CityModel selectedProvince) {
                regionDialog.setEmptyView(1);
                loadRegionList(2, selectedProvince.Name, selectedProvince.ID, -1);
            }

            @Override
            public void onDistrictSelected(CityModel selectedDistrict) {

            }

            @Override
            public void onCitySelected(CityModel selectedCity) {
                regionDialog.setEmptyView(2);
                loadRegionList(3, selectedCity.Name, selectedCity.ID, -1);
            }

            // Reads the indexes from the dialog and branches on the list sizes. No cities and no
            // districts keeps the province only and clears city and district to "". Cities but no
            // districts keeps province and city. Otherwise all three are used. Example: province
            // "A" and city "B" with an empty district list show "AB" and clear districtId.
            @Override
            public void onSelected(List<CityModel> provinces, List<CityModel> cities, List<CityModel> districts) {
                provinceIndex = regionDialog.getProvinceIndex();
                cityIndex = regionDialog.getCityIndex();
                districtIndex = regionDialog.getDistrictIndex();

                if (cities.size() == 0 && districts.size() == 0) {
                    mTvDistrictInfo.setText(provinces.get(provinceIndex).Name);
                    cityId = "";
                    cityName = "";
                    districtId = "";
                    districtName = "";
                } else if (cities.size() > 0 && districts.size() == 0) {
                    mTvDistrictInfo.setText(provinces.get(provinceIndex).Name + cities.get(cityIndex).Name);
                    cityId = cities.get(cityIndex).ID;
                    cityName = cities.get(cityIndex).Name;
                    districtId = "";
                    districtName = "";
                } else {
                    mTvDistrictInfo.setText(provinces.get(provinceIndex).Name + cities.get(cityIndex).Name + districts.get(districtIndex).Name);
                    cityId = cities.get(cityIndex).ID;
                    cityName = cities.get(cityIndex).Name;
                    districtId = districts.get(districtIndex).ID;
                    districtName = districts.get(districtIndex).Name;
                }
                // The province is stored in every branch, which is what updateSubmitState
                // requires.
                provinceId = provinces.get(provinceIndex).ID;
                provinceName = provinces.get(provinceIndex).Name;

                // Keeps the dialog's lists so the next open restores what was confirmed; setting
                // isFirstOpen to false sends later opens down the restore path.
                AddressDetailActivity.this.provinces = provinces;
                AddressDetailActivity.this.cities = cities;
                AddressDetailActivity.this.districts = districts;
                isFirstOpen = false;
                regionDialog.dismiss();

                // A province is now set, so the button may become enabled if contact and phone are
                // filled.
                updateSubmitState();
            }
        });
    }

    /**
     * ButterKnife.bind has to come before any view access. addressType is read before initViews
     * because setupTitleBar picks the button text from it, and initViews comes before
     * bindIntentData because titleView is looked up there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        ButterKnife.bind(this);
        addressType = getIntent().getIntExtra("type", 0);
        // The soft keyboard pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initViews();

        bindIntentData();
    }

    @OnClick
    void finishActivity() {
        finish();
    }

    @OnClick
    void chooseDistrict() {
        showRegionPicker();
    }

    /**
     * Only the detailed address is validated here; contact, phone and province are enforced by the
     * button's enabled state.
     */
    @OnClick(R.id.guanggao_btn)
    void uploadAddress() {

        if (address == null) {
            address = new OrgaddressInfo();
        }

        //收件人或者联系人
        String lanker = mEtLankerInfo.getText().toString();
        //手机号码
        String phone = mEtPhone.getText().toString();
        //详细地址
        String address = mEtAddress.getText().toString();
        String comInfo = mEtComInfo.getText().toString();
        if (StringUtils.isEmpty(address)) {
            Toast.makeText(AddressDetailActivity.this, R.string.address_input_address, Toast.LENGTH_SHORT).show();
            return;
        }

        int isDefault;
        if (mSwitchDefault.isChecked()) {
            isDefault = 1;
        } else {
            isDefault = 0;
        }

        // The local String named address shadows the field, so the field is reached through
        // this.address from here on.
        this.address.Lanker = lanker;
        this.address.Phone = phone;
        this.address.ORGName = comInfo;
        this.address.ORGID = orgId;
        this.address.CommunityName = address;
        this.address.IsDefault = isDefault;
        this.address.ProvinceID = provinceId;
        this.address.ProvinceName = provinceName;
        //市级和区级可能不用选
        if (StringUtils.isEmpty(cityId)) {
            // City and district values that StringUtils.isEmpty rejects are sent as "", because
            // city and district may legitimately be left unchosen.
            this.address.CityID = "";
        } else {
            this.address.CityID = cityId;
        }
        if (StringUtils.isEmpty(cityName)) {
            this.address.CityName = "";
        } else {
            this.address.CityName = cityName;
        }
        if (StringUtils.isEmpty(districtId)) {
            this.address.DistrictID = "";
        } else {
            this.address.DistrictID = districtId;
        }
        if (StringUtils.isEmpty(districtName)) {
            this.address.DistrictName = "";
        } else {
            this.address.DistrictName = districtName;
        }
        // Only new addresses set AddType, mapping addType 0 to 1 and 1 to 2; an edited address
        // keeps the AddType it was loaded with.
        if (addressType == 0) {
            if (addType == 0) {
                this.address.AddType = 1;
            } else if (addType == 1) {
                this.address.AddType = 2;
            }
        }

        // The same request is used for adding and editing; in edit mode the wrapped object still
        // carries the IDs it was loaded with.
        PutDefaultPostressRequest request = new PutDefaultPostressRequest();
        request.OrgaddressInfo = this.address;

        apiService.setDefaultPostAddress(request).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onNext(CommonResult entityResult) {
                ErrorModel error = entityResult.error;
                if (error.ErrorCode == 0) {
                    if (addressType == 0) {
                        Toast.makeText(AddressDetailActivity.this, R.string.address_add_info_success, Toast.LENGTH_SHORT).show();
                    } else if (addressType == 1) {
                        Toast.makeText(AddressDetailActivity.this, R.string.address_modify_success, Toast.LENGTH_SHORT).show();
                    }
                    // Tells the calling screen that the address was saved before closing.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On a server error code the screen stays open with the user's input so the
                    // submit can be retried.
                    Toast.makeText(AddressDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(AddressDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

        }, this, true));
    }

}
