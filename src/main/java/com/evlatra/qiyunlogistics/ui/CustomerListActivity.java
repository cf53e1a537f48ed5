/*
 * Shows a paged, pull-to-refresh list of customers and lets the user ignore, restore or delete a
 * customer relation through a confirmation dialog. A single CustomerRequest carries the page
 * number, and its pagePara is the same object as the pagePara field. onRefresh,
 * onLoadMoreRequested, the event handler, onActivityResult and the action callbacks adjust that
 * page number before calling loadCustomers. loadCustomers replaces the adapter's data for page 1
 * or appends later pages, and keeps load-more enabled until the received item count reaches the
 * server's total. Row taps open a detail screen, and an OK result from it triggers a reload from
 * page 1.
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
import com.evlatra.qiyunlogistics.adapter.CustomerListAdapter;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.util.DisplayUtils;

import java.util.ArrayList;

public class CustomerListActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener,  BaseQuickAdapter.RequestLoadMoreListener {


    CustomerListAdapter customerAdapter;
    PagePara pagePara;
    ApiRepository customerApi;
    CustomerRequest customerRequest;
    /**
     * Single reused confirmation dialog. showActionDialog creates it lazily and the action
     * callbacks dismiss it.
     */
    Dialog actionDialog;

    @BindView(R.id.sw_customer)
    SwipeRefreshLayout mSwCustomer;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.tv_icon_search)
    TextView mTvIconSearch;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.tv_img_add)
    TextView mTvImgAdd;
    /**
     * Icon font loaded in onCreate. The header, add and search icons and the adapter all draw
     * their glyphs with it.
     */
    Typeface iconTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, and the typeface must be loaded before
        // initViews applies it. initData comes last because loadCustomers writes to the adapter
        // and refresh layout that initViews configures.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_customer_list);
        ButterKnife.bind(this);
        iconTypeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        initViews();
        initData();
        // Another screen can post a refreshcustomer event to force a reload from the first page.
        // Events with any other name are ignored.
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {

                if ("refreshcustomer".equals(event.getName())) {
                    customerRequest.pagePara.CurPage = 1;
                    loadCustomers();
                }
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    protected void onResume() {
        super.onResume();


    }
    //更新删除状态状态
    // state 状态 0:正常合作  1：已忽略合作
    private void updateRelationState(String relationId, final String state) {
        // On success, a state of "0" shows the resumed message and any other value shows the
        // ignored message; then the dialog closes and the list reloads from page 1. A nonzero
        // ErrorCode closes the dialog and shows the server's message. The error callback here only
        // shows the message.
        customerApi.disableItem(relationId,state).subscribe(
                new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int iErrorNo, String strErrorMsg) {
                        Toast.makeText(CustomerListActivity.this, strErrorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {

                        if (result.error.ErrorCode == 0) {
                            if (state.equals("0")) {
                                Toast.makeText(CustomerListActivity.this, R.string.str_customer_has_resumed_normal, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CustomerListActivity.this, R.string.str_customer_has_ignore, Toast.LENGTH_SHORT).show();
                            }


                            actionDialog.dismiss();
                            customerRequest.pagePara.CurPage=1;
                            loadCustomers();
                        } else {
                            actionDialog.dismiss();
                            Toast.makeText(CustomerListActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, CustomerListActivity.this, true));
    }

    // 1. 恢复正常   2.忽略  3.删除
    private void showActionDialog(final String relationId, final String state, final int actionType) {

        // One dialog instance is reused across calls. If it is already showing, the new request is
        // dropped, so dialogs never stack and the listeners on the visible dialog stay unchanged.
        if (actionDialog == null) {
            actionDialog = new Dialog(this, R.style.DialogStyle);
        }

        if (actionDialog.isShowing()) {
            return;
        }


        // Content view, layout and listeners are rebuilt on every call. The OK button therefore
        // acts on the relationId, state and actionType of the latest call.
        Window window = actionDialog.getWindow();
        window.setContentView(R.layout.dialog_confirm_ignore_customer);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();

        // The window spans the full display width, and the decor padding insets it by margin on
        // both sides. For example, a margin of 150px on a 1080px-wide display leaves 780px for the
        // content.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        int margin = DisplayUtils.dpToPx(this, 50.0F);
        window.getDecorView().setPadding(margin, 0, margin, 0);


        TextView tvOk = window.findViewById(R.id.tv_dialog_ok);
        TextView tvCancel = window.findViewById(R.id.tv_dialog_cancel);
        TextView tvAddNote = window.findViewById(R.id.tv_add_note);
        actionDialog.show();

        // An actionType outside the three handled values keeps the layout's own prompt text, and
        // the OK button below then does nothing.
        switch (actionType) {
            case 1:
                tvAddNote.setText(R.string.str_confirm_resume_normal);
                break;
            case 2:
                tvAddNote.setText(R.string.str_confirm_ignore_customer);
                break;
            case 3:
                tvAddNote.setText(R.string.str_confirm_delete_customer);
                break;
            default:
                break;
        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 2 both send the state given by the caller. Type 3 deletes and never
                // reads state, which onItemChildClick passes as an empty string.
                switch (actionType) {
                    case 1:
                        //恢复正常
                        updateRelationState(relationId, state);
                        break;
                    case 2:
                        //忽略
                        updateRelationState(relationId, state);

                        break;
                    case 3:
                        //删除
                        deleteRelation(relationId);
                        break;
                    default:
                        break;
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDialog.dismiss();
            }
        });
    }

    private void deleteRelation(String relationId) {
        // Removes a relation via markCommonDone. Unlike updateRelationState, both the error
        // callback and a nonzero ErrorCode close the dialog. Success also resets to page 1 and
        // reloads.
        customerApi.markCommonDone(relationId).subscribe(
                new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int iErrorNo, String strErrorMsg) {


                        actionDialog.dismiss();
                        Toast.makeText(CustomerListActivity.this, strErrorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult result) {

                        if (result.error.ErrorCode == 0) {

                                actionDialog.dismiss();
                                Toast.makeText(CustomerListActivity.this, R.string.str_customer_has_deleted, Toast.LENGTH_SHORT).show();
                                customerRequest.pagePara.CurPage=1;
                                loadCustomers();

                        } else {
                            actionDialog.dismiss();
                            Toast.makeText(CustomerListActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, CustomerListActivity.this, true));
    }


    /**
     * Builds the one request reused by every load: 12 items per page, starting at page 1, with
     * ParaType 1 and Sequencing 3 sent unchanged each time. The spinner is shown before this
     * first-page load, and every outcome of that load turns it off.
     */
    private void initData() {

        customerApi = new ApiRepository();

        customerRequest = new CustomerRequest();
        pagePara = new PagePara();
        pagePara.PageSize = 12;
        pagePara.CurPage = 1;
        customerRequest.pagePara = pagePara;
        customerRequest.ParaType= 1;
        customerRequest.Sequencing = 3;
        mSwCustomer.setRefreshing(true);
        loadCustomers();
    }

    private void initHeader() {

        TextView tvHeaderLeft = findViewById(R.id.tv_header_left);
        TextView tvHeaderCenter = findViewById(R.id.tv_header_center);
        tvHeaderLeft.setTypeface(iconTypeface);
        tvHeaderLeft.setText(R.string.icon_delete);
        tvHeaderCenter.setText(R.string.str_header_customer_list);


    }

    private void initViews() {

        initHeader();
        mTvImgAdd.setTypeface(iconTypeface);
        mTvIconSearch.setTypeface(iconTypeface);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        customerAdapter = new CustomerListAdapter(this, new ArrayList<CustomerModel>(), iconTypeface, 0);
        customerAdapter.setOnItemChildClickListener(this);
        // Passing mRvList ties load-more to this RecyclerView; the adapter calls
        // onLoadMoreRequested when it needs more rows.
        customerAdapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setAdapter(customerAdapter);

        mSwCustomer.setOnRefreshListener(this);
        // The empty view has to be installed before its tv_empty child can be found and given the
        // no-customer text below.
        customerAdapter.setEmptyView(R.layout.item_loading);
        customerAdapter.setOnItemClickListener(this);
        customerAdapter.setOnItemChildClickListener(this);

        mSwCustomer.setRefreshing(true);
        mSwCustomer.setColorSchemeResources(R.color.colorDarkOrgan);
        ((TextView)customerAdapter.getEmptyView().findViewById(R.id.tv_empty)).setText(R.string.str_not_have_any_customer_please_find_friend_to_form_relation);

    }

    public void loadCustomers() {

        // Fetches the page held in customerRequest.pagePara.CurPage. Callers set CurPage first: 1
        // to refresh, or one past the last loaded page to load more.
        customerApi.getCustomerListByRequest(customerRequest).subscribe(
                new ProgressSubscriber(new ProgressSubscriber.ResultListener<CustomerListResult>() {
                    @Override
                    public void onError2(int iErrorNo, String strErrorMsg) {
                        Toast.makeText(CustomerListActivity.this, strErrorMsg, Toast.LENGTH_SHORT).show();
                        mSwCustomer.setRefreshing(false);
                        if (customerRequest.pagePara.CurPage > 1) {
                            customerRequest.pagePara.CurPage--;
                            customerAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(CustomerListResult result) {

                        if (result.error.ErrorCode == 0) {

                            // Page 1 replaces the list. Load-more stays on only while fewer items
                            // have arrived than the server's ItemCount. With ItemCount 30 and 12
                            // per page, page 1 brings 12, so load-more is enabled.
                            if (customerRequest.pagePara.CurPage == 1) {
                                //如果是第一页的话
                                int totalItems = result.OrrItem.size();
                                customerAdapter.setNewData(result.OrrItem);
                                mSwCustomer.setRefreshing(false);
                                if (totalItems >= result.pagePara.ItemCount) {
                                    customerAdapter.setEnableLoadMore(false);

                                } else {
                                    customerAdapter.setEnableLoadMore(true);
                                }


                            } else {
                                
                                //旧项+新请求到的新项
                                int totalItems = customerAdapter.getData().size()
                                        + result.OrrItem.size();

                                // totalItems was summed just above, before this addData, so the
                                // new rows are counted once. Continuing the example, page 2 gives
                                // 12 + 12 = 24, still under 30. Page 3 adds 6 to reach 30, which
                                // turns load-more off and shows the end marker.
                                customerAdapter.addData(result.OrrItem);
                                customerAdapter.loadMoreComplete();

                                if (totalItems >= result.pagePara.ItemCount) {
                                    //数据全部加载完毕
                                    customerAdapter.setEnableLoadMore(false);
                                    customerAdapter.loadMoreEnd();
                                } else {
                                    //成功获取更多数据
                                    customerAdapter.setEnableLoadMore(true);
                                }
                            }


                        } else {
                            // A nonzero ErrorCode is handled like a transport failure: message,
                            // spinner off, and page rollback for later pages.
                            Toast.makeText(CustomerListActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            mSwCustomer.setRefreshing(false);
                            if (customerRequest.pagePara.CurPage > 1) {
                                customerRequest.pagePara.CurPage--;
                                customerAdapter.loadMoreFail();
                            }
                        }
                    }
                }, CustomerListActivity.this, false));
    }

    @OnClick
    void finishActivity() {
        this.finish();
    }

    @OnClick
    void clickAddCustomer() {

        // CustomerAddActivity is opened with type 1 here and type 2 from gotoSearch; that extra is
        // the only difference between the two entry points.
        Intent intent = new Intent(this,CustomerAddActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        CustomerModel customer = (CustomerModel) adapter.getData().get(position);

        Intent intent = new Intent(this, UserDetailActivity.class);
        intent.putExtra("ORGID", customer.ORGID);
        intent.putExtra("type",1);//UserDetailActivity 类型
        intent.putExtra("CustomerModel", customer);
        // Request code 100 links this launch to onActivityResult, which reloads when the detail
        // screen returns RESULT_OK.
        startActivityForResult(intent,100);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        CustomerModel customer = (CustomerModel) adapter.getData().get(position);
        // The cancel button always asks to ignore the relation, with state "1". The resend button
        // restores with state "0" when State is 1 and AddState is 2, and deletes when State is 2.
        // In any other case it does nothing.
        switch (view.getId()) {
            case R.id.bt_fragmetn_customer_list_item_cancel:
                //忽略好友
                showActionDialog(customer.ORGRelationID, "1", 2);

                break;
            case R.id.bt_fragmetn_customer_list_item_resend:
                if (customer.State == 1 && customer.AddState == 2) {
                    //恢复好友   state 0:正常合作  1：已忽略合作
                    showActionDialog(customer.ORGRelationID, "0", 1);
                } else if (customer.State == 2) {
                    //删除好友
                    showActionDialog(customer.ORGRelationID, "", 3);
                }
                break;
            default:
                break;
        }
    }

    @OnClick
    void gotoSearch() {
        Intent intent = new Intent(this, CustomerAddActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always restarts at page 1; the refresh layout is already showing its
        // spinner.
        customerRequest.pagePara.CurPage=1;
        loadCustomers();
    }

    @Override
    public void onLoadMoreRequested() {
        // CurPage moves ahead before the request, and loadCustomers steps it back if that page
        // fails.
        customerRequest.pagePara.CurPage++;
        loadCustomers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and any other result or request code leaves the list as it is.
        // An OK result shows the spinner and reloads from page 1.
        if (requestCode == 100 && resultCode == -1) {
            mSwCustomer.setRefreshing(true);
            customerRequest.pagePara.CurPage = 1;
            loadCustomers();
        }
    }
}
