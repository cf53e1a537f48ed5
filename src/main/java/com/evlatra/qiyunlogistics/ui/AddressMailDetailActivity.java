/*
 * Lets the user add a new postal address or edit an existing one. onCreate reads the page type
 * and, when editing, the passed address; initViews and fillForm then prepare the form, and
 * loadInitialRegions fetches province, city and district lists as one chained request. Tapping the
 * region row opens a three-level picker dialog that loadRegion fills one level at a time.
 * Confirming a choice stores the ids, names, lists and indexes in fields that several methods
 * share, and pendingLoad decides whether the next opening starts over or is restored from them.
 * The action button validates the form, submits a request built from the fields, and on success
 * returns RESULT_OK and closes.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.WindowManager;
import android.widget.Button;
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
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CityModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCityDataResult;
import com.evlatra.qiyunlogistics.httpservice.beans.AddressMailModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSubmitPostAddressRequestBean;
import com.evlatra.qiyunlogistics.widget.SwitchButton;
import com.evlatra.qiyunlogistics.widget.CityPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds both the form and the region-picker state. pageType is set once in onCreate and switches
 * the titles, button text, initial loading and success messages between adding (0) and editing
 * (1).
 */
public class AddressMailDetailActivity extends RxBaseActivity{

    @BindView(R.id.et_lanker_info)
    EditText mEtLankerInfo;
    @BindView(R.id.tv_lanker)
    TextView mTvLanker;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_tel_info)
    EditText mEtTelInfo;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_district_info)
    TextView mTvDistrictInfo;
    @BindView(R.id.layout_district)
    RelativeLayout mLayoutDistrict;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_img_district)
    TextView mTvImgDistrict;
    @BindView(R.id.et_mail_code)
    EditText mEtMailCode;
    @BindView(R.id.switch_default)
    SwitchButton mSwitchDefault;
    //0为新增，1为编辑
    private int pageType = 0;
    @BindView(R.id.btn_action)
    Button mBtnAction;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;

    private AddressMailModel addressMail;

    /**
     * The committed region selection. fillForm fills it from the edited address and the picker's
     * onSelected rewrites it. uploadAddress requires a non-empty provinceId and sends empty
     * strings for a missing city or district.
     */
    String provinceId;
    String provinceName;
    String cityId;
    String cityName;
    String districtId;
    String districtName;

    /**
     * The lists last prefetched or confirmed for each level. When pendingLoad is false,
     * showDistrictPicker hands them back to the dialog, so they must line up with the committed
     * indexes below.
     */
    List<CityModel> provinces;
    List<CityModel> cities;
    List<CityModel> districts;
    /**
     * The lists currently given to the dialog; they are copied from the committed lists when the
     * picker is restored.
     */
    List<CityModel> dialogProvinces;
    List<CityModel> dialogCities;
    List<CityModel> dialogDistricts;
    /**
     * Entries chosen during the initial chained load; each supplies the name and id for the next
     * level's request.
     */
    CityModel selectedProvince;
    CityModel selectedCity;
    CityModel selectedDistrict;
    ApiRepository addressApi;

    /**
     * Committed positions in provinces, cities and districts. The district index becomes -1 when a
     * city has no districts. A search that finds no matching id leaves the previous value, which
     * is 0 at start.
     */
    int selectedProvinceIndex=0;
    int selectedCityIndex=0;
    int selectedDistrictIndex = 0;
    /**
     * Positions passed to the dialog on restore, copied from the committed ones.
     */
    int dialogProvinceIndex=0;
    int dialogCityIndex=0;
    int dialogDistrictIndex = 0;
    /**
     * When true, the next opening of the picker discards saved state and loads provinces afresh.
     * onSelected sets it false, and fillForm sets it from pageType.
     */
    Boolean pendingLoad = true;

    /**
     * Created on the first submit and reused on later taps, with postAddressId refreshed each
     * time.
     */
    private PostSubmitPostAddressRequestBean submitRequest;
    /**
     * Created lazily on the first opening and kept, so later openings reuse the same dialog and
     * its state.
     */
    private CityPickerDialog cityPickerDialog=null;




    /**
     * Closes the screen without setting a result.
     */
    @OnClick
    void finishActivity() {
        finish();
    }

    /**
     * Opens the region picker either fresh or restored. Fresh means reset, mark column 0 as empty,
     * request provinces and show the dialog at once. Restored means give the dialog the saved
     * lists and indexes, then choose the visible tab by which ids are set. For example, with a
     * province but no city, the cities are fetched and loadRegion shows the dialog on tab 0 when
     * they arrive.
     */
    private void showDistrictPicker() {
        if(cityPickerDialog==null) {
            cityPickerDialog = new CityPickerDialog(AddressMailDetailActivity.this, 1);
        }
        if(pendingLoad) {
            cityPickerDialog.reset();
            cityPickerDialog.setEmptyView(0);
            loadRegion(1, "", "1",-1);
            cityPickerDialog.show();
        }else{
            //非第一次加载省市区,则恢复之前保存的省市区数据
            dialogProvinces = provinces;
            dialogCities = cities;
            dialogDistricts = districts;
            cityPickerDialog.setProvinces(dialogProvinces);
            cityPickerDialog.setCities(dialogCities);
            cityPickerDialog.setDistricts(dialogDistricts);
            dialogProvinceIndex = selectedProvinceIndex;
            dialogCityIndex = selectedCityIndex;
            dialogDistrictIndex = selectedDistrictIndex;
            cityPickerDialog.setSelectedIndexes(dialogProvinceIndex, dialogCityIndex, dialogDistrictIndex);
            //判断当前选择的省市区状态, 未选市区, 只选了省份, 或者均已选择.
            // 以此为基准进行省市区的重新加载,默认均显示,若有已选数据恢复成已选数据
            //若选了省份,未选市区,则需要加载市区数据才能恢复已选市数据
            if(!StringUtils.isEmpty(provinceId)&&StringUtils.isEmpty(cityId)&&StringUtils.isEmpty(districtId)){
                cityPickerDialog.setEmptyView(1);
                loadRegion(2, provinceName, provinceId,0);
            }
            //如果选了省份和市,未选区,则显示两列即可
            else if(!StringUtils.isEmpty(provinceId)&&!StringUtils.isEmpty(cityId)&&StringUtils.isEmpty(districtId)){
                // With a province and city chosen, the saved lists are enough, so the dialog opens
                // on tab 1 without a request.
                cityPickerDialog.restoreTabs(1);
                cityPickerDialog.show();
            }
            //如果选择了省市区,则显示全部
            else if(!StringUtils.isEmpty(provinceId)&&!StringUtils.isEmpty(cityId)&&!StringUtils.isEmpty(districtId)){
                cityPickerDialog.restoreTabs(2);
                cityPickerDialog.show();
            }
            //其余情况直接显示
            else{
                cityPickerDialog.show();
            }
        }

        // The listener is replaced on each opening and always works through the current dialog
        // field.
        cityPickerDialog.setListener(new CityPickerDialog.CityPickerListener() {
            @Override
            public void onDistrictSelected(CityModel district) {
            }

            @Override
            public void onProvinceSelected(CityModel province) {
                // Picking a province marks column 1 empty while its cities load. Target -1 means
                // the dialog is already showing and no tab is switched.
                cityPickerDialog.setEmptyView(1);
                loadRegion(2, province.Name,province.ID,-1);
            }

            @Override
            public void onCitySelected(CityModel city) {
                cityPickerDialog.setEmptyView(2);
                loadRegion(3,city.Name,city.ID,-1);
            }

            @Override
            public void onSelected(List<CityModel> provinces, List<CityModel> cites, List<CityModel> districts) {
                selectedProvinceIndex=cityPickerDialog.getProvinceIndex();
                selectedCityIndex=cityPickerDialog.getCityIndex();
                selectedDistrictIndex=cityPickerDialog.getDistrictIndex();

                if(cites.size()==0&&districts.size()==0){
                    mTvDistrictInfo.setText(provinces.get(selectedProvinceIndex).Name);
                    cityId="";
                    cityName="";
                    districtId="";
                    districtName="";
                }else if(cites.size()>0&&districts.size()==0){
                    mTvDistrictInfo.setText(provinces.get(selectedProvinceIndex).Name
                            +cites.get(selectedCityIndex).Name);
                    cityId=cites.get(selectedCityIndex).ID;
                    cityName=cites.get(selectedCityIndex).Name;
                    districtId="";
                    districtName="";
                }else{
                    mTvDistrictInfo.setText(provinces.get(selectedProvinceIndex).Name
                            +cites.get(selectedCityIndex).Name
                            +districts.get(selectedDistrictIndex).Name);
                    cityId=cites.get(selectedCityIndex).ID;
                    cityName=cites.get(selectedCityIndex).Name;
                    districtId=districts.get(selectedDistrictIndex).ID;
                    districtName=districts.get(selectedDistrictIndex).Name;
                }
                // The province id and name are taken in every branch, so the province list must
                // contain selectedProvinceIndex.
                provinceId = provinces.get(selectedProvinceIndex).ID;
                provinceName = provinces.get(selectedProvinceIndex).Name;
                // Keeping the dialog's lists lets the next opening restore them instead of
                // reloading.
                AddressMailDetailActivity.this.provinces = provinces;
                AddressMailDetailActivity.this.cities = cites;
                AddressMailDetailActivity.this.districts = districts;
                pendingLoad = false;
                cityPickerDialog.dismiss();
            }
        });
    }

    //level: 1省 2市 3区; target不为-1时加载完成后切换到对应列并显示
    private void loadRegion(int level, String name, String id,int target){
       addressApi.getCityData(level, name, id)
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostCityDataResult>() {
                    @Override
                    public void onNext(PostCityDataResult result) {
                        if (result.error.ErrorCode == 0) {
                            if(target!=-1) {
                                // Level 3 with target 1 switches to tab 3 instead of tab 1 when
                                // the city has no districts.
                                if(level==3&&target==1){
                                    if(result.Districts==null||result.Districts.size()==0){
                                        cityPickerDialog.restoreTabs(3);
                                    }else{
                                        cityPickerDialog.restoreTabs(target);
                                    }
                                }else {
                                    cityPickerDialog.restoreTabs(target);
                                }
                                cityPickerDialog.show();
                            }
                            switch (level){
                                case 1:cityPickerDialog.setProvinces(result.Provinces);
                                    break;
                                case 2:cityPickerDialog.setCities(result.Cities);
                                    break;
                                case 3:cityPickerDialog.setDistricts(result.Districts);
                                    break;
                            }
                            // An empty result is still passed to the dialog, and then its column
                            // is flagged empty. Only the district list gets a null check;
                            // Provinces and Cities are read with size() directly.
                            if(level==1&&result.Provinces.size()==0){
                                cityPickerDialog.showEmptyMessage(0);
                            }else if(level==2&&result.Cities.size()==0){
                                cityPickerDialog.showEmptyMessage(1);
                            }else if(level==3&&(result.Districts==null||result.Districts.size()==0)){
                                cityPickerDialog.showEmptyMessage(2);
                            }
                        } else {
                            // On a failure reported by the server, the requested column is flagged
                            // empty and the server's message is shown.
                            if(level==1){
                                cityPickerDialog.showEmptyMessage(0);
                            }else if(level==2){
                                cityPickerDialog.showEmptyMessage(1);
                            }else if(level==3){
                                cityPickerDialog.showEmptyMessage(2);
                            }
                            Toast.makeText(AddressMailDetailActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String message) {
                        if(level==1){
                            cityPickerDialog.showEmptyMessage(0);
                        }else if(level==2){
                            cityPickerDialog.showEmptyMessage(1);
                        }else if(level==3){
                            cityPickerDialog.showEmptyMessage(2);
                        }
                    }

                }
                        , this, false));

    }

    /**
     * Prefetches province, city and district lists at start so the picker can later be restored
     * without those first requests. Each flatMap stores one level and requests the next level for
     * the chosen entry.
     */
    private void loadInitialRegions() {
        // Edit mode searches each level by its saved id. If the id is not in the list, the index
        // keeps its last value (0 at start), so the chain follows that entry instead.
        if(pageType == 1) {
            addressApi.getCityData(1,"","1")
                    .flatMap(new Function<PostCityDataResult, ObservableSource<PostCityDataResult>>() {
                        @Override
                        public Observable<PostCityDataResult>
                        apply(PostCityDataResult postCityDataResult) throws Exception {
                            if(postCityDataResult.error.ErrorCode==0){
                                provinces = postCityDataResult.Provinces;
                                for(int i = 0;i<provinces.size();i++){
                                    if(provinces.get(i).ID.equals(provinceId)){
                                        selectedProvinceIndex=i;
                                        break;
                                    }
                                }
                                // Indexing needs at least one province. The entry at the found
                                // index supplies the name and id for the city request.
                                selectedProvince = provinces.get(selectedProvinceIndex);
                                return addressApi.getCityData(2,selectedProvince.Name,selectedProvince.ID);
                            }
                            return null;
                        }
                    })
                    .flatMap(new Function<PostCityDataResult, ObservableSource<PostCityDataResult>>() {
                        @Override
                        public Observable<PostCityDataResult>
                        apply(PostCityDataResult postCityDataResultData) throws Exception {
                            if(postCityDataResultData.error.ErrorCode==0){
                                cities = postCityDataResultData.Cities;
                                //保存入参中的城市信息，如果cities中存在它，再将其赋给selectedCity
                                for(int i = 0;i<cities.size();i++){
                                    if(cities.get(i).ID.equals(cityId)){
                                        selectedCityIndex=i;
                                        break;
                                    }
                                }
                                // As with provinces, the city list must be non-empty; the entry at
                                // the index drives the district request.
                                selectedCity = cities.get(selectedCityIndex);
                                return addressApi.getCityData(3,selectedCity.Name,selectedCity.ID);
                            }
                            return null;
                        }
                    })
                    .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostCityDataResult>() {
                        @Override
                        public void onNext(PostCityDataResult bean) {
                            if (bean.error.ErrorCode== 0) {
                                districts = bean.Districts;
                                //保存入参中的地区信息，如果districts中存在它，再将其赋给selectedDistrict
                                if(districts==null||districts.size()==0){
                                    selectedDistrictIndex = -1;
                                    selectedDistrict = null;
                                }else {
                                    for (int i = 0; i < districts.size(); i++) {
                                        if (districts.get(i).ID.equals(districtId)) {
                                            selectedDistrictIndex = i;
                                            break;
                                        }
                                    }
                                    selectedDistrict = districts.get(selectedDistrictIndex);
                                }
                            }else {
                                Toast.makeText(AddressMailDetailActivity.this, bean.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onError2(int code, String message) {
                            Toast.makeText(AddressMailDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }, this, true, false));
        }else if(pageType==0){
            addressApi.getCityData(1,"","1")
                    .flatMap(new Function<PostCityDataResult, ObservableSource<PostCityDataResult>>() {
                        @Override
                        public Observable<PostCityDataResult>
                        apply(PostCityDataResult postCityDataResult) throws Exception {
                            if(postCityDataResult.error.ErrorCode==0){//保存省市的基本信息。
                                provinces = postCityDataResult.Provinces;
                                selectedProvince = provinces.get(0);
                                return addressApi.getCityData(2,selectedProvince.Name,selectedProvince.ID);
                            }
                            return null;
                        }
                    })
                    .flatMap(new Function<PostCityDataResult, ObservableSource<PostCityDataResult>>() {
                        @Override
                        public Observable<PostCityDataResult>
                        apply(PostCityDataResult postCityDataResultData) throws Exception {
                            if(postCityDataResultData.error.ErrorCode==0){//保存城市信息
                                cities = postCityDataResultData.Cities;
                                selectedCity = cities.get(0);
                                return addressApi.getCityData(3,selectedCity.Name,selectedCity.ID);
                            }
                            return null;
                        }
                    })
                    .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostCityDataResult>() {
                        @Override
                        public void onNext(PostCityDataResult bean) {
                            if (bean.error.ErrorCode==0) {
                                districts = bean.Districts;
                                //新增模式默认取第一个地区
                                if(districts!=null&& districts.size()>0) {
                                    selectedDistrict = districts.get(0);
                                }
                                // If no region has been confirmed yet, the ids are null and no
                                // search matches, so only the district index can change, to -1
                                // when the list is empty.
                                restoreSelection();
                            }else {
                                Toast.makeText(AddressMailDetailActivity.this, bean.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onError2(int code, String message) {
                            Toast.makeText(AddressMailDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }, this, true));
        }
    }

    /**
     * Creates the API client and empty lists before anything reads them, and in edit mode fills
     * the form from the passed address. It then starts the prefetch and sets pendingLoad: add mode
     * opens the picker fresh, while edit mode restores from the prefetched lists.
     */
    private void fillForm() {
        addressApi = new ApiRepository();
        provinces = new ArrayList<CityModel>();
        cities = new ArrayList<CityModel>();
        districts = new ArrayList<CityModel>();
        if(pageType == 1){
            mEtLankerInfo.setText(addressMail.linker);
            mEtPhone.setText(addressMail.phone);//手机号码
            mEtTelInfo.setText(addressMail.tel);//座机号码
            mEtMailCode.setText(addressMail.postcode);
            // The region text joins names without separators and drops a missing city or district.
            // For example, province A, city B and no district show "AB".
            if (StringUtils.isNullOrEmpty(addressMail.districtName)) {
                if(StringUtils.isNullOrEmpty(addressMail.cityName)){
                    mTvDistrictInfo.setText(addressMail.provinceName);//区划信息
                } else {
                    mTvDistrictInfo.setText(addressMail.provinceName+addressMail.cityName);//区划信息
                }
            } else {
                mTvDistrictInfo.setText(addressMail.provinceName+addressMail.cityName+addressMail.districtName);//区划信息
            }
            mEtAddress.setText(addressMail.address);//详细地址
            // Any non-zero isDefault turns the switch on.
            if(addressMail.isDefault ==0){
                mSwitchDefault.setChecked(false);
            } else {
                mSwitchDefault.setChecked(true);
            }
            provinceName = addressMail.provinceName;
            provinceId = addressMail.provinceId;
            cityName = addressMail.cityName;
            cityId = addressMail.cityId;
            districtName = addressMail.districtName;
            districtId = addressMail.districtId;
            // Puts the cursor after the pre-filled contact name.
            mEtLankerInfo.setSelection(mEtLankerInfo.getText().length());
        }
        // The request runs asynchronously, so pendingLoad below is set before its results arrive.
        loadInitialRegions();
        if(pageType==0){
            pendingLoad=true;
        }else{
            pendingLoad=false;
        }
    }

    /**
     * Styles the title bar. The back label uses the inherited typeface with an icon string, the
     * title depends on pageType, and both texts are white on the accent background, matching the
     * status bar.
     */
    private void initHeader() {
        TextView leftText = findViewById(R.id.left_text);
        TextView headerTitle = findViewById(R.id.header_title);
        leftText.setTypeface(typeface);
        leftText.setText(R.string.ic_back);
        switch (pageType) {
            case 0:
                headerTitle.setText(R.string.text_mail_address_detail_add_header_title);
                break;
            case 1:
                headerTitle.setText(R.string.text_mail_address_detail_edit_header_title);
                break;
        }
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources()
                , R.color.colorAccent));
        leftText.setTextColor(ColorUtils.getColor(getResources()
                , R.color.colorWhite));
        headerTitle.setTextColor(ColorUtils.getColor(getResources()
                , R.color.colorWhite));
        StatusBarHelper.setStatusBarColor2(this, R.color.colorAccent, true);
    }

    /**
     * Sets the static view state. Three labels are built from HTML strings through Html.fromHtml,
     * while the tel label is set as a plain string resource.
     */
    private void initViews() {
        initHeader();
        mTvImgDistrict.setTypeface(typeface);
        mEtLankerInfo.requestFocus();//获得焦点
        mTvLanker.setText(Html.fromHtml(getResources().getString(R.string.text_mail_address_lanker)));
        mTvTel.setText(R.string.text_mail_address_tel_info);
        mTvPhone.setText(Html.fromHtml(getResources().getString(R.string.text_mail_address_phone)));
        mTvDistrict.setText(Html.fromHtml(getResources().getString(R.string.text_mail_address_district)));
        switch (pageType) {
            case 0:
                mBtnAction.setText(R.string.text_mail_address_add_button);
                break;
            case 1:
                mBtnAction.setText(R.string.text_mail_address_edit_button);
                break;
        }

        // Postal code input is capped at six characters; no other check is made on it.
        mEtMailCode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
    }

    @OnClick
    void upload() {
        uploadAddress();
    }

    @OnClick
    void chooseDistrict() {
        showDistrictPicker();
    }

    /**
     * Re-derives the committed indexes by matching the saved ids in the current lists, stopping at
     * the first match. An id that is not found leaves its index unchanged.
     */
    private void restoreSelection() {
            //在省里面找到省index,根据provinceId
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).ID.equals(provinceId)) {
                    selectedProvinceIndex = i;
                    break;
                }
            }
            //在市里面找到市index，根据cityId
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).ID.equals(cityId)) {
                    selectedCityIndex = i;
                    break;
                }
            }
            // No districts sets the index to -1, as the edit-mode prefetch does.
            if(districts==null||districts.size()==0){
                selectedDistrictIndex = -1;
            }
            else {
                //在区里面找到区index，根据districtId
                for (int i = 0; i < districts.size(); i++) {
                    if (districts.get(i).ID.equals(districtId)) {
                        selectedDistrictIndex = i;
                        break;
                    }
                }
            }
    }

    /**
     * Validates in order the contact name, the mobile number, the mobile format, the province and
     * the detail address, stopping at the first failure with a toast; tel and postcode are
     * optional. It then fills the reused request and submits it.
     */
    private void uploadAddress(){
        // Add mode has no passed model, so a blank one supplies postAddressId with its default
        // value.
        if(addressMail==null){
            addressMail = new AddressMailModel();
        }
        if(submitRequest==null){
            submitRequest = new PostSubmitPostAddressRequestBean();
            submitRequest.postAddressId = addressMail.postAddressId;
        }else{
            submitRequest.postAddressId = addressMail.postAddressId;
        }
        String linker = mEtLankerInfo.getText().toString();
        String phone = mEtPhone.getText().toString();
        String tel = mEtTelInfo.getText().toString();
        String address = mEtAddress.getText().toString();
        String postcode = mEtMailCode.getText().toString();
        if(StringUtils.isNullOrEmpty(linker)){
            Toast.makeText(AddressMailDetailActivity.this,R.string.msg_linker,Toast.LENGTH_SHORT).show();
            return;
        }
        if(StringUtils.isNullOrEmpty(phone)){
            Toast.makeText(AddressMailDetailActivity.this,R.string.msg_phone,Toast.LENGTH_SHORT).show();
            return;
        }
        //手机号
        Pattern p = Pattern.compile("^((1[0123456789]\\d{9}))$");
        Matcher m = p.matcher(phone);
        if(!m.matches()){
            Toast.makeText(AddressMailDetailActivity.this,R.string.msg_phone_wrong,Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the province is required; the city and district may be empty.
        if(provinceId==null||provinceId.equals("")){
            Toast.makeText(AddressMailDetailActivity.this,R.string.msg_district,Toast.LENGTH_SHORT).show();
            return;
        }
        if(StringUtils.isNullOrEmpty(address)){
            Toast.makeText(AddressMailDetailActivity.this,R.string.msg_address,Toast.LENGTH_SHORT).show();
            return;
        }
        int is_default = 0;
        if(mSwitchDefault.isChecked()){
            is_default = 1;
        }else{
            is_default = 0;
        }
        submitRequest.linker = linker;
        submitRequest.phone = phone;
        submitRequest.tel = tel;
        submitRequest.address = address;
        submitRequest.isDefault = is_default;
        submitRequest.provinceId = provinceId;
        submitRequest.postcode = postcode;


        // A null city or district id is sent as an empty string.
        if(StringUtils.isNullOrEmpty(cityId)){
            submitRequest.cityId = "";
        }else{
            submitRequest.cityId = cityId;
        }

        if(StringUtils.isNullOrEmpty(districtId)){
            submitRequest.districtId = "";
        }else{
            submitRequest.districtId = districtId;
        }

        // Every submission marks the address enabled.
        submitRequest.isEnable = 1;
        //提交地址
        addressApi.submitPostAddress(submitRequest)
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<EmptyBean> bean) {
                        // Success is read from body.retValue == 0. The message depends on
                        // pageType, and RESULT_OK is returned to the caller before the screen
                        // closes.
                        if(bean.body.retValue == 0){
                            if(pageType== 0) {
                                Toast.makeText(AddressMailDetailActivity.this, R.string.msg_post_add_success, Toast.LENGTH_SHORT).show();
                            }else if(pageType==1){
                                Toast.makeText(AddressMailDetailActivity.this, R.string.msg_post_edit_success, Toast.LENGTH_SHORT).show();
                            }
                            setResult(Activity.RESULT_OK);
                            finish();
                        }else{
                            Toast.makeText(AddressMailDetailActivity.this,bean.body.resultMsg,Toast.LENGTH_SHORT).show();
                        }

                    }
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(AddressMailDetailActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                }, AddressMailDetailActivity.this, true));

    }

    /**
     * The order matters. Views must be bound before setup, pageType and the edited address must be
     * read before initViews and fillForm use them, and fillForm starts the region prefetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_mail_detail);
        ButterKnife.bind(this);
        //键盘弹出时平移窗口
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pageType = getIntent().getIntExtra("type", 0);//判断页面类型
        if(pageType == 1) {//传入的内容
            // Edit mode reads the address from the "item" extra, and fillForm uses its fields
            // directly, so it must be present when type is 1.
            addressMail = (AddressMailModel)getIntent().getSerializableExtra("item");
        }
        initViews();
        fillForm();
    }
}
