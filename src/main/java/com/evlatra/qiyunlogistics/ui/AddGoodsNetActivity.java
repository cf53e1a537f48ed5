/*
 * Edits a network-freight goods entry (name, weight and cargo category) and hands it back to the
 * caller. The category list is fetched from the server on the first category click and cached in
 * categoryTypes; the wheel dialog built from it sets categoryId and categoryName, which saveGoods
 * requires. When an OrderDetailModel arrives as "data", the form is prefilled from it, including
 * its stored category, and that same instance is updated and returned.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.evlatra.qiyunlogistics.httpservice.Model.CargoCategoryTypeListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CargoCategoryTypeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DecimalInputFilter;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.dialog.WheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of a network-freight order: name, weight and cargo category. Returns the goods as "data"
 * with RESULT_OK; an OrderDetailModel passed as "data" is edited.
 */
public class AddGoodsNetActivity extends RxBaseActivity {
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.et_goods_name)
    EditText mEtGoodsName;
    @BindView(R.id.et_goods_weight)
    EditText mEtGoodsWeight;
    @BindView(R.id.layout_goods_category)
    RelativeLayout mLayoutGoodsCategory;
    @BindView(R.id.tv_goods_category)
    TextView mTvGoodsCategory;
    @BindView(R.id.btn_goods_save)
    TextView mBtnGoodsSave;

    private ApiRepository goodsService;
    /**
     * Starts as an empty list, so the first chooseCategory always requests it; after a successful
     * fetch it holds the server list, and later clicks open the dialog directly.
     */
    private List<CargoCategoryTypeModel> categoryTypes = new ArrayList<>();
    private WheelPickerDialog categoryDialog;
    /**
     * Model passed in as "data"; saveGoods writes into it, so fields not shown here are returned
     * unchanged. A non-null value also selects the edit title.
     */
    OrderDetailModel orderDetail;
    /**
     * Key of the selected category, required before saving; comes either from the passed-in model
     * or from the wheel.
     */
    private String categoryId;
    private String categoryName;

    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }

    /**
     * 货物类别，只取一次
     */
    @OnClick(R.id.layout_goods_category)
    void chooseCategory() {
        // Both checks treat a null list like an empty one, so a null list from the server leads to
        // a new request on the next click.
        if (categoryTypes != null && categoryTypes.size() > 0) {
            showCategoryDialog();
            return;
        }
        goodsService.getCargoCategoryTypeList().compose(bindToLifecycle()).subscribe(new ProgressSubscriber<CargoCategoryTypeListResult>(new ProgressSubscriber.ResultListener<CargoCategoryTypeListResult>() {
            @Override
            public void onNext(CargoCategoryTypeListResult result) {
                // Only ErrorCode 0 replaces the cache; a server or network error leaves it empty,
                // so the next click tries again.
                if (result.error.ErrorCode == 0) {
                    categoryTypes = result.CargoCategoryTypeList;
                    showCategoryDialog();
                } else {
                    Toast.makeText(AddGoodsNetActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int errorCode, String errorMsg) {
                Toast.makeText(AddGoodsNetActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this, true));
    }

    private void showCategoryDialog() {
        if (categoryTypes == null || categoryTypes.size() == 0)
            return;
        // The dialog is built once; categoryTypes is replaced only while empty, so the dialog rows
        // stay in step with the positions used in onItemSelected.
        if (categoryDialog == null) {
            List<String> data = new ArrayList<>();
            for (CargoCategoryTypeModel model : categoryTypes) {
                data.add(StringUtils.nullToEmpty(model.Value));
            }
            categoryDialog = new WheelPickerDialog.WheelPickerDialogBuilder(this)
                    .setData(data)
                    .setOnItemSelectedListener(new WheelPickerDialog.OnWheelItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, Object selection) {
                            // The Key is kept for saving and the Value for display, both taken
                            // from the same position.
                            categoryId = categoryTypes.get(position).Key;
                            categoryName = categoryTypes.get(position).Value;
                            mTvGoodsCategory.setText(categoryName);
                        }
                    })
                    .getDialog();
        }
        categoryDialog.show();
    }

    @OnClick(R.id.btn_goods_save)
    void saveGoods() {
        String name = mEtGoodsName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.errormsg_empty_goods_name, Toast.LENGTH_SHORT).show();
            return;
        }
        String weight = mEtGoodsWeight.getText().toString().trim();
        // Weight is required here; empty or blank text stops the save.
        if (StringUtils.isEmpty(weight)) {
            Toast.makeText(this, R.string.errormsg_empty_goods_weight, Toast.LENGTH_SHORT).show();
            return;
        }
        // A category counts as chosen only when categoryId is non-empty, whether it came from the
        // wheel or from the passed-in model.
        if (StringUtils.isEmpty(categoryId)) {
            Toast.makeText(this, R.string.errormsg_empty_goods_category, Toast.LENGTH_SHORT).show();
            return;
        }
        OrderDetailModel model = orderDetail != null ? orderDetail : new OrderDetailModel();
        model.CargoName = name;
        model.Weight = weight;
        model.CargoCategoryID = categoryId;
        model.CargoCategory = categoryName;
        Intent intent = new Intent();
        intent.putExtra("data", model);
        // The goods go back with RESULT_OK under "data", and nothing is sent to the server.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.gray));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.gray));
        mTvHeaderLeft.setText(R.string.globalBack);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderCenter.setText(orderDetail != null ? R.string.title_activity_edit_goods : R.string.title_activity_add_goods);
        mTvHeaderLeft.setTypeface(typeface);
    }

    private void initViews() {
        initHeader();
        mEtGoodsName.setFilters(InputValidators.getDefaultFilters());
        mEtGoodsWeight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mTvGoodsCategory.setText(R.string.please_select);
        // The prefill copies the model's category, so an edit can be saved without reopening the
        // picker; the placeholder stays when the category name is empty.
        if (orderDetail != null) {
            mEtGoodsName.setText(StringUtils.nullToEmpty(orderDetail.CargoName));
            mEtGoodsWeight.setText(StringUtils.nullToEmpty(orderDetail.Weight));
            categoryId = orderDetail.CargoCategoryID;
            categoryName = orderDetail.CargoCategory;
            if (!StringUtils.isEmpty(categoryName))
                mTvGoodsCategory.setText(categoryName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_net);
        ButterKnife.bind(this);
        // Null when adding; initViews then leaves the form empty and shows the add title.
        orderDetail = (OrderDetailModel) getIntent().getSerializableExtra("data");
        goodsService = new ApiRepository();
        initViews();
    }
}
