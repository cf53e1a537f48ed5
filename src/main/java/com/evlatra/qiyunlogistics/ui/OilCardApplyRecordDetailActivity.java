/*
 * Shows one oil card application record on two swipeable pages: a detail page filled from the
 * record passed in the launching Intent, and a progress page whose list is loaded from the server.
 * onCreate reads the record first, then initViews inflates both pages and finds their views, and
 * only then does bindDetail fill them, so that order must hold. Status and card type labels come
 * from matching the record's numeric codes against enum lists cached in preferences. The bottom
 * button appears only in some states, and a successful result from ArrivalConfirmActivity is
 * passed back to this screen's caller before it closes.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.CardApplyDetailProgressAdapter;
import com.evlatra.qiyunlogistics.adapter.ViewPagerAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.ApplicationRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CardApplyProgressFlatBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilCardApplyRecordDetailActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mTvHeaderLeft)
    TextView mTvHeaderLeft;
    @BindView(R.id.mTvHeaderCenter)
    TextView mTvHeaderCenter;
    @BindView(R.id.mLayoutHeader)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.mLayoutOrderAction)
    RelativeLayout mLayoutOrderAction;
    @BindView(R.id.mBtnDetailBottom)
    Button mBtnDetailBottom;
    @BindView(R.id.mTbCardApplyRecordDetail)
    TabLayout mTbCardApplyRecordDetail;
    @BindView(R.id.mVpApplyRecordDetail)
    ViewPager mVpApplyRecordDetail;

    /**
     * Pages are held in a fixed order, index 0 for details and index 1 for progress, and the tab
     * titles built in initViews follow the same order.
     */
    ViewPagerAdapter pagerAdapter;
    List<View> pageViews = new ArrayList<>();

    /**
     * These text views live inside the inflated detail page, not the activity layout, so they stay
     * null until initViews looks them up.
     */
    TextView orderStatusText;
    TextView serialText;
    TextView typeText;
    TextView numberText;
    TextView marginText;
    TextView timeText;

    RecyclerView progressList;
    CardApplyDetailProgressAdapter progressAdapter;

    private View detailPage;
    private View progressPage;

    /**
     * Read once from the Intent extra "data"; every label, colour and button decision on this
     * screen is taken from it and it is not reloaded here.
     */
    private ApplicationRecordBean applicationRecord;

    /**
     * Enum definitions keyed by enum name, read from the preferences entry "Enums" each time
     * bindDetail runs.
     */
    Map<String, FilterTypeModel> enumTypeMap;

    ApiRepository cardApplyApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_card_apply_record_detail);
        ButterKnife.bind(this);
        // Read before initViews and bindDetail, which both depend on it.
        this.applicationRecord = (ApplicationRecordBean) getIntent().getSerializableExtra("data");
        this.cardApplyApi = new ApiRepository();
        // Must run before bindDetail, which writes into the text views and RecyclerView that
        // initViews finds inside the inflated pages.
        initViews();

        bindDetail();
    }

    /**
     * Builds value-to-item lookup maps for the state and type enums, fills the detail page,
     * attaches an empty progress adapter, starts the progress request and then sets the bottom
     * button.
     */
    private void bindDetail() {
        enumTypeMap = PrefsHelper.getFilterTypeMap(this, "Enums", null);
        FilterTypeModel oilcardTypeModel = enumTypeMap.get("OilcardTypeEnum");
        FilterTypeModel oilcardStateModel = enumTypeMap.get("OilSecondarycardApplicationOilcardStateEnum");

        // Keyed by each item's numeric value; if two items share a value, the later one in the
        // list replaces the earlier.
        Map<Integer, FilterItemModel> itemStateMap = new HashMap<>();
        for (FilterItemModel item : oilcardStateModel.enumItemList) {
            itemStateMap.put(item.value, item);
        }

        Map<Integer, FilterItemModel> itemTypeMap = new HashMap<>();
        for (FilterItemModel item : oilcardTypeModel.enumItemList) {
            itemTypeMap.put(item.value, item);
        }

        // The label is the appDescription of the state item whose value equals the record's
        // oilcardState, so a record with state 13 shows the text of the item whose value is 13.
        orderStatusText.setText(itemStateMap.get(applicationRecord.oilcardState).appDescription);
        // State 13 gets the rejected colour, state 10 gets order_tab_2, and any other state the
        // normal dark text colour.
        if (applicationRecord.oilcardState == 13) {
            orderStatusText.setTextColor(ColorUtils.getColor(getResources(), R.color.oil_apply_state_rejected));
        } else if (applicationRecord.oilcardState == 10) {
            orderStatusText.setTextColor(ColorUtils.getColor(getResources(), R.color.order_tab_2));
        }else {
            orderStatusText.setTextColor(ColorUtils.getColor(getResources(), R.color.text_normal_dark));
        }

        serialText.setText(applicationRecord.applicationSerial);
        typeText.setText(itemTypeMap.get(applicationRecord.oilcardType).appDescription);
        // Concatenating with "" makes a String, so the CharSequence overload of setText is used;
        // an int argument would select setText(int), which looks up a string resource instead.
        numberText.setText(applicationRecord.applicationNumber + "");
        marginText.setText(StringUtils.formatAmount(applicationRecord.margin));
        timeText.setText(applicationRecord.applicationTime);

        // init progress adapter
        progressAdapter = new CardApplyDetailProgressAdapter(new ArrayList<>());
        // The adapter starts with an empty list; loadProgress replaces its data once the response
        // arrives.
        progressList.setLayoutManager(new LinearLayoutManager(this));
        progressList.setAdapter(progressAdapter);
        // Child clicks in progress rows come back to onItemChildClick, which handles copying the
        // reject message.
        progressAdapter.setOnItemChildClickListener(this);

        loadProgress();

        updateActionButton();
    }

    /**
     * Requests the progress for this record's applicationId; compose(bindToLifecycle()) ties the
     * subscription to the activity's lifecycle so results are not delivered after it ends.
     */
    private void loadProgress() {
        cardApplyApi.getCardApplyProgress(applicationRecord.applicationId)
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseResponseBean<CardApplyProgressFlatBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<CardApplyProgressFlatBean>>(){

                    @Override
                    public void onError2(int errCode, String errText) {

                    }

                    @Override
                    public void onNext(BaseResponseBean<CardApplyProgressFlatBean> flatBean) {
                        BaseBodyBean<CardApplyProgressFlatBean> baseBodyBean = flatBean.body;
                        // A retValue of 0 means the data is usable; any other value is shown to
                        // the user as its resultMsg in a toast.
                        if (baseBodyBean.retValue == 0) {
                            // The adapter is given state 0 with an empty string when no express
                            // serial came back, and state 1 with the serial otherwise.
                            if (StringUtils.isEmpty(baseBodyBean.data.expressSerial)) {
                                progressAdapter.setState(0, "");
                            }else {
                                progressAdapter.setState(1, flatBean.body.data.expressSerial);
                            }
                            // setNewData replaces the whole list with the process entries from the
                            // response.
                            progressAdapter.setNewData(flatBean.body.data.secondarycardApplicationProcess);
                        }else {
                            Toast.makeText(OilCardApplyRecordDetailActivity.this, baseBodyBean.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false));
    }

    /**
     * Styles the header, inflates both pages into the ViewPager, links the TabLayout to it and
     * finds the detail and progress views inside the inflated pages.
     */
    private void initViews() {
        setupHeader();

        LayoutInflater inflater = LayoutInflater.from(this);;
        // Inflated without a parent; the pager adapter receives them as finished views.
        detailPage = inflater.inflate(R.layout.layout_oil_card_apply_detail_page, null);
        progressPage = inflater.inflate(R.layout.layout_oil_card_apply_progress_page, null);
        pageViews.clear();
        pageViews.add(detailPage);
        pageViews.add(progressPage);

        // Titles are listed in the same order as pageViews, so tab 0 reads as details and tab 1 as
        // progress.
        String[] titles = {
          getResources().getString(R.string.oil_apply_tab_detail), getResources().getString(R.string.oil_apply_tab_progress)
        };

        pagerAdapter = new ViewPagerAdapter(pageViews, titles);
        mVpApplyRecordDetail.setAdapter(pagerAdapter);
        mVpApplyRecordDetail.addOnPageChangeListener(this);

        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // already be set on the pager.
        mTbCardApplyRecordDetail.setupWithViewPager(mVpApplyRecordDetail);
        mTbCardApplyRecordDetail.setTabMode(TabLayout.MODE_FIXED);
        mTbCardApplyRecordDetail.setTabTextColors(
                getResources().getColor(R.color.text_normal_dark)
                , getResources().getColor(R.color.colorPrimary));
        mTbCardApplyRecordDetail.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

        // detail page
        orderStatusText = detailPage.findViewById(R.id.mTvOrderStatus);
        serialText = detailPage.findViewById(R.id.mTvDetailValueId);
        typeText = detailPage.findViewById(R.id.mTvDetailValueType);
        numberText = detailPage.findViewById(R.id.mTvDetailValueNumber);
        marginText = detailPage.findViewById(R.id.mTvDetailValueMargin);
        timeText = detailPage.findViewById(R.id.mTvDetailValueTime);

        progressList = progressPage.findViewById(R.id.mRvOrderProgress);


    }

    /**
     * Gives the header a white background with dark text and a back icon drawn with iconFont, and
     * sets a white status bar through StatusBarHelper.
     */
    private void setupHeader() {
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderCenter.setText(R.string.oil_apply_record_detail_title);

        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.header_title_dark));
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
    }

    /**
     * Linked to the header's left text view by the binding class.
     */
    @OnClick
    void back() {
        finish();
    }

    /**
     * Acts only in state 20; request code 200 is the one onActivityResult checks. In state 21 the
     * button is shown disabled, so no click arrives.
     */
    @OnClick
    void clickActionButton() {
        if (applicationRecord.oilcardState == 20) {
            Intent intent = new Intent(this, ArrivalConfirmActivity.class);
            intent.putExtra("applicationId", applicationRecord.applicationId);
            startActivityForResult(intent, 200);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * State 20 shows an enabled button with the enabled text, state 21 shows a disabled button
     * with the disabled text, and every other state hides both the button and its container. It
     * runs once, from bindDetail.
     */
    private void updateActionButton() {
        if (applicationRecord.oilcardState == 20) {
            mLayoutOrderAction.setVisibility(View.VISIBLE);
            mBtnDetailBottom.setVisibility(View.VISIBLE);
            mBtnDetailBottom.setEnabled(true);
            mBtnDetailBottom.setText(R.string.oil_apply_action_enabled);
            mBtnDetailBottom.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        } else if (applicationRecord.oilcardState == 21) {
            mLayoutOrderAction.setVisibility(View.VISIBLE);
            mBtnDetailBottom.setVisibility(View.VISIBLE);
            mBtnDetailBottom.setEnabled(false);
            mBtnDetailBottom.setText(R.string.oil_apply_action_disabled);
            mBtnDetailBottom.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        } else {
            mLayoutOrderAction.setVisibility(View.GONE);
            mBtnDetailBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Only clicks on tv_reject_msg in the last row act; they copy progressAdapter.message, not the
     * clicked row's own text, to the clipboard under the label "Label" and confirm with a toast.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_reject_msg: {
                if (position == progressAdapter.getData().size() - 1) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", progressAdapter.message);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, R.string.copied, Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }
    }

    /**
     * When the arrival confirmation returns RESULT_OK, this screen reports RESULT_OK to its own
     * caller and closes; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
