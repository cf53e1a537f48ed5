/*
 * Shows a full-screen, fading popup with one row per value in days, each reading recent N days,
 * and reports the day count the user taps. Every row starts with the same checked flag. A tap
 * leaves exactly that row checked, redraws and notifies the listener, and clearSelection unchecks
 * all rows. The selection state lives in the DayItem objects held by the adapter, so callers learn
 * it only through the listener callback.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近几天应用
 */
public class RecentDaysPopup extends PopupWindow {

    /**
     * 当前可用的上下文
     */
    private Context context;

    /**
     * Day counts in display order. initViews reads them once, so later changes to this list add no
     * rows.
     */
    private List<Integer> days;

    /**
     * 各项初始的选中状态
     */
    private boolean initialChecked;

    private List<DayItem> dayItems;

    private RecyclerView recyclerView;

    private DayAdapter adapter;

    private View contentView;

    /**
     * initialChecked is unboxed into the boolean field, so passing null throws a
     * NullPointerException. The content view is set before initViews, which looks up views inside
     * it.
     */
    public RecentDaysPopup(Context context, List<Integer> days, Boolean initialChecked) {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        contentView = LayoutInflater.from(context).inflate(R.layout.popup_recent_days, null);

        this.setContentView(contentView);

        this.context = context;
        this.days = days;
        this.initialChecked = initialChecked;

        setAnimationStyle(R.style.anim_popup_fade);

        initViews();
    }

    /**
     * 创建视图
     */
    private void initViews() {
        recyclerView = contentView.findViewById(R.id.recycler_view_days);

        dayItems = new ArrayList<>();

        // Each value becomes a new DayItem with the shared initial flag. Example: days 3, 7 and 30
        // with initialChecked false give three unchecked rows.
        for (Integer i: days) {
            dayItems.add(new DayItem(i, initialChecked));
        }

        adapter = new DayAdapter(dayItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        contentView.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 清除已选择项
     */
    public void clearSelection() {
        for (DayItem item: adapter.getData()) {
            item.checked = false;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 设置点击事件监听器
     *
     * @param listener {@link DaySelectListener}
     */
    public void setOnItemClick(DaySelectListener listener) {
        // The tapped row is checked, all others are cleared and the list redraws before the
        // listener gets the position and day count. Example: tapping the second row of 3, 7 and 30
        // reports index 1 and 7 days. listener must not be null.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DayItem day = (DayItem) adapter.getData().get(position);

                for (int i = 0; i < adapter.getData().size(); i++) {
                    DayItem item = (DayItem) adapter.getData().get(i);
                    item.checked = i == position;
                }
                adapter.notifyDataSetChanged();

                listener.onDaySelected(position, day.days);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above the height runs from the anchor's visible bottom to the display
        // bottom, plus the status bar height on API 28+. Example: display 1920 px, anchor bottom
        // 400 px and status bar 60 px give 1520 px, or 1580 px on API 28+. Older versions keep
        // MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            int heightNavigation = StatusBarHelper.getStatusBarHeight(context.getResources());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                height += heightNavigation;
            }

            setHeight(height);
            super.showAsDropDown(anchor);
        } else {
            super.showAsDropDown(anchor);
        }
    }

    /**
     * 天数项
     */
    class DayItem {

        /**
         * 具体的天数
         */
        public int days;

        /**
         * 是否选中
         */
        public boolean checked;

        /**
         * 全参构造
         *
         * @param days 天数
         * @param checked 是否选中
         */
        DayItem(int days, boolean checked) {
            this.days = days;
            this.checked = checked;
        }
    }

    /**
     * 选中项变更监听器
     */
    public interface DaySelectListener {
        /**
         * 选中
         *
         * @param index 在列表中的位置
         * @param days 天数
         */
        void onDaySelected(int index, int days);
    }

    /**
     * 天数列表适配器
     */
    class DayAdapter extends BaseQuickAdapter<DayItem, BaseViewHolder> {

        DayAdapter(List<DayItem> data) {
            super(R.layout.item_recent_days, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DayItem item) {
            // A row for 7 days reads 最近7天, in white when checked and theme blue otherwise.
            helper.setText(R.id.text_view_day_title, "最近" + item.days + "天");
            helper.setTextColor(R.id.text_view_day_title, ColorUtils.getResourceColor(mContext.getResources(), item.checked ? R.color.white : R.color.blue_theme));
        }
    }
}
