/*
 * Lets the user pick one entry from a string list handed over by the caller and returns the
 * choice. onCreate reads the "type", "data" and "goodsPosition" extras, titles the header from the
 * type, and shows the list in a RecyclerView. Tapping row n sets RESULT_OK with "position" n and
 * the unchanged "goodsPosition", then finishes. Leaving through the back view finishes without
 * setResult, so the caller receives RESULT_CANCELED.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.PolicyGoodsInfoChooseAdapter;
import com.evlatra.qiyunlogistics.ui.RxBaseActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class PolicyGoodsInfoChooseActivity extends RxBaseActivity {
    /**
     * Values of the "type" extra, each picking a header title; a value other than 0, 1 or 2 leaves
     * the title text as the layout has it.
     */
    private static final int TYPE_GOODS_NAME = 0;
    private static final int TYPE_PACKAGE = 2;
    private static final int TYPE_INSURANCE_USAGE = 1;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.rv_goods_info)
    RecyclerView rvGoodsInfo;
    private Unbinder unbinder;
    /**
     * Replaced in onCreate by the "type" extra, which also defaults to 0, the goods-name title.
     */
    private int chooseType = 0;
    private List<String> goodsInfoList;
    private PolicyGoodsInfoChooseAdapter goodsInfoAdapter;
    /**
     * Not used here except to be returned, so the caller can tell which goods item the choice
     * applies to; it is 0 if the extra is missing.
     */
    private int goodsPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_goods_info_choose);
        unbinder = ButterKnife.bind(this);
        chooseType = getIntent().getIntExtra("type", 0);
        // This is null when the caller sent no "data" extra; initAdapter then shows an empty list.
        goodsInfoList = getIntent().getStringArrayListExtra("data");
        goodsPosition = getIntent().getIntExtra("goodsPosition", 0);
        // The extras must be read first because initHeader chooses the title from chooseType.
        initViews();
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initAdapter() {
        goodsInfoAdapter = new PolicyGoodsInfoChooseAdapter();
        rvGoodsInfo.setLayoutManager(new LinearLayoutManager(this));
        rvGoodsInfo.setAdapter(goodsInfoAdapter);
        goodsInfoAdapter.setNewData(goodsInfoList == null ? new ArrayList<>() : goodsInfoList);
        goodsInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择商品信息返回更新
                Intent intent = new Intent();
                // position indexes the list the caller passed; with data ["A", "B", "C"], tapping
                // "B" returns 1.
                intent.putExtra("position", position);
                intent.putExtra("goodsPosition", goodsPosition);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initViews() {
        //标题栏
        initHeader();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this,
                R.color.white, true);
        //返回键
        tvHeaderLeft.setText(R.string.icon_back);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));
        tvHeaderLeft.setTextSize(16);
        //标题
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));
        //背景
        layoutHeader.setBackgroundColor(
                ColorUtils.getColor(getResources(), R.color.white));

        //根据类型更换标题
        if (chooseType == TYPE_GOODS_NAME) {
            tvHeaderCenter.setText(R.string.policy_choose_goods_name);
        } else if (chooseType == TYPE_PACKAGE) {
            tvHeaderCenter.setText(R.string.policy_choose_package);
        } else if (chooseType == TYPE_INSURANCE_USAGE) {
            tvHeaderCenter.setText(R.string.policy_choose_insurance_usage);
        }
    }

    @OnClick(R.id.tv_header_left)
    public void onViewClicked() {
        finish();
    }
}
