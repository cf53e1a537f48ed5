/*
 * Shows a searchable, paged list of drivers and opens a driver's detail screen when a row is
 * tapped. Typing non-empty text, or receiving a refreshdriverlist event, resets the shared request
 * to page 1 and calls requestDrivers, while scrolling to the end raises the page number instead.
 * requestDrivers fills the request from the search box, builds a new callback and subscribes it to
 * the repository call. The callback either replaces the list (page 1) or appends to it, turning
 * load-more on or off by comparing the rows held with the server's total. A failed later page
 * steps the page number back, so the next load-more asks for it again.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.DriverAddAdapter;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetDriversRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;
import com.evlatra.qiyunlogistics.widget.SearchTextWatcher;

import java.util.ArrayList;

public class DriverAddActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.tv_img_search)TextView tvImgSearch;
    @BindView(R.id.et_driver_search)EditText etDriverSearch;
    @BindView(R.id.rv_driver)RecyclerView rvDriver;

    private ApiRepository driverRepository;
    /**
     * One request object is reused for every call. Its pagePara.CurPage is the page being loaded
     * and is shared by search, refresh, load-more and the callback.
     */
    private GetDriversRequest driverRequest;
    private DriverAddAdapter driverAdapter;
    /**
     * Replaced on each request, so only the latest callback is kept.
     */
    private ProgressSubscriber<CarSourceResult> driverCallback;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_add);
        ButterKnife.bind(this);
        setupSearch();
        setupRecyclerView();
        // ADJUST_PAN pans the window when the soft keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        registerRxbus(new EventHandler() {
            @Override public void onEvent(Event e) {
                if("refreshdriverlist".equals(e.getName())){
                    driverRequest.pagePara.CurPage = 1;
                    requestDrivers();
                }
            }
        });
    }

    private void setupRecyclerView() {
        driverRepository = new ApiRepository();
        driverRequest = new GetDriversRequest();

        driverAdapter = new DriverAddAdapter(new ArrayList<CarSourceModel>());
        rvDriver.setAdapter(driverAdapter);
        rvDriver.setLayoutManager(new LinearLayoutManager(this));
        driverAdapter.setOnItemClickListener(this);
        driverAdapter.setOnLoadMoreListener(this, rvDriver);
        // The decoration gets a Rect whose top value is 1dp converted to pixels.
        rvDriver.addItemDecoration(new RvItemDecoration(new Rect(0, DisplayUtils.dpToPx(this, 1.0F), 0, 0)));

        driverRequest.pagePara = new PagePara();
        driverRequest.pagePara.CurPage = 1;
        // Pages hold 10 rows. CurPage starts at 1, the value the callback treats as a fresh list.
        driverRequest.pagePara.PageSize = 10;
    }

    private void createDriverCallback(){
        driverCallback = new ProgressSubscriber<CarSourceResult>(new ProgressSubscriber.ResultListener<CarSourceResult>() {
            // A transport error on a later page undoes the increment made by onLoadMoreRequested
            // and marks the load-more as failed. On page 1 only the toast is shown.
            @Override public void onError2(int errorType, String msg) {
                Toast.makeText(DriverAddActivity.this,msg,Toast.LENGTH_SHORT).show();
                if(driverRequest.pagePara.CurPage > 1){
                    driverRequest.pagePara.CurPage--;
                    driverAdapter.loadMoreFail();
                }
            }
            @Override public void onNext(CarSourceResult carSourceResult) {
                ErrorModel errorModel = carSourceResult.error;
                if(errorModel.ErrorCode == 0){
                    // On page 1 the new rows replace the list, and load-more stays on while fewer
                    // rows than the server's ItemCount have arrived.
                    if(driverRequest.pagePara.CurPage == 1){
                        int itemCount = carSourceResult.DriverTruckList.size();
                        driverAdapter.setNewData(carSourceResult.DriverTruckList);
                        if(itemCount >= carSourceResult.PagePara.ItemCount){
                            driverAdapter.setEnableLoadMore(false);
                        }else{
                            driverAdapter.setEnableLoadMore(true);
                        }
                    }else{
                        // Counts the rows already shown plus this page before appending. E.g. with
                        // ItemCount 25 and pages of 10, load-more stays on after 10 and 20 rows
                        // and ends at 25 on page 3.
                        int itemCount = driverAdapter.getData().size() + carSourceResult.DriverTruckList.size();
                        driverAdapter.addData(carSourceResult.DriverTruckList);
                        driverAdapter.loadMoreComplete();
                        if(itemCount >= carSourceResult.PagePara.ItemCount){
                            driverAdapter.setEnableLoadMore(false);
                            driverAdapter.loadMoreEnd();
                        }else{
                            driverAdapter.setEnableLoadMore(true);
                        }
                    }
                }else{
                    // A server-reported error is handled the same way as a transport error.
                    Toast.makeText(DriverAddActivity.this, errorModel.ErrorMsg, Toast.LENGTH_SHORT).show();
                    if(driverRequest.pagePara.CurPage > 1){
                        driverRequest.pagePara.CurPage--;
                        driverAdapter.loadMoreFail();
                    }
                }
            }
        }, this, false);
    }

    private void setupSearch(){
        StatusBarHelper.setStatusBarColor2(this,R.color.red_1,true);
        tvImgSearch.setTypeface(typeface);
        etDriverSearch.addTextChangedListener(new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
            @Override public void onTextChanged(String editable) {
                // Empty text starts no request, so clearing the box leaves the last results on
                // screen.
                if(!StringUtils.isEmpty(editable)){
                    driverRequest.pagePara.CurPage = 1;
                    requestDrivers();
                }
            }
        }));
        etDriverSearch.setFilters(InputValidators.getDefaultFilters());
    }

    private void requestDrivers() {
        // The query is read again on every call, so later pages keep using the current search
        // text.
        driverRequest.query = etDriverSearch.getText().toString();
        // The same fixed parameter values are sent with every request.
        driverRequest.ParaType = 3;
        driverRequest.IsRelation = 0;
        // A new first-page request calls cancelRequest on the previous callback before it is
        // replaced. Load-more requests skip this step.
        if(driverRequest.pagePara.CurPage == 1){
            if(driverCallback != null) driverCallback.cancelRequest();
        }
        createDriverCallback();
        driverRepository
                .getCarSourceListByDriver(driverRequest)
                .compose(bindToLifecycle())
                .subscribe(driverCallback);
    }

    /**
     * Header back button. It closes the screen and runs any shared-element return transition.
     */
    @OnClick public void onViewClicked() {
        supportFinishAfterTransition();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the tapped row's DriverID.
        CarSourceModel model = (CarSourceModel) adapter.getData().get(position);
        Intent intent = new Intent(this,DriverDetailNewActivity.class);
        intent.putExtra("DriverID",model.DriverID);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting. The callback steps it back if that page fails.
        driverRequest.pagePara.CurPage++;
        requestDrivers();
    }
}
