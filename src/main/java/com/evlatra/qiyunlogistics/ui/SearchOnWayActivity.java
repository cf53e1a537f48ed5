/*
 * Search screen for trucks on the way, in a mode set by the int extra "type": 0 searches by order
 * via getOnWayListByOrder, 1 searches all trucks via getOnWayList, each with its own adapter and
 * history preference key. Every edit that leaves text in the box starts a new request after
 * disposing the previous one, and emptying the box brings back the history tags. The history is a
 * JSON string list read in onResume and written when cleared or when a result is picked. Picking
 * moves the keyword to the history's front, returns the item under "orderInfo" with RESULT_OK and
 * finishes.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OnWayAllCarsAdapter;
import com.evlatra.qiyunlogistics.adapter.OnWayMainListAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.Tracker;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayTruckInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchOnWayActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.et_search_onway)
    EditText mEtSearchOnway;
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
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.tv_clear_record)
    TextView mTvClearRecord;
    @BindView(R.id.layout_rv)
    LinearLayout mLayoutRv;
    @BindView(R.id.tv_search_null)
    TextView mTvSearchNull;

    /**
     * emptyView4 is shown when a search gives no rows or fails; loadingView, taken from the base
     * class's getEmptyView, is shown while a request is in flight.
     */
    private View emptyView4, loadingView;

    OnWayMainListAdapter mainListAdapter;
    OnWayAllCarsAdapter allCarsAdapter;
    /**
     * Holds the raw JSON history string read from preferences in onResume, not a single keyword.
     */
    String searchKeyword;
    /**
     * In-memory history, newest first; it is replaced on each reload or clear, so the tag adapter
     * must be rebuilt after every replacement.
     */
    List<String> searchRecords;
    Gson gson;

    ApiRepository apiService;
    /**
     * Subscriber of the latest request; disposed before each new search so an older response
     * cannot overwrite newer results.
     */
    private Disposable requestDisposable;
    /**
     * Passed back into DialogUtils.showCallDialog on each call so the existing dialog can be
     * reused.
     */
    private Dialog callDialog;
    /**
     * 0 for order search, 1 for all trucks, read from the intent before initViews; any other value
     * creates no adapter.
     */
    private int searchType = 0;


    private void initServices() {
        apiService = new ApiRepository();
        gson = new Gson();
    }

    private void initTitleBar() {
        StatusBarHelper.setStatusBarColor2(this, R.color.theme, true);
        mTvImgSearch.setTypeface(typeface);
    }

    /**
     * Builds the adapter for the current mode, so searchType must already be set; both modes share
     * the list view and the empty-result layout and differ only in adapter and empty message.
     */
    private void initViews() {
        initTitleBar();
        if (searchType == 0) {
            mainListAdapter = new OnWayMainListAdapter(this, new ArrayList<OnWayTruckInfo>(), typeface);
            mRvList.setLayoutManager(new LinearLayoutManager(this));
            mRvList.setAdapter(mainListAdapter);
            mainListAdapter.bindToRecyclerView(mRvList);
            mainListAdapter.setOnItemClickListener(this);
            mainListAdapter.setOnItemChildClickListener(this);
            emptyView4 = LayoutInflater.from(this).inflate(R.layout.layout_not_find_data, null);
            ((TextView) emptyView4.findViewById(R.id.tv_emptyText)).setText(R.string.search_result_empty);
        } else if (searchType == 1) {
            allCarsAdapter = new OnWayAllCarsAdapter(new ArrayList<OnWayTruckInfo>(), typeface);
            mRvList.setLayoutManager(new LinearLayoutManager(this));
            mRvList.setAdapter(allCarsAdapter);
            allCarsAdapter.bindToRecyclerView(mRvList);
            allCarsAdapter.setOnItemClickListener(this);
            allCarsAdapter.setOnItemChildClickListener(this);
            emptyView4 = LayoutInflater.from(this).inflate(R.layout.layout_not_find_data, null);
            ((TextView) emptyView4.findViewById(R.id.tv_emptyText)).setText(R.string.autoDataText_findTruck);
        }
        loadingView = getEmptyView();
        setupHistoryTags();
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Putting the tag into the box fires the text watcher below, which runs the
                // search; the cursor is then moved to the end of the text.
                mEtSearchOnway.setText(searchRecords.get(position));
                mEtSearchOnway.setSelection(searchRecords.get(position).length());
                return true;
            }
        });
        mEtSearchOnway.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searching runs on every change that leaves text, not only on submit, so each
                // keystroke disposes the last request and starts another.
                if (!StringUtils.isEmpty(mEtSearchOnway.getText().toString())) {
                    mLayoutSearchRecord.setVisibility(View.GONE);
                    mRvList.setVisibility(View.VISIBLE);
                    mImgClear.setVisibility(View.VISIBLE);
                    performSearch(mEtSearchOnway.getText().toString());
                } else {
                    mLayoutSearchRecord.setVisibility(View.VISIBLE);
                    mRvList.setVisibility(View.GONE);
                    mImgClear.setVisibility(View.GONE);
                    // An empty box swaps the results for the history tags and empties the adapter,
                    // so stale rows are not shown when the list reappears.
                    if (searchType == 0) {
                        mainListAdapter.setNewData(new ArrayList<OnWayTruckInfo>());
                    } else if (searchType == 1) {
                        allCarsAdapter.setNewData(new ArrayList<OnWayTruckInfo>());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Filters from InputValidators limit what can be typed; they apply to edits made after
        // this point.
        mEtSearchOnway.setFilters(InputValidators.getDefaultFilters());
    }

    private void performSearch(String keyword) {
        // Disposal comes before the empty check, so an empty keyword still cancels the pending
        // request.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        if (StringUtils.isNullOrEmpty(keyword))
            return;

        switch (searchType) {
            case 0:
                // Old rows are cleared and the loading view shown until the response or error
                // replaces it with results or emptyView4.
                mainListAdapter.setNewData(new ArrayList<OnWayTruckInfo>());
                mainListAdapter.setEmptyView(loadingView);
                ProgressSubscriber<OnWayListResult> subscriber = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<OnWayListResult>() {
                    @Override
                    public void onError2(int errorCode, String msg) {
                        // In order mode the subscriber's error message is shown as given.
                        Toast.makeText(SearchOnWayActivity.this, msg, Toast.LENGTH_SHORT).show();
                        mainListAdapter.setEmptyView(emptyView4);
                    }

                    @Override
                    public void onNext(OnWayListResult result) {
                        // An ErrorCode of 0 means success; any other code shows the server's
                        // ErrorMsg and the empty view.
                        if (result.error.ErrorCode == 0) {
                            mainListAdapter.setNewData(result.truckInfoList);
                            if (mainListAdapter.getData().size() == 0) {
                                mainListAdapter.setEmptyView(emptyView4);
                            }
                        } else {
                            Toast.makeText(SearchOnWayActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            mainListAdapter.setEmptyView(emptyView4);
                        }
                    }
                }, this, false);
                // Stored before subscribing so the next search can dispose this request.
                requestDisposable = subscriber;
                apiService.getOnWayListByOrder(keyword).subscribe(subscriber);
                break;
            case 1:
                allCarsAdapter.setNewData(new ArrayList<OnWayTruckInfo>());
                allCarsAdapter.setEmptyView(loadingView);
                ProgressSubscriber<OnWayListResult> subscriber1 = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<OnWayListResult>() {
                    @Override
                    public void onError2(int errorCode, String msg) {
                        // In all-trucks mode every failure shows the fixed net_error text instead
                        // of the message.
                        Toast.makeText(SearchOnWayActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                        allCarsAdapter.setEmptyView(emptyView4);
                    }

                    @Override
                    public void onNext(OnWayListResult result) {
                        if (result.error.ErrorCode == 0) {
                            for (OnWayTruckInfo truckInfo : result.truckInfoList) {
                                // Each item is prepared with useTruckInfo before the adapter shows
                                // it; order mode skips this step.
                                truckInfo.useTruckInfo();
                            }
                            allCarsAdapter.setNewData(result.truckInfoList);
                            if (allCarsAdapter.getData().size() == 0) {
                                allCarsAdapter.setEmptyView(emptyView4);
                            }
                        } else {
                            Toast.makeText(SearchOnWayActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            allCarsAdapter.setEmptyView(emptyView4);
                        }
                    }
                }, this, false);
                requestDisposable = subscriber1;
                apiService.getOnWayList(keyword).subscribe(subscriber1);
                break;
        }
    }

    private void setupHistoryTags() {
        // A new adapter wraps the current searchRecords list each time, so this must be called
        // again after the list is replaced.
        mTagFlowLayout.setAdapter(new TagAdapter<String>(searchRecords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                RelativeLayout tv = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_tags,
                        mTagFlowLayout, false);
                TextView mText = tv.findViewById(R.id.tv_tag_text);
                mText.setText(s);
                return tv;
            }
        });
    }

    @OnClick(R.id.tv_header_cancel)
    void cancel() {
        finish();
    }

    @OnClick(R.id.img_clear)
    void clear() {
        mEtSearchOnway.setText("");
    }

    @OnClick(R.id.tv_clear_record)
    void clearRecord() {
        // A fresh empty list serialises to "[]", which is written under the current mode's key,
        // and the tag area is swapped for the no-history text.
        searchRecords = new ArrayList<String>();
        setupHistoryTags();
        String searchStr = gson.toJson(searchRecords);
        if (searchType == 0) {
            PrefsHelper.putStringPref(this, "onway_search_record_list", searchStr);
        } else if (searchType == 1) {
            PrefsHelper.putStringPref(this, "onway_search_record_list_all", searchStr);
        }
        mLayoutRv.setVisibility(View.GONE);
        mTvSearchNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Move the current keyword to the front of the search history
        if (searchType == 0) {
            // Takes the keyword out of the history and inserts it at the front: with history ["A",
            // "B"] and keyword "B", the list becomes ["A"] and then ["B", "A"].
            for (int i = 0; i < searchRecords.size(); i++) {
                if (searchRecords.get(i).equals(mEtSearchOnway.getText().toString())) {
                    searchRecords.remove(i);
                }
            }
            searchRecords.add(0, mEtSearchOnway.getText().toString());
            String searchStr = gson.toJson(searchRecords);
            // Tracking parameters and the preference key differ by mode; the write keeps the
            // reordered history for the next onResume.
            Tracker.putParam("onwayPurpose", "enter", "onwayFromSearch");
            PrefsHelper.putStringPref(this, "onway_search_record_list", searchStr);

        } else if (searchType == 1) {
            for (int i = 0; i < searchRecords.size(); i++) {
                if (searchRecords.get(i).equals(mEtSearchOnway.getText().toString())) {
                    searchRecords.remove(i);
                }
            }
            searchRecords.add(0, mEtSearchOnway.getText().toString());
            String searchStr = gson.toJson(searchRecords);
            Tracker.putParam("trajectoryPurpose", "enter", "trajectoryFromSearch");
            PrefsHelper.putStringPref(this, "onway_search_record_list_all", searchStr);
        }

        // The picked row goes back to the caller under "orderInfo"; both modes send the same
        // OnWayTruckInfo type.
        Intent it = new Intent();
        if (searchType == 0) {
            OnWayTruckInfo info = (OnWayTruckInfo) adapter.getData().get(position);
            it.putExtra("orderInfo", info);
        } else if (searchType == 1) {
            OnWayTruckInfo info = (OnWayTruckInfo) adapter.getData().get(position);
            it.putExtra("orderInfo", info);
        }
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the ll_phone child are handled, opening a call dialog for that row's
        // driverPhone; other child ids are ignored.
        if (searchType == 0) {
            OnWayTruckInfo info = (OnWayTruckInfo) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_phone:
                    callDialog = DialogUtils.showCallDialog(this, callDialog, info.driverPhone);
                    callDialog.show();
                    break;
                default:
                    break;
            }
        } else if (searchType == 1) {
            OnWayTruckInfo info = (OnWayTruckInfo) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_phone:
                    callDialog = DialogUtils.showCallDialog(this, callDialog, info.driverPhone);
                    callDialog.show();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_onway);
        ButterKnife.bind(this);
        // Mode must be read before initViews, which builds the adapter for it; a missing extra
        // gives 0.
        searchType = getIntent().getIntExtra("type", 0);
        // Adjust-pan keeps the layout size fixed and shifts the window so the focused box stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initViews();
        // The API client and Gson are created after the views; nothing uses them until the user
        // types or onResume runs, and onResume follows onCreate.
        initServices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (searchType == 0) {
            // Reads the stored JSON history for the current mode, defaulting to an empty string.
            searchKeyword = PrefsHelper.getStringPref(this, "onway_search_record_list", "");
        } else if (searchType == 1) {
            searchKeyword = PrefsHelper.getStringPref(this, "onway_search_record_list_all", "");
        }
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Gson returns null for an empty string, so a first visit falls back to an empty list.
        searchRecords = (List<String>) gson.fromJson(searchKeyword, type);
        if (searchRecords == null) {
            searchRecords = new ArrayList<String>();
        }
        setupHistoryTags();
        // With no history tags the tag area is hidden and the no-history text shown; otherwise the
        // reverse.
        if (mTagFlowLayout.getAdapter().getCount() == 0) {
            mLayoutRv.setVisibility(View.GONE);
            mTvSearchNull.setVisibility(View.VISIBLE);
        } else {
            mLayoutRv.setVisibility(View.VISIBLE);
            mTvSearchNull.setVisibility(View.GONE);
        }
    }

}
