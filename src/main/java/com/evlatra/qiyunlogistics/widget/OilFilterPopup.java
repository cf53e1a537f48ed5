/*
 * Shows a filter popup with up to three single-choice grids of filter items and a keyword field.
 * mode decides which sections are visible and whether the third grid's selection or the keyword
 * text goes to the listener on confirm. Each grid's click handler keeps at most one item checked
 * and points selectedOne, selectedTwo or selectedThree at it. savedOne, savedTwo and savedThree
 * hold copies of the last committed lists, taken by the group setters, by confirm and by the reset
 * button. reset() writes those copies back into the grids and rebuilds the selections, except
 * right after a confirm, when it only clears the confirmed flag.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OilScreenAdapter;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;

import java.util.ArrayList;
import java.util.List;

public class OilFilterPopup extends PopupWindow implements View.OnClickListener {
    private RecyclerView groupOneList;
    private RecyclerView groupTwoList;
    private TextView titleView;
    private TextView subtitleView;
    private TextView footerView;
    private EditText keywordInput;
    private OnFilterConfirmListener listener;
    /**
     * Holds the checked item of group one itself, not a copy, or a blank model when nothing is
     * checked. selectedTwo and selectedThree work the same way.
     */
    private FilterItemModel selectedOne;
    private FilterItemModel selectedTwo;
    private OilScreenAdapter groupOneAdapter;
    private OilScreenAdapter groupTwoAdapter;
    private RecyclerView groupThreeList;
    private TextView resetButton;
    private TextView confirmButton;
    private FilterItemModel selectedThree;
    private View closeView;
    private OilScreenAdapter groupThreeAdapter;
    /**
     * Follows every edit of keywordInput through the text watcher and is also set on confirm.
     */
    private String lastKeyword;

    private Context context;
    private int mode;
    /**
     * Set by a confirm click and cleared by the next reset(), which then skips restoring the
     * snapshot.
     */
    private Boolean confirmed = false;
    /**
     * A non-zero value switches the adapters and buttons to the accent colours. It must be set
     * before initViews runs.
     */
    private int useAccent = 0;
    /**
     * Snapshot of group one as last committed. It is only ever replaced, never edited in place, so
     * the adapter's live items can change freely.
     */
    private List<FilterItemModel> savedOne = new ArrayList<>();
    private List<FilterItemModel> savedTwo = new ArrayList<>();
    private List<FilterItemModel> savedThree = new ArrayList<>();


    /**
     * Builds new models carrying only these five fields, so toggling isChecked on the live items
     * leaves the copy unchanged. origin must be non-null; an empty list gives an empty copy.
     */
    private List<FilterItemModel> copyItems(List<FilterItemModel> origin) {
        List<FilterItemModel> copy = new ArrayList<>();
        for (FilterItemModel e : origin) {
            FilterItemModel n = new FilterItemModel();
            n.name = e.name;
            n.isChecked = e.isChecked;
            n.appDescription = e.appDescription;
            n.value = e.value;
            n.description = e.description;
            copy.add(n);
        }
        return copy;
    }

    /**
     * The third argument is selectedThree, a FilterItemModel, in mode 1, and the keyword text as a
     * String in every other mode.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(FilterItemModel selectedOne, FilterItemModel selectedTwo, Object filterValues);
    }

    public OilFilterPopup(View contentView, Context context1, int mode) {
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. showAsDropDown replaces the
        // height from API 24.
        super(contentView, -1, -2);
        this.context = context1;
        this.mode = mode;
        initViews(contentView);
    }

    public OilFilterPopup(View contentView, Context context1, int mode,int useAccent) {
        super(contentView, -1, -2);
        this.context = context1;
        this.mode = mode;
        // Assigned before initViews, which passes it to the adapters and reads it for the button
        // colours.
        this.useAccent = useAccent;
        initViews(contentView);
    }
    private void initViews(View view) {
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.bottom_animation);
        this.titleView = view.findViewById(R.id.popup_title);
        this.subtitleView = view.findViewById(R.id.popup_subtitle);
        this.footerView = view.findViewById(R.id.popup_footer);
        this.closeView = view.findViewById(R.id.popup_close);
        this.groupOneList = view.findViewById(R.id.group_one_list);
        this.groupTwoList = view.findViewById(R.id.group_two_list);
        this.groupThreeList = view.findViewById(R.id.group_three_list);
        this.resetButton = view.findViewById(R.id.popup_reset_button);
        this.confirmButton = view.findViewById(R.id.popup_confirm_button);
        this.keywordInput = view.findViewById(R.id.driver_no_search_input);
        this.resetButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.closeView.setOnClickListener(this);

        // Each adapter gets its group index 0, 1 or 2 and the accent flag. The lists start empty
        // until the setters supply data.
        this.groupOneAdapter = new OilScreenAdapter(new ArrayList(), 0,this.useAccent);
        this.groupTwoAdapter = new OilScreenAdapter(new ArrayList(), 1,this.useAccent);
        this.groupThreeAdapter = new OilScreenAdapter(new ArrayList(), 2,this.useAccent);
        this.groupOneList.setAdapter(this.groupOneAdapter);
        this.groupTwoList.setAdapter(this.groupTwoAdapter);
        this.groupThreeList.setAdapter(this.groupThreeAdapter);
        // All three groups lay out their items in three columns.
        this.groupOneList.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.groupTwoList.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.groupThreeList.setLayoutManager(new GridLayoutManager(this.context, 3));
        // Blank models rather than null mean nothing is selected. Because every later assignment
        // is either a blank model or a dereferenced adapter item, the listener never receives null
        // for the selections.
        this.selectedOne = new FilterItemModel();
        this.selectedTwo = new FilterItemModel();
        this.selectedThree = new FilterItemModel();
        this.groupOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view2, int position) {
                // Single choice: the clicked item toggles and every other item is unchecked. With
                // items A, B, C and B checked, clicking A checks A, clears B and sets selectedOne
                // to A. Clicking A again clears all three and sets selectedOne to a blank model.
                for (int j = 0; j < OilFilterPopup.this.groupOneAdapter.getData().size(); j++) {
                    if (j == position) {
                        ((FilterItemModel) OilFilterPopup.this.groupOneAdapter.getData().get(position)).isChecked = !((FilterItemModel) OilFilterPopup.this.groupOneAdapter.getData().get(position)).isChecked;
                        if (((FilterItemModel) OilFilterPopup.this.groupOneAdapter.getData().get(position)).isChecked) {
                            OilFilterPopup.this.selectedOne = (FilterItemModel) adapter.getData().get(position);
                        } else {
                            OilFilterPopup.this.selectedOne = new FilterItemModel();
                        }
                    } else {
                        ((FilterItemModel) OilFilterPopup.this.groupOneAdapter.getData().get(j)).isChecked = false;
                    }
                }
                // Redraws the whole grid, because two items can change check state in one click.
                OilFilterPopup.this.groupOneAdapter.notifyDataSetChanged();
            }
        });
        this.groupTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view2, int position) {
                // Same single-choice rule as group one, tracked in selectedTwo.
                for (int j = 0; j < OilFilterPopup.this.groupTwoAdapter.getData().size(); j++) {
                    if (j == position) {
                        ((FilterItemModel) OilFilterPopup.this.groupTwoAdapter.getData().get(position)).isChecked = !((FilterItemModel) OilFilterPopup.this.groupTwoAdapter.getData().get(position)).isChecked;
                        if (((FilterItemModel) OilFilterPopup.this.groupTwoAdapter.getData().get(position)).isChecked) {
                            OilFilterPopup.this.selectedTwo = (FilterItemModel) adapter.getData().get(position);
                        } else {
                            OilFilterPopup.this.selectedTwo = new FilterItemModel();
                        }
                    } else {
                        ((FilterItemModel) OilFilterPopup.this.groupTwoAdapter.getData().get(j)).isChecked = false;
                    }
                }
                OilFilterPopup.this.groupTwoAdapter.notifyDataSetChanged();
            }
        });
        this.groupThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view2, int position) {
                // Same single-choice rule, tracked in selectedThree, which only reaches the
                // listener in mode 1.
                for (int j = 0; j < OilFilterPopup.this.groupThreeAdapter.getData().size(); j++) {
                    if (j == position) {
                        ((FilterItemModel) OilFilterPopup.this.groupThreeAdapter.getData().get(position)).isChecked = !((FilterItemModel) OilFilterPopup.this.groupThreeAdapter.getData().get(position)).isChecked;
                        if (((FilterItemModel) OilFilterPopup.this.groupThreeAdapter.getData().get(position)).isChecked) {
                            OilFilterPopup.this.selectedThree = (FilterItemModel) adapter.getData().get(position);
                        } else {
                            OilFilterPopup.this.selectedThree = new FilterItemModel();
                        }
                    } else {
                        ((FilterItemModel) OilFilterPopup.this.groupThreeAdapter.getData().get(j)).isChecked = false;
                    }
                }
                OilFilterPopup.this.groupThreeAdapter.notifyDataSetChanged();
            }
        });
        // mode picks the visible sections. 1 shows group three and hides the keyword. 2 and 4 hide
        // group three, the keyword and the footer. 3 hides group two, the subtitle, group three,
        // the footer and the keyword. 0 hides group three, the footer and the keyword. Any other
        // value keeps the layout's own visibility.
        switch (this.mode) {
            case 1:
                this.groupThreeList.setVisibility(0);
                this.keywordInput.setVisibility(8);
                break;
            case 2:
            case 4:
                this.groupThreeList.setVisibility(8);
                this.keywordInput.setVisibility(8);
                this.footerView.setVisibility(8);
                break;
            case 3:
                this.groupTwoList.setVisibility(8);
                this.subtitleView.setVisibility(8);
                this.groupThreeList.setVisibility(8);
                this.footerView.setVisibility(8);
                this.keywordInput.setVisibility(8);
                break;
            case 0:
                this.groupThreeList.setVisibility(8);
                this.footerView.setVisibility(8);
                this.keywordInput.setVisibility(8);
                break;

        }
        // Any non-zero useAccent gives a yellow confirm button and gray reset text.
        if (this.useAccent != 0) {
            this.confirmButton.setBackgroundColor(ColorUtils.getColor(this.context.getResources(), R.color.text_color_yellow));
            this.resetButton.setTextColor(ColorUtils.getColor(this.context.getResources(), R.color.text_color_gray));
        }
        this.keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps lastKeyword equal to the field's text, including changes made by setText
                // in reset() and by the reset button.
                lastKeyword = s.toString();
            }
        });
    }

    /**
     * True from a confirm click until the next reset() call.
     */
    public Boolean getConfirmed() {
        return confirmed;
    }

    public void reset() {
        // Right after a confirm, the grids already match the snapshot just taken, so only the flag
        // is cleared and the current state is kept.
        if (confirmed == true) {
            confirmed = false;
            return;
        }
        // lastKeyword holds the field's latest text, set by the watcher and on confirm.
        this.keywordInput.setText(lastKeyword);
        // Fresh copies go to the adapters, so later toggles leave the snapshot unchanged and it
        // can be restored again.
        this.groupOneAdapter.setNewData(copyItems(savedOne));
        this.groupTwoAdapter.setNewData(copyItems(savedTwo));
        this.groupThreeAdapter.setNewData(copyItems(savedThree));
        groupOneAdapter.notifyDataSetChanged();
        groupTwoAdapter.notifyDataSetChanged();
        groupThreeAdapter.notifyDataSetChanged();
        // The selection is rebuilt from the restored checks alone; a group with nothing checked
        // has nothing selected.
        this.selectedOne = new FilterItemModel();
        this.selectedTwo = new FilterItemModel();
        this.selectedThree = new FilterItemModel();
        // If several items were checked, the last one wins. The click handlers keep this to at
        // most one.
        for (int i = 0; i < this.groupOneAdapter.getData().size(); i++) {
            if (this.groupOneAdapter.getData().get(i).isChecked) {
                this.selectedOne = this.groupOneAdapter.getData().get(i);
            }
        }
        for (int i2 = 0; i2 < this.groupTwoAdapter.getData().size(); i2++) {
            if (this.groupTwoAdapter.getData().get(i2).isChecked) {
                this.selectedTwo = this.groupTwoAdapter.getData().get(i2);
            }
        }
        for (int i3 = 0; i3 < this.groupThreeAdapter.getData().size(); i3++) {
            if (this.groupThreeAdapter.getData().get(i3).isChecked) {
                this.selectedThree = this.groupThreeAdapter.getData().get(i3);
            }
        }
    }

    /**
     * Replaces group one's items and takes them as the new snapshot. selectedOne is not derived
     * here; a click or reset() sets it.
     */
    public OilFilterPopup setGroupOne(List<FilterItemModel> data) {
        this.groupOneAdapter.setNewData(data);
        savedOne = copyItems(data);
        return this;
    }

    /**
     * Setters return this so they can be chained after construction.
     */
    public OilFilterPopup setTitle(String title) {
        this.titleView.setText(title);
        return this;
    }

    public OilFilterPopup setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Same as setGroupOne, for group two.
     */
    public OilFilterPopup setGroupTwo(List<FilterItemModel> data) {
        this.groupTwoAdapter.setNewData(data);
        savedTwo = copyItems(data);
        return this;
    }

    /**
     * Confirm only acts when a listener is set. Without one, the click does nothing and the popup
     * stays open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_confirm_button:
                if (this.listener != null) {
                    // Set before dismiss, so a reset() run after closing keeps the confirmed
                    // choices instead of restoring the older snapshot.
                    confirmed = true;
                    if (this.mode == 1) {
                        this.listener.onConfirm(this.selectedOne, this.selectedTwo, this.selectedThree);
                    } else {
                        this.listener.onConfirm(this.selectedOne, this.selectedTwo, this.keywordInput.getText().toString());
                    }
                    // The snapshot and keyword are taken after the listener call, from the grids
                    // as they stand now.
                    savedOne = copyItems(this.groupOneAdapter.getData());
                    savedTwo = copyItems(this.groupTwoAdapter.getData());
                    savedThree = copyItems(this.groupThreeAdapter.getData());
                    this.lastKeyword = this.keywordInput.getText().toString();
                    dismiss();
                    return;
                }
                return;
            case R.id.popup_close:
                // Closes without saving. The next reset() puts the grids back to the snapshot.
                dismiss();
                return;
            case R.id.popup_reset_button:
                // Clearing is committed at once: the snapshot becomes the cleared lists, so it
                // holds even if the popup is then closed without confirm.
                this.selectedOne = new FilterItemModel();
                this.selectedTwo = new FilterItemModel();
                this.selectedThree = new FilterItemModel();
                for (FilterItemModel item : this.groupOneAdapter.getData()) {
                    item.isChecked = false;
                }
                for (FilterItemModel item2 : this.groupTwoAdapter.getData()) {
                    item2.isChecked = false;
                }
                for (FilterItemModel item3 : this.groupThreeAdapter.getData()) {
                    item3.isChecked = false;
                }
                savedOne = copyItems(this.groupOneAdapter.getData());
                savedTwo = copyItems(this.groupTwoAdapter.getData());
                savedThree = copyItems(this.groupThreeAdapter.getData());
                this.groupOneAdapter.notifyDataSetChanged();
                this.groupTwoAdapter.notifyDataSetChanged();
                this.groupThreeAdapter.notifyDataSetChanged();
                // Through the text watcher, this also sets lastKeyword to an empty string.
                this.keywordInput.setText("");
                return;
            default:
                return;
        }
    }

    public OilFilterPopup setSubtitle(String subtitle) {
        this.subtitleView.setText(subtitle);
        return this;
    }

    /**
     * Sets group three's items and snapshot, as setGroupOne does.
     */
    public OilFilterPopup setGroupThree(List<FilterItemModel> data) {
        this.groupThreeAdapter.setNewData(data);
        savedThree = copyItems(data);
        return this;
    }

    public OilFilterPopup setFooter(String footer) {
        this.footerView.setText(footer);
        return this;
    }

    @Override
    public void showAsDropDown(View parent) {
        // From API 24 the height is set explicitly to the space between the anchor's visible
        // bottom edge and the screen bottom. Below API 24 the constructor's wrap-content height is
        // kept.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect frame = new Rect();
            parent.getGlobalVisibleRect(frame);
            // For example, a screen 1920 px tall with the anchor's visible bottom at 300 gives
            // 1620. With a 72 px status bar on API 28 or higher it becomes 1692.
            int height = parent.getResources().getDisplayMetrics().heightPixels - frame.bottom;
            int statusBarHeight = StatusBarHelper.getStatusBarHeight(this.context.getResources());
            if (Build.VERSION.SDK_INT >= 28) {
                height += statusBarHeight;
            }
            // Set before the show, so the window opens at the computed height.
            setHeight(height);
            super.showAsDropDown(parent);
            return;
        }
        super.showAsDropDown(parent);
    }
}
