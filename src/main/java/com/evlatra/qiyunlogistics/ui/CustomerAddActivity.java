/*
 * Shows a paged, searchable list of customer relations (listType 1) or supplier relations
 * (listType 2) and lets the user change, end or remove a relation from a row button. One shared
 * CustomerRequest carries the query text and paging, and its pagePara.CurPage decides whether a
 * response replaces the list (page 1) or is appended to it. Search text, the Enter key, load-more,
 * a RESULT_OK return from the detail screen and every successful row action all set CurPage and
 * call loadCustomers, which builds a fresh observer through createListObserver. Row actions go
 * through one reused confirmation Dialog whose actionType picks the API call; on success the list
 * reloads from page 1 and "refreshcustomer" is posted on EventBus. allCustomers keeps a copy of
 * the list loaded while the search box was empty, so clearing the search restores it without a
 * request.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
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
import com.evlatra.qiyunlogistics.adapter.CustomerListAdapter;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.SearchHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加客户
 */
public class CustomerAddActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.layout_header)
    SearchHeader mLayoutHeader;
    /**
     * Read from the "type" intent extra in onCreate, defaulting to 1; 1 selects the customer list
     * and adapter mode 1, 2 selects the supplier list and adapter mode 0.
     */
    private int listType = 1;
    CustomerListAdapter adapter;
    InputMethodManager inputMethodManager;
    EditText searchEditText;
    /**
     * Subscriber of the latest list request, kept so that a new page-1 load can cancel it before
     * it is replaced.
     */
    ProgressSubscriber<CustomerListResult> listObserver;
    /**
     * The single request object reused by every list call; loadCustomers overwrites query,
     * CustomerType and Sequencing before each call, and the supplier path also sets SearchType.
     */
    CustomerRequest request;
    ApiRepository customerApi;
    /**
     * Same object as request.pagePara, so changing either one changes the page that is requested.
     */
    PagePara pagePara;
    /**
     * Copy of the adapter data taken after each successful load made while the search box was
     * empty; it is what an emptied search shows again.
     */
    List<CustomerModel> allCustomers = new ArrayList<>();
    /**
     * Created on first use in showOperateDialog and reused afterwards; the API callbacks, not the
     * confirm button, dismiss it.
     */
    Dialog dialog;

    /**
     * Action 4: sends orgId, relationId and an empty third value through submitCommonTriple.
     * ErrorCode 0 means success; any other code shows the server's ErrorMsg. Both outcomes and a
     * failed call close the dialog.
     */
    private void deleteRelation(String orgId, String relationId) {
        customerApi.submitCommonTriple(orgId, relationId, "")
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (commonResult.error.ErrorCode == 0) {
                            dialog.dismiss();
                            Toast.makeText(CustomerAddActivity.this, R.string.str_removeSuccess, Toast.LENGTH_SHORT).show();
                            // Setting page 1 makes loadCustomers cancel any pending list request,
                            // and it makes the observer replace the list instead of appending to
                            // it.
                            request.pagePara.CurPage = 1;
                            loadCustomers();
                            //发布事件通知客户列表刷新
                            EventBus.getInstance().post("refreshcustomer");
                        } else {
                            dialog.dismiss();
                            Toast.makeText(CustomerAddActivity.this, commonResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        dialog.dismiss();
                        Toast.makeText(CustomerAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

    /**
     * Actions 1 and 2: sends the relation id and state ("0" from action 1, "1" from action 2) to
     * disableItem. On success the toast follows the state: "0" gives the stop message, anything
     * else the start message, and the list reloads from page 1. On an error code or a failed call
     * only a toast is shown and the dialog stays open.
     */
    private void updateCustomerState(String relationId, String state) {
        customerApi.disableItem(relationId, state).subscribe(
                new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult commonResult) {
                        ErrorModel error = commonResult.error;
                        if (error.ErrorCode == 0) {
                            if (state.equals("0")) {
                                dialog.dismiss();
                                Toast.makeText(CustomerAddActivity.this, R.string.str_stopSuccess, Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                Toast.makeText(CustomerAddActivity.this, R.string.str_startSuccess, Toast.LENGTH_SHORT).show();
                            }
                            request.pagePara.CurPage = 1;
                            loadCustomers();
                            //发布事件通知客户列表刷新
                            EventBus.getInstance().post("refreshcustomer");
                        } else {
                            Toast.makeText(CustomerAddActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(CustomerAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

    /**
     * 操作确认对话框，actionType 决定提示文字和确认后的操作
     */
    private void showOperateDialog(String relationId, String state, String orgId, int actionType) {
        // The dialog is built once and kept. If it is already showing the method returns at once,
        // so a second tap while it is open is ignored.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
        }
        if (dialog.isShowing()) {
            return;
        }
        Window window = dialog.getWindow();
        // The content view is set again on every call, so the three text views are looked up again
        // and get new listeners each time.
        window.setContentView(R.layout.dialog_common);
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is first made as wide as the display; the decor padding of 50dp on each side
        // then narrows the visible content to a centred band.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();//控制对话框宽度
        window.setAttributes(lp);
        int dialogPadding = DisplayUtils.dpToPx(this, 50.0F);
        window.getDecorView().setPadding(dialogPadding, 0, dialogPadding, 0);
        TextView dialogConfirm = window.findViewById(R.id.dialog_common_confirm);
        TextView dialogCancel = window.findViewById(R.id.dialog_common_cancel);
        TextView dialogContent = window.findViewById(R.id.dialog_content);
        // Showing before setting the text is harmless, because text and listeners are set in the
        // same UI-thread pass, before any tap can arrive.
        dialog.show();
        // Only the prompt depends on actionType here. A value outside 1 to 4 keeps the layout's
        // default text, and its confirm button does nothing.
        switch (actionType) {
            case 1:
                dialogContent.setText(R.string.str_sureStartOrEnd);
                break;
            case 2:
                dialogContent.setText(R.string.str_reallyRemoveCooperation);
                break;
            case 3:
                dialogContent.setText(R.string.str_sureToDel);
                break;
            case 4:
                dialogContent.setText(R.string.str_stopRelations);
                break;
        }
        // Confirm starts the request and leaves the dialog open; the request's callback closes it,
        // so the dialog stays up until the server answers.
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (actionType) {
                    case 1:
                        updateCustomerState(relationId, state);
                        break;
                    case 2:
                        updateCustomerState(relationId, state);
                        break;
                    case 3:
                        removeCustomer(relationId);
                        break;
                    case 4:
                        deleteRelation(orgId, relationId);
                        break;
                }
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Action 3, used for rows in state 2: calls markCommonDone with the relation id. Like
     * deleteRelation, it closes the dialog on every outcome, and on success it reloads page 1 and
     * posts the refresh event.
     */
    private void removeCustomer(String relationId) {
        customerApi.markCommonDone(relationId)
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (commonResult.error.ErrorCode == 0) {
                            dialog.dismiss();
                            Toast.makeText(CustomerAddActivity.this, R.string.str_stopRelationSuccess, Toast.LENGTH_SHORT).show();
                            request.pagePara.CurPage = 1;
                            loadCustomers();
                            //发布事件通知客户列表刷新
                            EventBus.getInstance().post("refreshcustomer");
                        } else {
                            dialog.dismiss();
                            Toast.makeText(CustomerAddActivity.this, commonResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        dialog.dismiss();
                        Toast.makeText(CustomerAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

    /**
     * Starts on page 1 with 12 rows per page and ParaType 1. onCreate calls this after
     * initRecyclerView; that is enough because the listeners set up there read request only when
     * they fire later.
     */
    private void initRequest() {
        customerApi = new ApiRepository();
        request = new CustomerRequest();
        pagePara = new PagePara();
        pagePara.CurPage = 1;
        pagePara.PageSize = 12;
        request.pagePara = pagePara;
        request.ParaType = 1;
    }

    /**
     * An emptied search shows allCustomers again locally with no request; any other text reloads
     * from page 1 with that text as the query.
     */
    private void initSearchHeader() {
        mLayoutHeader.setSearchListener(new SearchHeader.OnSearchListener() {
            @Override
            public void onSearchTextChanged(String searchText) {
                if (searchText.equals("")) {
                    adapter.setNewData(allCustomers);
                    adapter.notifyDataSetChanged();
                } else {
                    request.pagePara.CurPage = 1;
                    loadCustomers();
                }
            }
        });
    }

    /**
     * Builds a new subscriber for each request; the customer and supplier branches handle
     * responses the same way. Example with ItemCount 30 and page size 12: page 1 shows 12 and
     * enables load-more, page 2 makes 24, and page 3 makes 36 >= 30, which disables load-more and
     * calls loadMoreEnd.
     */
    private void createListObserver() {
        switch (listType) {
            case 1://客户
                listObserver = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CustomerListResult>() {
                    @Override
                    public void onNext(CustomerListResult customerListResult) {
                        ErrorModel error = customerListResult.error;
                        if (error.ErrorCode == 0) {
                            if (request.pagePara.CurPage == 1) {
                                // On page 1 the returned count alone decides load-more: 12 rows
                                // against an ItemCount of 12 or less turns it off.
                                int size = customerListResult.OrrItem.size();
                                adapter.setNewData(customerListResult.OrrItem);
                                if (size >= customerListResult.pagePara.ItemCount) {
                                    adapter.setEnableLoadMore(false);
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            } else {
                                // Computed before addData, so it is the number of rows the list
                                // will hold after the append.
                                int loadAfterCount = adapter.getData().size() + customerListResult.OrrItem.size();
                                adapter.addData(customerListResult.OrrItem);
                                adapter.loadMoreComplete();
                                if (loadAfterCount >= customerListResult.pagePara.ItemCount) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            }
                            // With an empty search box the full list is kept in allCustomers,
                            // which an emptied search restores.
                            if (StringUtils.isEmpty(searchEditText.getText().toString())) {
                                // A new ArrayList is taken, so later appends to the adapter's data
                                // leave the copy as it was.
                                allCustomers = new ArrayList<>(adapter.getData());
                            }
                        } else {
                            // Rolls back a failed load-more page; the server's message is shown in
                            // every case.
                            onListLoadFailed();
                            Toast.makeText(CustomerAddActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        onListLoadFailed();
                        Toast.makeText(CustomerAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, false);
                break;
            case 2://供应商
                // Supplier responses are handled exactly like customer responses.
                listObserver = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CustomerListResult>() {
                    @Override
                    public void onNext(CustomerListResult customerListResult) {
                        ErrorModel error = customerListResult.error;
                        if (error.ErrorCode == 0) {
                            if (request.pagePara.CurPage == 1) {
                                int size = customerListResult.OrrItem.size();
                                adapter.setNewData(customerListResult.OrrItem);
                                if (size >= customerListResult.pagePara.ItemCount) {
                                    adapter.setEnableLoadMore(false);
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            } else {
                                int loadAfterCount = adapter.getData().size() + customerListResult.OrrItem.size();
                                adapter.addData(customerListResult.OrrItem);
                                adapter.loadMoreComplete();
                                if (loadAfterCount >= customerListResult.pagePara.ItemCount) {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.setEnableLoadMore(true);
                                }
                            }
                            if (StringUtils.isEmpty(searchEditText.getText().toString())) {
                                allCustomers = new ArrayList<>(adapter.getData());
                            }
                        } else {
                            onListLoadFailed();
                            Toast.makeText(CustomerAddActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        onListLoadFailed();
                        Toast.makeText(CustomerAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, false);
                break;
        }
    }

    /**
     * Undoes the increment made in onLoadMoreRequested, so a retry asks for the same page: if page
     * 3 fails, CurPage goes back to 2 and the next load-more asks for 3 again. A failure on page 1
     * leaves the list and the page unchanged.
     */
    private void onListLoadFailed() {
        if (request.pagePara.CurPage > 1) {
            request.pagePara.CurPage--;
            adapter.loadMoreFail();
        }
    }

    private void initRecyclerView() {
        initSearchHeader();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        switch (listType) {
            case 1://客户
                // The last argument is 1 for customers and 0 for suppliers; the list starts empty
                // until a load fills it.
                adapter = new CustomerListAdapter(this, new ArrayList<CustomerModel>(), typeface, 1);
                break;
            case 2://供应商
                adapter = new CustomerListAdapter(this, new ArrayList<CustomerModel>(), typeface, 0);
                break;
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRvList);
        adapter.setEmptyView(R.layout.new_no_data_layout);
        // The empty view comes from a shared layout, so its tip text is replaced here with the
        // add-customer hint.
        TextView emptyView = adapter.getEmptyView().findViewById(R.id.empty_tip);
        emptyView.setText(R.string.str_addCustomerToRelation);
        mRvList.setAdapter(adapter);

        // loadCustomers and both observers read this field, so it must be set before any load
        // runs.
        searchEditText = mLayoutHeader.getmEditText();
        searchEditText.setHint(R.string.str_searchCustomer);
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Android calls onKey for both the press and the release of Enter, so this can run
                // twice. The second page-1 load cancels the first observer. Returning false in
                // both branches lets the key event go on to its default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    inputMethodManager.hideSoftInputFromWindow(CustomerAddActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    request.pagePara.CurPage = 1;
                    loadCustomers();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Puts the current search text into the request, sets CustomerType 3 and Sequencing 3, then
     * sends the request under a new observer. Customers go through getCustomerList; suppliers go
     * through getCustomerListFiltered with SearchType 2.
     */
    private void loadCustomers() {
        String searchText = searchEditText.getText().toString();
        request.query = searchText;
        request.CustomerType = 3;
        request.Sequencing = 3;
        // Cancelling only when a new page-1 load starts stops an older search response from
        // overwriting the new one. Load-more pages do not cancel the earlier request.
        if (request.pagePara.CurPage == 1 && listObserver != null) {
            listObserver.cancelRequest();
        }
        createListObserver();
        switch (listType) {
            case 1://加载客户数据
                customerApi.getCustomerList(request).subscribe(listObserver);

                break;
            case 2://加载供应商数据
                request.SearchType = 2;
                customerApi.getCustomerListFiltered(request).subscribe(listObserver);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the row's ORGID, type 1 and the whole model; request code
        // 100 is matched in onActivityResult.
        CustomerModel itemData = (CustomerModel) adapter.getData().get(position);
        Intent intent = new Intent(this, UserDetailActivity.class);
        intent.putExtra("ORGID", itemData.ORGID);
        intent.putExtra("type", 1);
        intent.putExtra("CustomerModel", itemData);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The first row button maps the row's State: 0 or 4 gives action 4 with the ORGID; 1 gives
        // action 1 with state "0", but only when AddState is 2; 2 gives action 3; other states do
        // nothing. The cancel button always gives action 2 with state "1".
        CustomerModel itemData = (CustomerModel) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.bt_fragmetn_customer_list_item_resend:
                switch (itemData.State) {
                    case 0:
                    case 4:
                        showOperateDialog(itemData.ORGRelationID, "", itemData.ORGID, 4);
                        break;
                    case 1:
                        if (itemData.AddState==2){
                            showOperateDialog(itemData.ORGRelationID, "0", "", 1);
                        }
                        break;
                    case 2:
                        showOperateDialog(itemData.ORGRelationID, "", "", 3);
                        break;
                }
                break;
            case R.id.bt_fragmetn_customer_list_item_cancel:
                showOperateDialog(itemData.ORGRelationID, "1", "", 2);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment and the assignment store the same value, so the page goes up by
        // exactly one, for example from 1 to 2.
        request.pagePara.CurPage = ++request.pagePara.CurPage;
        loadCustomers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the detail screen with RESULT_OK reloads from page 1.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                request.pagePara.CurPage = 1;
                loadCustomers();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initRecyclerView, which uses the bound views, and
        // listType must be read before it because it picks the adapter mode. onCreate itself sends
        // no list request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_manage_layout);
        ButterKnife.bind(this);
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        listType = this.getIntent().getIntExtra("type", 1);
        initRecyclerView();
        initRequest();
    }
}
