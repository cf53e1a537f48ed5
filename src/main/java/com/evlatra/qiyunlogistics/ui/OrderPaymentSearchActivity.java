/*
 * Searches order payments as the user types, showing the results in a paged list, and shows saved
 * search history as tags while the query box is empty. Each text change and each load-more request
 * goes through searchOrders. Both paths share searchRequest, its page counter and
 * searchDisposable, so only the newest request stays subscribed. History is a JSON string list
 * kept in preferences under "order_pay_record_list". It is reloaded in onResume and rewritten when
 * a result is opened or the history is cleared. An event named "finishOrderPaymentSearchActivity"
 * closes the screen with RESULT_OK.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OrderPaymentAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderPaymentModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPaymentRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPaymentResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderPaymentSearchActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.et_search_order_payment)
    EditText mEtSearchOrder;
    @BindView(R.id.tv_img_search)
    TextView mTvImgSearch;
    @BindView(R.id.tv_header_cancel)
    TextView mTvHeaderCancel;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.img_clear)
    ImageView mImgClear;
    @BindView(R.id.layout_search_record)
    RelativeLayout mLayoutSearchRecord;
    @BindView(R.id.tv_flowLayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.tv_clear_record)
    TextView mTvClearRecord;
    @BindView(R.id.layout_rv)
    LinearLayout mLayoutRv;
    @BindView(R.id.tv_search_null_tip)
    TextView mTvSearchNull;

    /**
     * Subscription of the request in flight; searchOrders disposes it before starting another, so
     * a slow response for older text cannot overwrite newer results.
     */
    private Disposable searchDisposable;
    /**
     * One-shot flag set by the load-more listener and reset as soon as searchOrders reads it,
     * which is how that method tells "next page" apart from "new query".
     */
    private boolean loadingMore;
    /**
     * Single request object reused by every search; queryInfo and pagePara.CurPage are overwritten
     * each time. It is created at the end of initRecycler, so no search may run before that.
     */
    private PostOrderPaymentRequest searchRequest;
    private OrderPaymentAdapter orderAdapter;

    private Gson jsonConverter;
    private Dialog phoneDialog;
    /**
     * Shown as the list's empty view when the server returns no rows or fails, replacing the view
     * set when a fresh search starts.
     */
    private View emptyView3;
    /**
     * Search history, most recent first; stays null until onResume loads it from preferences.
     */
    private List<String> searchHistory;
    private ApiRepository orderRepository;
    private String recordJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment_search);
        ButterKnife.bind(this);

        initSearchView();
        initRecycler();

        // Lets another screen close this one through the event bus and report success to the
        // caller.
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                if ("finishOrderPaymentSearchActivity".equals(event.getName())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void initRecycler() {
        jsonConverter = new Gson();
        orderRepository = new ApiRepository();

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(orderAdapter);

        // The adapter starts with an empty list and uses the typeface supplied by the base
        // activity.
        orderAdapter = new OrderPaymentAdapter(new ArrayList<OrderPaymentModel>(), this.typeface);
        orderAdapter.bindToRecyclerView(mRvList);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnItemChildClickListener(this);
        // Load-more sets the flag first, so the re-run of searchOrders with the unchanged text
        // requests the next page instead of page 1.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingMore = true;
                searchOrders(mEtSearchOrder.getText().toString());
            }
        }, mRvList);
        orderAdapter.setEmptyView(R.layout.layout_list_empty);
        TextView emptyTextView = orderAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyTextView.setText(R.string.order_payment_search_empty);

        setupTagAdapter();
        // Putting a history entry into the box fires the TextWatcher, which runs the search; the
        // cursor is then placed after the last character.
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mEtSearchOrder.setText(searchHistory.get(position));
                mEtSearchOrder.setSelection(searchHistory.get(position).length());
                return true;
            }
        });

        // Paging starts at page 1 with 10 rows per page; CurPage afterwards always holds the last
        // page requested.
        searchRequest = new PostOrderPaymentRequest();
        PagePara pagePara = new PagePara();
        pagePara.CurPage = 1;
        pagePara.PageSize = 10;
        searchRequest.pagePara = pagePara;
    }


    private void initStatusBar() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        mTvImgSearch.setTypeface(typeface);
    }

    private void initSearchView() {
        initStatusBar();

        mEtSearchOrder.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text hides the history panel and sends a new search, so every
                // keystroke issues a request that replaces the previous one.
                if (!StringUtils.isEmpty(mEtSearchOrder.getText().toString())) {
                    mLayoutSearchRecord.setVisibility(View.GONE);
                    mRvList.setVisibility(View.VISIBLE);
                    mImgClear.setVisibility(View.VISIBLE);

                    searchOrders(mEtSearchOrder.getText().toString());
                } else {
                    mLayoutSearchRecord.setVisibility(View.VISIBLE);
                    mRvList.setVisibility(View.GONE);
                    mImgClear.setVisibility(View.GONE);

                    // With the box emptied, the old results are dropped so they do not reappear
                    // with the next query.
                    orderAdapter.setNewData(new ArrayList<OrderPaymentModel>());
                }
            }
        });

        // Inflated once with no parent and reused by every failed or empty search.
        emptyView3 = LayoutInflater.from(this)
                .inflate(R.layout.layout_order_payment_search_empty, null);
        TextView emptyTextView = emptyView3.findViewById(R.id.empty_tv);
        emptyTextView.setText(R.string.order_payment_search_no_result);

        mEtSearchOrder.setFilters(InputValidators.getDefaultFilters());
    }

    /**
     * Runs on every text change, restarting paging at page 1 for the new query text, and on
     * load-more, advancing to the next page; it reuses the single shared request object.
     */
    private void searchOrders(String orderNO) {
        // The flag is consumed before anything else. Example: with CurPage at 2, a load-more
        // requests page 3, while any text change resets it to page 1.
        boolean loadMore = loadingMore;
        loadingMore = false;
        searchRequest.queryInfo = orderNO;
        searchRequest.pagePara.CurPage = loadMore ? searchRequest.pagePara.CurPage + 1 : 1;

        // Cancelling happens before the blank check, so clearing the box also drops a pending
        // search.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        // A blank query sends nothing; the page counter has already been reset to 1.
        if (StringUtils.isBlank(orderNO)) {
            return;
        }

        // A fresh query empties the list and shows the base activity's empty view until the
        // response arrives; load-more keeps the rows already shown.
        if (!loadMore) {
            orderAdapter.setNewData(new ArrayList<OrderPaymentModel>());
            orderAdapter.setEmptyView(getEmptyView());
        }

        orderRepository.submitOrderPayment(searchRequest)
                .subscribe(new Observer<PostOrderPaymentResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        searchDisposable = disposable;
                    }

                    @Override
                    public void onNext(PostOrderPaymentResult orderPaymentResult) {
                        // An ErrorCode of 0 means success; any other code goes to the failure
                        // branch below.
                        if (orderPaymentResult.error.ErrorCode == 0) {
                            if (orderPaymentResult.orderPaymentInfoList.size() == 0) {
                                orderAdapter.setEmptyView(emptyView3);
                            }

                            // Page 1 replaces the list. Load-more stays on only while the rows
                            // held are fewer than ItemCount; for example, 10 rows out of 25 keeps
                            // it enabled.
                            if (searchRequest.pagePara.CurPage == 1) {
                                int orderNums = orderPaymentResult.orderPaymentInfoList.size();
                                orderAdapter.setNewData(orderPaymentResult.orderPaymentInfoList);
                                if (orderNums >= orderPaymentResult.pagePara.ItemCount) {
                                    orderAdapter.setEnableLoadMore(false);
                                } else {
                                    orderAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // A later page counts the rows already held plus the new ones. For
                                // example, 20 + 5 = 25 reaches an ItemCount of 25, so load-more
                                // ends.
                                int orderNums = orderAdapter.getData().size() + orderPaymentResult.orderPaymentInfoList.size();
                                orderAdapter.addData(orderPaymentResult.orderPaymentInfoList);
                                orderAdapter.loadMoreComplete();
                                if (orderNums >= orderPaymentResult.pagePara.ItemCount) {
                                    orderAdapter.setEnableLoadMore(false);
                                    orderAdapter.loadMoreEnd();
                                } else {
                                    orderAdapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            orderAdapter.setEmptyView(emptyView3);
                            // When a later page fails, CurPage is rolled back, so the retry asks
                            // for the same page again. Example: a failed page 3 leaves CurPage at
                            // 2, and the next load-more asks for 3 once more.
                            if (searchRequest.pagePara.CurPage > 1) {
                                searchRequest.pagePara.CurPage--;
                                orderAdapter.loadMoreFail();
                            }
                            Toast.makeText(OrderPaymentSearchActivity.this, orderPaymentResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error gets the same rollback as a server error, but shows a
                        // fixed message.
                        orderAdapter.setEmptyView(emptyView3);
                        if (searchRequest.pagePara.CurPage > 1) {
                            searchRequest.pagePara.CurPage--;
                            orderAdapter.loadMoreFail();
                        }
                        Toast.makeText(OrderPaymentSearchActivity.this, R.string.order_payment_search_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setupTagAdapter() {
        // A new TagAdapter is built over the current list each time, which is how the tags refresh
        // after the list is replaced or cleared.
        mTagFlowLayout.setAdapter(new TagAdapter<String>(searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_order_payment_search_tag, mTagFlowLayout, false);
                TextView textView = relativeLayout.findViewById(R.id.txt_tag);
                textView.setText(tag);
                return relativeLayout;
            }
        });
    }


    @OnClick(R.id.tv_header_cancel)
    void cancel() {
        finish();
    }

    @OnClick(R.id.img_clear)
    void clear() {
        mEtSearchOrder.setText("");
    }

    @OnClick(R.id.tv_clear_record)
    void clearRecord() {
        // Saves the now-empty list as JSON and swaps the tag area for the "no history" text.
        searchHistory.clear();
        setupTagAdapter();
        PrefsHelper.putStringPref(this, "order_pay_record_list", jsonConverter.toJson(searchHistory));
        mLayoutRv.setVisibility(View.GONE);
        mTvSearchNull.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the query text, not the tapped row. Equal entries are removed and the text is put
     * first, then saved before the detail screen opens with the row's orderID.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 列表搜索历史
        for (int i = 0; i < searchHistory.size(); i++) {
            if (searchHistory.get(i).equals(mEtSearchOrder.getText().toString())) {
                searchHistory.remove(i);
            }
        }
        searchHistory.add(0, mEtSearchOrder.getText().toString());
        PrefsHelper.putStringPref(this, "order_pay_record_list", jsonConverter.toJson(searchHistory));

        Intent intent = new Intent(this, OrderPaymentDetailActivity.class);
        intent.putExtra("OrderId", ((OrderPaymentModel) adapter.getData().get(position)).orderID);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the phone icon acts. The earlier dialog is passed to DialogUtils, and the one it
        // returns is kept and shown with the driver's number.
        OrderPaymentModel orderPaymentModel = (OrderPaymentModel) adapter.getData().get(position);
        if (view.getId() == R.id.tv_img_phone) {
            phoneDialog = DialogUtils.showCallDialog(OrderPaymentSearchActivity.this, phoneDialog, orderPaymentModel.driverPhone);
            phoneDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume, so entries saved while the detail screen was open
        // appear here. If nothing parses to a list, an empty one is used.
        recordJson = PrefsHelper.getStringPref(this, "order_pay_record_list", "");
        searchHistory = jsonConverter.fromJson(recordJson, new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType());
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        setupTagAdapter();
        // The tag area or the "no history" text is shown depending on whether any entry exists.
        if (mTagFlowLayout.getAdapter().getCount() == 0) {
            mLayoutRv.setVisibility(View.GONE);
            mTvSearchNull.setVisibility(View.VISIBLE);
        } else {
            mLayoutRv.setVisibility(View.VISIBLE);
            mTvSearchNull.setVisibility(View.GONE);
        }
    }
}
