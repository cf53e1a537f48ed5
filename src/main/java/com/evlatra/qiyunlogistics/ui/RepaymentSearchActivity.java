/*
 * Searches credit packages by package bill code as the user types. Each text change resets to page
 * 1 and sends a request through ApiRepository, and reaching the end of the list asks for the next
 * page using the current text. One PostCreditPackageRequest, request, carries the code and page
 * number across calls; the page counter is raised before a load-more call and lowered again when
 * that call fails. onNext drops replies whose search text no longer matches the box, so a late
 * reply for an earlier keystroke cannot overwrite the list.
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
import com.evlatra.qiyunlogistics.adapter.RepaymentAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCreditPackageRequest;

import java.util.ArrayList;

public class RepaymentSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.img_cancel)
    ImageView mImgCancel;
    @BindView(R.id.tv_img_search)
    TextView mTvImgSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_repayment)
    RecyclerView mRvRepayment;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    private RepaymentAdapter adapter;
    private PostCreditPackageRequest request;
    private ApiRepository api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_search);
        ButterKnife.bind(this);
        setupHeader();
        setupRecycler();
    }

    private void setupRecycler() {
        api = new ApiRepository();
        // The adapter starts empty and is filled only by search results.
        adapter = new RepaymentAdapter(RepaymentSearchActivity.this, new ArrayList<CreditPackageModel>(), iconFont, 0);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mRvRepayment);
        mRvRepayment.setLayoutManager(new LinearLayoutManager(this));
        mRvRepayment.setAdapter(adapter);
        adapter.setEmptyView(R.layout.fuckbad);
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_nothing)).setText(R.string.no_repayment);
        request = new PostCreditPackageRequest();
        PagePara pagePara = new PagePara();
        pagePara.CurPage = 1;
        // Pages hold 10 rows; CurPage is the only paging state, shared by typing and load-more.
        pagePara.PageSize = 10;
        request.PagePara = pagePara;
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals("")) {
                    // a new search text starts again from the first page
                    request.PagePara.CurPage = 1;
                    searchRepayments(charSequence.toString());
                } else {
                    // Clearing the box empties the list locally and sends no request.
                    adapter.setNewData(new ArrayList<>());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setupHeader() {
        StatusBarHelper.setStatusBarColor2(RepaymentSearchActivity.this, R.color.appColor, true);
        mTvImgSearch.setTypeface(iconFont);
    }

    @OnClick(R.id.tv_cancel)
    void back() {
        finish();
    }

    @OnClick(R.id.img_cancel)
    void clearEt() {
        mEtSearch.setText("");
    }

    /**
     * The code is stored in the shared request before sending, so a later load-more reuses it. The
     * str parameter is captured so the reply can be checked against the box when it arrives.
     */
    private void searchRepayments(final String str) {
        request.PackageBillCode = str;
        api.getCreditPackageList(request).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CreditPackageResult>() {
            @Override
            public void onNext(CreditPackageResult result) {
                // A stale reply is ignored entirely, including its error code.
                if (!str.equals(mEtSearch.getText().toString())) {
                    return;
                }
                ErrorModel error = result.error;
                if (error.ErrorCode == 0) {
                    // On page 1 the rows replace the list; for example, 10 rows out of an
                    // ItemCount of 25 leaves load-more on, while 25 or fewer in total turns it
                    // off.
                    if (request.PagePara.CurPage == 1) {
                        int size = result.creditPackageDetailList.size();
                        adapter.setNewData(result.creditPackageDetailList);
                        if (size >= result.PagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    } else {
                        // Later pages are appended, and the count is the rows shown plus the new
                        // ones; for example, 20 shown plus 5 new makes 25 of 25, so loading ends.
                        int size = adapter.getData().size() + result.creditPackageDetailList.size();
                        adapter.addData(result.creditPackageDetailList);
                        adapter.loadMoreComplete();
                        if (size >= result.PagePara.ItemCount) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }
                    // A request made with an empty box, as load-more can send, never leaves rows
                    // on screen.
                    if (mEtSearch.getText().toString().equals("")) {
                        adapter.setNewData(new ArrayList<>());
                    }
                } else {
                    // The page counter is rolled back so a retried load-more asks for the same
                    // page again.
                    if (request.PagePara.CurPage > 1) {
                        request.PagePara.CurPage--;
                        adapter.loadMoreFail();
                    }
                    Toast.makeText(RepaymentSearchActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int code, String message) {
                // The rollback happens only if the reply still matches the box; the error toast is
                // shown either way.
                if (str.equals(mEtSearch.getText().toString()) && request.PagePara.CurPage > 1) {
                    request.PagePara.CurPage--;
                    adapter.loadMoreFail();
                }
                Toast.makeText(RepaymentSearchActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, this, false));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CreditPackageModel model = (CreditPackageModel) adapter.getData().get(position);
        Intent intent = new Intent(this, RepaymentDetailActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * The page is advanced before the request; searchRepayments undoes it on failure.
     */
    @Override
    public void onLoadMoreRequested() {
        request.PagePara.CurPage++;
        searchRepayments(mEtSearch.getText().toString());
    }
}
