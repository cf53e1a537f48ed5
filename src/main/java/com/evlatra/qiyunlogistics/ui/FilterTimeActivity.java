/*
 * Lets the user pick a start date and an end date on three linked wheels (year, month, day) and
 * returns them to the calling screen. onCreate reads the optional startDate and endDate extras,
 * then setupPickers builds the wheel lists for today and restores any range that was passed in.
 * Tapping a date field swaps the wheels between the two dates, saving the outgoing date's
 * positions in startIndexes or endIndexes. Scrolling a wheel rebuilds the dependent month and day
 * lists and rewrites the active field. confirm checks the order of the two dates and sends them
 * back as StartTime and EndTime extras with RESULT_OK.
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

public class FilterTimeActivity extends BaseActivity {

    /**
     * Backing lists for the three wheels, cleared and refilled in place by populatePickers;
     * entries are numbers as strings with no leading zeros, e.g. "1" to "12".
     */
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    /**
     * Today's date parts as set by initDefaultDate, with any leading zero removed so that "03"
     * becomes "3" and compares equal to the wheel entries.
     */
    private String currentYear;
    private String currentMonth;
    private String currentDay;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.view_start_time)
    View mViewStartTime;
    @BindView(R.id.view_end_time)
    View mViewEndTime;
    @BindView(R.id.tv_choose_month)
    TextView mTvChooseMonth;
    @BindView(R.id.view_choose_month)
    View mViewChooseMonth;
    @BindView(R.id.tv_choose_type)
    TextView mTvChooseType;
    @BindView(R.id.layout_choose_day)
    LinearLayout mLayoutChooseDay;
    @BindView(R.id.layout_choose_month)
    LinearLayout mLayoutChooseMonth;
    @BindView(R.id.wp_year)
    WheelPicker mWpYear;
    @BindView(R.id.wp_month)
    WheelPicker mWpMonth;
    @BindView(R.id.wp_day)
    WheelPicker mWpDay;
    /**
     * Incoming range from the intent extras; each stays null when its extra is missing or empty,
     * and restoreSelectedRange applies them only when both are present.
     */
    private String startDate;
    private String endDate;

    /**
     * Read by the wheel listener: mode 1 writes the full date into the active start or end field,
     * mode 2 writes year-month into the month field.
     */
    private int pickerMode = 1;//1:日  2:月
    /**
     * Set by selectTimeField and read by the wheel listener to decide which text a scroll
     * rewrites.
     */
    private int timeSelection = 1;//1：开始时间视图    2：结束时间视图
    /**
     * Saved wheel positions (year, month, day) for each date; an entry is only meaningful against
     * lists rebuilt for that same date, which is why refreshPickerRange runs before they are
     * applied.
     */
    private int[] startIndexes = {0, 0, 0};
    private int[] endIndexes = {0, 0, 0};
    /**
     * While true, populatePickers computes day counts for currentYear instead of reading the year
     * wheel, whose selection is not set yet during initial population; initDefaultDate clears it
     * and reset sets it again.
     */
    private Boolean initialFlag = true;
    @BindView(R.id.tv_reset)
    TextView mTvReset;

    /**
     * Closes without calling setResult, so the caller receives Android's default RESULT_CANCELED
     * and no dates.
     */
    @OnClick
    void Back() {
        finish();
    }

    /**
     * Shared by the start, end and month fields; the wheels are shown again because reset hides
     * them, and selectTimeField with emulate true then performs the switch between fields.
     */
    @OnClick
    void chooseTime(TextView textView) {
        mWpYear.setVisibility(View.VISIBLE);
        mWpMonth.setVisibility(View.VISIBLE);
        mWpDay.setVisibility(View.VISIBLE);
        selectTimeField(textView, true);
    }

    @OnClick
    void confirm() {
        // Each text holds either its placeholder or a wheel-built date such as "2018-3-5"; the
        // parts are split on "-" and compared as integers, so month "3" against "12" counts as 3 <
        // 12 and not as text.
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        if (!startTime.equals("开始时间") && !endTime.equals("结束时间")) {
            Boolean startTimeIsEarlier = false;
            // Compares year, then month, then day and stops at the first part that differs; for
            // "2018-3-5" against "2018-3-12", year and month tie and 5 < 12 marks the start as
            // earlier.
            for (int i = 0; i < 3; i++) {
                if (Integer.parseInt(startTime.split("-")[i]) < Integer.parseInt(endTime.split("-")[i])) {
                    startTimeIsEarlier = true;
                    break;
                } else if (Integer.parseInt(startTime.split("-")[i]) > Integer.parseInt(endTime.split("-")[i])) {
                    startTimeIsEarlier = false;
                    break;
                }
            }
            // Three ties leave the flag false, so the equality check is what lets a single-day
            // range through.
            if (!startTimeIsEarlier && !startTime.equals(endTime)) {
                Toast.makeText(QiyunApplication.getInstance(), "起始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Both fields unset returns two empty strings; when only one is set, its date is
            // copied into the other, giving a one-day range.
            if (startTime.equals("开始时间") && endTime.equals("结束时间")) {
                startTime = "";
                endTime = "";
            } else if (startTime.equals("开始时间") || !endTime.equals("结束时间")) {
                if (startTime.equals("开始时间") && !endTime.equals("结束时间")) {
                    startTime = endTime;
                }
            } else {
                endTime = startTime;
            }
        }
        // Each returned value is either a date string or an empty string.
        Intent intent = new Intent();
        intent.putExtra("StartTime", startTime);
        intent.putExtra("EndTime", endTime);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_time);
        // Binding has to happen before initHeader and setupPickers, which both use the bound
        // views.
        ButterKnife.bind(this);
        // Empty or missing extras leave the fields null, which restoreSelectedRange treats as no
        // range.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("startDate"))) {
            startDate = getIntent().getStringExtra("startDate");
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("endDate"))) {
            endDate = getIntent().getStringExtra("endDate");
        }
        initHeader();
        setupPickers();
    }

    private void initHeader() {
        //沉浸式标题栏
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderLeft.setText(R.string.btn_back);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.blue_light));
        mTvHeaderCenter.setText("选择时间");
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_dark));
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setText("完成");
        mTvHeaderRight.setTextColor(ColorUtils.getColor(getResources(), R.color.blue_light));
    }

    /**
     * Rebuilds one wheel's list: position 0 gives years from 2016 up to value, 1 gives months for
     * year value, any other position gives days for month value in year. In the current year and
     * month the lists stop at today, so a future date cannot be picked. A parse or lookup failure
     * is only printed, which can leave that list partly filled, and the cyclic state is refreshed
     * in every case.
     */
    private void populatePickers(int position, String value, String year) {
        try {
            int itemCount = 0;
            if (position == 0) {
                yearList.clear();
                // With value "2018" this yields "2016", "2017", "2018"; a value below 2016 yields
                // an empty list.
                for (int i = 2016; i < Integer.parseInt(value) + 1; i++) {
                    yearList.add(i + "");
                }
                mWpYear.setData(yearList);
            } else if (position == 1) {
                monthList.clear();
                // The bound is exclusive: in the current year it is currentMonth + 1, so month 3
                // gives "1" to "3"; any other year gets 13, i.e. all twelve months.
                itemCount = currentYear.equals(value) ? Integer.parseInt(currentMonth) + 1 : 13;
                for (int i = 1; i < itemCount; i++) {
                    monthList.add(i + "");
                }
                mWpMonth.setData(monthList);
                // A new month list changes which days are valid, so the days are rebuilt for the
                // month the month wheel now points at; the empty year makes the day step read the
                // year wheel.
                populatePickers(2, mWpMonth.getData().get(mWpMonth.getCurrentItemPosition()).toString(), "");
            } else {
                dayList.clear();
                // With no year argument the year wheel's current entry is used, except during
                // initial setup, when currentYear is forced.
                if (initialFlag) {
                    year = currentYear;
                } else if (year.equals("")) {
                    year = mWpYear.getData().get(mWpYear.getCurrentItemPosition()).toString();
                }
                //当前年月只到今天，否则按大小月及闰年计算天数（上限不含）
                itemCount = currentYear.equals(year) && currentMonth.equals(value) ? Integer.parseInt(currentDay) + 1
                        : (value.equals("1") || value.equals("3") || value.equals("5") || value.equals("7") ||
                        value.equals("8") || value.equals("10") || value.equals("12")) ? 32
                        : (value.equals("4") || value.equals("6") || value.equals("9") || value.equals("11")) ? 31
                        : (Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0 || Integer.parseInt(year) % 400 == 0) ? 30 : 29;
                // itemCount is an exclusive bound: a 30-day month gets 31, so "1" to "30";
                // February 2016 is a leap year (divisible by 4, not by 100) and gets 30, so "1" to
                // "29", while February 1900 fails both tests and gets 29.
                for (int i = 1; i < itemCount; i++) {
                    dayList.add(i + "");
                }
                mWpDay.setData(dayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateCyclicState();
    }

    /**
     * Lists and positions are built first, then each wheel gets a listener tagged with its field:
     * 1 year, 2 month, 3 day.
     */
    private void setupPickers() {
        initDefaultDate();
        mWpYear.setOnItemSelectedListener(createPickerListener(1));
        mWpMonth.setOnItemSelectedListener(createPickerListener(2));
        mWpDay.setOnItemSelectedListener(createPickerListener(3));
    }

    private void initDefaultDate() {
        // Relies on getToday placing the year at characters 0-3, the month at 5-6 and the day at
        // 8-9; a month of "07" is cut to "7" to match the unpadded wheel entries.
        currentYear = DateUtils.getToday().substring(0, 4);
        currentMonth = DateUtils.getToday().substring(5, 7);
        if (currentMonth.substring(0, 1).equals("0")) {
            currentMonth = currentMonth.substring(1, currentMonth.length());
        }
        currentDay = DateUtils.getToday().substring(8, 10);
        if (currentDay.substring(0, 1).equals("0")) {
            currentDay = currentDay.substring(1, currentDay.length());
        }
        // Years come first, then months for currentYear (which also rebuilds the days), then days
        // for currentMonth, all while initialFlag still forces the current year.
        populatePickers(0, currentYear, "");
        populatePickers(1, currentYear, "");
        populatePickers(2, currentMonth, "");
        initialFlag = false;
        // Each wheel is moved towards the end of its list, i.e. today, and the start field shows
        // the resulting date in blue as the active field.
        mWpYear.setSelectedItemPosition(yearList.size());
        mWpMonth.setSelectedItemPosition(monthList.size());
        mWpDay.setSelectedItemPosition(dayList.size());
        mTvStartTime.setText(getSelectedDateParts()[0] + "-" + getSelectedDateParts()[1] + "-" + getSelectedDateParts()[2]);
        mTvStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.blue_light));
        mViewStartTime.setBackgroundResource(R.color.blue_light);
        updateCyclicState();
        // Both saved index sets default to the last entries, i.e. today, so switching to a date
        // with no stored position lands on today; restoreSelectedRange overwrites them when a
        // range was passed.
        int yearLength = mWpYear.getData().size() - 1;
        int monthLength = mWpMonth.getData().size() - 1;
        int dayLength = mWpDay.getData().size() - 1;
        startIndexes[0] = yearLength;
        endIndexes[0] = yearLength;
        startIndexes[1] = monthLength;
        endIndexes[1] = monthLength;
        startIndexes[2] = dayLength;
        endIndexes[2] = dayLength;
        restoreSelectedRange();
    }

    /**
     * Changing the year rebuilds the months and, through them, the days; changing the month
     * rebuilds the days for the year shown on the year wheel; a day change rebuilds nothing. The
     * active text is then rewritten from the wheels without the field-switch logic (emulate
     * false).
     */
    private WheelPicker.OnItemSelectedListener createPickerListener(final int field) {
        return new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                if (field != 3) {
                    populatePickers(field, o.toString(), "");
                }
                switch (pickerMode) {
                    case 1:
                        // by day
                        if (timeSelection == 1) selectTimeField(mTvStartTime, false);
                        else if (timeSelection == 2) selectTimeField(mTvEndTime, false);
                        break;
                    case 2:
                        // by month
                        if (field != 3) selectTimeField(mTvChooseMonth, false);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Rebuilds the month and day lists for the date shown in the start field (1) or end field (2),
     * so its saved indexes point into lists of the right length; for example, an end of
     * "2016-2-10" yields the 29-day February 2016 list. A placeholder falls back to today's lists.
     */
    private void refreshPickerRange(int field) {
        if (field == 1) {
            if (!mTvStartTime.getText().toString().equals("开始时间")) {
                populatePickers(0, currentYear, "");
                populatePickers(1, mTvStartTime.getText().toString().split("-")[0], "");
                populatePickers(2, mTvStartTime.getText().toString().split("-")[1], mTvStartTime.getText().toString().split("-")[0]);
                LogUtils.error("dev", "refresh: " + mTvStartTime.getText().toString().split("-")[1] + ",," + mWpDay.getData().size());
            } else {
                populatePickers(0, currentYear, "");
                populatePickers(1, currentYear, "");
                populatePickers(2, currentMonth, currentYear);
            }
        } else if (field == 2) {
            if (!mTvEndTime.getText().toString().equals("结束时间")) {
                // The year list is always 2016 to currentYear, so only months and days need
                // rebuilding here.
                populatePickers(1, mTvEndTime.getText().toString().split("-")[0], "");
                populatePickers(2, mTvEndTime.getText().toString().split("-")[1], mTvEndTime.getText().toString().split("-")[0]);
            } else {
                populatePickers(0, currentYear, "");
                populatePickers(1, currentYear, "");
                populatePickers(2, currentMonth, currentYear);
            }
        }
    }

    /**
     * A wheel wraps around only when its list is longer than today's month or day number. With
     * today as 3 March, a full 12-month list cycles while the current year's 3-month list does
     * not, and a 31-day list cycles while the current month's 3-day list does not.
     */
    private void updateCyclicState() {
        if (mWpMonth.getData().size() > Integer.parseInt(currentMonth)) {
            mWpMonth.setCyclic(true);
        } else {
            mWpMonth.setCyclic(false);
        }
        if (mWpDay.getData().size() > Integer.parseInt(currentDay)) {
            mWpDay.setCyclic(true);
        } else {
            mWpDay.setCyclic(false);
        }
    }

    /**
     * 根据传入的起止日期恢复选择器位置
     */
    private void restoreSelectedRange() {
        // Both extras are required; when either is missing the wheels stay on today.
        if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) return;
        mTvStartTime.setText(startDate);
        // Equal dates leave the end field on its placeholder, and confirm later copies the start
        // date into it.
        if (!startDate.equals(endDate)) {
            mTvEndTime.setText(endDate);
        }

        // The end date goes first: the lists are rebuilt for its year and month so the searches
        // find positions valid for it. Matching is by string equality with unpadded entries, so a
        // part such as "03" is not found and that index keeps its previous value.
        populatePickers(0, currentYear, "");
        populatePickers(1, endDate.split("-")[0], "");
        populatePickers(2, endDate.split("-")[1], endDate.split("-")[0]);
        for (int i = 0; i < mWpYear.getData().size(); i++) {
            if (endDate.split("-")[0].equals(mWpYear.getData().get(i))) {
                endIndexes[0] = i;
            }
        }
        for (int i = 0; i < mWpMonth.getData().size(); i++) {
            if (endDate.split("-")[1].equals(mWpMonth.getData().get(i))) {
                endIndexes[1] = i;
            }
        }
        for (int i = 0; i < mWpDay.getData().size(); i++) {
            if (endDate.split("-")[2].equals(mWpDay.getData().get(i))) {
                endIndexes[2] = i;
            }
        }

        // The lists are then rebuilt for the start date and left that way, because the wheels end
        // on the start date with the start field active.
        populatePickers(0, currentYear, "");
        populatePickers(1, startDate.split("-")[0], "");
        populatePickers(2, startDate.split("-")[1], startDate.split("-")[0]);
        for (int i = 0; i < mWpYear.getData().size(); i++) {
            if (startDate.split("-")[0].equals(mWpYear.getData().get(i))) {
                startIndexes[0] = i;
            }
        }
        for (int i = 0; i < mWpMonth.getData().size(); i++) {
            if (startDate.split("-")[1].equals(mWpMonth.getData().get(i))) {
                startIndexes[1] = i;
            }
        }
        for (int i = 0; i < mWpDay.getData().size(); i++) {
            if (startDate.split("-")[2].equals(mWpDay.getData().get(i))) {
                startIndexes[2] = i;
            }
        }
        mWpYear.setSelectedItemPosition(startIndexes[0]);
        mWpMonth.setSelectedItemPosition(startIndexes[1]);
        mWpDay.setSelectedItemPosition(startIndexes[2]);
        mTvStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.blue_light));
        mViewStartTime.setBackgroundResource(R.color.blue_light);
    }

    /**
     * emulate true is a tap on a field: the wheels are switched to that field's date, saving the
     * outgoing date's positions and restoring the incoming one's. emulate false comes from a wheel
     * scroll and only writes the wheels' date into the field. In both cases the chosen field is
     * highlighted and the other one greyed.
     */
    private void selectTimeField(TextView textView, Boolean emulate) {
        LogUtils.error("dev", "chooseTime: " + endIndexes[0] + startIndexes[0]);
        switch (textView.getId()) {
            case R.id.tv_start_time:
                if (emulate) {
                    // A repeat tap on the start field while it is already active and filled does
                    // nothing, so the wheels keep their state.
                    if (timeSelection == 1 && !mTvStartTime.getText().toString().equals("开始时间")) return;
                    timeSelection = 1;
                    // The end date already has a value, so the wheel positions currently shown are
                    // stored as the end indexes before the wheels are rebuilt for the start.
                    if (!mTvEndTime.getText().toString().equals("结束时间")) {
                        endIndexes[0] = mWpYear.getCurrentItemPosition();
                        endIndexes[1] = mWpMonth.getCurrentItemPosition();
                        endIndexes[2] = mWpDay.getCurrentItemPosition();
                    } else {
                        // With no end date yet, the wheels still hold the start date, so it is
                        // written to the start field before the lists are rebuilt.
                        mTvStartTime.setText(getSelectedDateParts()[0] + "-" + getSelectedDateParts()[1] + "-" + getSelectedDateParts()[2]);
                    }
                    // Rebuilding before applying startIndexes keeps those indexes inside lists
                    // sized for the start date.
                    refreshPickerRange(1);
                    if (mTvStartTime.getText().toString().equals("开始时间")) {
                        mTvStartTime.setText(getSelectedDateParts()[0] + "-" + getSelectedDateParts()[1] + "-" + getSelectedDateParts()[2]);
                    }
                    mWpYear.setSelectedItemPosition(startIndexes[0]);
                    mWpMonth.setSelectedItemPosition(startIndexes[1]);
                    mWpDay.setSelectedItemPosition(startIndexes[2]);
                    // The text is built from the list entries at the saved indexes, so it matches
                    // the restored positions directly.
                    mTvStartTime.setText(mWpYear.getData().get(startIndexes[0]).toString() + "-" + mWpMonth.getData().get(startIndexes[1]).toString() + "-" + mWpDay.getData().get(startIndexes[2]).toString());
                } else {
                    timeSelection = 1;
                    mTvStartTime.setText(getSelectedDateParts()[0] + "-" + getSelectedDateParts()[1] + "-" + getSelectedDateParts()[2]);
                }
                //设置底部线样式
                mTvStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.blue_light));
                mViewStartTime.setBackgroundResource(R.color.blue_light);
                mTvEndTime.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_text));
                mViewEndTime.setBackgroundResource(R.color.gray_white);
                break;
            case R.id.tv_end_time:
                if (emulate) {
                    if (timeSelection == 2 && !mTvEndTime.getText().toString().equals("结束时间")) return;
                    timeSelection = 2;
                    // The start field has a value, so the wheels currently show the start date;
                    // their positions are saved before switching to the end date.
                    if (!mTvStartTime.getText().toString().equals("开始时间")) {
                        startIndexes[0] = mWpYear.getCurrentItemPosition();
                        startIndexes[1] = mWpMonth.getCurrentItemPosition();
                        startIndexes[2] = mWpDay.getCurrentItemPosition();
                    }
                    refreshPickerRange(2);
                    // An empty end field first takes its date from the wheels; the next lines then
                    // move the wheels to endIndexes and rewrite the text from those entries.
                    if (mTvEndTime.getText().toString().equals("结束时间")) {
                        mTvEndTime.setText(getSelectedDateParts()[0] + "-" + getSelectedDateParts()[1] + "-" + getSelectedDateParts()[2]);
                    }
                    mWpYear.setSelectedItemPosition(endIndexes[0]);
                    mWpMonth.setSelectedItemPosition(endIndexes[1]);
                    mWpDay.setSelectedItemPosition(endIndexes[2]);
                    mTvEndTime.setText(mWpYear.getData().get(endIndexes[0]).toString() + "-" + mWpMonth.getData().get(endIndexes[1]).toString() + "-" + mWpDay.getData().get(endIndexes[2]).toString());
                } else {
                    timeSelection = 2;
                    mTvEndTime.setText(getSelectedDateParts()[0] + "-" + getSelectedDateParts()[1] + "-" + getSelectedDateParts()[2]);
                }
                //设置底部线样式
                mTvStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_text));
                mViewStartTime.setBackgroundResource(R.color.gray_white);
                mTvEndTime.setTextColor(ColorUtils.getColor(getResources(), R.color.blue_light));
                mViewEndTime.setBackgroundResource(R.color.blue_light);
                break;
            // Shows year-month only; execution continues into default, which just ends the switch.
            case R.id.tv_choose_month:
                mTvChooseMonth.setTextColor(ColorUtils.getColor(getResources(), R.color.blue_light));
                mViewChooseMonth.setBackgroundResource(R.color.blue_light);
                mTvChooseMonth.setText(getSelectedDateParts()[0] + "-" + getSelectedDateParts()[1]);
            default:
                break;
        }
    }

    /**
     * Reads the entry at each wheel's current position; the values have no leading zeros, so a
     * joined date looks like "2018-3-5", the form that confirm splits and parses.
     */
    private String[] getSelectedDateParts() {
        return new String[]{
                mWpYear.getData().get(mWpYear.getCurrentItemPosition()).toString(),
                mWpMonth.getData().get(mWpMonth.getCurrentItemPosition()).toString(),
                mWpDay.getData().get(mWpDay.getCurrentItemPosition()).toString()
        };
    }

    /**
     * Setting initialFlag makes the day list rebuild use currentYear; initDefaultDate re-applies
     * today and any passed range, then the wheels are hidden and both fields return to their
     * placeholders, so confirm returns empty strings unless a field is tapped again.
     */
    @OnClick(R.id.tv_reset)
    void reset() {
        initialFlag = true;
        initDefaultDate();
        mWpYear.setVisibility(View.GONE);
        mWpMonth.setVisibility(View.GONE);
        mWpDay.setVisibility(View.GONE);
        mTvStartTime.setText("开始时间");
        mTvEndTime.setText("结束时间");
        //设置底部线样式
        mTvStartTime.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_text));
        mViewStartTime.setBackgroundResource(R.color.gray_white);
        mTvEndTime.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_text));
        mViewEndTime.setBackgroundResource(R.color.gray_white);

    }
}
