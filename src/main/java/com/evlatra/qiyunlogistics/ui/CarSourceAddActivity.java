/*
 * Shows a paged list of drivers and their trucks from the backend, and lets the user remove a
 * truck, cancel a relation or bind a driver after a confirmation dialog. The intent extra "type"
 * picks the list: bound drivers (IsRelation 1) or unbound ones (IsRelation 0). Every list load
 * goes through loadDrivers, which reads the shared driversRequest. Searches, successful actions
 * and an OK result from the detail screen reset its page to 1, and load-more advances it. The last
 * list loaded with an empty search box is cached, so clearing the search restores it without a
 * request.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.CarSourceSearchAdapter;
import com.evlatra.qiyunlogistics.event.EventBus;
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
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.SearchHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's child-click, item-click and load-more listener, and the adapter passes
 * positions into its current data.
 */
public class CarSourceAddActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.layout_header) SearchHeader mLayoutHeader;

    /**
     * Created in setupViews with listType as its mode. It holds the rows on screen, which may be
     * search results rather than the full list.
     */
    CarSourceSearchAdapter adapter;
    ApiRepository carSourceApi;
    GetDriversRequest driversRequest;
    /**
     * Replaced by a new subscriber on every loadDrivers call, so only the latest request can be
     * cancelled through it.
     */
    ProgressSubscriber<CarSourceResult> driverListSubscriber;
    EditText searchEditText;
    /**
     * Copy of the last list loaded while the search box was empty. It is put back into the adapter
     * when the search text is cleared.
     */
    List<CarSourceModel> carSourceList = new ArrayList<>();
    InputMethodManager inputMethodManager;

    private int listType = 1; //默认显示绑定司机的列表

    /**
     * One dialog reused for every confirmation. The request callbacks dismiss it, so it must exist
     * before any of the three actions runs.
     */
    Dialog dialog;

    /**
     * Overwritten each time removeOwnCar or deleteByRelationId builds a request.
     */
    TruckrelationModel truckRelation;
    DeleteOwnCarRequest deleteRequest;
    /**
     * Detaches a truck, given its truck code and carrier org id, through deleteOwnCar. On success
     * the list reloads from page 1, and the dialog is dismissed whatever the outcome.
     */
    private void removeOwnCar(String truckCode, String orgId) {
        deleteRequest = new DeleteOwnCarRequest();
        truckRelation = new TruckrelationModel();
        truckRelation.TruckCode = truckCode;
        truckRelation.CarrierID = orgId;
        deleteRequest.Truckrelation = truckRelation;
        carSourceApi.deleteOwnCar(deleteRequest)
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(CarSourceAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        // ErrorCode 0 means success. Any other code shows the server message and
                        // leaves the list unchanged.
                        if (commonResult.error.ErrorCode == 0) {
                            driversRequest.pagePara.CurPage = 1;
                            loadDrivers();
                        } else {
                            Toast.makeText(CarSourceAddActivity.this, commonResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                }, this, false));
    }

    /**
     * 弹出确认框
     * <p>
     * actionType 0、1、2 确认后分别调用 removeOwnCar、deleteByRelationId、bindDriverToCar，3 只显示提示
     */
    private void showActionDialog(final int actionType, final String truckCode, final String orgId, final String relationId) {
        // Created lazily and kept, so repeated calls reuse the same window.
        if (dialog == null)
            dialog = new Dialog(this, R.style.CustomProgressDialog);

        // A dialog already on screen is left as it is, so a second tap cannot stack another
        // confirmation or replace its action.
        if (dialog.isShowing())
            return;

        Window window = dialog.getWindow();
        // The content view is set again on each call, so the listeners below attach to freshly
        // inflated views and drop the previous action.
        window.setContentView(R.layout.dialog_confirm);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams d = window.getAttributes();
        d.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(d);
        int padding = DisplayUtils.dpToPx(this, 50.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvTip = window.findViewById(R.id.tv_tip);

        if (actionType == 0) {
            tvTip.setText(R.string.dialog_tip1);
        } else if (actionType == 1 ) {
            tvTip.setText(R.string.dialog_tip2);
        } else if (actionType == 2 ) {
            tvTip.setText(R.string.dialog_tip3);
        } else if (actionType == 3 ) {
            tvTip.setText(R.string.dialog_tip4);
        }

        dialog.show();

        // Confirm does not dismiss the dialog. For types 0 to 2 it stays up until the request
        // callback dismisses it. For type 3 confirm does nothing, so only cancel closes it.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == 0) {
                    removeOwnCar(truckCode, orgId);
                } else if (actionType == 1) {
                    deleteByRelationId(relationId);
                } else if (actionType == 2) {
                    bindDriverToCar(orgId);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes a relation by its id alone through removeOwnCar, leaving truck code and carrier
     * unset. Success and failure are handled as in the method above.
     */
    private void deleteByRelationId(String id) {
        deleteRequest = new DeleteOwnCarRequest();
        truckRelation = new TruckrelationModel();
        truckRelation.TruckRelationID = id;
        deleteRequest.Truckrelation = truckRelation;
        carSourceApi.removeOwnCar(deleteRequest)
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(CarSourceAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (commonResult.error.ErrorCode == 0) {
                            driversRequest.pagePara.CurPage = 1;
                            loadDrivers();
                        } else {
                            Toast.makeText(CarSourceAddActivity.this, commonResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                }, this, false));
    }

    /**
     * Page size is 18, so an ItemCount of 40 loads as 18, 18 and 4 rows over three pages.
     */
    private void initRequests() {
        carSourceApi = new ApiRepository();
        driversRequest = new GetDriversRequest();
        PagePara pagePara = new PagePara();
        pagePara.CurPage = 1;
        pagePara.PageSize = 18;
        driversRequest.pagePara = pagePara;
    }

    private void setupSearchListener() {
        mLayoutHeader.setSearchListener(new SearchHeader.OnSearchListener() {
            @Override
            public void onSearchTextChanged(String searchText) {
                // An empty search shows the cached carSourceList without a network call. Any other
                // text restarts the query from page 1.
                if (searchText.equals("")) {
                    adapter.setNewData(carSourceList);
                    adapter.notifyDataSetChanged();
                } else {
                    driversRequest.pagePara.CurPage = 1;
                    loadDrivers();
                }
            }
        });
    }

    /**
     * Builds the callback for one list request. It reads driversRequest's page when the response
     * arrives to decide whether to replace or append rows.
     */
    private void createDriverListSubscriber() {
        driverListSubscriber = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CarSourceResult>() {
            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(CarSourceAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                // Only load-more pages roll back. The page number is decremented so the next
                // load-more asks for the same page again, while a failed first page only shows the
                // message.
                if (driversRequest.pagePara.CurPage > 1) {
                    driversRequest.pagePara.CurPage -= 1;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(CarSourceResult carSourceResult) {
                if (carSourceResult.error.ErrorCode == 0) {
                    // ItemCount is the server's total. With ItemCount 10, a first page of 10 rows
                    // turns load-more off; with ItemCount 40, 18 rows leave it on.
                    if (driversRequest.pagePara.CurPage == 1) {
                        int realCount = carSourceResult.DriverTruckList.size();
                        adapter.setNewData(carSourceResult.DriverTruckList);
                        if (realCount >= carSourceResult.PagePara.ItemCount) {
                            adapter.setEnableLoadMore(false); //标记加载完成
                        } else {
                            adapter.setEnableLoadMore(true); //还有数据，启用上拉加载更多
                        }
                    } else {
                        // The count after appending is the rows already shown plus the new ones.
                        // For example, 36 shown plus 4 returned reaches an ItemCount of 40 and
                        // ends loading.
                        int realCount = adapter.getData().size();
                        realCount += carSourceResult.DriverTruckList.size();
                        adapter.addData(carSourceResult.DriverTruckList);
                        adapter.loadMoreComplete();
                        if (realCount >= carSourceResult.PagePara.ItemCount) {
                            adapter.setEnableLoadMore(false); //标记加载完成
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }
                    // With an empty search box the loaded list is copied into carSourceList.
                    if (StringUtils.isEmpty(searchEditText.getText().toString())) {
                        // Copying into a new list keeps the cache apart from the adapter's own
                        // data list.
                        carSourceList = new ArrayList<>(adapter.getData());
                    }
                } else {
                    Toast.makeText(CarSourceAddActivity.this, carSourceResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    if (driversRequest.pagePara.CurPage > 1) {
                        driversRequest.pagePara.CurPage -= 1;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, this, false);
    }

    /**
     * Requests driversRequest's current page, with the search text as the query, ParaType 3, and
     * IsRelation taken from listType. A listType other than 1 or 2 leaves IsRelation as it was.
     */
    private void loadDrivers() {
        driversRequest.query = searchEditText.getText().toString();
        driversRequest.ParaType = 3;

        switch (listType) {
            case 1:
                driversRequest.IsRelation = 1;
                break;
            case 2:
                driversRequest.IsRelation = 0;
                break;
        }

        // Starting over at page 1 cancels the previous request, so a late response for an older
        // query cannot overwrite the new list. Load-more requests are not cancelled.
        if (driversRequest.pagePara.CurPage == 1) {
            if (driverListSubscriber != null) {
                driverListSubscriber.cancelRequest();
            }
        }

        // A fresh subscriber is made for every request, and the field then refers to it for a
        // later cancel.
        createDriverListSubscriber();
        carSourceApi.getCarSourceList(driversRequest)
                .subscribe(driverListSubscriber);
    }

    /**
     * Needs the bound views and listType. It also sets searchEditText, which loadDrivers and the
     * list callback read.
     */
    private void setupViews() {
        setupSearchListener();

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);

        switch (listType) {
            case 1:
                adapter = new CarSourceSearchAdapter(this, new ArrayList<CarSourceModel>(), iconFont, 1);
                break;
            case 2:
                adapter = new CarSourceSearchAdapter(this, new ArrayList<CarSourceModel>(), iconFont, 2);
                break;
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRvList);

        adapter.setEmptyView(R.layout.empty_layout);
        TextView textView = adapter.getEmptyView().findViewById(R.id.tv_empty_tip);
        textView.setText(R.string.tip_empty_driver);

        mRvList.setAdapter(adapter);

        // Row buttons handled inside the adapter open the remove (0) and cancel-relation (1)
        // confirmations with the ids they supply.
        adapter.setListener(new CarSourceSearchAdapter.ActionListener() {
            @Override
            public void onInquire(String truckid, String orgid) {
                showActionDialog(0, truckid, orgid, "");
            }

            @Override
            public void onCancelRelation(String relationid) {
                showActionDialog(1, "", "", relationid);
            }
        });

        searchEditText = mLayoutHeader.getmEditText();
        searchEditText.setHint(R.string.et_driver_tip);
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and starts a fresh search from page 1. Returning false
                // leaves the key event to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    driversRequest.pagePara.CurPage = 1;
                    loadDrivers();
                }
                return false;
            }
        });
    }

    /**
     * Binds through submitCommonWithType with the row's org id. On success it also reloads page 1,
     * and it dismisses the dialog whatever the outcome.
     */
    private void bindDriverToCar(String orgId) {
        carSourceApi.submitCommonWithType(orgId)
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(CarSourceAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (commonResult.error.ErrorCode == 0) {
                            driversRequest.pagePara.CurPage = 1;
                            loadDrivers();
                            //通知刷新司机列表
                            EventBus.getInstance().post("refreshdriverlist");
                        } else {
                            Toast.makeText(CarSourceAddActivity.this, commonResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                }, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        listType = getIntent().getIntExtra("type", 1); //默认进入已绑定司机
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // setupViews runs before initRequests, so carSourceApi and driversRequest are set only by
        // the end of onCreate. The listeners installed here use them later.
        setupViews();
        initRequests();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter hides the field. The position indexes its current data, which may
        // be search results.
        CarSourceModel item = (CarSourceModel) adapter.getData().get(position);
        String state = "";
        // With an empty TruckList the state stays "" and the inquire action does nothing.
        if (item.TruckList.size() > 0) {
            state = item.TruckList.get(0).RelationState;
        }

        // The current org id, read from the "orgid_key" preference with "" as the default.
        String orgId = PrefsHelper.getStringPref(this, "orgid_key", "");

        switch (view.getId()) {
            case R.id.tv_inquire:
                if (item.TruckList.size() == 0) {
                    break;
                }
                // Remove is offered when the first truck's state is null, empty, 2 or 3, or is 1
                // held by another org. Cancel-relation is offered only for state 4 held by this
                // org. Anything else, such as state 1 held by this org, shows nothing.
                if ((state == null || state.equals("") || state.equals("2") || state.equals("3")) ||
                        (state.equals("1") && !item.TruckList.get(0).RelationORGID.equals(orgId))) {
                    showActionDialog(0, item.TruckList.get(0).TruckCode, item.ORGID, "");
                } else if (state.equals("4") && item.TruckList.get(0).RelationORGID.equals(orgId)) {
                    showActionDialog(1, "", "", item.TruckList.get(0).TruckRelationID);
                }
                break;
            case R.id.tv_activated:
                String carState = item.ORGRelationState;
                // Binding is offered only when ORGRelationState is null, empty, 3 or 4. The null
                // check comes first, so equals never runs on null.
                if (carState == null || carState.equals("") || item.ORGRelationState.equals("3") ||
                        item.ORGRelationState.equals("4")) {
                    showActionDialog(2, "", item.ORGID, "");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the driver detail screen with the row's ImgUser, ORGName, Phone and ORGID. Request
        // code 100 is matched in onActivityResult.
        CarSourceModel carSourceModel = (CarSourceModel) adapter.getData().get(position);
        Intent intent = new Intent(this, DriverDetailActivity.class);
        intent.putExtra("ImgUser", carSourceModel.ImgUser);
        intent.putExtra("ORGName", carSourceModel.ORGName);
        intent.putExtra("Phone", carSourceModel.Phone);
        intent.putExtra("ORGID", carSourceModel.ORGID);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // The list is reloaded from page 1 only on RESULT_OK; otherwise it is left as is.
                if (resultCode == RESULT_OK) {
                    driversRequest.pagePara.CurPage = 1;
                    loadDrivers();
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more advances the page before requesting; a failed request rolls it back.
        driversRequest.pagePara.CurPage++;
        // Because CurPage is above 1 here, loadDrivers leaves any running request alone.
        loadDrivers();
    }
}
