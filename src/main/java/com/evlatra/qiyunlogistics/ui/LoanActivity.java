/*
 * Shows a paged list of order payment records in a swipe-to-refresh RecyclerView, loading each
 * page through ApiRepository.getOrderFinanceDetail. One request object, built in initData, holds
 * the page state for the whole screen: a pull to refresh sets CurPage to 1, a load-more adds 1,
 * and the response handler reads CurPage to decide whether to replace or append the list, stepping
 * it back when a later page fails. Tapping a row opens a detail screen for that order. The row's
 * call button opens a reused confirm dialog, which places the call once CALL_PHONE permission is
 * granted.
 */
package com.evlatra.qiyunlogistics.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.LoanAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderFinanceDetailRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderFinanceDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderPaymentInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.QueryInfoModel;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;

import java.util.ArrayList;

public class LoanActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;

    @BindView(R.id.rv_loan)
    RecyclerView mRvLoan;

    @BindView(R.id.sw_loan)
    SwipeRefreshLayout mSwLoan;

    private LoanAdapter adapter;
    //初始化api
    private ApiRepository orderApi;
    //接口参数
    private OrderFinanceDetailRequest request;
    private ConfirmDialog callDialog;
    //当前要拨打的号码
    private String callPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        // Binding has to come before initViews, because it fills the @BindView fields that
        // initViews and initHeader use.
        ButterKnife.bind(this);
        initViews();
        // initData runs last because it calls loadOrderList, which needs the adapter and the
        // refresh layout already set up.
        initData();
    }

    private void initHeader() {
        mTvHeaderLeft.setText(R.string.ic_qr);
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderCenter.setText(R.string.activity_loan);
        mTvHeaderCenter.setTextSize(16);
        mTvHeaderRight.setText(R.string.record);
        mTvHeaderRight.setTextSize(14);
        mTvHeaderRight.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        initHeader();
        // The adapter starts with an empty list, and the first successful response fills it
        // through setNewData.
        adapter = new LoanAdapter(new ArrayList<>(), 1, iconFont);
        mRvLoan.setLayoutManager(new LinearLayoutManager(this));
        mRvLoan.setAdapter(adapter);
        mSwLoan.setOnRefreshListener(this);
        // The listener is attached to mRvLoan and advances CurPage before loading, for example
        // from page 1 to page 2; if that load fails, the response handlers step it back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request.PagePara.CurPage++;
                loadOrderList();
            }
        }, mRvLoan);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void showCallDialog(String phone) {
        // The number is kept in a field because the dialog and its listener are created only once,
        // and they read callPhone when Confirm is pressed, not when they are built.
        callPhone = phone;
        if (callDialog == null) {
            callDialog = new ConfirmDialog(LoanActivity.this, new ConfirmDialog.ConfirmListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onConfirm() {
                    // If permission is already held, the dialog is dismissed and the call starts
                    // at once; otherwise permission is requested, and both the granted and the
                    // denied callback dismiss the dialog.
                    if (PermissionsUtil.hasPermission(LoanActivity.this, "android.permission.CALL_PHONE")) {
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + callPhone));
                        callDialog.dismiss();
                        startActivity(intent);
                    } else {
                        PermissionsUtil.requestPermission(LoanActivity.this,
                                new PermissionListener() {
                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        Intent intent = new Intent(Intent.ACTION_CALL,
                                                Uri.parse("tel:" + callPhone));
                                        startActivity(intent);
                                        callDialog.dismiss();
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        callDialog.dismiss();
                                        Toast.makeText(LoanActivity.this, R.string.content_phoneState_fail, Toast
                                                .LENGTH_SHORT).show();
                                    }
                                }, "android.permission.CALL_PHONE");
                    }
                }
            });
        }
        // Title and button texts are set on every show, since the same dialog instance is reused
        // for each row.
        callDialog.setTitleText(phone);
        callDialog.setConfirmText(R.string.call);
        callDialog.setCancelText("取消");
        callDialog.show();
    }

    private void loadOrderList() {
        orderApi.getOrderFinanceDetail(request).subscribe(new ProgressSubscriber<OrderFinanceDetailResult>(new
                                                                                                                   ProgressSubscriber.ResultListener<OrderFinanceDetailResult>() {
            @Override
            public void onError2(int errorCode, String message) {
                Toast.makeText(LoanActivity.this, message, Toast.LENGTH_SHORT).show();
                // Only pages after the first are rolled back: if page 3 fails, CurPage returns to
                // 2, so the next load-more asks for page 3 again, while a failed refresh leaves
                // CurPage at 1.
                if (request.PagePara.CurPage > 1) {
                    request.PagePara.CurPage--;
                    adapter.loadMoreFail();
                }
                mSwLoan.setRefreshing(false);
            }

            @Override
            public void onNext(OrderFinanceDetailResult result) {
                // A response can arrive with a nonzero ErrorCode; it is shown as a toast, the list is
                // left unchanged and a failed load-more is rolled back.
                ErrorModel error = result.error;
                if (error.ErrorCode == 0) {
                    // Page state is read from the request's PagePara, so
                    // onRefresh resetting CurPage to 1 is what makes the next response replace the
                    // list instead of appending.
                    if (request.PagePara.CurPage == 1) {
                        // First page: the list is replaced, and load-more stays on only while
                        // fewer items than result.PagePara.ItemCount were returned; for example,
                        // 10 items with ItemCount 25 keeps it on, and 7 items with ItemCount 7
                        // turns it off.
                        int num = result.OrderPaymentInfoList.size();
                        adapter.setNewData(result.OrderPaymentInfoList);
                        mSwLoan.setRefreshing(false);
                        if (num >= result.PagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    } else {
                        // The total is the rows already shown plus the new page, counted before
                        // addData; for example, 20 shown plus 5 new gives 25, and against an
                        // ItemCount of 25 that ends load-more with loadMoreEnd.
                        int curNum = adapter.getData().size();
                        int num = result.OrderPaymentInfoList.size();
                        curNum += num;
                        adapter.addData(result.OrderPaymentInfoList);
                        adapter.loadMoreComplete();
                        //已加载的数量达到总数时，关闭上拉加载
                        if (curNum >= result.PagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();//全部加载完成
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }
                } else {
                    Toast.makeText(LoanActivity.this, error.ErrorMsg, Toast
                            .LENGTH_SHORT).show();
                    if (request.PagePara.CurPage > 1) {
                        request.PagePara.CurPage--;
                        adapter.loadMoreFail();
                    }

                }
                // The refresh spinner is cleared after every response, whether it succeeded or
                // carried an error code.
                mSwLoan.setRefreshing(false);
            }
        }, this, false));
    }

    private void initData() {
        orderApi = new ApiRepository();
        request = new OrderFinanceDetailRequest();
        QueryInfoModel query = new QueryInfoModel();
        PagePara pagePara = new PagePara();
        pagePara.CurPage = 1;
        pagePara.PageSize = 10;
        request.QueryType = 0;
        // The first page of 10 is set on the request's PagePara before the first load, and both later
        // reads of CurPage depend on it.
        request.PagePara = pagePara;
        // The spinner is turned on by hand for the first load, since no swipe started it.
        mSwLoan.setRefreshing(true);
        loadOrderList();
    }

    @OnClick(R.id.tv_header_left)
    void clickQr() {
        // Tapping the left header icon closes this screen.
        finish();
    }

    @OnClick(R.id.tv_header_right)
    void gotoRecord() {
        startActivity(new Intent(this, OrderPaymentActivity.class));
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next successful response replace the list rather than
        // append to it.
        request.PagePara.CurPage = 1;
        loadOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int
            position) {
        // The position indexes the adapter's data list, and only clicks on the tv_call child are
        // acted on.
        OrderPaymentInfo info = ((OrderPaymentInfo) adapter.getData().get(position));
        if (view.getId() == R.id.tv_call) {
            showCallDialog(info.CarrierPhone);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderPaymentInfo info = ((OrderPaymentInfo) adapter.getData().get(position));
        Intent intent = new Intent(this, TransDetailShipmentActivity.class);
        // The detail screen gets the order ID, type 3 and isPay true, and is started for a result
        // with request code 100.
        intent.putExtra("OrderID", info.OrderID);
        intent.putExtra("type", 3);
        intent.putExtra("isPay", true);
        startActivityForResult(intent, 100);
    }
}
