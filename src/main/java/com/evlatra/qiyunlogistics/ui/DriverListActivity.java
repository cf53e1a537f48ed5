/*
 * Shows a paged, searchable list of drivers. Each tap opens the driver's detail screen, a call
 * dialog or a truck trajectory screen. Every fetch goes through loadDrivers. It copies the current
 * search text into the shared driverRequest, sends it, and hands the reply to a fresh subscriber.
 * For page 1 the subscriber replaces the adapter's rows; for later pages it appends them. It then
 * compares the row count with the server's ItemCount to decide whether load-more stays on. The
 * shared state is the page number in driverRequest.pagePara: search edits, the refresh event and
 * the first load set it to 1, load-more raises it, and failures on later pages lower it again.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.DriverTestAdapter;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetDriversRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayTruckInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.Tracker;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;
import com.evlatra.qiyunlogistics.widget.SearchTextWatcher;

import java.util.ArrayList;

public class DriverListActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.tv_header_back)
    TextView tvHeaderBack;
    @BindView(R.id.tv_img_search)
    TextView tvImgSearch;
    @BindView(R.id.et_driver_search)
    EditText etDriverSearch;
    @BindView(R.id.rv_driver_list)
    RecyclerView rvDriverList;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;

    private ApiRepository driverService;
    private GetDriversRequest driverRequest;
    /**
     * Points at the subscriber of the most recent request only, because loadDrivers replaces it on
     * every call. Only this latest one can be cancelled by the next page-1 load.
     */
    private ProgressSubscriber<CarSourceResult> driverSubscriber;
    private DriverTestAdapter driverAdapter;
    /**
     * Starts true and is set to false by the first response whose ErrorCode is 0.
     */
    private boolean hasLoaded = true;
    /**
     * Kept between taps so the previous dialog instance is handed back to
     * DialogUtils.showCallDialog.
     */
    private Dialog callDialog;

    private void initList() {
        driverService = new ApiRepository();
        driverRequest = new GetDriversRequest();
        driverAdapter = new DriverTestAdapter(new ArrayList<CarSourceModel>(), typeface);
        driverAdapter.setOnItemClickListener(this);
        driverAdapter.setOnItemChildClickListener(this);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end while
        // load-more is enabled.
        driverAdapter.setOnLoadMoreListener(this, rvDriverList);
        rvDriverList.setAdapter(driverAdapter);
        rvDriverList.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp gap above each row, converted to pixels for this screen's density.
        rvDriverList.addItemDecoration(new RvItemDecoration(new Rect(0, DisplayUtils.dpToPx(this, 1.0f), 0, 0)));

        // The first request asks for page 1 of 10 rows. PageSize never changes afterwards, so each
        // load-more fetches the next 10.
        driverRequest.pagePara = new PagePara();
        driverRequest.pagePara.CurPage = 1;
        driverRequest.pagePara.PageSize = 10;
        loadDrivers();
    }

    private void initHeader() {
    	//改变状态栏颜色
    	StatusBarHelper.setStatusBarColor2(this, R.color.gray
    			, true
    			);
        tvHeaderBack.setTypeface(typeface);
        tvImgSearch.setTypeface(typeface);
    }

    private void createSubscriber() {
        driverSubscriber = new ProgressSubscriber<CarSourceResult>(new ProgressSubscriber.ResultListener<CarSourceResult>() {
            @Override
            public void onError2(int statusCode, String msg) {
            	Toast.makeText(DriverListActivity.this, msg, Toast.LENGTH_SHORT).show();
                // Only pages above 1 roll back. For example, if page 3 fails the page becomes 2
                // again, so the next load-more asks for page 3 again. A failed page 1 keeps page 1
                // and shows no load-more failure.
                if (driverRequest.pagePara.CurPage > 1) {
                    driverRequest.pagePara.CurPage = driverRequest.pagePara.CurPage - 1;
                    driverAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(CarSourceResult model) {
                ErrorModel error = model.error;
                // An ErrorCode of 0 means success. Any other code shows ErrorMsg and rolls back
                // like a transport error.
                if (error.ErrorCode == 0) {
                    hasLoaded = false;
                    // Page 1 comes from the first load, a search edit or the refresh event, so it
                    // replaces the list; later pages are added after the existing rows.
                    if (driverRequest.pagePara.CurPage == 1) {
                        int size = model.DriverTruckList.size();
                        driverAdapter.setNewData(model.DriverTruckList);
                        // 家在上一页后数量小于本页总数，则开启loadmore
                        if (size < model.PagePara.ItemCount) {
                            driverAdapter.setEnableLoadMore(true);
                        } else {
                            driverAdapter.setEnableLoadMore(false);
                        }
                    } else {
                        // The size is taken before addData, so it is the old rows plus the new
                        // ones. Example: 20 shown plus 5 new gives 25, which is not below an
                        // ItemCount of 25, so load-more is turned off and the end footer is shown.
                        int size = driverAdapter.getData().size() + model.DriverTruckList.size();
                        driverAdapter.addData(model.DriverTruckList);
                        driverAdapter.loadMoreComplete();
                        // 家在上一页后数量小于本页总数，则开启loadmore
                        if (size < model.PagePara.ItemCount) {
                            driverAdapter.setEnableLoadMore(true);
                        } else {
                            driverAdapter.setEnableLoadMore(false);
                            driverAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    Toast.makeText(DriverListActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    if (driverRequest.pagePara.CurPage > 1) {
                        driverRequest.pagePara.CurPage = driverRequest.pagePara.CurPage - 1;
                        driverAdapter.loadMoreFail();
                    }
                }
            }
        }, this, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_list);
        ButterKnife.bind(this);
        initSearch();
        initList();
        // Pans the window instead of resizing it when the keyboard opens over the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);
        
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                // Any "refreshdriverlist" event on the bus reloads from page 1, keeping the
                // current search text.
                if ("refreshdriverlist".equals(event.getName())) {
                    driverRequest.pagePara.CurPage = 1;
                    loadDrivers();
                }
            }
        });
    }

    private void initSearch(){
        initHeader();
        etDriverSearch.addTextChangedListener(new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
            @Override
            public void onTextChanged(String str) {
                // Every text change restarts at page 1, and page 1 replaces the list instead of
                // appending to it.
                driverRequest.pagePara.CurPage = 1;
                loadDrivers();
            }
        }));
        etDriverSearch.setFilters(InputValidators.getDefaultFilters());
    }

    private void loadDrivers() {
        // The query is read from the search box on every call, so load-more pages use the same
        // filter as the rows already shown.
        driverRequest.query = etDriverSearch.getText().toString();
        driverRequest.ParaType = 3;
        driverRequest.IsRelation = 1;
        // Only page-1 loads cancel the previous request. A slower reply from an older search or
        // refresh therefore cannot overwrite the new list. Load-more requests leave the earlier
        // one running.
        if (driverRequest.pagePara.CurPage == 1) {
            if (driverSubscriber != null) {
                driverSubscriber.cancelRequest();
            }
        }
        // A new subscriber is built for each request and stored in the field, so the next page-1
        // load cancels this one.
        createSubscriber();
        // bindToLifecycle ties the request to this activity's lifecycle, so it is disposed when
        // the activity ends.
        driverService.getCarSourceList(driverRequest)
                .compose(bindToLifecycle())
                .subscribe(driverSubscriber);
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The position indexes straight into the adapter's current data list.
        CarSourceModel driver = (CarSourceModel) adapter.getData().get(position);
        Intent intent = new Intent(this, DriverDetailNewActivity.class);
        intent.putExtra("DriverID", driver.DriverID);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        final CarSourceModel driver = (CarSourceModel) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.rl_driver_ableassing_item:
                // Tapping the row area opens the call dialog for this driver's Phone.
                callDialog = DialogUtils.showCallDialog(DriverListActivity.this, callDialog, driver.Phone);
                callDialog.show();
                break;
            case R.id.iv_adapter_driver_able_assign_orcode:
                // Drivers with an empty TruckList do nothing on this tap.
                if (driver.TruckList.size() > 0){
                    // The trajectory screen needs the "vip_key" preference to equal 1. A missing
                    // preference reads as -1 and leads to the recharge screen instead, and the
                    // break leaves the switch.
                    if(PrefsHelper.getIntPref(this, "vip_key", -1) != 1){
                        startActivity(new Intent(this, VipRechargeActivity.class));
                        break;
                    }
                    // Only the first truck in TruckList fills the truck fields, and the location
                    // fields come from the driver.
                    OnWayTruckInfo truckInfo = new OnWayTruckInfo();
                    truckInfo.truckCode = driver.TruckList.get(0).TruckCode;
                    truckInfo.driverName = driver.DriverName;
                    truckInfo.truckCodeType = driver.TruckList.get(0).TruckCodeType;
                    truckInfo.carrigeType = driver.TruckList.get(0).CarrigeType;
                    truckInfo.maxLoad = driver.TruckList.get(0).MaxLoad;
                    truckInfo.lat = driver.Lat;
                    truckInfo.lng = driver.Lng;
                    truckInfo.address = driver.LastLocation;
                    truckInfo.lastLocationTime = driver.LastLocationDate;
                    truckInfo.driverId = driver.DriverID;
                    truckInfo.driverPhone = driver.Phone;
                    Intent intent = new Intent(this, OnwayTruckTrajectoryNewActivity.class);
                    intent.putExtra("truckInfo", truckInfo);
                    startActivity(intent);
                    // Records entry to the on-way screen from the driver list and starts its
                    // timer.
                    Tracker.putParam("enterOnway", "enter", "fromDriver");
                    Tracker.putParam("trajectoryPurpose", "enter", "trajectoryFromOrderOrDriver");
                    Tracker.recordOnwayTime();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before loading, and the error paths in createSubscriber lower it
        // again if this page fails.
        driverRequest.pagePara.CurPage = driverRequest.pagePara.CurPage + 1;
        loadDrivers();
    }

    @OnClick({R.id.tv_header_back, R.id.tv_img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_header_back:
                finish();
                break;
            case R.id.tv_img_add:
                Intent intent = new Intent(this, DriverAddActivity.class);
                // Runs a shared-element transition of the search bar under the name
                // "layout_search" into the add screen.
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        layoutSearch, "layout_search").toBundle();
                ContextCompat.startActivity(this, intent, bundle);
                break;
        }
    }
}
