/*
 * Shows the repayment packages of one repayment bill, whose code arrives as the RepayBillCode
 * intent extra. onCreate reads that code, styles the header and sets the refresh listener, then
 * initRecycler builds the adapter and ApiRepository and makes the first load.
 * loadRepaymentPackages fetches the list for the code and replaces the adapter's data, and
 * pull-to-refresh repeats it. Tapping a package opens RepaymentDetailActivity with the package and
 * a type number derived from its RepayState.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.RepaymentAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayPackageListResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

import java.util.ArrayList;

/**
 * 展示一笔还款单中,所有还款包
 */

public class RepaymentRecordDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_repayment)
    RecyclerView mRvRepayment;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.sw_repayment)
    SwipeRefreshLayout mSwRepayment;

    private ApiRepository apiService;
    private RepaymentAdapter adapter;
    private String repayBillCode;

    private void loadRepaymentPackages() {
        // Without a bill code no request is made and the list keeps its current data, which on
        // first load is the empty view.
        if (repayBillCode == null) {
            return;
        }
        apiService.getRepayPackageList(repayBillCode).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<RepayPackageListResult>() {
            @Override
            public void onError2(int code, String what) {
                Toast.makeText(RepaymentRecordDetailActivity.this, what, Toast.LENGTH_SHORT).show();
                mSwRepayment.setRefreshing(false);
            }

            @Override
            public void onNext(RepayPackageListResult result) {
                ErrorModel errorModel = result.error;
                if (errorModel.ErrorCode == 0) {
                    // The whole list is replaced on each successful load; there is no paging here.
                    adapter.setNewData(result.repayPackageList);
                } else {
                    Toast.makeText(RepaymentRecordDetailActivity.this, errorModel.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
                // The spinner stops on success and on a server error alike.
                mSwRepayment.setRefreshing(false);
            }
        }, this, true));
    }

    private void initRecycler() {
        adapter = new RepaymentAdapter(this, new ArrayList<CreditPackageModel>(), iconFont, 1);
        adapter.setOnItemClickListener(this);
        mRvRepayment.setAdapter(adapter);
        mRvRepayment.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mRvRepayment);
        adapter.setEmptyView(R.layout.empty_view);
        // The empty view is inflated against the RecyclerView bound just above, so the bind must
        // come before it.
        TextView textView = adapter.getEmptyView().findViewById(R.id.tv_text);
        textView.setText(R.string.there_is_no_repayment_record);
        // apiService has to exist before loadRepaymentPackages below, which uses it.
        apiService = new ApiRepository();
        loadRepaymentPackages();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.colorTransparent, true);
        mTvHeaderLeft.setText(R.string.icon_more_white_back);
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderCenter.setText(R.string.repayment_detail_title);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(),R.color.colorWhite));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(),R.color.colorWhite));
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(),R.color.colorTransparent));
        mRvRepayment.setLayoutManager(new LinearLayoutManager(this));
        mRvRepayment.setAdapter(adapter);
        // The activity is its own refresh listener; onRefresh just repeats loadRepaymentPackages.
        mSwRepayment.setOnRefreshListener(this);
    }

    @OnClick(R.id.tv_header_left)
    void Back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_record_detail);
        ButterKnife.bind(this);
        // Read before initHeader and initRecycler so the first load in initRecycler has the code;
        // null if the extra is absent.
        repayBillCode = getIntent().getStringExtra("RepayBillCode");
        initHeader();
        initRecycler();
    }

    @Override
    public void onRefresh() {
        loadRepaymentPackages();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CreditPackageModel model = (CreditPackageModel) adapter.getData().get(position);
        Intent intent = new Intent(this, RepaymentDetailActivity.class);
        // The model is passed whole as an extra, so CreditPackageModel must be a type that
        // putExtra accepts.
        intent.putExtra("model",model);
        // RepayState picks the type extra: 0 gives 2, 100 gives 1, 200 gives 3, and any other
        // state falls back to 1.
        switch (model.RepayState) {
            case 0:
                intent.putExtra("type",2);
                break;
            case 100:
                intent.putExtra("type",1);
                break;
            case 200:
                intent.putExtra("type",3);
                break;
            default:
                intent.putExtra("type",1);
                break;
        }
        startActivity(intent);

    }
}
