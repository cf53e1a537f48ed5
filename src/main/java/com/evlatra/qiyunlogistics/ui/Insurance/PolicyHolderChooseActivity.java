/*
 * One screen serves both party lists. type, read from the intent, picks the header title and which
 * of the two lists in the shared response is shown, and is passed on unchanged to the add screen.
 * loadHolders is the only load path: it runs on open, on pull-to-refresh and after an add returns
 * RESULT_OK. It turns the refresh spinner on itself, and both outcomes turn it off. Views are
 * bound in onCreate and released in onDestroy through the stored unbinder.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.PolicyHolderAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ProposerAndInsuresdListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ProposerModel;
import com.evlatra.qiyunlogistics.ui.RxBaseActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

/**
 * 选择投保人 (type 0) 或被保人 (type 1). The tapped party goes back to the caller as "data"; the add
 * button opens PolicyHolderAddActivity for the same type and reloads the list when it saves.
 */
public class PolicyHolderChooseActivity extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.sw_policy_holder)
    SwipeRefreshLayout swPolicyHolder;
    @BindView(R.id.rv_policy_holder)
    RecyclerView rvPolicyHolder;

    /**
     * Tags the add screen's request so onActivityResult can tell its result apart from others.
     */
    private static final int REQUEST_ADD = 100;
    private Unbinder unbinder;
    private ApiRepository insuranceApi;
    private PolicyHolderAdapter adapter;
    /**
     * Any value other than 0 is treated like 1 by both the header and the list choice.
     */
    private int type = 0;// 0投保人 1被保人

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        tvHeaderLeft.setText(R.string.icon_arr_left);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.textBlackColor));
        tvHeaderLeft.setTextSize(16);
        tvHeaderCenter.setText(type == 0 ? R.string.proposal_holder : R.string.insured);
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.textBlackColor));
        layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
    }

    private void initViews() {
        initHeader();
        swPolicyHolder.setOnRefreshListener(this);
        swPolicyHolder.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.colorPrimary));
        adapter = new PolicyHolderAdapter();
        rvPolicyHolder.setLayoutManager(new LinearLayoutManager(this));
        rvPolicyHolder.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void loadHolders() {
        // Shown here as well as by the swipe gesture, so loads started on open or after an add
        // also show the spinner.
        swPolicyHolder.setRefreshing(true);
        insuranceApi.getProposerAndInsuredList()
                .compose(this.<ProposerAndInsuresdListResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<ProposerAndInsuresdListResult>(
                        new ProgressSubscriber.ResultListener<ProposerAndInsuresdListResult>() {
                            @Override
                            public void onError2(int errorCode, String message) {
                                swPolicyHolder.setRefreshing(false);
                                Toast.makeText(PolicyHolderChooseActivity.this, message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ProposerAndInsuresdListResult result) {
                                swPolicyHolder.setRefreshing(false);
                                ErrorModel error = result.error;
                                if (error.ErrorCode == 0) {
                                    // Both lists come back in one response; only the one matching
                                    // type is shown, and it replaces the previous rows.
                                    adapter.setNewData(type == 0 ? result.proposerList : result.insuredList);
                                } else {
                                    Toast.makeText(PolicyHolderChooseActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, this, false));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The same cast is used for both lists, so rows of either type are ProposerModel.
        ProposerModel holder = (ProposerModel) adapter.getData().get(position);
        Intent intent = new Intent();
        // putExtra only accepts this because ProposerModel is Serializable or Parcelable.
        intent.putExtra("data", holder);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefresh() {
        loadHolders();
    }

    @OnClick(R.id.tv_header_left)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_add)
    void clickAdd() {
        Intent intent = new Intent(this, PolicyHolderAddActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, REQUEST_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add leaves the list as it is; only a saved one triggers a reload, which
        // replaces the rows.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            loadHolders();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_holder_choose);
        unbinder = ButterKnife.bind(this);
        // type is read before initViews, because the header title is chosen from it.
        type = getIntent().getIntExtra("type", 0);
        // Created before loadHolders, which uses it right away.
        insuranceApi = new ApiRepository();
        initViews();
        // Must follow initViews, since loadHolders uses the refresh layout and the adapter created
        // there.
        loadHolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make any later pass skip unbind, which would throw if called a
        // second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
