/*
 * Collects one goods entry and returns it in one of two ways, chosen by the "entrance" extra.
 * onCreate reads the entrance, type, addresstype and the optional OrderDetailModel "data" extras,
 * and reads "addresslist" only when addresstype is non-zero; initViews then shows or hides the
 * order-only fields and prefills the form from the model. The address picker sets addressIndex,
 * which showAddress displays and saveGoods copies into AddStartSortID or AddEndSortID, depending
 * on addressType. Entrance 2 answers the caller directly with no network call, while entrance 1
 * finishes only after the server accepts the goods.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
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
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgaddressInfo;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DecimalInputFilter;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.dialog.WheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds or edits one goods. Entrance 1 saves the frequent goods on the server and returns
 * RESULT_OK; entrance 2 fills the goods of an order (weight, quantity, remark, address) and
 * returns it as "data" with result code 101.
 */
public class AddGoodsActivity extends RxBaseActivity {
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.et_goods_name)
    EditText mEtGoodsName;
    @BindView(R.id.et_goods_specification)
    EditText mEtGoodsSpecification;
    @BindView(R.id.et_goods_unit)
    EditText mEtGoodsUnit;
    @BindView(R.id.layout_goods_order)
    LinearLayout mLayoutGoodsOrder;
    @BindView(R.id.et_goods_weight)
    EditText mEtGoodsWeight;
    @BindView(R.id.et_goods_quantity)
    EditText mEtGoodsQuantity;
    @BindView(R.id.et_goods_remark)
    EditText mEtGoodsRemark;
    @BindView(R.id.layout_goods_address)
    RelativeLayout mLayoutGoodsAddress;
    @BindView(R.id.tv_goods_address)
    TextView mTvGoodsAddress;
    @BindView(R.id.btn_goods_save)
    TextView mBtnGoodsSave;

    private ApiRepository goodsService;
    private WheelPickerDialog addressDialog;

    private int entrance = 1;//1常用货物，2运单货物
    int type = 0;//0添加，1编辑
    int addressType = 0;//0无地址，1提货地址，2送货地址
    /**
     * Addresses offered by the picker; stays null when addressType is 0, so chooseAddress and
     * showAddress return early.
     */
    List<OrgaddressInfo> addressList;
    /**
     * Goods passed in as "data"; saveGoods writes into this same instance, so fields this screen
     * never edits keep their incoming values in the result.
     */
    OrderDetailModel orderDetail;
    /**
     * Index into addressList of the chosen address; starts at 0, is preset from the model's sort
     * ID in initViews, and is replaced by each wheel selection.
     */
    private int addressIndex = 0;

    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }

    @OnClick(R.id.layout_goods_address)
    void chooseAddress() {
        // With no addresses the click is ignored instead of opening an empty wheel.
        if (addressList == null || addressList.size() == 0)
            return;
        // The dialog is built once from the list's Address texts and reused on later clicks; null
        // addresses become empty rows, so wheel rows still line up with addressList indexes.
        if (addressDialog == null) {
            List<String> data = new ArrayList<>();
            for (OrgaddressInfo info : addressList) {
                data.add(StringUtils.nullToEmpty(info.Address));
            }
            addressDialog = new WheelPickerDialog.WheelPickerDialogBuilder(this)
                    .setData(data)
                    .setOnItemSelectedListener(new WheelPickerDialog.OnWheelItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, Object selection) {
                            // The wheel position equals the addressList index because the rows
                            // were added in list order.
                            addressIndex = position;
                            showAddress();
                        }
                    })
                    .getDialog();
        }
        addressDialog.show();
    }

    /**
     * 保存货物
     */
    @OnClick(R.id.btn_goods_save)
    void saveGoods() {
        String name = mEtGoodsName.getText().toString().trim();
        // The name is the only field required on both entrances; a name of only spaces is rejected
        // because the text was trimmed first.
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.errormsg_empty_goods_name, Toast.LENGTH_SHORT).show();
            return;
        }
        String specification = mEtGoodsSpecification.getText().toString().trim();
        String unit = mEtGoodsUnit.getText().toString().trim();
        // Order goods go back to the caller with result code 101 and are never sent to the server;
        // weight and quantity are passed as the trimmed strings, which may be empty.
        if (entrance == 2) {
            OrderDetailModel model = orderDetail != null ? orderDetail : new OrderDetailModel();
            model.CargoName = name;
            model.Specification = specification;
            model.Unit = unit;
            model.Weight = mEtGoodsWeight.getText().toString().trim();
            model.Quantity = mEtGoodsQuantity.getText().toString().trim();
            model.Remark = mEtGoodsRemark.getText().toString().trim();
            // Only the sort ID that matches addressType is overwritten; with addressType 0 the
            // model keeps whatever IDs it arrived with.
            if (addressType == 1) {
                model.AddStartSortID = addressIndex;
            } else if (addressType == 2) {
                model.AddEndSortID = addressIndex;
            }
            Intent intent = new Intent();
            intent.putExtra("data", model);
            setResult(101, intent);
            finish();
            return;
        }
        // 常用货物：ID为空时新增，否则修改
        String id = orderDetail != null ? StringUtils.nullToEmpty(orderDetail.ID) : "";
        // On ErrorCode 0 the activity finishes with RESULT_OK and no data; a server error or a
        // failed request only shows a toast and leaves the form open for another try.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        goodsService.updateCommonFour(name, id, specification, unit).compose(bindToLifecycle()).subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onNext(CommonResult result) {
                ErrorModel error = result.error;
                if (error.ErrorCode == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(AddGoodsActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int errorCode, String errorMsg) {
                Toast.makeText(AddGoodsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this, true));
    }

    private void showAddress() {
        // Guards against an index past the end of the list: a stored sort ID of 5 with only 3
        // addresses leaves the current text unchanged.
        if (addressList == null || addressList.size() <= addressIndex)
            return;
        OrgaddressInfo info = addressList.get(addressIndex);
        // The text is the start or end address hint formatted with the address, followed by the
        // formatted organisation name.
        mTvGoodsAddress.setText(String.format("%s%s",
                StringUtils.formatRes(getResources(), addressType == 1 ? R.string.goods_item_start_address_hint : R.string.goods_item_end_address_hint, info.Address),
                StringUtils.formatOrgName(info.ORGName)));
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.gray));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.gray));
        mTvHeaderLeft.setText(R.string.globalBack);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        // type only chooses between the edit and add titles and affects nothing else.
        mTvHeaderCenter.setText(type == 1 ? R.string.title_activity_edit_goods : R.string.title_activity_add_goods);
        mTvHeaderLeft.setTypeface(typeface);
    }

    private void initViews() {
        initHeader();
        mEtGoodsName.setFilters(InputValidators.getDefaultFilters());
        mEtGoodsRemark.setFilters(InputValidators.getDefaultFilters());
        // Weight and quantity take DecimalInputFilter instead of the default filters used for name
        // and remark.
        mEtGoodsWeight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mEtGoodsQuantity.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // 运单货物才填重量、数量、备注和地址
        mLayoutGoodsOrder.setVisibility(entrance == 2 ? View.VISIBLE : View.GONE);
        // The address row needs both the order entrance and a non-zero address kind; entrance 1
        // hides it even when addresstype was passed.
        mLayoutGoodsAddress.setVisibility(entrance == 2 && addressType != 0 ? View.VISIBLE : View.GONE);
        // The placeholder is set before prefill, so showAddress can replace it when the model's
        // index is valid.
        mTvGoodsAddress.setText(R.string.please_select);

        if (orderDetail != null) {
            mEtGoodsName.setText(StringUtils.nullToEmpty(orderDetail.CargoName));
            mEtGoodsSpecification.setText(StringUtils.nullToEmpty(orderDetail.Specification));
            mEtGoodsUnit.setText(StringUtils.nullToEmpty(orderDetail.Unit));
            mEtGoodsWeight.setText(StringUtils.nullToEmpty(orderDetail.Weight));
            mEtGoodsQuantity.setText(StringUtils.nullToEmpty(orderDetail.Quantity));
            mEtGoodsRemark.setText(StringUtils.nullToEmpty(orderDetail.Remark));
            // The stored sort ID for the current address kind becomes the preselected index; an
            // out-of-range value keeps the placeholder.
            if (addressType == 1) {
                addressIndex = orderDetail.AddStartSortID;
                showAddress();
            } else if (addressType == 2) {
                addressIndex = orderDetail.AddEndSortID;
                showAddress();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        ButterKnife.bind(this);
        entrance = getIntent().getIntExtra("entrance", 1);
        type = getIntent().getIntExtra("type", 0);
        addressType = getIntent().getIntExtra("addresstype", 0);
        // May be null; the form then starts empty and saveGoods creates a new model.
        orderDetail = (OrderDetailModel) getIntent().getSerializableExtra("data");
        if (addressType != 0)
            addressList = (List<OrgaddressInfo>) getIntent().getSerializableExtra("addresslist");
        goodsService = new ApiRepository();
        // initViews runs after every extra is read, because visibility, the title and the prefill
        // all depend on them.
        initViews();
    }
}
