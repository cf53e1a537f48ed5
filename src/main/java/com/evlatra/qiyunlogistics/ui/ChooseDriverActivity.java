/*
 * Loads the driver list once when the screen opens and keeps the full result in drivers. Each
 * change to the search text builds a new filtered list from that full list and hands it to the
 * adapter. A tap reads from whatever the adapter is showing at that moment, so a position in a
 * filtered list still maps to the right driver.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.ChooseDriverAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ChooseDriverModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ChooseDriverResult;
import com.evlatra.qiyunlogistics.widget.SearchHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Driver picker: lists the drivers related to the org, the search header filters them by name or
 * phone, and a tap returns the driver as "ChooseDriverModel" with RESULT_OK.
 */
public class ChooseDriverActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.layout_header)
    SearchHeader mLayoutHeader;

    ChooseDriverAdapter adapter;
    /**
     * The unfiltered server result; null until the request succeeds.
     */
    List<ChooseDriverModel> drivers;

    ApiRepository apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_driver);
        ButterKnife.bind(this);
        initRecyclerView();
        loadDrivers();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // Starts empty; iconTypeface comes from the base activity.
        adapter = new ChooseDriverAdapter(this, new ArrayList<ChooseDriverModel>(), iconTypeface);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mLayoutHeader.setSearchListener(new SearchHeader.OnSearchListener() {
            @Override
            public void onSearchTextChanged(String str) {
                filterDrivers(str);
            }
        });
    }

    /**
     * 加载司机名单
     */
    private void loadDrivers() {
        apiService = new ApiRepository();
        apiService.chooseDriver("1").subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<ChooseDriverResult>() {
            @Override
            public void onNext(ChooseDriverResult result) {
                // This same list becomes the adapter's first data set and the source for every
                // later filter.
                drivers = result.OrrItem;
                adapter.setNewData(drivers);
            }

            @Override
            public void onError2(int code, String errorMessage) {
                Toast.makeText(ChooseDriverActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }, this, true));
    }

    /**
     * 在司机中过滤出姓名或电话符合输入的司机
     */
    private void filterDrivers(String query) {
        // Text typed before the list arrives does nothing, and it is not applied again when the
        // drivers load.
        if (drivers == null) {
            return;
        }
        List<ChooseDriverModel> filteredDrivers = new ArrayList<>();
        for (ChooseDriverModel model : drivers) {
            // Case-sensitive substring match on ORGName or Phone. An empty query matches every
            // driver with a non-null name or phone, so clearing the box brings back everyone
            // except drivers with both null. A query "138" keeps a driver whose Phone contains it
            // even if the name does not.
            if ((model.ORGName != null && model.ORGName.contains(query))
                    || (model.Phone != null && model.Phone.contains(query))) {
                filteredDrivers.add(model);
            }
        }
        adapter.setNewData(filteredDrivers);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Read from the adapter, not from drivers, because the list on screen may be a filtered
        // subset.
        ChooseDriverModel driver = (ChooseDriverModel) adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("ChooseDriverModel", driver);
        setResult(RESULT_OK, intent);
        finish();
    }
}
