/*
 * Lets the user pick a carrier and, for most carriers, one of its trucks, then returns both to the
 * calling activity through setResult. onCreate binds the views, builds an empty list and fetches
 * the carriers. The header edit text filters the loaded list by phone or name on every change.
 * Tapping a row either finishes at once with an empty truck or fetches that carrier's trucks and
 * shows them in a bottom wheel dialog, whose OK button finishes with the chosen one. The
 * apiService made in loadCarriers is reused later for the truck request.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.adapter.ChooseCarrierAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetTruckInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostTruckListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckInfoModel;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarrierActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.et_header_center)
    EditText mEtHeaderCenter;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_header_right_text)
    TextView mTvHeaderRight;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    ChooseCarrierAdapter adapter;
    /**
     * Full list from the last successful load; filterCarriers reads it only while loaded is true,
     * so it is not read before it has been assigned.
     */
    List<CarrierModel> carriers;
    /**
     * Buffer for filter results, created on the first filter and cleared at the start of each
     * later one.
     */
    List<CarrierModel> filteredCarriers;

    ApiRepository apiService;

    /**
     * Becomes true after a successful load; until then filterCarriers does nothing, so typing
     * before the data arrives has no effect.
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_carrier);
        // Binding must come before initRecyclerView, which uses the bound header and list views.
        ButterKnife.bind(this);
        initRecyclerView();
        loadCarriers();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        initHeader();
        // The list starts empty and is filled by setNewData when loadCarriers succeeds.
        adapter = new ChooseCarrierAdapter(this, new ArrayList<CarrierModel>(),iconTypeface);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化表头
     */
    private void initHeader() {
        TextView back = findViewById(R.id.tv_header_left);
        back.setTypeface(iconTypeface);
        back.setText(R.string.header_icon_back);
        mEtHeaderCenter.setVisibility(View.VISIBLE);
        mEtHeaderCenter.setHint(R.string.create_order_choose_carrier_hint);
        mTvHeaderCenter.setVisibility(View.GONE);
        mTvHeaderRight.setText(R.string.search);
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setTextSize(16);
        mEtHeaderCenter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, deletions included, so clearing the field brings back
                // every carrier with a non-null phone or name, because contains("") is true.
                filterCarriers(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 加载物流公司名单
     */
    private void loadCarriers() {
        // Kept in a field because onItemClick reuses it for the truck request.
        apiService = new ApiRepository();
        apiService.getCarrierList().subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CarrierListResult>() {
            @Override
            public void onNext(CarrierListResult carrierListResult) {
                // A non-zero ErrorCode leaves the list empty and sets no flag.
                if (carrierListResult.error.ErrorCode == 0) {
                    carriers=carrierListResult.OrrItem;
                    adapter.setNewData(carrierListResult.OrrItem);
                    // Toggles rather than sets the flag, so it reads true after one successful
                    // load.
                    loaded = !loaded;
                }
            }

            @Override
            public void onError2(int code, String errorMessage) {
                Toast.makeText(ChooseCarrierActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }, this, false));
    }
    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }
    /**
     * 在物流公司中过滤出符合输入的物流公司
     */
    private void filterCarriers(String query) {
        if(loaded) {
            if (filteredCarriers == null) {
                filteredCarriers = new ArrayList<>();
            }
            filteredCarriers.clear();
            Log.e("lyt1", "search: sourceDatas.size()：" + carriers.size());
            for (int i = 0; i < carriers.size(); i++) {
                CarrierModel model =carriers.get(i);
                Log.e("lyt1", "search: query：" + query);
                Log.e("lyt1", "search: model.ORGName:" + model.ORGName);
                Log.e("lyt1", "search: model.Tel:" + model.Tel);
                Log.e("lyt1", "search: model.Tel.contains(query)：" + (model.Tel != null && model.Tel.contains(query)) + " model.ORGName.equals(query)" + (model.ORGName != null && model.ORGName.equals(query)));
                // A carrier matches when its phone or its name contains the query as a substring;
                // for example, the query "138" keeps a carrier whose Tel is "13812345678",
                // whatever its name.
                if ((model.Tel != null && model.Tel.contains(query)) || ((model.ORGName != null && model.ORGName.contains(query)))) {
                    Log.e("lyt1", "yes search: model.ORGName:" + model.ORGName);
                    Log.e("lyt1", "yes search: model.Tel:" + model.Tel);
                    filteredCarriers.add(model);
                }
            }
            Log.e("lyt1", "search: filteredDatas.size()：" + filteredCarriers.size());
            // Shows the matches in their original order; no matches shows an empty list.
            adapter.setNewData(filteredCarriers);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current data, so while a filter is active, position refers to
        // the filtered list.
        final CarrierModel carrier = (CarrierModel) adapter.getData().get(position);
        if (carrier.ORGRole == 2) { //carrier.ORGRole为2时，不需要用户进行选车
            Intent intent = new Intent();
            intent.putExtra("carrier", carrier);
            intent.putExtra("truck", new TruckInfoModel()); //空的TruckInfoModel代表没有选车牌号
            setResult(RESULT_OK, intent);
            finish();
        } else { //请求车牌号
            PostTruckListRequest request = new PostTruckListRequest();
            TruckInfo truckInfo = new TruckInfo();
            // Only ORGID is filled, so the request asks for the trucks of this carrier alone.
            truckInfo.ORGID = carrier.ORGID;
            request.truckInfo = truckInfo;
            apiService.getTruckList(request).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<GetTruckInfoResult>() {
                @Override
                public void onNext(GetTruckInfoResult getTruckInfoResult) {
                    if (getTruckInfoResult.error.ErrorCode == 0) {
                        TruckInfoModel emptyTruck = new TruckInfoModel();
                        emptyTruck.TruckCode = getResources().getString(R.string.create_order_no_truck_code);
                        // The placeholder at index 0 makes "no truck" the first wheel entry; it
                        // sets only TruckCode, so choosing it leads to the blank-TruckID branch in
                        // showTruckPicker.
                        getTruckInfoResult.truckInfo.add(0, emptyTruck);
                        showTruckPicker(carrier, getTruckInfoResult.truckInfo);
                    }
                }

                @Override
                public void onError2(int code, String errorMessage) {
                    Toast.makeText(ChooseCarrierActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }, this, true));
        }
    }

    /**
     * 显示车辆选择器
     */
    private void showTruckPicker(final CarrierModel carrier, final List<TruckInfoModel> trucks) {
        // Reuses the bank-chooser layout; its wheel, wp_bank, holds the trucks here.
        final Dialog dialog = new Dialog(this, R.style.bottomDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_choose_bank);
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding, together with the display width set below, makes the bottom dialog
        // span the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.x = 0;
        attr.y = 0;
        attr.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(attr);
        Button ok = window.findViewById(R.id.positive);
        Button cancel = window.findViewById(R.id.negative);
        final WheelPicker wheelPicker = window.findViewById(R.id.wp_bank);
        // Non-cyclic, so the wheel stops at the placeholder at the top instead of wrapping around.
        wheelPicker.setCyclic(false);
        wheelPicker.setData(trucks);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Takes the entry under the wheel's current position when OK is pressed; the cast
                // holds because setData received the truck list.
                TruckInfoModel truckInfoModel = (TruckInfoModel) wheelPicker.getData().get(wheelPicker.getCurrentItemPosition());
                Intent intent = new Intent();
                intent.putExtra("carrier", carrier);
                // A TruckID that StringUtils.isEmpty treats as empty returns a fresh empty
                // TruckInfoModel, the same form sent for role-2 carriers, so the caller sees one
                // shape for no truck.
                if (! StringUtils.isEmpty(truckInfoModel.TruckID)) {
                    intent.putExtra("truck", truckInfoModel);
                } else {
                    TruckInfoModel truck = new TruckInfoModel();
                    intent.putExtra("truck", truck); //不选车辆
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the activity stays open so another carrier or
                // truck can be chosen.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
