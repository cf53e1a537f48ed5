/*
 * Lets the user pick up to two date ranges (a first and a second group, each with a start and an
 * end) on three linked year, month and day wheels, and returns them to the caller. Incoming dates
 * and group titles arrive as intent extras. setupPickers fills the wheels for today, then
 * restorePickerPositions loads any given dates and highlights one of them. Tapping a date label
 * goes through selectTimeSlot, which saves the active slot's wheel positions into posRecord, moves
 * currentSlot and reloads the wheels for the new slot; scrolling a wheel rewrites the active label
 * through createPickerListener. On confirm both ranges are checked, and only if both pass are the
 * four dates returned with RESULT_OK, an unset date being sent as an empty string.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.LogUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two numbering schemes cover the four date fields in the order first start, first end, second
 * start, second end: currentSlot and modeList use 1 to 4, while posRecord, mTimeFieldsText and
 * mTimeFieldsView are indexed 0 to 3.
 */
public class FilterTimeForRepayActivity extends BaseActivity {

    @BindView(R.id.rl_header_container)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;

    @BindView(R.id.tv_first_choose_type)
    TextView mTvFirstChooseType;
    @BindView(R.id.tv_first_start_time)
    TextView mTvFirstStartTime;
    @BindView(R.id.view_first_start_time)
    View mViewFirstStartTime;
    @BindView(R.id.tv_first_end_time)
    TextView mTvFirstEndTime;
    @BindView(R.id.view_first_end_time)
    View mViewFirstEndTime;
    @BindView(R.id.tv_first_reset)
    TextView mTvFirstReset;
    @BindView(R.id.tv_second_choose_type)
    TextView mTvSecondChooseType;
    @BindView(R.id.tv_second_start_time)
    TextView mTvSecondStartTime;
    @BindView(R.id.view_second_start_time)
    View mViewSecondStartTime;
    @BindView(R.id.tv_second_end_time)
    TextView mTvSecondEndTime;
    @BindView(R.id.view_second_end_time)
    View mViewSecondEndTime;
    @BindView(R.id.tv_second_reset)
    TextView mTvSecondReset;
    @BindView(R.id.wp_year)
    WheelPicker mWpYear;
    @BindView(R.id.wp_month)
    WheelPicker mWpMonth;

    /**
     * Written only by dispatchTimeView in month mode, as year-month.
     */
    @BindView(R.id.tv_choose_month)
    TextView mTvChooseMonth;
    @BindView(R.id.ll_layout_choose_day)
    LinearLayout mLayoutChooseDay;
    @BindView(R.id.ll_layout_choose_month)
    LinearLayout mLayoutChooseMonth;

    @BindView(R.id.view_choose_month)
    View mViewChooseMonth;
    @BindView(R.id.wp_day)
    WheelPicker mWpDay;

    //选择完成时间
    private String firstStartDate, firstEndDate;
    /**
     * These hold the dates passed in by the caller and, after validateAndSaveRange, the dates to
     * return; an empty string there means the slot was left unset.
     */
    private String secondStartDate, secondEndDate;
    /**
     * An empty title hides its label, and validateAndSaveRange uses the title as the prefix of its
     * error toast.
     */
    private String firstDataTitle, secondDataTitle;

    /**
     * Label and underline views of the four slots in index order 0 to 3, built in initViews.
     */
    private TextView[] mTimeFieldsText;
    private View[] mTimeFieldsView;

    //三个时间列表
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    /**
     * Rebuilt by populateWheel each time the month or year changes, so its length is the day count
     * of the shown month.
     */
    private List<String> dayList = new ArrayList<>();

    //当前年月日
    private String currentYear, currentMonth, currentDay;

    /**
     * Mode 1 lets wheel scrolls rewrite the active slot's label; mode 2 writes year-month into
     * mTvChooseMonth instead.
     */
    private int chooseMode = 1;//1选择时间，2选择月份

    //1第一组的起始时间（start），2第一组的终止时间（end），3第二组的起始时间（start），4第二组的终止时间（end）
    private int currentSlot = 1;

    /**
     * True only during the first wheel fill in initDefaultDates, so the day count uses currentYear
     * before the year wheel has been read; set false right after.
     */
    private Boolean mInit = true;

    //四个时间的位置，分别在年，月，日三个位置的value值
    private int[] firstStartPositions = new int[]{0, 0, 0};
    private int[] firstEndPositions = new int[]{0, 0, 0};
    private int[] secondStartPositions = new int[]{0, 0, 0};
    private int[] secondEndPositions = new int[]{0, 0, 0};

    /**
     * Each entry is a {year, month, day} array of wheel indices for one slot. It starts out
     * holding the same arrays as the four position fields; reset later replaces entries with fresh
     * copies.
     */
    private int[][] posRecord;
    /**
     * Maps a slot index 0 to 3 to its currentSlot value 1 to 4.
     */
    private int[] modeList;
    /**
     * Wheel indices of today's date, set in initDefaultDates; reset copies it rather than sharing
     * it.
     */
    private int[] defaultPositions = new int[]{0, 0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_time_for_repayment);
        ButterKnife.bind(this);
        // Only a non-empty extra replaces a field, so an absent date stays null until confirm
        // saves an empty string.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("firstStartDate"))) {
            firstStartDate = getIntent().getStringExtra("firstStartDate");
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("firstEndDate"))) {
            firstEndDate = getIntent().getStringExtra("firstEndDate");
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("secondStartDate"))) {
            secondStartDate = getIntent().getStringExtra("secondStartDate");
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("secondEndDate"))) {
            secondEndDate = getIntent().getStringExtra("secondEndDate");
        }
        // A missing title is stored as "", so the toast text in validateAndSaveRange then starts
        // directly with the message.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("firstDataTitle"))) {
            firstDataTitle = getIntent().getStringExtra("firstDataTitle");
            mTvFirstChooseType.setVisibility(View.VISIBLE);
            mTvFirstChooseType.setText(firstDataTitle);
        } else {
            firstDataTitle = "";
            mTvFirstChooseType.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(getIntent().getStringExtra("secondDataTitle"))) {
            secondDataTitle = getIntent().getStringExtra("secondDataTitle");
            mTvSecondChooseType.setVisibility(View.VISIBLE);
            mTvSecondChooseType.setText(secondDataTitle);
        } else {
            secondDataTitle = "";
            mTvSecondChooseType.setVisibility(View.GONE);
        }
        // initViews builds the slot arrays that selectTimeSlot and the wheel listeners index into,
        // and setupPickers then fills and positions the wheels.
        initViews();
        setupPickers();
    }

    @OnClick
    void Back() {
        finish();
    }

    @OnClick
    void chooseTime(final TextView v) {
        mWpYear.setVisibility(View.VISIBLE);
        mWpMonth.setVisibility(View.VISIBLE);
        mWpDay.setVisibility(View.VISIBLE);
        dispatchTimeView(v, true);
    }

    @OnClick
    void reset(TextView v) {
        switch (v.getId()) {
            case R.id.tv_first_reset:
                if ((getModeList() == 0) || (getModeList() == 1)) {
                    mWpYear.setVisibility(View.GONE);
                    mWpMonth.setVisibility(View.GONE);
                    mWpDay.setVisibility(View.GONE);
                }
                mTvFirstStartTime.setText("开始时间");
                mTvFirstEndTime.setText("结束时间");
                mTvFirstStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.color_cccccc));
                mTvFirstEndTime.setTextColor(ColorUtils.getColor(getResources(), R.color.color_cccccc));
                mViewFirstStartTime.setBackgroundResource(R.color.color_e5e5e5);
                mViewFirstEndTime.setBackgroundResource(R.color.color_e5e5e5);
                // A clone is needed because selectTimeSlot writes positions into posRecord entries
                // in place, which would otherwise change defaultPositions too. After this,
                // posRecord[0] and [1] no longer share arrays with firstStartPositions and
                // firstEndPositions.
                posRecord[0] = defaultPositions.clone();
                posRecord[1] = defaultPositions.clone();
                break;
            case R.id.tv_second_reset:
                if ((getModeList() == 2) || (getModeList() == 3)) {
                    mWpYear.setVisibility(View.GONE);
                    mWpMonth.setVisibility(View.GONE);
                    mWpDay.setVisibility(View.GONE);
                }
                mTvSecondStartTime.setText("开始时间");
                mTvSecondEndTime.setText("结束时间");
                mTvSecondStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.color_cccccc));
                mTvSecondEndTime.setTextColor(ColorUtils.getColor(getResources(), R.color.color_cccccc));
                mViewSecondStartTime.setBackgroundResource(R.color.color_e5e5e5);
                mViewSecondEndTime.setBackgroundResource(R.color.color_e5e5e5);
                posRecord[2] = defaultPositions.clone();
                posRecord[3] = defaultPositions.clone();
                break;
        }
    }

    @OnClick
    void confirm() {
        if (validateAndSaveRange(true) && validateAndSaveRange(false)) {
            Intent result = new Intent();
            result.putExtra("firstStartDate", firstStartDate);
            result.putExtra("firstEndDate", firstEndDate);
            result.putExtra("secondStartDate", secondStartDate);
            result.putExtra("secondEndDate", secondEndDate);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Maps a date label to its slot index 0 to 3. fireEvent is true for a tap and false for an
     * update driven by a wheel scroll. The month label instead receives year-month, e.g. "2024-3".
     */
    private void dispatchTimeView(TextView timeView, Boolean fireEvent) {
        switch (timeView.getId()) {
            case R.id.tv_first_start_time:
                selectTimeSlot(0, fireEvent);
                break;
            case R.id.tv_first_end_time:
                selectTimeSlot(1, fireEvent);
                break;
            case R.id.tv_second_start_time:
                selectTimeSlot(2, fireEvent);
                break;
            case R.id.tv_second_end_time:
                selectTimeSlot(3, fireEvent);
                break;
            case R.id.tv_choose_month:
                mTvChooseMonth.setTextColor(ColorUtils.getColor(getResources(), R.color.color_0095ff));
                mViewChooseMonth.setBackgroundResource(R.color.color_0095ff);
                mTvChooseMonth.setText(getPickerValues()[0] + "-" + getPickerValues()[1]);
                break;
            default:
                break;
        }
    }

    /**
     * Returns {year, month, day} as the item currently shown on each wheel, unpadded, e.g.
     * {"2024", "3", "7"}. Each call reads the wheels again, so the repeated calls in one
     * expression see the same state.
     */
    private String[] getPickerValues() {
        return new String[]{
                mWpYear.getData().get(mWpYear.getCurrentItemPosition()).toString(),
                mWpMonth.getData().get(mWpMonth.getCurrentItemPosition()).toString(),
                mWpDay.getData().get(mWpDay.getCurrentItemPosition()).toString()
        };
    }

    /**
     * Wheel 0 rebuilds the years from value, wheel 1 rebuilds the months and then the days, and
     * any other number rebuilds the days for month value in year innerValue.
     */
    private void populateWheel(int wheel, String value, String innerValue) {
        try {
            switch (wheel) {
                case 0:
                    yearList.clear();
                    // Years run from 2016 to ten years after value: for value "2024", i stops
                    // before 2035, giving 2016 to 2034, which is 19 entries.
                    for (int i = 2016; i < Integer.parseInt(value) + 11; i++) {
                        yearList.add(i + "");
                    }
                    mWpYear.setData(yearList);
                    break;
                case 1:
                    monthList.clear();
                    // The month list is always 1 to 12; value is not read in this case.
                    for (int i = 1; i < 13; i++) {
                        monthList.add(i + "");
                    }
                    mWpMonth.setData(monthList);
                    // Days are rebuilt for whichever month the month wheel currently shows, with
                    // the year resolved in the default case.
                    populateWheel(2, mWpMonth.getData().get(mWpMonth.getCurrentItemPosition()).toString(), "");
                    break;
                default:
                    dayList.clear();
                    int days = 0;
                    // During the first fill the year comes from currentYear. Later, an empty
                    // innerValue takes the year shown on the year wheel, so scrolling the year
                    // also updates February.
                    if (mInit) {
                        innerValue = currentYear;
                    } else {
                        if (innerValue.equals("")) {
                            innerValue = mWpYear.getData().get(mWpYear.getCurrentItemPosition()).toString();
                        }
                    }
                    //days为当月天数加一（循环上限，不含）
                    if (value.equals("1") || value.equals("3")
                            || value.equals("5") || value.equals("7")
                            || value.equals("8") || value.equals("10") || value.equals("12")) {
                        days = 32;
                    } else if (value.equals("4") || value.equals("6") || value.equals("9") || value.equals("11")) {
                        days = 31;
                    } else {
                        // Leap year means divisible by 4 but not by 100, or divisible by 400. For
                        // 2024 and 2000, days is 30 (29 days); for 1900 and 2023, it is 29 (28
                        // days).
                        if ((Integer.parseInt(innerValue) % 4 == 0 && Integer.parseInt(innerValue) % 100 != 0)
                                || Integer.parseInt(innerValue) % 400 == 0) {
                            days = 30;
                        } else {
                            days = 29;
                        }
                    }
                    for (int i = 1; i < days; i++) {
                        dayList.add(i + "");
                    }
                    mWpDay.setData(dayList);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts currentSlot 1 to 4 into index 0 to 3, and any other value into 0; reset uses it to
     * find which group is active.
     */
    private int getModeList() {
        switch (currentSlot) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Listeners are attached only after initDefaultDates, so none of the setup fills and
     * selections run through them.
     */
    private void setupPickers() {
        initDefaultDates();
        mWpYear.setOnItemSelectedListener(createPickerListener(1));
        mWpMonth.setOnItemSelectedListener(createPickerListener(2));
        mWpDay.setOnItemSelectedListener(createPickerListener(3));
    }

    /**
     * The substrings assume getToday puts the year at 0 to 4, the month at 5 to 7 and the day at 8
     * to 10. Leading zeros are stripped to match the wheel entries: "2024-03-07" gives "2024", "3"
     * and "7".
     */
    private void initDefaultDates() {
        currentYear = DateUtils.getToday().substring(0, 4);
        currentMonth = DateUtils.getToday().substring(5, 7);
        if (currentMonth.substring(0, 1).equals("0")) {
            currentMonth = currentMonth.substring(1, currentMonth.length());
        }
        currentDay = DateUtils.getToday().substring(8, 10);
        if (currentDay.substring(0, 1).equals("0")) {
            currentDay = currentDay.substring(1, currentDay.length());
        }

        populateWheel(0, currentYear, "");
        // This builds the days for whatever month the month wheel shows; the next call rebuilds
        // them for the current month.
        populateWheel(1, currentYear, "");
        populateWheel(2, currentMonth, "");

        mInit = false;

        // When no date was passed at all, the first start shows today and is highlighted;
        // currentSlot is already 1, so it is the active slot.
        if (StringUtils.isNullOrEmpty(firstStartDate) && StringUtils.isNullOrEmpty(firstEndDate) && StringUtils.isNullOrEmpty(secondStartDate) && StringUtils.isNullOrEmpty(secondEndDate)) {
            mTvFirstStartTime.setText(currentYear + "-" + currentMonth + "-" + currentDay);
            mTvFirstStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.color_0095ff));
            mViewFirstStartTime.setBackgroundResource(R.color.color_0095ff);
        }

        // If today's value is not found in a list, the index falls back to that list's last entry.
        int yearIndex = mWpYear.getData().size() - 1;
        int monthIndex = mWpMonth.getData().size() - 1;
        int dayIndex = mWpDay.getData().size() - 1;
        for (int i = 0; i < mWpYear.getData().size(); i++) {
            if (mWpYear.getData().get(i).toString().equals(currentYear)) {
                yearIndex = i;
                break;
            }
        }
        for (int i = 0; i < mWpMonth.getData().size(); i++) {
            if (mWpMonth.getData().get(i).toString().equals(currentMonth)) {
                monthIndex = i;
                break;
            }
        }
        for (int i = 0; i < mWpDay.getData().size(); i++) {
            if (mWpDay.getData().get(i).toString().equals(currentDay)) {
                dayIndex = i;
                break;
            }
        }
        // Every slot starts at today's positions; restorePickerPositions then overwrites the slots
        // whose date was passed in.
        firstStartPositions[0] = firstEndPositions[0] = secondStartPositions[0] = secondEndPositions[0] = yearIndex;
        firstStartPositions[1] = firstEndPositions[1] = secondStartPositions[1] = secondEndPositions[1] = monthIndex;
        firstStartPositions[2] = firstEndPositions[2] = secondStartPositions[2] = secondEndPositions[2] = dayIndex;
        defaultPositions[0] = yearIndex;
        defaultPositions[1] = monthIndex;
        defaultPositions[2] = dayIndex;
        mWpYear.setSelectedItemPosition(defaultPositions[0]);
        mWpMonth.setSelectedItemPosition(defaultPositions[1]);
        mWpDay.setSelectedItemPosition(defaultPositions[2]);

        restorePickerPositions();
    }

    /**
     * posRecord holds the four position arrays by reference, so writes to posRecord[i] also change
     * the named arrays until reset replaces an entry.
     */
    private void initViews() {
        StatusBarHelper.setStatusBarColor2(this, R.color.color_ffffff, true);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.color_ffffff));
        mTvHeaderLeft.setText(R.string.back);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.color_0095ff));
        mTvHeaderCenter.setText("选择时间");
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.color_333333));
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setText("完成");
        mTvHeaderRight.setTextColor(ColorUtils.getColor(getResources(), R.color.color_0095ff));

        mTimeFieldsText = new TextView[]{
                mTvFirstStartTime, mTvFirstEndTime, mTvSecondStartTime, mTvSecondEndTime
        };
        mTimeFieldsView = new View[]{
                mViewFirstStartTime, mViewFirstEndTime, mViewSecondStartTime, mViewSecondEndTime
        };
        posRecord = new int[][]{
                firstStartPositions, firstEndPositions, secondStartPositions, secondEndPositions
        };
        modeList = new int[]{
                1, 2, 3, 4
        };
    }

    //type：1年，2月，3日
    private WheelPicker.OnItemSelectedListener createPickerListener(final int type) {
        return new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // A year change calls populateWheel(1), rebuilding months and days for the new
                // year. A month change calls populateWheel(2), rebuilding days with the year read
                // from the wheel. A day change needs no rebuild.
                if (type != 3) {
                    populateWheel(type, data.toString(), "");
                }
                // In mode 1 the active slot's label is rewritten through dispatchTimeView with
                // fireEvent false, so no slot switch happens and no positions are saved. In mode 2
                // a day scroll is ignored, since the month label shows only year-month.
                switch (chooseMode) {
                    case 1:
                        switch (currentSlot) {
                            case 1:
                                dispatchTimeView(mTvFirstStartTime, false);
                                break;
                            case 2:
                                dispatchTimeView(mTvFirstEndTime, false);
                                break;
                            case 3:
                                dispatchTimeView(mTvSecondStartTime, false);
                                break;
                            case 4:
                                dispatchTimeView(mTvSecondEndTime, false);
                                break;
                        }
                        break;
                    case 2:
                        if (type != 3) {
                            dispatchTimeView(mTvChooseMonth, false);
                        }
                        break;
                }
            }
        };
    }

    /**
     * slot is 1 to 4, as in currentSlot. If the label holds a "year-month-day" date, the days are
     * rebuilt for that month and year; otherwise all wheels are rebuilt for today. For example,
     * "2024-2-10" gives days 1 to 29. Only slot 1 rebuilds the year wheel when its label holds a
     * date.
     */
    private void refreshWheelsForSlot(int slot) {
        if (slot == 1) {
            if (!mTvFirstStartTime.getText().toString().equals("开始时间")) {
                populateWheel(0, currentYear, "");
                populateWheel(1, mTvFirstStartTime.getText().toString().split("-")[0], "");
                populateWheel(2, mTvFirstStartTime.getText().toString().split("-")[1], mTvFirstStartTime.getText().toString().split("-")[0]);
                LogUtils.error("dev", "refresh: " + mTvFirstStartTime.getText().toString().split("-")[1] + ",," + mWpDay.getData().size());
            } else {
                populateWheel(0, currentYear, "");
                populateWheel(1, currentYear, "");
                populateWheel(2, currentMonth, currentYear);
            }
        } else if (slot == 2) {
            if (!mTvFirstEndTime.getText().toString().equals("结束时间")) {
                populateWheel(1, mTvFirstEndTime.getText().toString().split("-")[0], "");
                populateWheel(2, mTvFirstEndTime.getText().toString().split("-")[1], mTvFirstEndTime.getText().toString().split("-")[0]);
            } else {
                populateWheel(0, currentYear, "");
                populateWheel(1, currentYear, "");
                populateWheel(2, currentMonth, currentYear);
            }
        } else if (slot == 3) {
            if (!mTvSecondStartTime.getText().toString().equals("开始时间")) {
                populateWheel(1, mTvSecondStartTime.getText().toString().split("-")[0], "");
                populateWheel(2, mTvSecondStartTime.getText().toString().split("-")[1], mTvSecondStartTime.getText().toString().split("-")[0]);
            } else {
                populateWheel(0, currentYear, "");
                populateWheel(1, currentYear, "");
                populateWheel(2, currentMonth, currentYear);
            }
        } else if (slot == 4) {
            if (!mTvSecondEndTime.getText().toString().equals("结束时间")) {
                populateWheel(1, mTvSecondEndTime.getText().toString().split("-")[0], "");
                populateWheel(2, mTvSecondEndTime.getText().toString().split("-")[1], mTvSecondEndTime.getText().toString().split("-")[0]);
            } else {
                populateWheel(0, currentYear, "");
                populateWheel(1, currentYear, "");
                populateWheel(2, currentMonth, currentYear);
            }
        }
    }

    private void restorePickerPositions() {
        // Given dates are processed in the reverse of the highlight order used below. The last
        // rebuild of the day wheel therefore belongs to the highest-priority given date, whose
        // positions are the ones selected at the end. Dates must use unpadded parts like the wheel
        // entries; a part that is not found keeps today's index.
        if (!StringUtils.isEmpty(secondEndDate)) {
            mTvSecondEndTime.setText(secondEndDate);
            populateWheel(0, currentYear, "");
            populateWheel(1, secondEndDate.split("-")[0], "");
            populateWheel(2, secondEndDate.split("-")[1], secondEndDate.split("-")[0]);
            for (int i = 0; i < mWpYear.getData().size(); i++) {
                if (secondEndDate.split("-")[0].equals(mWpYear.getData().get(i))) {
                    secondEndPositions[0] = i;
                }
            }
            for (int i = 0; i < mWpMonth.getData().size(); i++) {
                if (secondEndDate.split("-")[1].equals(mWpMonth.getData().get(i))) {
                    secondEndPositions[1] = i;
                }
            }
            for (int i = 0; i < mWpDay.getData().size(); i++) {
                if (secondEndDate.split("-")[2].equals(mWpDay.getData().get(i))) {
                    secondEndPositions[2] = i;
                }
            }
        }

        if (!StringUtils.isEmpty(secondStartDate)) {
            mTvSecondStartTime.setText(secondStartDate);
            populateWheel(0, currentYear, "");
            populateWheel(1, secondStartDate.split("-")[0], "");
            populateWheel(2, secondStartDate.split("-")[1], secondStartDate.split("-")[0]);
            for (int i = 0; i < mWpYear.getData().size(); i++) {
                if (secondStartDate.split("-")[0].equals(mWpYear.getData().get(i))) {
                    secondStartPositions[0] = i;
                }
            }
            for (int i = 0; i < mWpMonth.getData().size(); i++) {
                if (secondStartDate.split("-")[1].equals(mWpMonth.getData().get(i))) {
                    secondStartPositions[1] = i;
                }
            }
            for (int i = 0; i < mWpDay.getData().size(); i++) {
                if (secondStartDate.split("-")[2].equals(mWpDay.getData().get(i))) {
                    secondStartPositions[2] = i;
                }
            }
        }

        if (!StringUtils.isEmpty(firstEndDate)) {
            mTvFirstEndTime.setText(firstEndDate);
            populateWheel(0, currentYear, "");
            populateWheel(1, firstEndDate.split("-")[0], "");
            populateWheel(2, firstEndDate.split("-")[1], firstEndDate.split("-")[0]);
            for (int i = 0; i < mWpYear.getData().size(); i++) {
                if (firstEndDate.split("-")[0].equals(mWpYear.getData().get(i))) {
                    firstEndPositions[0] = i;
                }
            }
            for (int i = 0; i < mWpMonth.getData().size(); i++) {
                if (firstEndDate.split("-")[1].equals(mWpMonth.getData().get(i))) {
                    firstEndPositions[1] = i;
                }
            }
            for (int i = 0; i < mWpDay.getData().size(); i++) {
                if (firstEndDate.split("-")[2].equals(mWpDay.getData().get(i))) {
                    firstEndPositions[2] = i;
                }
            }
        }

        if (!StringUtils.isEmpty(firstStartDate)) {
            mTvFirstStartTime.setText(firstStartDate);
            populateWheel(0, currentYear, "");
            populateWheel(1, firstStartDate.split("-")[0], "");
            populateWheel(2, firstStartDate.split("-")[1], firstStartDate.split("-")[0]);
            for (int i = 0; i < mWpYear.getData().size(); i++) {
                if (firstStartDate.split("-")[0].equals(mWpYear.getData().get(i))) {
                    firstStartPositions[0] = i;
                }
            }
            for (int i = 0; i < mWpMonth.getData().size(); i++) {
                if (firstStartDate.split("-")[1].equals(mWpMonth.getData().get(i))) {
                    firstStartPositions[1] = i;
                }
            }
            for (int i = 0; i < mWpDay.getData().size(); i++) {
                if (firstStartDate.split("-")[2].equals(mWpDay.getData().get(i))) {
                    firstStartPositions[2] = i;
                }
            }
            mTvFirstStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.color_0095ff));
            mViewFirstStartTime.setBackgroundResource(R.color.color_0095ff);
        }

        // Priority is first start, then first end, second start and second end. Only that one date
        // is highlighted and loaded into the wheels.
        if (!StringUtils.isEmpty(firstStartDate)) {
            mTvFirstStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.color_0095ff));
            mViewFirstStartTime.setBackgroundResource(R.color.color_0095ff);
            mWpYear.setSelectedItemPosition(firstStartPositions[0]);
            mWpMonth.setSelectedItemPosition(firstStartPositions[1]);
            mWpDay.setSelectedItemPosition(firstStartPositions[2]);
        } else if (!StringUtils.isEmpty(firstEndDate)) {
            mTvFirstEndTime.setTextColor(ColorUtils.getColor(getResources(), R.color.color_0095ff));
            mViewFirstEndTime.setBackgroundResource(R.color.color_0095ff);
            mWpYear.setSelectedItemPosition(firstEndPositions[0]);
            mWpMonth.setSelectedItemPosition(firstEndPositions[1]);
            mWpDay.setSelectedItemPosition(firstEndPositions[2]);
        } else if (!StringUtils.isEmpty(secondStartDate)) {
            mTvSecondStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.color_0095ff));
            mViewSecondStartTime.setBackgroundResource(R.color.color_0095ff);
            mWpYear.setSelectedItemPosition(secondStartPositions[0]);
            mWpMonth.setSelectedItemPosition(secondStartPositions[1]);
            mWpDay.setSelectedItemPosition(secondStartPositions[2]);
        } else if (!StringUtils.isEmpty(secondEndDate)) {
            mTvSecondEndTime.setTextColor(ColorUtils.getColor(getResources(), R.color.color_0095ff));
            mViewSecondEndTime.setBackgroundResource(R.color.color_0095ff);
            mWpYear.setSelectedItemPosition(secondEndPositions[0]);
            mWpMonth.setSelectedItemPosition(secondEndPositions[1]);
            mWpDay.setSelectedItemPosition(secondEndPositions[2]);
        }
    }

    /**
     * slot is the target index 0 to 3, and state is the index of the active slot derived from
     * currentSlot.
     */
    private void selectTimeSlot(int slot, Boolean fireEvent) {
        int state = 0;
        switch (currentSlot) {
            case 1:
                state = 0;
                break;
            case 2:
                state = 1;
                break;
            case 3:
                state = 2;
                break;
            case 4:
                state = 3;
                break;
            default:
                state = 0;
                break;
        }
        if (fireEvent) {
            // Both placeholder texts contain the tested word and a date label does not, so the
            // contains check means the slot is unset. Tapping the active slot again while it holds
            // a date changes nothing.
            if (state == slot && !mTimeFieldsText[state].getText().toString().contains("时间")) {
                return;
            }
            // When the active slot holds a date, its wheel positions are saved, so coming back to
            // it restores the same date.
            if (!mTimeFieldsText[state].getText().toString().contains("时间")) {
                posRecord[state][0] = mWpYear.getCurrentItemPosition();
                posRecord[state][1] = mWpMonth.getCurrentItemPosition();
                posRecord[state][2] = mWpDay.getCurrentItemPosition();
            } else {
                mTimeFieldsText[slot].setText(
                        getPickerValues()[0] + "-" + getPickerValues()[1] + "-" + getPickerValues()[2]
                );
            }
            // This commits the active slot's label from the wheels before leaving it.
            if (!mTimeFieldsText[state].getText().toString().contains("时间")) {
                mTimeFieldsText[state].setText(getPickerValues()[0] + "-" + getPickerValues()[1] + "-" + getPickerValues()[2]);
            }
            // The wheels are rebuilt for the target slot and moved to its saved positions. Its
            // label is built from those stored indices, so tapping an unset slot fills it with
            // today's date or with the date it held before.
            currentSlot = modeList[slot];
            refreshWheelsForSlot(currentSlot);
            mWpYear.setSelectedItemPosition(posRecord[slot][0]);
            mWpMonth.setSelectedItemPosition(posRecord[slot][1]);
            mWpDay.setSelectedItemPosition(posRecord[slot][2]);
            mTimeFieldsText[slot].setText(mWpYear.getData().get(posRecord[slot][0]).toString() + "-"
                    + mWpMonth.getData().get(posRecord[slot][1]).toString() + "-"
                    + mWpDay.getData().get(posRecord[slot][2]).toString());
        } else {
            // Wheel-driven path: slot is the active one, so only its label is rewritten from the
            // wheels.
            currentSlot = modeList[slot];
            mTimeFieldsText[slot].setText(getPickerValues()[0] + "-" + getPickerValues()[1] + "-" + getPickerValues()[2]);
        }
        // Only the target slot turns blue; every other slot turns grey whether or not it holds a
        // date.
        for (int i = 0; i < mTimeFieldsText.length; i++) {
            if (i == slot) {
                mTimeFieldsText[slot].setTextColor(ColorUtils.getColor(getResources(), R.color.color_0095ff));
                mTimeFieldsView[slot].setBackgroundResource(R.color.color_0095ff);
            } else {
                mTimeFieldsText[i].setTextColor(ColorUtils.getColor(getResources(), R.color.color_cccccc));
                mTimeFieldsView[i].setBackgroundResource(R.color.color_e5e5e5);
            }
        }
    }

    /**
     * Date parts are compared numerically, and the first unequal part decides. With "2024-3-9"
     * against "2024-3-10", the days 9 and 10 make the range valid, where a string comparison would
     * not. If every part is equal, correct stays false, but the start.equals(end) check still lets
     * the range pass.
     */
    private boolean validateAndSaveRange(boolean first) {
        String start = null, end = null;
        if (first) {
            start = mTvFirstStartTime.getText().toString();
            end = mTvFirstEndTime.getText().toString();
        } else {
            start = mTvSecondStartTime.getText().toString();
            end = mTvSecondEndTime.getText().toString();
        }
        if (!start.equals("开始时间") && !end.equals("结束时间")) {
            Boolean correct = false;
            for (int i = 0; i < 3; i++) {
                if (Integer.parseInt(start.split("-")[i]) < Integer.parseInt(end.split("-")[i])) {
                    correct = true;
                    break;
                } else if (Integer.parseInt(start.split("-")[i]) > Integer.parseInt(end.split("-")[i])) {
                    correct = false;
                    break;
                }
            }
            // On failure nothing is saved, and the toast text starts with that group's title.
            if (!correct && !start.equals(end)) {
                if (first) {
                    Toast.makeText(QiyunApplication.getInstance(), firstDataTitle + "起始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(QiyunApplication.getInstance(), secondDataTitle + "起始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        } else if (start.equals("开始时间") && end.equals("结束时间")) {
            start = "";
            end = "";
        } else if (!start.equals("开始时间") && end.equals("结束时间")) {
            end = "";
        } else if (start.equals("开始时间") && !end.equals("结束时间")) {
            start = "";
        }
        // confirm puts these fields into the result intent.
        if (first) {
            firstStartDate = start;
            firstEndDate = end;
        } else {
            secondStartDate = start;
            secondEndDate = end;
        }
        return true;
    }
}
