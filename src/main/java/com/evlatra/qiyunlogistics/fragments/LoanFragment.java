/*
 * Shows the paged list of order payment records and lets the user refresh it, page through it,
 * open an order's details or phone its carrier. onCreateView binds the views, builds the adapter
 * and request, then loads page 1. The shared request's CurPage drives paging: swipe-refresh sets
 * it to 1, load-more increments it, and requestOrders' callbacks replace or extend the list from
 * that value and roll it back when a later page fails. The header opens a QR popup on the left and
 * the payment record screen on the right.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.LoanAdapter;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderFinanceDetailRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderFinanceDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderPaymentInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.QueryInfoModel;
import com.evlatra.qiyunlogistics.ui.OrderPaymentActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.QRScanActivity;
import com.evlatra.qiyunlogistics.ui.QrMyActivity;
import com.evlatra.qiyunlogistics.ui.RxBaseFragment;
import com.evlatra.qiyunlogistics.ui.TransDetailShipmentActivity;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;

import java.util.ArrayList;

public class LoanFragment extends RxBaseFragment
        implements BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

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

    private ConfirmDialog callDialog;
    // Number the shared call dialog dials; updated on every showCallDialog call
    private String callPhone;
    private Unbinder unbinder;
    /**
     * Created in onCreateView before initRequest, which sends the first request through it.
     */
    private ApiRepository orderService;
    /**
     * Single request object reused for every page; only its PagePara.CurPage changes between
     * calls.
     */
    private OrderFinanceDetailRequest request;
    private LoanAdapter loanAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_loan, container, false);
        // Binding must come before initViews, which dereferences the bound header, list and
        // refresh views.
        unbinder = ButterKnife.bind(this, root);

        orderService = new ApiRepository();

        initViews();
        initRequest();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and header click listeners, so they must not be touched
        // after this point.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_header_left)
    void clickQr() {
        showQrPopup();
    }

    @OnClick(R.id.tv_header_right)
    void gotoRecord() {
        startActivity(new Intent(getActivity(), OrderPaymentActivity.class));
    }

    private void initViews() {
        initHeader();

        // The fragment must be hosted by MainActivity, since its iconFont is read through a cast
        // that throws otherwise.
        loanAdapter = new LoanAdapter(new ArrayList<OrderPaymentInfo>(), 1, ((MainActivity) getActivity()).iconFont);
        mRvLoan.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvLoan.setAdapter(loanAdapter);
        mSwLoan.setOnRefreshListener(this);
        loanAdapter.setOnItemChildClickListener(this);
        loanAdapter.setOnItemClickListener(this);
        loanAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, and requestOrders' failure paths
                // step it back so the next load-more asks for the same page.
                request.PagePara.CurPage++;
                requestOrders();
            }
        }, mRvLoan);
    }


    private void initHeader() {
        // The left header shows an icon glyph from the activity's icon font rather than ordinary
        // text.
        mTvHeaderLeft.setTypeface(((MainActivity) getActivity()).iconFont);
        mTvHeaderLeft.setText(R.string.icon_qr_scan);
        mTvHeaderCenter.setText(R.string.title_loan);
        mTvHeaderCenter.setTextSize(16);

        mTvHeaderRight.setText(R.string.title_loan_record);
        mTvHeaderRight.setTextSize(14);
        mTvHeaderRight.setVisibility(View.VISIBLE);
    }


    private void initRequest() {
        request = new OrderFinanceDetailRequest();
        QueryInfoModel queryInfoModel = new QueryInfoModel();
        PagePara pagePara = new PagePara();
        // Paging starts at page 1 with 10 items per page; QueryType 0 is sent with every request.
        pagePara.CurPage = 1;
        pagePara.PageSize = 10;
        request.QueryType = 0;
        request.PagePara = pagePara;

        // Shows the refresh spinner for the first load, and the response callbacks hide it again.
        mSwLoan.setRefreshing(true);
        requestOrders();
    }

    private void requestOrders() {
        orderService.getOrderFinanceDetail(request).compose(this.<OrderFinanceDetailResult>bindLifecycle())
                .subscribe(new ProgressSubscriber<OrderFinanceDetailResult>(new ProgressSubscriber.ResultListener<OrderFinanceDetailResult>() {
                    @Override
                    public void onNext(OrderFinanceDetailResult orderFinanceDetailResult) {
                        // ErrorCode 0 means success; any other value shows the server's ErrorMsg
                        // instead of touching the list.
                        if (orderFinanceDetailResult.error.ErrorCode == 0) {
                            // Page 1 comes from the first load or a swipe-refresh, so the list is
                            // replaced rather than appended.
                            if (request.PagePara.CurPage == 1) {
                                int finish = orderFinanceDetailResult.OrderPaymentInfoList.size();
                                loanAdapter.setNewData(orderFinanceDetailResult.OrderPaymentInfoList);
                                mSwLoan.setRefreshing(false);
                                // Load-more stays enabled only while fewer items are shown than
                                // the server's ItemCount; for example 10 of 25 keeps it on.
                                if (finish >= orderFinanceDetailResult.PagePara.ItemCount) {
                                    loanAdapter.setEnableLoadMore(false);
                                } else {
                                    loanAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // Counts the items already shown plus this page to decide if the
                                // end is reached; with ItemCount 25 and pages of 10, page 2 gives
                                // 20 and keeps loading, while page 3 gives 25 and ends.
                                int total = loanAdapter.getData().size() + orderFinanceDetailResult.OrderPaymentInfoList.size();
                                loanAdapter.addData(orderFinanceDetailResult.OrderPaymentInfoList);
                                loanAdapter.loadMoreComplete();
                                if (total >= orderFinanceDetailResult.PagePara.ItemCount) {
                                    loanAdapter.setEnableLoadMore(false);
                                    loanAdapter.loadMoreEnd();
                                } else {
                                    loanAdapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            Toast.makeText(getContext(), orderFinanceDetailResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            // Only a failed later page is rolled back and marked failed; a failed
                            // page 1 keeps the old list and CurPage stays 1.
                            if (request.PagePara.CurPage > 1) {
                                request.PagePara.CurPage -= 1;
                                loanAdapter.loadMoreFail();
                            }
                        }
                        // Hides the spinner on every server response, successful or not.
                        mSwLoan.setRefreshing(false);
                    }


                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        mSwLoan.setRefreshing(false);
                        // Network or parse errors follow the same rule as a server error code:
                        // step back a page so a retry re-requests it.
                        if (request.PagePara.CurPage > 1) {
                            request.PagePara.CurPage -= 1;
                            loanAdapter.loadMoreFail();
                        }
                    }
                }, getActivity(), false));
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the call button is handled; taps on other child views do nothing.
        OrderPaymentInfo item = (OrderPaymentInfo) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_call:
                showCallDialog(item.CarrierPhone);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderPaymentInfo item = (OrderPaymentInfo) adapter.getData().get(position);
        Intent details = new Intent(getActivity(), TransDetailShipmentActivity.class);
        details.putExtra("OrderID", item.OrderID);
        details.putExtra("type", 3);
        details.putExtra("isPay", true);
        // Opens the order detail in payment mode, passing the order id, type 3 and isPay true
        // under request code 100.
        startActivityForResult(details, 100);
    }

    /**
     * Reuses one lazily built dialog; its confirm action reads callPhone rather than the phone
     * parameter, so it dials the number from the latest call.
     */
    private void showCallDialog(final String phone) {
        callPhone = phone;
        if (callDialog == null) {
            callDialog = new ConfirmDialog(getContext(), new ConfirmDialog.ConfirmListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onConfirm() {
                    // With CALL_PHONE already granted, the call starts at once; otherwise the
                    // permission is requested and the call waits for the grant.
                    if (PermissionsUtil.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
                        Intent intent_phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone));
                        callDialog.dismiss();
                        startActivity(intent_phone);
                    } else {
                        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void permissionGranted(@NonNull String[] strings) {
                                Intent intent_phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone));
                                startActivity(intent_phone);
                                callDialog.dismiss();
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] strings) {
                                // On denial the dialog is closed and a toast explains why no call
                                // was made.
                                callDialog.dismiss();
                                Toast.makeText(getContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
                            }
                        }, Manifest.permission.CALL_PHONE);
                    }

                }
            });
        }

        // The dialog's texts are reset on each show, so every call shows the current phone number.
        callDialog.setTitleText(phone);
        callDialog.setTitle(R.string.call_carrier);
        callDialog.setCancelText("取消");
        callDialog.show();
    }


    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next response replace the whole list and recheck whether
        // more pages exist.
        request.PagePara.CurPage = 1;
        requestOrders();
    }


    private void showQrPopup() {
        //设置contentView
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_qr_action, null);
        // Builds a new popup on every tap, sized to its content.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable is set because PopupWindow needs one for outside touches and the
        // back key to close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        // Drops below the left header icon, shifted 20 px right and 20 px up.
        popupWindow.showAsDropDown(mTvHeaderLeft, 20, -20);
        popupWindow.setOutsideTouchable(true);


        LinearLayout llQrMy = contentView.findViewById(R.id.ll_qr_my);
        llQrMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening My QR starts the activity before closing the popup; the scan entry below
                // closes first.
                openMyQr();
                popupWindow.dismiss();
            }
        });

        LinearLayout llQrScan = contentView.findViewById(R.id.ll_qr_scan);
        llQrScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                openQrScan();
            }
        });
        TextView tvMyQr = contentView.findViewById(R.id.tv_qr_my);
        TextView tvScan = contentView.findViewById(R.id.tv_qr_scan);
        // Both menu rows show icon glyphs, so their icon labels use the activity's icon font.
        tvMyQr.setTypeface(((MainActivity) getActivity()).iconFont);
        tvScan.setTypeface(((MainActivity) getActivity()).iconFont);
    }

    private void openMyQr() {
        Intent intent = new Intent(getActivity(), QrMyActivity.class);
        startActivity(intent);

    }


    private void openQrScan() {
        Intent intent = new Intent(getActivity(), QRScanActivity.class);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        // Only calls super; the list is not reloaded when the fragment resumes.
        super.onResume();
    }
}
