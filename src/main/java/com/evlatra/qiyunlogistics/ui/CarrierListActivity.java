/*
 * Shows the user's carrier list in a paged, pull-to-refresh RecyclerView and lets them open, hide,
 * show or delete entries. Every load goes through loadCarriers, which sends the one shared
 * carrierRequest. Callers set its CurPage first: 1 for a swipe refresh, a "refreshcarrier" event,
 * a return from the detail screen or a finished hide, show or delete, and the next page for
 * load-more. A page-1 response replaces the adapter data and later pages append to it, and the
 * running total against the server's ItemCount decides whether load-more stays on. Row button taps
 * open one reused confirm dialog whose confirm button calls updateRelation or deleteRelation.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.CarrierListAdapter;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetMyCarrierListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.util.DisplayUtils;

import java.util.ArrayList;

/**
 * 承运商列表
 */

public class CarrierListActivity extends RxBaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.sw_carrier)
    SwipeRefreshLayout mSwCarrier;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_icon_search)
    TextView mTvIconSearch;
    @BindView(R.id.tv_img_add)
    TextView mTvImgAdd;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;

    /**
     * Created in initViews with an empty list; loadCarriers later replaces or extends its data.
     */
    CarrierListAdapter carrierAdapter;
    Typeface iconTypeface;
    Dialog loadingDialog;
    /**
     * The same object is assigned to carrierRequest.PagePara in initRequest, so changing CurPage
     * through either reference changes the page that is requested.
     */
    PagePara pagePara = new PagePara();

    ApiRepository carrierApi;
    GetMyCarrierListRequest carrierRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrier_list);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; the @BindView fields stay null until it runs.
        ButterKnife.bind(this);
        // Loaded before initViews, which applies it to the icon TextViews and passes it to the
        // adapter.
        iconTypeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        initViews();
        // Runs after initViews because it starts the first load, which uses mSwCarrier and
        // carrierAdapter.
        initRequest();

        // Events with any other name are ignored.
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                String eventName = event.getName();
                if("refreshcarrier".equals(eventName)){
                    // The page number is held in carrierRequest.PagePara.CurPage, and loadCarriers reads it
                    // in onNext, so every reload sets it to 1 first.
                    carrierRequest.PagePara.CurPage = 1;
                    loadCarriers();
                }
            }
        });

    }

    private void initViews(){
        initTitleBar();
        mTvIconSearch.setTypeface(iconTypeface);
        mTvImgAdd.setTypeface(iconTypeface);
        mRvList = findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        carrierAdapter = new CarrierListAdapter(this,new ArrayList<CarrierModel>(),iconTypeface,0);
        carrierAdapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end of the list.
        carrierAdapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setAdapter(carrierAdapter);
        mSwCarrier.setOnRefreshListener(this);
        mSwCarrier.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // The empty view is shown while the adapter has no items; getEmptyView below depends on
        // this call coming first.
        carrierAdapter.setEmptyView(R.layout.layout_empty_view);
        carrierAdapter.setOnItemClickListener(this);
        ((TextView) carrierAdapter.getEmptyView().findViewById(R.id.tv_empty)).setText(R.string.empty_carrier_text);
    }

    private void initRequest(){
        carrierApi = new ApiRepository();
        carrierRequest = new GetMyCarrierListRequest();
        carrierRequest.query = "";
        // Twelve items per page, starting at page 1.
        pagePara.PageSize = 12;
        pagePara.CurPage = 1;
        carrierRequest.PagePara = pagePara;
        carrierRequest.Sequencing = 3;
        // Set by hand because this first load does not come from a swipe gesture, so the spinner
        // would not appear on its own.
        mSwCarrier.setRefreshing(true);
        loadCarriers();
    }

    /**
     * Loads the page named by carrierRequest.PagePara.CurPage. Callers set that page before calling, and
     * IsRelation is set to 1 on every call.
     */
    public void loadCarriers(){
        carrierRequest.IsRelation = 1;
        carrierApi.getCarrierListByRequest(carrierRequest)
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CarrierListResult>() {
                               @Override
                               public void onError2(int status, String error) {
                                   Toast.makeText(CarrierListActivity.this, error, Toast.LENGTH_SHORT).show();
                                   // On a failed request the spinner stops and the list is left
                                   // as it was; a failed later page steps the page back.
                                   mSwCarrier.setRefreshing(false);
                                   if (carrierRequest.PagePara.CurPage > 1) {
                                       carrierRequest.PagePara.CurPage -= 1;
                                       carrierAdapter.loadMoreFail();
                                   }
                               }

                               @Override
                               public void onNext(CarrierListResult result) {
                                   // An ErrorCode of 0 means success; any other value is reported
                                   // with the server's ErrorMsg.
                                   if (result.error.ErrorCode == 0) {
                                       // Page 1 replaces the list. For example, with ItemCount 30
                                       // a first page of 12 gives 12 < 30, so load-more stays
                                       // enabled. If ItemCount were 5, then 5 >= 5 would turn it
                                       // off.
                                       if(carrierRequest.PagePara.CurPage == 1){
                                           int size = result.OrrItem.size();
                                           carrierAdapter.setNewData(result.OrrItem);
                                           mSwCarrier.setRefreshing(false);
                                           if(size >= result.pagePara.ItemCount){
                                               carrierAdapter.setEnableLoadMore(false);
                                           }else{
                                               carrierAdapter.setEnableLoadMore(true);
                                           }
                                       }else{
                                           // The total is taken before addData, as existing rows
                                           // plus the new page. Continuing the example, page 2
                                           // gives 12 + 12 = 24 < 30, and page 3 gives 24 + 6 =
                                           // 30, which turns load-more off and shows the end
                                           // footer.
                                           int size = carrierAdapter.getData().size() + result.OrrItem.size();
                                           carrierAdapter.addData(result.OrrItem);
                                           carrierAdapter.loadMoreComplete();
                                           if (size >= result.pagePara.ItemCount) {
                                               carrierAdapter.setEnableLoadMore(false);
                                               carrierAdapter.loadMoreEnd();
                                           }else{
                                               carrierAdapter.setEnableLoadMore(true);
                                           }
                                       }
                                   } else {
                                       Toast.makeText(CarrierListActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                       mSwCarrier.setRefreshing(false);
                                       // As in onError2, only a failed later page is stepped back,
                                       // so the next scroll to the end asks for the same page
                                       // again.
                                       if (carrierRequest.PagePara.CurPage > 1) {
                                           carrierRequest.PagePara.CurPage -= 1;
                                           carrierAdapter.loadMoreFail();
                                       }
                                   }
                               }
                           },
                        this, false));

    }

    private void initTitleBar() {
        TextView tvBack = findViewById(R.id.tv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvBack.setTypeface(iconTypeface);
        tvBack.setText(R.string.js_add);
        tvTitle.setText(R.string.my_carrier);
    }

    /**
     * The ids are wired in the ViewBinding class: tv_back calls finishActivity, btn_add calls
     * clickAddCarrier and layout_search calls gotoSearch.
     */
    @OnClick
    void finishActivity(){
        finish();
    }

    @OnClick
    void clickAddCarrier(){
        Intent intent = new Intent(CarrierListActivity.this, CarrierAddActivity.class);
        // Both this and gotoSearch open CarrierAddActivity; only the "type" extra (1 here, 2 for
        // search) tells them apart.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick
    void gotoSearch(){
        Intent intent = new Intent(CarrierListActivity.this, CarrierAddActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        mSwCarrier.setRefreshing(true);
        // The user's pull already shows the spinner, so these steps reset to page 1 and reload,
        // which replaces the list.
        carrierRequest.PagePara.CurPage = 1;
        loadCarriers();
    }

    @Override
    public void onLoadMoreRequested() {
        // If this page fails, the error paths in loadCarriers undo this increment.
        carrierRequest.PagePara.CurPage += 1;
        loadCarriers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one onItemClick uses when it opens UserDetailActivity, so the
        // list is reloaded only when that screen returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 100) {
            mSwCarrier.setRefreshing(true);
            carrierRequest.PagePara.CurPage = 1;
            loadCarriers();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position indexes the adapter's current data, which holds every page loaded so far.
        CarrierModel carrierModel = (CarrierModel) baseQuickAdapter.getData().get(i);
        Intent intent = new Intent(CarrierListActivity.this, UserDetailActivity.class);
        intent.putExtra("ORGID", carrierModel.ORGID);
        intent.putExtra("type", 2);
        intent.putExtra("CarrierModel", carrierModel);
        startActivityForResult(intent, 100);
    }

    /**
     * The rows' btn_header and btn_delete buttons arrive here, and each opens the confirm dialog
     * for that row's relation ID.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CarrierModel carrierModel = (CarrierModel) baseQuickAdapter.getData().get(i);

        switch (view.getId()) {
            case R.id.btn_header:
                // Type 2 is the show action and sends state "1".
                showActionDialog(carrierModel.ORGRelationID, "1",2);
                break;
            case R.id.btn_delete:
                // btn_delete acts only in two cases. State 1 with AddState 1 opens the hide dialog
                // (type 1, state "0"), and State 2 opens the delete dialog (type 3). Any other
                // combination does nothing.
                if(carrierModel.State == 1 && carrierModel.AddState == 1){
                    showActionDialog(carrierModel.ORGRelationID, "0",1);
                }else if(carrierModel.State ==2){
                    showActionDialog(carrierModel.ORGRelationID, "",3);
                }

                break;
        }
    }

    private void showActionDialog(final String relationId, final String state, final int type) {
        // The dialog is created once and reused for every action.
        if(loadingDialog == null){
            loadingDialog = new Dialog(CarrierListActivity.this, R.style.loadingDialog);
        }
        // Returns early while it is showing, so a second tap does not rebuild the dialog or
        // replace its listeners mid-request.
        if(loadingDialog.isShowing()){
            return;
        }

        Window window = loadingDialog.getWindow();
        window.setContentView(R.layout.dialog_confirm);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window takes the full display width, and the 50dp padding on each side below insets
        // the visible card from the screen edges.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        int pandingHeight = DisplayUtils.dpToPx(CarrierListActivity.this, 50.0F);
        window.getDecorView().setPadding(pandingHeight, 0, pandingHeight, 0);
        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvContent = window.findViewById(R.id.tv_dialog_content);
        loadingDialog.show();
        // Type 1 is hide, 2 is show and 3 is delete. Any other type leaves the layout's default
        // text.
        switch (type){
            case 1:
                tvContent.setText(R.string.dialog_action_hide_text);
                break;
            case 2:
                tvContent.setText(R.string.dialog_action_show_text);
                break;
            case 3:
                tvContent.setText(R.string.dialog_action_delete_text);
                break;
        }
        // Confirm does not close the dialog. It stays open until updateRelation or deleteRelation
        // gets a result, and every outcome of those requests dismisses it.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type){
                    case 1:
                        updateRelation(relationId, state);
                        break;
                    case 2:
                        updateRelation(relationId, state);
                        break;
                    case 3:
                        deleteRelation(relationId);
                        break;
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and sends no request.
                loadingDialog.dismiss();
            }
        });

    }

    private void updateRelation(final String relationId, final String state) {
        // State "0" hides and "1" shows, as chosen in onItemChildClick.
        carrierApi.enableItem(relationId, state)
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int status, String error) {
                        loadingDialog.dismiss();
                        Toast.makeText(CarrierListActivity.this, error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        if (result.error.ErrorCode == 0) {
                            // State "0" means hide and "1" means show, matching the values passed
                            // from the btn_header and btn_delete handlers.
                            if(state.equals("0")){
                                Toast.makeText(CarrierListActivity.this, R.string.hide_success, Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(CarrierListActivity.this, R.string.show_success, Toast.LENGTH_SHORT).show();
                            }
                            loadingDialog.dismiss();
                            // A successful change reloads from page 1, so the whole list reflects
                            // the new state.
                            carrierRequest.PagePara.CurPage = 1;
                            loadCarriers();
                        } else {
                            loadingDialog.dismiss();
                            Toast.makeText(CarrierListActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    /**删除承运商
     */
    private void deleteRelation(final String relationId) {
        // The delete goes through markCommonDone with the relation ID. On success the list reloads
        // from page 1, and on any failure the dialog closes and a toast shows the error.
        carrierApi.markCommonDone(relationId)
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int status, String error) {
                        loadingDialog.dismiss();
                        Toast.makeText(CarrierListActivity.this, error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        if (result.error.ErrorCode == 0) {
                            Toast.makeText(CarrierListActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                            carrierRequest.PagePara.CurPage = 1;
                            loadCarriers();
                        } else {
                            loadingDialog.dismiss();
                            Toast.makeText(CarrierListActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }
}
