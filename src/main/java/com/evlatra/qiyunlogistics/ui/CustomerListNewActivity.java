/*
 * Shows two paged, searchable customer lists as tabs, switching which RecyclerView is visible and
 * which request object is paged. loadData builds the request for the active tab, reads that tab's
 * CurPage and subscribes a new ProgressSubscriber whose callbacks either replace the list (page 1)
 * or append to it (later pages) and drive the adapter's load-more state. Search edits, tab
 * switches, the two refresh events and the load-more callback all set CurPage first and then call
 * loadData, so the page must be set before each call.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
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
import com.evlatra.qiyunlogistics.adapter.ChooseSelfCustomerAdapter;
import com.evlatra.qiyunlogistics.adapter.CustomerNewAdapter;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgCustomerListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSelfCustomerListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.SelfCustomerModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;
import com.evlatra.qiyunlogistics.widget.SearchTextWatcher;

import java.util.ArrayList;

/**
 * Acts as the item-click and load-more listener for both adapters; each of these methods branches
 * on tabIndex, so it assumes the adapter that called it belongs to the visible tab.
 */
public class CustomerListNewActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_header_back)
    TextView tvHeaderBack;
    @BindView(R.id.tv_customer_title_normal)
    TextView tvCustomerTitleNormal;
    @BindView(R.id.tv_customer_title_self)
    TextView tvCustomerTitleSelf;
    @BindView(R.id.tv_img_search)
    TextView tvImgSearch;
    @BindView(R.id.et_customer_search)
    EditText etCustomerSearch;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    @BindView(R.id.rv_customer_self)
    RecyclerView rvCustomerSelf;
    @BindView(R.id.tv_header_add)
    TextView tvHeaderAdd;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    private ApiRepository customerService;
    private CustomerRequest customerRequest;
    private PostSelfCustomerListRequest selfCustomerRequest;
    /**
     * 0 selects the org customer list (rvCustomer, customerRequest) and 1 the self customer list
     * (rvCustomerSelf, selfCustomerRequest); the listeners and loadData branch on it.
     */
    private int tabIndex = 0;
    private CustomerNewAdapter customerAdapter;
    private ChooseSelfCustomerAdapter selfCustomerAdapter;
    /**
     * Latest subscriber for each tab, kept so that a new page-1 load can call cancelRequest on it
     * before replacing it.
     */
    private ProgressSubscriber<CustomerListResult> customerListObserver;
    private ProgressSubscriber<GetOrgCustomerListResult> selfCustomerListObserver;
    private boolean initialLoad = true;
    /**
     * One shared entry held at index 0 of the org list: it is put back at the head of every page-1
     * result and carries the new-customer count. Its isFirst flag makes onItemClick open
     * CustomerNewAddActivity instead of the detail page.
     */
    private CustomerModel newCustomerEntry = new CustomerModel();

    /**
     * Shows the chosen list and restarts it from page 1 with an empty search. The active title is
     * disabled, so Android delivers no click for it and tapping the current tab does not reload.
     * On the self tab the add button is INVISIBLE rather than GONE, so it keeps its space in the
     * header.
     */
    private void switchTab(int position) {
        tabIndex = position;
        switch (position) {
            case 0:
                tvCustomerTitleNormal.setEnabled(false);
                tvCustomerTitleSelf.setEnabled(true);
                tvCustomerTitleSelf.setTextColor(ColorUtils.getColor(getResources(),R.color.whiteDefault));
                tvCustomerTitleNormal.setTextColor(ColorUtils.getColor(getResources(),R.color.colorBlueNew));
                rvCustomer.setVisibility(View.VISIBLE);
                rvCustomerSelf.setVisibility(View.GONE);
                customerRequest.pagePara.CurPage = 1;
                tvHeaderAdd.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvCustomerTitleNormal.setEnabled(true);
                tvCustomerTitleSelf.setEnabled(false);
                tvCustomerTitleNormal.setTextColor(ColorUtils.getColor(getResources(),R.color.whiteDefault));
                tvCustomerTitleSelf.setTextColor(ColorUtils.getColor(getResources(),R.color.colorBlueNew));
                rvCustomerSelf.setVisibility(View.VISIBLE);
                rvCustomer.setVisibility(View.GONE);
                selfCustomerRequest.pagePara.CurPage = 1;
                tvHeaderAdd.setVisibility(View.INVISIBLE);
                break;
        }
        // The box is cleared and loadData gets "" directly, so the new tab's first page is
        // requested with no filter.
        etCustomerSearch.setText("");
        loadData("");
    }

    /**
     * Creates both requests at page 1 with 10 rows per page, wires each adapter to its
     * RecyclerView and to this activity's listeners, then requests page 1 of the org tab. The
     * new-customer entry goes into the adapter at once, so it is the first row before the response
     * arrives. loadMoreEnd keeps load-more in its end state until the page-1 result sets it again.
     */
    private void initData() {
        customerService = new ApiRepository();
        customerRequest = new CustomerRequest();
        customerRequest.pagePara = new PagePara();
        customerRequest.pagePara.CurPage = 1;
        customerRequest.pagePara.PageSize = 10;
        selfCustomerRequest = new PostSelfCustomerListRequest();
        selfCustomerRequest.pagePara = new PagePara();
        selfCustomerRequest.pagePara.CurPage = 1;
        selfCustomerRequest.pagePara.PageSize = 10;
        customerAdapter = new CustomerNewAdapter(new ArrayList<CustomerModel>(),typeface);
        rvCustomer.setAdapter(customerAdapter);
        customerAdapter.setOnItemClickListener(this);
        customerAdapter.setOnLoadMoreListener(this,rvCustomer);
        selfCustomerAdapter = new ChooseSelfCustomerAdapter(this,new ArrayList<SelfCustomerModel>(),typeface);
        rvCustomerSelf.setAdapter(selfCustomerAdapter);
        selfCustomerAdapter.setOnItemClickListener(this);
        selfCustomerAdapter.setOnLoadMoreListener(this,rvCustomerSelf);
        loadData("");
        newCustomerEntry.isFirst=true;
        customerAdapter.addData(0, newCustomerEntry);
        customerAdapter.loadMoreEnd();
    }

    /**
     * Runs before initData, which attaches the adapters to the RecyclerViews whose layout managers
     * are set here.
     */
    private void initViews() {
        StatusBarHelper.setStatusBarColor2(this, R.color.colorBlueNew, true);
        tvHeaderBack.setTypeface(typeface);
        tvImgSearch.setTypeface(typeface);
        etCustomerSearch.addTextChangedListener(new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Every change in the search text reloads the current tab from page 1, which
                // cancels the request already in flight.
                if (tabIndex == 0) customerRequest.pagePara.CurPage = 1;
                else selfCustomerRequest.pagePara.CurPage = 1;
                loadData(text);
            }
        }));
        rvCustomer.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1 dp bottom offset under each row of the org list only; the self list gets no
        // decoration.
        rvCustomer.addItemDecoration(new RvItemDecoration(
                new Rect(0,0,0,DisplayUtils.dpToPx(this,1.0F))));
        rvCustomerSelf.setLayoutManager(new LinearLayoutManager(this));
        etCustomerSearch.setFilters(InputValidators.getDefaultFilters());
    }

    /**
     * Sends one request for the active tab's current page, filtered by searchString. requestPage
     * is captured before the call so each response can tell whether it still applies. A page-1
     * response always replaces the list, while a later page is appended only if CurPage still
     * equals requestPage. For example, a page-2 response that arrives after a search has reset
     * CurPage to 1 is dropped.
     */
    private void loadData(String searchString) {
        final int requestPage = tabIndex == 0 ? customerRequest.pagePara.CurPage : selfCustomerRequest.pagePara.CurPage;
        switch (tabIndex) {
            case 0:
                // The fixed filter fields are written again on every call because the same request
                // object is reused across pages and searches.
                customerRequest.query = searchString;
                customerRequest.CustomerType = 1;
                customerRequest.Sequencing = 3;
                customerRequest.SearchType = 0;
                customerRequest.IsRelation = 1;
                // Only a page-1 load cancels the previous subscriber. A load-more request leaves
                // the earlier one running, and a later page that has been superseded is ignored by
                // the page check in onNext.
                if (customerRequest.pagePara.CurPage == 1 && customerListObserver != null) {
                    customerListObserver.cancelRequest();
                }
                customerListObserver = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CustomerListResult>() {
                    @Override
                    public void onError2(int errorCode, String message) {
                        // Rolls back the page that load-more advanced, but only while that page is
                        // still current. A failed page 1, or a failed page already superseded by a
                        // reset, leaves CurPage alone and shows only the toast.
                        if (requestPage > 1 && customerRequest.pagePara.CurPage == requestPage) {
                            customerRequest.pagePara.CurPage -= 1;
                            customerAdapter.loadMoreFail();
                        }
                        Toast.makeText(CustomerListNewActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CustomerListResult result) {
                        if (result.error.ErrorCode == 0) {
                            initialLoad = false;
                            // listSize is taken before the entry is inserted, so the comparison
                            // with ItemCount counts only real customers. For example, ItemCount 8
                            // with 8 rows returned turns load-more off.
                            if (requestPage == 1) {
                                // Resets CurPage in case a load-more advanced it while this page-1
                                // request was in flight.
                                customerRequest.pagePara.CurPage = 1;
                                int listSize = result.OrrItem.size();
                                newCustomerEntry.newCustomerNum = result.AddingCount;
                                result.OrrItem.add(0, newCustomerEntry);
                                customerAdapter.setNewData(result.OrrItem);
                                if (listSize >= result.pagePara.ItemCount) {
                                    customerAdapter.setEnableLoadMore(false);
                                } else {
                                    customerAdapter.setEnableLoadMore(true);
                                }
                            } else if (requestPage == customerRequest.pagePara.CurPage) {
                                // the leading new-customer entry is not counted
                                int sum = customerAdapter.getData().size() + result.OrrItem.size()-1;
                                customerAdapter.addData(result.OrrItem);
                                customerAdapter.loadMoreComplete();
                                // With ItemCount 25 and 10 rows per page: page 1 leaves 11 rows,
                                // page 2 gives 11+10-1 = 20, which is below 25, so load-more stays
                                // on; page 3 gives 21+5-1 = 25, which ends it.
                                if (sum >= result.pagePara.ItemCount) {
                                    customerAdapter.setEnableLoadMore(false);
                                    customerAdapter.loadMoreEnd();
                                } else {
                                    customerAdapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            // A non-zero ErrorCode is handled the same way as a transport error in
                            // onError2.
                            if (requestPage > 1 && customerRequest.pagePara.CurPage == requestPage) {
                                customerRequest.pagePara.CurPage -= 1;
                                customerAdapter.loadMoreFail();
                            }
                            Toast.makeText(CustomerListNewActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false,false);
                customerService.getCustomerListFiltered(customerRequest).subscribe(customerListObserver);
                break;
            case 1:
                // Only the search text is set on the self request; its paging comes from pagePara.
                selfCustomerRequest.searchInfo = searchString;
                if (selfCustomerRequest.pagePara.CurPage == 1 && selfCustomerListObserver != null) {
                    selfCustomerListObserver.cancelRequest();
                }
                selfCustomerListObserver = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<GetOrgCustomerListResult>() {
                    @Override
                    public void onError2(int errorCode, String message) {
                        if (requestPage > 1 && selfCustomerRequest.pagePara.CurPage == requestPage) {
                            selfCustomerRequest.pagePara.CurPage -= 1;
                            selfCustomerAdapter.loadMoreFail();
                        }
                        Toast.makeText(CustomerListNewActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GetOrgCustomerListResult result) {
                        if (result.error.ErrorCode == 0) {
                            if (requestPage == 1) {
                                selfCustomerRequest.pagePara.CurPage = 1;
                                int listSize = result.SelfCustomerList.size();
                                selfCustomerAdapter.setNewData(result.SelfCustomerList);
                                if (listSize >= result.PagePara.ItemCount) {
                                    selfCustomerAdapter.setEnableLoadMore(false);
                                } else {
                                    selfCustomerAdapter.setEnableLoadMore(true);
                                }
                            } else if (requestPage == selfCustomerRequest.pagePara.CurPage) {
                                // No entry is subtracted on this tab. For example, ItemCount 15
                                // with 10 rows held and 5 new rows gives 15, which ends load-more.
                                int sum = selfCustomerAdapter.getData().size() + result.SelfCustomerList.size();
                                selfCustomerAdapter.addData(result.SelfCustomerList);
                                selfCustomerAdapter.loadMoreComplete();
                                if (sum >= result.PagePara.ItemCount) {
                                    selfCustomerAdapter.setEnableLoadMore(false);
                                    selfCustomerAdapter.loadMoreEnd();
                                } else {
                                    selfCustomerAdapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            // A non-zero ErrorCode takes the same rollback-and-toast path as
                            // onError2.
                            if (requestPage > 1 && selfCustomerRequest.pagePara.CurPage == requestPage) {
                                selfCustomerRequest.pagePara.CurPage -= 1;
                                selfCustomerAdapter.loadMoreFail();
                            }
                            Toast.makeText(CustomerListNewActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false);
                customerService.getSelfCustomerList(selfCustomerRequest).subscribe(selfCustomerListObserver);
                break;
        }
    }

    /**
     * Builds the detail intent by default and swaps it for CustomerNewAddActivity when the tapped
     * org row is the isFirst head entry. Org rows carry customerType 0 with ORGID, and self rows
     * carry customerType 1 with selfCustomerId.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent= new Intent(CustomerListNewActivity.this, CustomerDetailActivity.class);
        switch (tabIndex){
            case 0:
                CustomerModel mData = (CustomerModel) adapter.getData().get(position);
                if (mData.isFirst) {
                    intent= new Intent(CustomerListNewActivity.this, CustomerNewAddActivity.class);//跳转至客户（新增客户）
                } else {
                    intent.putExtra("customerType", 0);
                    intent.putExtra("ORGID",mData.ORGID);
                }
                break;
            case 1:
                SelfCustomerModel customerModel = (SelfCustomerModel) adapter.getData().get(position);
                intent.putExtra("customerType", 1);
                intent.putExtra("selfCustomerId",customerModel.selfCustomerId);
                break;
        }
        startActivity(intent);
    }

    /**
     * Advances the active tab's page before loadData reads it, and passes the current search text
     * so the next page keeps the same filter. loadData rolls the page back if this request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        switch (tabIndex) {
            case 0:
                customerRequest.pagePara.CurPage += 1;
                break;
            case 1:
                selfCustomerRequest.pagePara.CurPage += 1;
                break;
        }
        loadData(etCustomerSearch.getText().toString());
    }

    /**
     * Views are bound before initViews and initData use them. Each refresh event reloads its list
     * from page 1 only while that tab is visible; the hidden tab is reloaded anyway when switchTab
     * shows it. The reload uses an empty query whatever the search box holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_new);
        ButterKnife.bind(this);
        initViews();
        initData();
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                if ("refreshcustomerlist".equals(event.getName())) {
                    if (tabIndex == 0) {
                        customerRequest.pagePara.CurPage = 1;
                        loadData("");
                    }
                } else if ("refreshselflist".equals(event.getName())) {
                    if (tabIndex == 1) {
                        selfCustomerRequest.pagePara.CurPage = 1;
                        loadData("");
                    }
                }
            }
        });
    }

    /**
     * Back finishes the activity. Add opens CustomerAddNewActivity with layoutSearch as a shared
     * element named "layout_search", and falls back to a plain start below API 16. The two titles
     * switch tabs.
     */
    @OnClick({R.id.tv_header_back, R.id.tv_header_add, R.id.tv_customer_title_normal, R.id.tv_customer_title_self})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_header_back:
                finish();
                break;
            case R.id.tv_header_add:
                Intent intent = new Intent(this, CustomerAddNewActivity.class);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, layoutSearch, "layout_search");// 单个view作为共享view
                if (Build.VERSION.SDK_INT >= 16) {// 判断android版本，进行跳转操作
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.tv_customer_title_normal:
                switchTab(0);
                break;
            case R.id.tv_customer_title_self:
                switchTab(1);
                break;
        }
    }
}
