/*
 * Lists carriers in a paged, searchable RecyclerView and lets each row have its relation started,
 * stopped, removed or requested after a confirm dialog. onCreate reads the type extra, builds the
 * adapter and search box, then sets up the shared request object, whose PagePara.CurPage is the
 * paging cursor that every path writes before calling loadCarriers. loadCarriers sends the request
 * with a fresh list subscriber whose callbacks either replace the list (page 1) or append to it.
 * The dialog actions call the server, and on success they dismiss the dialog, reload from page 1
 * and post "refreshcarrier" on the EventBus.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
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
import com.evlatra.qiyunlogistics.adapter.CarrierListAdapter;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetMyCarrierListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.SearchHeader;

import java.util.ArrayList;
import java.util.List;

public class CarrierAddActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.layout_header)
    SearchHeader mLayoutHeader;
    CarrierListAdapter adapter;
    GetMyCarrierListRequest request;
    /**
     * After initRequest this is the same object as request.PagePara, so writes through either name
     * change the same page counter.
     */
    PagePara pagePara = new PagePara();
    ProgressSubscriber<CarrierListResult> listSubscriber;
    ApiRepository carrierService;
    InputMethodManager inputMethodManager;
    /**
     * Defaults to 1 and is overwritten in onCreate from the "type" extra; it picks the adapter
     * flag and the IsRelation value sent with each load.
     */
    private int type = 1;
    EditText searchEditText;
    /**
     * Created on first use and reused for every later confirmation.
     */
    Dialog dialog;
    /**
     * Shown whenever the search box is empty. It holds a copy of the list last loaded while the
     * search box was empty.
     */
    List<CarrierModel> allCarriers = new ArrayList<>();

    /**
     * Sends removeCommonItem with the org ID for action 4 of the confirm dialog. The dialog is
     * dismissed only in these callbacks, so it stays open while the call runs.
     */
    private void requestCarrier(String id) {
        carrierService.removeCommonItem(id)
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int error, String msg) {
                        dialog.dismiss();
                        Toast.makeText(CarrierAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        if (result.error.ErrorCode == 0) {
                            Toast.makeText(CarrierAddActivity.this, R.string.str_request_success, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            // The page is reset before loadCarriers so the reload replaces the
                            // list instead of appending to it.
                            request.PagePara.CurPage = 1;
                            loadCarriers();
                            EventBus.getInstance().post("refreshcarrier");

                        } else {
                            dialog.dismiss();
                            Toast.makeText(CarrierAddActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    /**
     * 更新状态
     *
     * @param id
     * @param state 0 ：停运  1：启运
     */
    private void updateRelationState(String id, String state) {
        carrierService.enableItem(id, state)
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int error, String msg) {
                        dialog.dismiss();
                        Toast.makeText(CarrierAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        if (result.error.ErrorCode == 0) {
                            // state is passed through unchanged, and only the exact string "0"
                            // picks the stop message; any other value shows the start message.
                            if (state.equals("0")) {
                                Toast.makeText(CarrierAddActivity.this, R.string.str_stop_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CarrierAddActivity.this, R.string.str_start_success, Toast.LENGTH_SHORT).show();
                            }
                            request.PagePara.CurPage = 1;
                            dialog.dismiss();
                            loadCarriers();
                            EventBus.getInstance().post("refreshcarrier");

                        } else {
                            dialog.dismiss();
                            Toast.makeText(CarrierAddActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    /**
     * @param id         对应成员ID
     * @param enableOpen 0 停运 1启运
     * @param actionType 1：停运 2：启运 3：移除 4：请求
     */
    private void showConfirmDialog(final String id, final String enableOpen, final String orgId, final int actionType) {
        if (dialog == null) {
            dialog = new Dialog(CarrierAddActivity.this, R.style.BottomDialog);
        }
        // A second tap while the dialog is up is ignored, so only one action can be pending from
        // it.
        if (dialog.isShowing()) return;

        Window window = dialog.getWindow();
        // The content view is set again on each call, so the listeners below are bound to this
        // call's id, state and action.
        window.setContentView(R.layout.dialog_confirm);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is first set to the full display width, then the decor padding insets it by 50 dp
        // per side; on a 1080 px screen at 3x density that is 150 px each side, leaving a 780 px
        // card.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        int padding = DisplayUtils.dpToPx(this, 50.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        TextView okTxt = window.findViewById(R.id.okTxt);
        TextView cancelTxt = window.findViewById(R.id.cancelTxt);
        TextView content = window.findViewById(R.id.content);
        dialog.show();
        // Each action type picks its prompt; a type outside 1 to 4 leaves the layout's own text.
        switch (actionType) {
            case 1:
                content.setText(R.string.str_cancel_relation);
                break;
            case 2:
                content.setText(R.string.str_stop_relation);
                break;
            case 3:
                content.setText(R.string.str_delete_relation);
                break;
            case 4:
                content.setText(R.string.str_make_relation);
                break;
        }
        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK tap does not dismiss the dialog; each request's callbacks dismiss it on
                // success or failure. Types 1 and 2 both go to updateRelationState and differ only
                // in the state passed in.
                switch (actionType) {
                    case 1:
                        updateRelationState(id, enableOpen);
                        break;
                    case 2:
                        updateRelationState(id, enableOpen);
                        break;
                    case 3:
                        removeCarrier(id);
                        break;
                    case 4:
                        requestCarrier(orgId);
                        break;
                }
            }
        });

        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends removeCommonById with the relation ID for action 3 and handles the result the same way
     * as the other actions.
     */
    private void removeCarrier(String id) {
        carrierService.removeCommonById(id)
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int error, String msg) {
                        dialog.dismiss();
                        Toast.makeText(CarrierAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        if (result.error.ErrorCode == 0) {
                            Toast.makeText(CarrierAddActivity.this, R.string.str_remove_success, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            request.PagePara.CurPage = 1;
                            loadCarriers();
                            EventBus.getInstance().post("refreshcarrier");
                        } else {
                            dialog.dismiss();
                            Toast.makeText(CarrierAddActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    /**
     * Paging starts at page 1 with 12 items per page, and pagePara is attached to the request so
     * the paging logic reads and writes one counter.
     */
    private void initRequest() {
        carrierService = new ApiRepository();
        request = new GetMyCarrierListRequest();
        pagePara.CurPage = 1;
        pagePara.PageSize = 12;
        request.PagePara = pagePara;
        request.Sequencing = 3;
    }

    private void initSearchHeader() {
        mLayoutHeader.setSearchListener(new SearchHeader.OnSearchListener() {

            @Override
            public void onSearchTextChanged(String str) {
                // Clearing the search box restores the cached list without a network call; any
                // other text reloads the filtered list from page 1.
                if (str.equals("")) {
                    adapter.setNewData(allCarriers);
                    adapter.notifyDataSetChanged();
                } else {
                    request.PagePara.CurPage = 1;
                    loadCarriers();
                }
            }
        });
    }

    /**
     * A new subscriber is built for every load and stored in listSubscriber, so a later page-1
     * load can reach the one still in flight.
     */
    private void createListSubscriber() {
        listSubscriber = new ProgressSubscriber<CarrierListResult>(new ProgressSubscriber.ResultListener<CarrierListResult>() {
            @Override
            public void onError2(int error, String msg) {
                Toast.makeText(CarrierAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                // On a failed later page the counter is rolled back so the next load-more asks for
                // the same page again; for example, a failure on page 3 leaves CurPage at 2. A
                // page-1 failure only shows the toast.
                if (request.PagePara.CurPage > 1) {
                    request.PagePara.CurPage -= 1;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(CarrierListResult result) {
                if (result.error.ErrorCode == 0) {
                    int preCount;
                    // Page 1 replaces the list, and load-more stays on only while fewer items are
                    // shown than ItemCount: 12 items against ItemCount 30 keeps it on, against
                    // ItemCount 12 turns it off.
                    if (request.PagePara.CurPage == 1) {
                        preCount = result.OrrItem.size();
                        adapter.setNewData(result.OrrItem);
                        if (preCount >= result.pagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    } else {
                        // preCount is the count after this page is added, taken before addData.
                        // With 24 shown and 6 new against ItemCount 30 it reaches 30, so load-more
                        // is turned off and loadMoreEnd is called.
                        preCount = adapter.getData().size() + result.OrrItem.size();
                        adapter.addData(result.OrrItem);
                        adapter.loadMoreComplete();
                        if (preCount >= result.pagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }

                    // Whenever the search box is empty, the loaded list is copied into
                    // allCarriers.
                    if (StringUtils.isEmpty(searchEditText.getText().toString())) {
                        allCarriers = new ArrayList<>(adapter.getData());
                    }
                } else {
                    Toast.makeText(CarrierAddActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    // A non-zero error code gets the same rollback as onError2.
                    if (request.PagePara.CurPage > 1) {
                        request.PagePara.CurPage -= 1;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, this, false);
    }

    private void initRecyclerView() {
        initSearchHeader();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // type 1 builds the adapter with flag 1 and type 2 with flag 0; only these two values are
        // handled.
        switch (type) {
            case 1:
                adapter = new CarrierListAdapter(this, new ArrayList<CarrierModel>(), typeface, 1);
                break;
            case 2:
                adapter = new CarrierListAdapter(this, new ArrayList<CarrierModel>(), typeface, 0);
                break;
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // The load-more listener is tied to mRvList, and onLoadMoreRequested advances the page
        // from there.
        adapter.setOnLoadMoreListener(this, mRvList);
        adapter.setEmptyView(R.layout.layout_no_data);
        TextView noDataTxt = adapter.getEmptyView().findViewById(R.id.noDataTxt);
        noDataTxt.setText(R.string.str_no_carrier);
        mRvList.setAdapter(adapter);

        // loadCarriers and the list subscriber both read searchEditText, so it has to be set
        // before any load runs.
        searchEditText = mLayoutHeader.getmEditText();
        searchEditText.setHint(R.string.search_carrier);
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and reruns the search from page 1; returning false lets
                // the key event go on to normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    request.PagePara.CurPage = 1;
                    loadCarriers();
                }
                return false;
            }
        });
    }

    /**
     * Copies the current search text into the request and sets IsRelation from type (1 gives 0, 2
     * gives 1). It then sends the request for whatever CurPage the caller has already set.
     */
    private void loadCarriers() {
        String content = searchEditText.getText().toString();
        request.query = content;
        switch (type) {
            case 1:
                request.IsRelation = 0;
                break;
            case 2:
                request.IsRelation = 1;
                break;
        }
        // cancelRequest is called on the previous list subscriber only when restarting at page 1;
        // load-more calls leave it alone.
        if (request.PagePara.CurPage == 1 && listSubscriber != null) {
            listSubscriber.cancelRequest();
        }
        createListSubscriber();
        carrierService.getMyCarrierList(request).subscribe(listSubscriber);
    }

    /**
     * An item tap opens the detail screen with request code 100, and onActivityResult reloads when
     * it returns with RESULT_OK.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CarrierModel model = (CarrierModel) adapter.getData().get(position);
        Intent intent = new Intent(CarrierAddActivity.this, UserDetailActivity.class);
        intent.putExtra("ORGID", model.ORGID);
        intent.putExtra("type", 2);
        intent.putExtra("CarrierModel", model);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps inside a row map to confirm actions. btn_header asks to start the relation (action
        // 2, state "1") by its ORGRelationID.
        CarrierModel model = (CarrierModel) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_header:
                showConfirmDialog(model.ORGRelationID, "1", "", 2);
                break;
            case R.id.btn_delete: {
                // btn_delete depends on State: 2 removes the relation, 1 stops it only when
                // AddState is 1, and 0 or 4 send a request by ORGID. Any other State, or State 1
                // with another AddState, does nothing.
                switch (model.State) {
                    case 2:
                        showConfirmDialog(model.ORGRelationID, "", "", 3);
                        break;
                    case 1: {
                        if (model.AddState == 1) {//停运
                            showConfirmDialog(model.ORGRelationID, "0", "", 1);
                        }
                    }
                    break;
                    case 0:
                    case 4: {
                        showConfirmDialog("", "", model.ORGID, 4);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before loading; the list subscriber rolls it back if this page
        // fails.
        request.PagePara.CurPage++;
        loadCarriers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 when the detail screen returns RESULT_OK.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                request.PagePara.CurPage = 1;
                loadCarriers();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrier_add);
        // type is read before initRecyclerView, which uses it to pick the adapter flag.
        type = getIntent().getIntExtra("type", 1);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // initRecyclerView runs before initRequest and only installs listeners. request and
        // carrierService are read only once one of those listeners fires.
        initRecyclerView();
        initRequest();
    }
}
