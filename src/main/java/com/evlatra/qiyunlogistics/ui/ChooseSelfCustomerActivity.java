/*
 * Lets the user pick a customer from a list loaded from the server, narrow it by name or phone,
 * and return the pick to the caller. onCreate binds the views, reads isNetOrder (true if absent)
 * to choose the endpoint, and builds the views and adapter before loading, so the adapter exists
 * when the result arrives. Typing either restores the full list or calls filterCustomers.
 * filterCustomers does nothing until the first successful load sets searchEnabled. A tap returns
 * the model from the adapter's current data, so it resolves correctly against a filtered list.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.ChooseSelfCustomerAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgCustomerListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.SelfCustomerModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseSelfCustomerActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemClickListener{

    ApiRepository customerService;
    /**
     * Full list from the server; the search box filters against it.
     */
    List<SelfCustomerModel> customers;
    /**
     * Reused buffer of matches; it is cleared and refilled on each search.
     */
    List<SelfCustomerModel> filteredCustomers;
    ChooseSelfCustomerAdapter customerAdapter;
    /**
     * True asks for the full customer list, false for the default one.
     */
    private boolean netOrder;



    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.et_search_carrier)
    EditText mEtSearchCarrier;

    @BindView(R.id.tv_img_search)
    TextView mTvImgSearch;
    @BindView(R.id.tv_header_cancel)
    TextView mTvHeaderCancel;
    @BindView(R.id.img_clear)
    ImageView mImgClear;

    /**
     * Blocks filtering before customers are loaded, so typing early does not replace the list with
     * an empty one.
     */
    private boolean searchEnabled = false;

    /**
     * No id is given here; the binding class attaches this to the header cancel view.
     */
    @OnClick
    void cancel() {
        finish();
    }

    private void loadCustomers() {
        customerService = new ApiRepository();
        // Fresh lists on each load; successful results are appended to customers.
        customers = new ArrayList<>();
        filteredCustomers = new ArrayList<>();
        ProgressSubscriber subscriber =
                new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<GetOrgCustomerListResult>() {
            @Override
            public void onError2(int errorCode, String throwableMsg) {
                Toast.makeText(ChooseSelfCustomerActivity.this, throwableMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetOrgCustomerListResult result) {
                // Error code 0 means success; any other code shows the server's message and leaves
                // search disabled.
                if (result.error.ErrorCode==0){
                    customers.addAll(result.CustomerList);
                    customerAdapter.setNewData(customers);
                    searchEnabled = true;
                }else{
                    Toast.makeText(ChooseSelfCustomerActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }

            }
        },this,false);
        if (netOrder){
            customerService.getOrgCustomerListAll().compose(bindToLifecycle()).subscribe(subscriber);
        }else{
            customerService.getOrgCustomerList().compose(bindToLifecycle()).subscribe(subscriber);
        }
    }



    private void setupSearchViews() {
        StatusBarHelper.setStatusBarColor2(this, R.color.bg_main_page, true);
        // typeface is inherited from the base class and also goes to the adapter.
        mTvImgSearch.setTypeface(typeface);
        mEtSearchCarrier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text hides the clear button and shows all customers again.
                if (StringUtils.isBlank(s.toString())) {

                    mImgClear.setVisibility(View.GONE);
                    customerAdapter.setNewData(customers);
                } else {

                    mImgClear.setVisibility(View.VISIBLE);
                    filterCustomers(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtSearchCarrier.setFilters(InputValidators.getDefaultFilters());

        mImgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires onTextChanged with blank input, which hides this button
                // and restores the full list.
                mEtSearchCarrier.setText("");
            }
        });
    }

    private void initViews() {

        setupSearchViews();

        // The adapter starts with an empty list, so the empty view shows until data arrives.
        customerAdapter = new ChooseSelfCustomerAdapter(this, new ArrayList<SelfCustomerModel>(), typeface);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(customerAdapter);
        customerAdapter.setOnItemClickListener(this);
        // BaseQuickAdapter needs a bound RecyclerView before setEmptyView with a layout id can
        // inflate it.
        customerAdapter.bindToRecyclerView(mRvList);
        customerAdapter.setEmptyView(R.layout.empty_view);
        View v = customerAdapter.getEmptyView();
        TextView tvEmpty = v.findViewById(R.id.tv_empty);
        // The empty view's text comes from label_no_driver_found.
        tvEmpty.setText(R.string.label_no_driver_found);
    }


    /**
     * Matches case-sensitively on name first, then phone. For the word "138", a customer whose
     * name lacks it but whose phone is "13800000000" is kept. The else-if adds a customer who
     * matches on both fields only once.
     */
    private void filterCustomers(String word) {
        if (!searchEnabled) {
            return;
        }
        if (filteredCustomers == null) {
            filteredCustomers = new ArrayList<>();
        }
        filteredCustomers.clear();

        for (int i = 0; i < customers.size(); i++) {
            SelfCustomerModel c = customers.get(i);
            if (c.selfCustomerName!=null && c.selfCustomerName.contains(word)) {
                filteredCustomers.add(c);
            } else if (c.phone!=null && c.phone.contains(word)) {
                filteredCustomers.add(c);
            }
        }
        customerAdapter.setNewData(filteredCustomers);
        customerAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_self_customer);
        ButterKnife.bind(this);

        // Defaults to true, so a caller that passes nothing gets the full list endpoint.
        netOrder=getIntent().getBooleanExtra("isNetOrder",true);
        initViews();
        loadCustomers();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Reads from the adapter's data, not customers, so index i refers to the list on screen,
        // filtered or not.
        SelfCustomerModel selfCustomer= (SelfCustomerModel) adapter.getData().get(i);
        Intent data=new Intent();
        data.putExtra("mSelfCustomerModel",selfCustomer);
        setResult(RESULT_OK,data);
        finish();
    }
}
