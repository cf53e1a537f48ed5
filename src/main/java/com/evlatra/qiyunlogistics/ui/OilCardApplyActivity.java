/*
 * Collects an oil card application: a card type picked from a list fetched from the server, a card
 * count typed by the user, and a mailing address returned by the address list screen. It then
 * submits all three in one request. onCreate binds views, reads the entrance extra, sets up the
 * header and starts the type request, which also creates apiService and a blank applyRequest;
 * later handlers rely on both existing. The type picker, the address result and the apply button
 * each fill one field of applyRequest. validateInput checks them in a fixed order before the
 * update call, and a successful update opens the result screen and closes this one.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.AddressMailModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;

import java.util.List;

public class OilCardApplyActivity extends RxBaseActivity {

  @BindView(R.id.layou_header)
  RelativeLayout mLayoutHeader;

  @BindView(R.id.id_tv_header_left)
  TextView mTvHeaderLeft;

  @BindView(R.id.id_tv_header_center)
  TextView mTvHeaderCenter;

  @BindView(R.id.id_tv_header_right)
  TextView mTvHeaderRight;

  @BindView(R.id.id_tv_arrow_address)
  TextView mTvArrowAddress;

  @BindView(R.id.id_tv_arrow_type)
  TextView mTvArrowType;

  @BindView(R.id.id_tv_type_info)
  TextView mTvTypeInfo;

  @BindView(R.id.id_et_card_number)
  EditText mEtCardNumber;

  @BindView(R.id.id_tv_address)
  TextView mTvAddress;

  /**
   * Read from the intent in onCreate, defaulting to 0. With 0 the header link to the records
   * screen is shown and navigates; with 1 it is hidden. Any other value leaves its layout
   * visibility as is, and tapping it does nothing.
   */
  private int entrance;

  ApiRepository apiService;

  /**
   * Shared request body. Its three string fields start empty and are filled by chooseType,
   * onActivityResult and apply; validateInput treats an empty field as not yet chosen.
   */
  GeneralRequestBean applyRequest;
  /**
   * Type items from the last successful fetch. It stays null until a matching response arrives,
   * and until then chooseType shows nothing.
   */
  List<FilterItemModel> oilcardTypes;
  /**
   * Built on first use and reused afterwards, with its items cleared and re-added each time it
   * opens.
   */
  private ActionSheetDialog typePicker;

  private void requestOilCardTypes() {
    // The repository is created here rather than at declaration, so apply depends on this method
    // having run first; onCreate ensures that.
    apiService = new ApiRepository();
    apiService.getFilterTypes("OilcardTypeEnum")
        .compose(bindToLifecycle())
        .subscribe(new ProgressSubscriber<>(
                new ProgressSubscriber.ResultListener<BaseResponseBean<List<FilterTypeModel>>>() {
                  @Override
                  public void onError2(int code, String message) {
                    Toast.makeText(OilCardApplyActivity.this, message, Toast.LENGTH_SHORT).show();
                  }

                  @Override
                  public void onNext(BaseResponseBean<List<FilterTypeModel>> baseResponseBean) {
                    BaseBodyBean<List<FilterTypeModel>> body = baseResponseBean.body;
                    // retValue 0 marks success. Any other value shows the server's resultMsg and
                    // leaves oilcardTypes unchanged.
                    if (body.retValue == 0) {
                      List<FilterTypeModel> typeModels = body.data;
                      List<FilterItemModel> filterItemModels;
                      // Scans every returned group and keeps the item list of the one named
                      // OilcardTypeEnum. If several match, the last wins; if none match,
                      // oilcardTypes keeps its earlier value.
                      for (int i = 0; i < typeModels.size(); i++) {
                        FilterTypeModel model = typeModels.get(i);
                        if ("OilcardTypeEnum".equals(model.enumName)) {
                          filterItemModels = model.enumItemList;
                          oilcardTypes = filterItemModels;
                        }
                      }
                    } else {
                      Toast.makeText(OilCardApplyActivity.this, body.resultMsg, Toast.LENGTH_SHORT)
                          .show();
                    }
                  }
                }, this, true, false));

    // Created right after subscribing, not inside the callback, so applyRequest exists even if the
    // type request fails. The empty strings make validateInput reject the form until each value is
    // chosen.
    applyRequest = new GeneralRequestBean();
    applyRequest.oilcardType = "";
    applyRequest.applicationNumber = "";
    applyRequest.postAddressId = "";
  }

  private void initHeader() {
    mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
    mTvHeaderLeft.setText(R.string.icon_back);
    mTvHeaderLeft.setTypeface(typeface);
    mTvHeaderLeft.setTextColor(Color.BLACK);

    mTvHeaderCenter.setTextColor(Color.BLACK);
    mTvHeaderCenter.setText(R.string.oil_apply_title);

    mTvHeaderRight.setText(R.string.oil_apply_records);
    if (entrance == 0) {
      mTvHeaderRight.setVisibility(View.VISIBLE);
    } else if (entrance == 1) {
      mTvHeaderRight.setVisibility(View.GONE);
    }
    mTvHeaderRight.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));

    StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
  }

  private void initViews() {
    initHeader();
    mTvArrowAddress.setTypeface(typeface);
    mTvArrowType.setTypeface(typeface);
  }

  @OnClick({R.id.id_tv_header_left})
  void back() {
    finish();
  }

  @OnClick({R.id.id_tv_header_right})
  void gotoApplyRecord() {
    // Mirrors initHeader: with entrance 1 the link is hidden and a tap is ignored.
    if (entrance == 0) {
      Intent intent = new Intent(this, OilCardApplyRecordActivity.class);
      intent.putExtra("entrance", 1);
      startActivity(intent);
    }
  }

  @OnClick(R.id.id_layout_address_choose)
  void chooseAddress() {
    Intent intent = new Intent(this, AddressMailListActivity.class);
    intent.putExtra("type", AddressMailListActivity.TYPE_SELECT);
    // Request code 300 is matched in onActivityResult, where the selected address is read back.
    startActivityForResult(intent, 300);
  }

  @OnClick(R.id.id_layout_type_choose)
  void chooseType() {
    // The picker is prepared before the empty check. With no types loaded, a tap builds or clears
    // the dialog and returns without showing it.
    if (typePicker == null) {
      typePicker = new ActionSheetDialog(this).builder().setCancelable(false)
          .setCanceledOnTouchOutside(true);
    } else {
      typePicker.clearSheetItems();
    }
    if (oilcardTypes == null || oilcardTypes.size() == 0) {
      return;
    }

    for (int i = 0; i < oilcardTypes.size(); i++) {
      typePicker.addSheetItem(oilcardTypes.get(i).appDescription,
          ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.ItemClickListener() {
            @Override
            public void onClick(int which) {
              mTvTypeInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));
              // The code treats which as 1-based: tapping the first entry gives which = 1 and
              // selects oilcardTypes.get(0). Its value is stored as a string, so 3 becomes "3".
              mTvTypeInfo.setText(oilcardTypes.get(which - 1).appDescription);
              applyRequest.oilcardType = "" + oilcardTypes.get(which - 1).value;
            }
          });
    }
    typePicker.show();
  }

  @OnClick(R.id.id_tv_apply)
  void apply() {
    if (validateInput()) {
      // The count is copied into the request only after validation passes, so a rejected attempt
      // leaves applicationNumber unchanged.
      applyRequest.applicationNumber = mEtCardNumber.getText().toString();
      apiService.updateGeneralData(applyRequest).compose(bindToLifecycle())
          .subscribe(new ProgressSubscriber<>(
              new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
                @Override
                public void onError2(int code, String message) {
                  Toast.makeText(OilCardApplyActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(BaseResponseBean<EmptyBean> baseResponseBean) {
                  BaseBodyBean<EmptyBean> body = baseResponseBean.body;
                  // On success the result screen replaces this one. On failure the form stays
                  // filled so the user can retry.
                  if (body.retValue == 0) {
                    startActivity(
                        new Intent(OilCardApplyActivity.this, OilCardApplyResultActivity.class));
                    finish();
                  } else {
                    Toast.makeText(OilCardApplyActivity.this, body.resultMsg, Toast.LENGTH_SHORT)
                        .show();
                  }
                }
              }, this, true, false));
    }
  }

  /**
   * Checks in a fixed order and reports only the first problem: type, count present, count
   * nonzero, then address. Each failure shows its own toast and returns false.
   */
  private boolean validateInput() {
    if (StringUtils.isEmpty(applyRequest.oilcardType)) {
      Toast.makeText(this, R.string.oil_apply_choose_card_type, Toast.LENGTH_SHORT).show();
      return false;
    }
    String cardNumber = mEtCardNumber.getText().toString();
    if (StringUtils.isEmpty(cardNumber)) {
      Toast.makeText(this, R.string.oil_apply_enter_card_count, Toast.LENGTH_SHORT).show();
      return false;
    }
    // The text is already known to be non-empty here. A count such as "000" parses to 0 and is
    // rejected.
    if (Integer.parseInt(cardNumber) == 0) {
      Toast.makeText(this, R.string.oil_apply_card_count_zero, Toast.LENGTH_SHORT).show();
      return false;
    }
    if (StringUtils.isEmpty(applyRequest.postAddressId)) {
      Toast.makeText(this, R.string.oil_apply_choose_address, Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful result from the address picker is handled. A cancel leaves the previous
    // address and postAddressId untouched.
    if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
      AddressMailModel addressModel =
          (AddressMailModel) data.getSerializableExtra("model");
      // Province, city, district and street are joined with no separator.
      mTvAddress.setText(
          addressModel.provinceName + addressModel.cityName + addressModel.districtName
              + addressModel.address);
      applyRequest.postAddressId = addressModel.postAddressId;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_oil_card_apply);
    ButterKnife.bind(this);
    Intent data = getIntent();
    entrance = data.getIntExtra("entrance", 0); //0 油卡申领页面中，1 油卡申领历史页面中

    // Views are bound before initViews touches them. requestOilCardTypes comes last and also
    // creates apiService and applyRequest, which the click handlers need.
    initViews();
    requestOilCardTypes();
  }
}
