/*
 * Shows a list of truck records that the caller passes in as the Serializable extra "truckList",
 * one row per entry in a RecyclerView. onCreate binds the views, then initViews builds the adapter
 * over an empty list, and only after that does loadTruckList swap in the passed list, since it
 * calls setNewData on that adapter. Tapping a child view in a row opens ReceiptImageViewActivity
 * on that truck's image urls.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.DriverTruckInfoAdapter;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckInfoModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TruckInfoActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.rv_truck_info)
    RecyclerView rvTruckInfo;

    private List<TruckInfoModel> truckList;

    private DriverTruckInfoAdapter adapter;

    private void loadTruckList() {
        // The starting Intent must carry extras with a "truckList" entry, since getExtras() is
        // null when there are none and this line would throw; the cast is unchecked, so an entry
        // of another element type fails only when an item is read.
        truckList = (List<TruckInfoModel>) getIntent().getExtras().getSerializable("truckList");
        adapter.setNewData(truckList);
    }

    private void initViews() {
        StatusBarHelper.setStatusBarColor2(this, R.color.colorTheme, true);
        layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.colorTheme));

        tvHeaderLeft.setText(R.string.fa_arrow_left);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        tvHeaderCenter.setText("全部车辆信息");
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));

        rvTruckInfo.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DriverTruckInfoAdapter(new ArrayList<TruckInfoModel>());
        rvTruckInfo.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Every row gets a 1dp bottom gap, and the PositionOffset argument pairs index 0 with a
        // rect of 10dp top and 1dp bottom, spacing the first row away from the header.
        rvTruckInfo.addItemDecoration(new RvItemDecoration(new Rect(0, 0, 0, DisplayUtils.dpToPx(this, 1.0F)), new RvItemDecoration.PositionOffset(0, new Rect(0, DisplayUtils.dpToPx(this, 10.0F), 0, DisplayUtils.dpToPx(this, 1.0F)))));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data, which is the list set by loadTruckList.
        TruckInfoModel model = (TruckInfoModel) adapter.getData().get(position);
        List<String> urls = new ArrayList<String>();
        // The front image url is always added and the back one only when non-empty, so the viewer
        // gets one or two urls, e.g. [front] or [front, back], and position 0 opens it on the
        // front.
        urls.add(StringUtils.toFullUrl(model.ImgUrl));
        if (!StringUtils.isEmpty(model.ImgBackUrl)) {
            urls.add(StringUtils.toFullUrl(model.ImgBackUrl));
        }
        Intent intent = new Intent(this, ReceiptImageViewActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("urls", (Serializable) urls);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_info);
        ButterKnife.bind(this);

        initViews();
        loadTruckList();
    }

    /**
     * The header back arrow closes the screen without setting a result.
     */
    @OnClick(R.id.header_left)
    public void onViewClicked() {
        finish();
    }
}
