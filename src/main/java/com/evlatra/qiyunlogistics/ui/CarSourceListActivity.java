/*
 * Shows a paged, pull-to-refresh list of car sources fetched through ApiRepository, and lets the
 * user either make an inquiry on a truck or cancel a truck relation. The only paging cursor is
 * driverRequest.pagePara.CurPage. Refresh, load-more, the activity result, the Rx bus event and
 * each successful delete set it before calling loadCarSourceList, which replaces the list on page
 * 1 and appends to it on later pages. Both the adapter's ActionListener and the child-click
 * handler open showOperationDialog. Its OK button calls deleteCarrierRelation or deleteRelation,
 * and after a successful call each reloads from page 1.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.CarSourceAdapter;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.DeleteOwnCarRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetDriversRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckrelationModel;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;

import java.util.ArrayList;

/**
 * All list input arrives on this activity: row clicks, child-view clicks, swipe refresh and
 * load-more.
 */
public class CarSourceListActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.sw_carsource)
    SwipeRefreshLayout mSwCarsource;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_icon_search)
    TextView mTvIconSearch;
    @BindView(R.id.tv_img_add)
    TextView mTvImgAdd;
    @BindView(R.id.header_left)
    TextView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    CarSourceAdapter adapter;
    ApiRepository api;
    /**
     * Reused for every list request. The page cursor must be set before each loadCarSourceList
     * call, because that method reads it both when sending and when handling the reply.
     */
    GetDriversRequest driverRequest;
    /**
     * Shared by both delete calls; each one replaces its Truckrelation before sending.
     */
    DeleteOwnCarRequest deleteRequest;
    TruckrelationModel truckRelation;
    /**
     * Despite its name, this holds the confirm dialog. It is created on first use and reused
     * afterwards, and the delete callbacks dismiss it.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carsource);
        // Binding must come before initViews, since the view fields stay null until this call.
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews because the first load uses the adapter and the swipe layout set up
        // there.
        initData();
        // A bus event with the name "refreshdriverlist" reloads the list from page 1 without
        // showing the swipe spinner.
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event e) {

                if ("refreshdriverlist".equals(e.getName())) {
                    driverRequest.pagePara.CurPage = 1;
                    loadCarSourceList();
                }
            }
        });

    }

    private void initData() {
        api = new ApiRepository();
        driverRequest = new GetDriversRequest();
        deleteRequest = new DeleteOwnCarRequest();
        PagePara para = new PagePara();
        // Pages hold 18 rows. With an ItemCount of 40, the requests return 18, 18 and then 4 rows.
        para.PageSize = 18;
        para.CurPage = 1;
        driverRequest.pagePara = para;
        driverRequest.ParaType = 3;
        // The first load is not started by a swipe, so the spinner is turned on by hand here.
        mSwCarsource.setRefreshing(true);
        loadCarSourceList();
    }

    private void initHeader() {
        mHeaderLeft.setTypeface(typeface);
        mHeaderLeft.setText(R.string.icon_back3);
        mHeaderCenter.setText(R.string.title_activity_carsource);
    }

    private void initViews() {
        initHeader();
        mTvIconSearch.setTypeface(typeface);
        mTvImgAdd.setTypeface(typeface);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(layoutManager);
        adapter = new CarSourceAdapter(this, new ArrayList<CarSourceModel>(), typeface);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setAdapter(adapter);
        mSwCarsource.setOnRefreshListener(this);
        mSwCarsource.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // The empty view must be set before the getEmptyView lookup further down, which expects it
        // to exist.
        adapter.setEmptyView(R.layout.view_nodata_driver);
        // Row actions map to dialog types: 0 for an inquiry (truck code and id), 1 for cancelling
        // a relation (relation id).
        adapter.setListener(new CarSourceAdapter.ActionListener() {
            @Override
            public void onInquire(String truckCode, String id) {
                showOperationDialog(0, truckCode, id, "", "");
            }

            @Override
            public void onCancelRelation(String truckRelationId) {
                showOperationDialog(1, "", "", truckRelationId, "");
            }
        });
        TextView textView = adapter.getEmptyView().findViewById(R.id.tv_add_driver);
        textView.setText(R.string.add_car_source);
    }

    public void loadCarSourceList() {
        // Query and IsRelation are reset on every call, so all pages are fetched with the same
        // filter.
        driverRequest.query = "";
        driverRequest.IsRelation = 1;
        api.getCarSourceList(driverRequest)
                .subscribe(new ProgressSubscriber<CarSourceResult>(
                        new ProgressSubscriber.ResultListener<CarSourceResult>() {
                            @Override
                            public void onNext(CarSourceResult o) {
                                ErrorModel error = o.error;
                                // Only ErrorCode 0 counts as success; any other code is shown as a
                                // toast.
                                if (error.ErrorCode == 0) {
                                    // Page 1 replaces the whole list, which covers both a refresh
                                    // and the first load.
                                    if (driverRequest.pagePara.CurPage == 1) {
                                        int nowsize = o.DriverTruckList.size();
                                        adapter.setNewData(o.DriverTruckList);
                                        mSwCarsource.setRefreshing(false);
                                        // For example, 18 rows returned with ItemCount 40 enables
                                        // load-more, while 12 rows with ItemCount 12 disables it.
                                        if (nowsize < o.PagePara.ItemCount) {
                                            adapter.setEnableLoadMore(true);
                                        } else {
                                            adapter.setEnableLoadMore(false);
                                        }

                                    } else {
                                        // The total is counted after the append. With 18 rows
                                        // shown and 18 new ones, 36 < 40 keeps loading on. The
                                        // next 4 rows make 40, which is not below 40, so
                                        // loadMoreEnd is called.
                                        int nowsize = adapter.getData().size() + o.DriverTruckList.size();
                                        adapter.addData(o.DriverTruckList);
                                        adapter.loadMoreComplete();
                                        if (nowsize < o.PagePara.ItemCount) {
                                            adapter.setEnableLoadMore(true);

                                        } else {
                                            adapter.setEnableLoadMore(false);
                                            adapter.loadMoreEnd();
                                        }


                                    }
                                } else {
                                    Toast.makeText(CarSourceListActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                    mSwCarsource.setRefreshing(false);
                                    // When a later page fails, the cursor is rolled back so the
                                    // adapter's retry asks for the same page again. A failure on
                                    // page 1 only stops the spinner.
                                    if (driverRequest.pagePara.CurPage > 1) {
                                        driverRequest.pagePara.CurPage -= 1;
                                        adapter.loadMoreFail();
                                    }
                                }
                            }

                            @Override
                            public void onError2(int errorCode, String errorMsg) {
                                mSwCarsource.setRefreshing(false);
                                Toast.makeText(CarSourceListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                // Transport errors follow the same rollback as server errors.
                                if (driverRequest.pagePara.CurPage > 1) {
                                    driverRequest.pagePara.CurPage -= 1;
                                    adapter.loadMoreFail();
                                }

                            }


                        }, this, false
                ));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the add screen with type 2; the search button opens the same activity with type 1.
     */
    @OnClick(R.id.img_add_customer)
    void clickAddCustomer() {
        Intent intent = new Intent(this, CarSourceAddActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.header_left)
    void finishActivity() {
        finish();
    }

    // Item click: open the driver detail page
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter passed to the callback; inside this method that parameter hides
        // the field of the same name.
        CarSourceModel model = (CarSourceModel) adapter.getData().get(position);
        Intent intent = new Intent(CarSourceListActivity.this, DriverDetailActivity.class);
        intent.putExtra("ImgUser", model.ImgUser);
        intent.putExtra("ORGName", model.ORGName);
        intent.putExtra("Phone", model.Phone);
        intent.putExtra("ORGID", model.ORGID);
        startActivity(intent);

    }

    @OnClick(R.id.tv_img_search)
    void gotoSearch() {
        Intent intent = new Intent(this, CarSourceAddActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    // Item child click: expand toggle or relation action
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CarSourceModel model = (CarSourceModel) adapter.getData().get(position);
        // Only the first truck of the row decides which action tv_inquire takes.
        String relationstate = model.TruckList.get(0).RelationState;
        // The user's own org id is read from preferences, with an empty string when it is missing.
        String ownOrgid = PrefsHelper.getStringPref(this, "orgid_key", "");
        switch (view.getId()) {
            case R.id.spread_down_other_cars:
                ((CarSourceModel) adapter.getData().get(position)).isChecked = !((CarSourceModel) adapter.getData().get(position)).isChecked;
                adapter.notifyDataSetChanged();
                break;
            // Because && binds tighter than ||, the org check applies only to state "1". The
            // result is an inquiry for null, "", "2", "3", or "1" with a foreign org; a cancel for
            // "4" with the user's own org; and nothing for any other combination.
            case R.id.tv_inquire:
                //未加入，登录方为自己查询其他车队状态
                if (relationstate == null || relationstate.equals("") || relationstate.equals("2") || relationstate.equals("3") ||
                        relationstate.equals("1") && !model.TruckList.get(0).RelationORGID.equals(ownOrgid)
                        ) {
                    showOperationDialog(0, model.TruckList.get(0).TruckCode, model.ORGID, "", "");
                } else if (relationstate.equals("4") && model.TruckList.get(0).RelationORGID.equals(ownOrgid)
                        ) {
                    showOperationDialog(1, "", "", model.TruckList.get(0).TruckRelationID, "");
                }
                break;
        }
    }

    // Load more: request the next page
    @Override
    public void onLoadMoreRequested() {
        // The cursor moves forward before loading, and the failure paths in loadCarSourceList undo
        // this step.
        driverRequest.pagePara.CurPage += 1;
        loadCarSourceList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK triggers a reload, from page 1 with the spinner
        // shown.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mSwCarsource.setRefreshing(true);
            driverRequest.pagePara.CurPage = 1;
            loadCarSourceList();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner, so only the page needs resetting.
        driverRequest.pagePara.CurPage = 1;
        loadCarSourceList();
    }

    private void deleteCarrierRelation(String code, String id) {
        // A new model is built each time, so no fields from a previous call are sent along with
        // TruckCode and CarrierID.
        truckRelation = new TruckrelationModel();
        truckRelation.TruckCode = code;
        truckRelation.CarrierID = id;
        deleteRequest.Truckrelation = truckRelation;
        api.deleteOwnCar(deleteRequest)
                .subscribe(new ProgressSubscriber<CommonResult>(
                        new ProgressSubscriber.ResultListener<CommonResult>() {

                            @Override
                            public void onError2(int errorCode, String errorMsg) {
                                Toast.makeText(CarSourceListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onNext(CommonResult result) {
                                ErrorModel error = result.error;
                                if (error.ErrorCode == 0) {
                                    driverRequest.pagePara.CurPage = 1;
                                    loadCarSourceList();
                                } else {
                                    Toast.makeText(CarSourceListActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                                // The dialog closes whether the server reports success or an
                                // error.
                                loadingDialog.dismiss();
                            }
                        }, this, false
                ));
    }

    private void deleteRelation(String id) {
        // Only TruckRelationID is set, and the request goes to removeOwnCar rather than
        // deleteOwnCar.
        truckRelation = new TruckrelationModel();
        truckRelation.TruckRelationID = id;
        deleteRequest.Truckrelation = truckRelation;

        api.removeOwnCar(deleteRequest)
                .subscribe(new ProgressSubscriber<CommonResult>(
                        new ProgressSubscriber.ResultListener<CommonResult>() {

                            @Override
                            public void onError2(int errorCode, String errorMsg) {
                                Toast.makeText(CarSourceListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onNext(CommonResult result) {
                                ErrorModel error = result.error;
                                if (error.ErrorCode == 0) {
                                    driverRequest.pagePara.CurPage = 1;
                                    loadCarSourceList();
                                } else {
                                    Toast.makeText(CarSourceListActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                                loadingDialog.dismiss();
                            }
                        }, this, false
                ));
    }

    /**
     * A stype of 0 calls deleteCarrierRelation(code, orgid) on OK, and 1 calls
     * deleteRelation(turkRelationId). For any other stype the layout's own text stays and OK does
     * nothing.
     */
    private void showOperationDialog(int stype, String code, String orgid, String turkRelationId, String headicon) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.MyDialog_noTitle);
        }

        // A second call while the dialog is open is ignored, so the arguments from the first call
        // stay in effect.
        if (loadingDialog.isShowing()) {
            return;
        }

        Window window = loadingDialog.getWindow();
        window.setContentView(R.layout.layout_dialog_loading);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set to the full display, and the 50dp side padding below then narrows the
        // visible content.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        int padding = DisplayUtils.dpToPx(this, 50.0f);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        TextView tvOk = window.findViewById(R.id.tv_ok);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvText = window.findViewById(R.id.tv_text);
        if (stype == 0) {
            tvText.setText(R.string.inquiry_tip);
        } else if (stype == 1) {
            tvText.setText(R.string.cancel_carsource_tip);
        }
        loadingDialog.show();

        // Listeners are replaced on every showing, so OK always acts on the latest arguments. OK
        // does not close the dialog itself; the request callbacks do that.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stype == 0) {
                    deleteCarrierRelation(code, orgid);
                } else if (stype == 1) {
                    deleteRelation(turkRelationId);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
            }
        });
    }

}
