/*
 * Shows a searchable, paged list of customers. Every text change resets to page 1 and queries
 * getCustomerListFiltered with CustomerType 1, Sequencing 3, SearchType 0 and 10 rows per page.
 * When a page-1 response has a non-empty AddingCount, a header row marked isFirst and carrying
 * that count is put in front of the list. Tapping that row opens CustomerNewAddActivity; any other
 * row opens CustomerDetailActivity. A "refreshcustomerlist" event reloads page 1 with an empty
 * query, whatever the search box holds.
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
import com.evlatra.qiyunlogistics.adapter.CustomerNewAdapter;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;
import com.evlatra.qiyunlogistics.widget.SearchTextWatcher;

import java.util.ArrayList;

public class CustomerAddNewActivity extends BaseSearchActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private CustomerNewAdapter customerAdapter;
    private ApiRepository customerApi;
    private CustomerRequest request;
    /**
     * Latest list subscriber, kept so that a new page-1 search can cancel it before it is
     * replaced.
     */
    private ProgressSubscriber<CustomerListResult> listObserver;

    @BindView(R.id.et_customer_search)
    EditText etCustomerSearch;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    @BindView(R.id.tv_imgSearch)
    TextView tvImgSearch;

    /**
     * Also creates the shared request on page 1 with page size 10. onCreate calls initViews first,
     * whose text watcher reads request only when the text changes.
     */
    private void initAdapter() {
        customerAdapter = new CustomerNewAdapter(new ArrayList<CustomerModel>(), typeface);
        rvCustomer.setAdapter(customerAdapter);
        customerAdapter.setOnItemClickListener(this);
        customerAdapter.setOnLoadMoreListener(this, rvCustomer);
        request = new CustomerRequest();
        PagePara pagePara = new PagePara();
        pagePara.CurPage = 1;
        pagePara.PageSize = 10;
        request.pagePara = pagePara;
        customerApi = new ApiRepository();
    }

    private void initViews() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        tvImgSearch.setTypeface(typeface);
        rvCustomer.setLayoutManager(new LinearLayoutManager(this));
        etCustomerSearch.addTextChangedListener(new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
            @Override
            public void onTextChanged(String searchText) {
                request.pagePara.CurPage = 1;
                searchCustomers(searchText);
            }
        }));
        // Each row gets a Rect offset with only its bottom set to 1dp.
        rvCustomer.addItemDecoration(new RvItemDecoration(new Rect(0, 0, 0, DisplayUtils.dpToPx(this, 1.0F))));
        etCustomerSearch.setFilters(InputValidators.getDefaultFilters());

    }

    /**
     * The query fields are rewritten on every call; paging is read from request.pagePara, so
     * callers set CurPage before calling.
     */
    private void searchCustomers(final String searchText) {
        request.query=searchText;
        request.CustomerType = 1;
        request.Sequencing = 3;
        request.SearchType = 0;
        if (request.pagePara.CurPage == 1 && listObserver != null) {
            listObserver.cancelRequest();
        }
        listObserver = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CustomerListResult>() {
            @Override
            public void onNext(CustomerListResult customerListResult) {
                ErrorModel error = customerListResult.error;
                if (error.ErrorCode == 0) {
                    if (request.pagePara.CurPage == 1) {
                        // The size is taken before the header row is inserted, so the header never
                        // counts against ItemCount: 10 rows with ItemCount 10 turn load-more off
                        // even though 11 rows are shown.
                        int size = customerListResult.OrrItem.size();
                        if (!StringUtils.isEmpty(customerListResult.AddingCount)) {
                            CustomerModel customerModel = new CustomerModel();
                            customerModel.isFirst = true;
                            customerModel.newCustomerNum = customerListResult.AddingCount;
                            customerListResult.OrrItem.add(0, customerModel);
                        }
                        customerAdapter.setNewData(customerListResult.OrrItem);
                        if (size >= customerListResult.pagePara.ItemCount) {
                            customerAdapter.setEnableLoadMore(false);
                        } else {
                            customerAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        // Counts rows already shown, less the header, plus the new page.
                        int loadAfterCount = customerAdapter.getData().size() + customerListResult.OrrItem.size()
                                - (customerAdapter.getData().get(0).isFirst ? 1 : 0);
                        // Example: 11 rows shown including the header, and page 2 returns 10, so
                        // the count is 11 + 10 - 1 = 20, compared against ItemCount.
                        customerAdapter.addData(customerListResult.OrrItem);
                        customerAdapter.loadMoreComplete();
                        if (loadAfterCount >= customerListResult.pagePara.ItemCount) {
                            customerAdapter.setEnableLoadMore(false);
                            customerAdapter.loadMoreEnd();
                        } else {
                            customerAdapter.setEnableLoadMore(true);
                        }
                    }
                } else {
                    Toast.makeText(CustomerAddNewActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    // A failed load-more page is rolled back, so the next load-more asks for the
                    // same page again.
                    if (request.pagePara.CurPage > 1) {
                        request.pagePara.CurPage--;
                        customerAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(CustomerAddNewActivity.this, msg, Toast.LENGTH_SHORT).show();
                if (request.pagePara.CurPage > 1) {
                    request.pagePara.CurPage--;
                    customerAdapter.loadMoreFail();
                }
            }
        }, this, false);
        // The observer was stored first, so a later page-1 search can cancel this request.
        customerApi.getCustomerListFiltered(request).subscribe(listObserver);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_add_new);
        ButterKnife.bind(this);
        initViews();
        initAdapter();
        // Pan mode moves the window up for the keyboard instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The refresh reloads with an empty query but does not clear the search box, so the list
        // and the box can differ until the text next changes.
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                if ("refreshcustomerlist".equals(event.getName())) {
                    request.pagePara.CurPage = 1;
                    searchCustomers("");
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A header row from position 0 opens the new-customer list instead of a detail page.
        CustomerModel itemData = (CustomerModel) adapter.getData().get(position);
        // Both screens get the row's ORGID and customerType 0; the header row is a new
        // CustomerModel, so it holds only isFirst and newCustomerNum.
        Intent intent = new Intent(this, itemData.isFirst ? CustomerNewAddActivity.class : CustomerDetailActivity.class);
        intent.putExtra("ORGID", itemData.ORGID);
        intent.putExtra("customerType", 0);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page goes up by one, and the current box text is reused so that the appended page
        // matches the list already shown.
        request.pagePara.CurPage = ++request.pagePara.CurPage;
        searchCustomers(etCustomerSearch.getText().toString());
    }
}
