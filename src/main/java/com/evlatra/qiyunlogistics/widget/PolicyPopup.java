/*
 * Shows a full-screen popup with a three-column single-choice grid of policy items and a search
 * field. A confirm click sends the checked item's value, or an empty string, with the search text
 * to the listener, then keeps copies of the items and the text. showAsDropDown writes those copies
 * back, so each show starts from the last confirmed state. The reset button clears checks, text,
 * selectedIndex and the saved items. setItems seeds the saved items only when none are kept.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.PopPolicyListAdapter;
import com.evlatra.qiyunlogistics.httpservice.Model.EnumItemModel;

import java.util.ArrayList;
import java.util.List;

public class PolicyPopup extends PopupWindow {

    public interface OnPolicyConfirmListener {
        /**
         * id is the checked item's value as text, or an empty string when nothing is checked.
         * policy is the search field's text.
         */
        void onConfirm(String id, String policy);
    }

    private RecyclerView policyList;
    private EditText searchInput;
    private PopPolicyListAdapter adapter;
    private View contentView;
    private OnPolicyConfirmListener listener;
    private Context context;
    /**
     * Position of the last clicked item, or -1 when none. A click that unchecks an item still
     * leaves it pointing there.
     */
    private int selectedIndex = -1;
    /**
     * Search text as of the last confirm, put back into the field on each show.
     */
    private String savedKeyword;
    /**
     * Items as of the last confirm or the first setItems. An empty list means there is nothing to
     * restore on show.
     */
    private List<EnumItemModel> savedItems = new ArrayList<>();

    // Copies the items so the saved state is not changed by later adapter edits.
    private List<EnumItemModel> copyItems(List<EnumItemModel> origin) {
        List<EnumItemModel> copy = new ArrayList<>();
        for (EnumItemModel e : origin) {
            EnumItemModel n = new EnumItemModel();
            n.isChecked = e.isChecked;
            n.appDescription = e.appDescription;
            n.value = e.value;
            n.Name = e.Name;
            copy.add(n);
        }
        return copy;
    }

    public PolicyPopup(Context context) {
        // -1 is MATCH_PARENT, so the popup fills the screen until showAsDropDown sets a height
        // from API 24.
        setWidth(-1);
        setHeight(-1);
        // Inflated with no root; the popup window supplies the container.
        contentView = LayoutInflater.from(context).inflate(R.layout.screen_list_layout, null);
        setContentView(contentView);
        this.context = context;
        this.setAnimationStyle(R.style.PopupAnimation);
        initViews();
    }

    private void initViews() {
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        policyList = contentView.findViewById(R.id.policy_list);
        policyList.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PopPolicyListAdapter();
        policyList.setAdapter(adapter);

        searchInput = contentView.findViewById(R.id.policy_search_input);

        View confirmButton = contentView.findViewById(R.id.popup_confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndex is set on any click, so the item must also still be checked for
                // its value to be sent. The listener must be set before confirm, or this throws.
                if (selectedIndex != -1 && adapter.getData().get(selectedIndex).isChecked) {
                    EnumItemModel item = adapter.getData().get(selectedIndex);
                    listener.onConfirm(item.value + "", searchInput.getText().toString());
                } else {
                    listener.onConfirm("", searchInput.getText().toString());
                }
                // Saved after the listener call, so the next show restores exactly what was
                // confirmed.
                PolicyPopup.this.savedKeyword = searchInput.getText().toString();
                PolicyPopup.this.savedItems = copyItems(adapter.getData());
                dismiss();
            }
        });

        View resetButton = contentView.findViewById(R.id.popup_reset_button);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

        // A tap on the outside area closes the popup without saving. The next show restores the
        // saved items.
        contentView.findViewById(R.id.popup_outside_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept even when the click unchecks the item: clicking item 2 twice leaves
                // selectedIndex at 2 with nothing checked, so confirm sends an empty id.
                selectedIndex = position;
                // The clicked item toggles and all others are unchecked, so at most one item is
                // checked.
                for (int j = 0; j < PolicyPopup.this.adapter.getData().size(); j++) {
                    if (j == position) {
                        PolicyPopup.this.adapter.getData().get(position).isChecked =
                                !PolicyPopup.this.adapter.getData().get(position).isChecked;
                    } else {
                        PolicyPopup.this.adapter.getData().get(j).isChecked = false;
                    }
                }
                PolicyPopup.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Emptying savedItems means the next show skips the restore and the next setItems seeds a new
     * snapshot.
     */
    protected void reset() {
        for (EnumItemModel item : this.adapter.getData()) {
            item.isChecked = false;
        }
        this.adapter.notifyDataSetChanged();
        this.searchInput.setText("");
        this.selectedIndex = -1;
        savedItems = new ArrayList<>();
    }

    public void setListener(OnPolicyConfirmListener listener) {
        this.listener = listener;
    }

    public void setItems(List<EnumItemModel> items) {
        // The adapter always shows the new items. Once a snapshot exists, the next showAsDropDown
        // replaces them with it.
        adapter.setNewData(items);
        if (savedItems.size() == 0) {
            savedItems = copyItems(items);
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        // selectedIndex is recomputed as the last checked position in the snapshot, or -1 if none
        // is checked, so confirm matches what is shown.
        if (savedItems.size() != 0) {
            adapter.setNewData(copyItems(savedItems));
            selectedIndex = -1;
            for (int i = 0; i < savedItems.size(); i++) {
                if (savedItems.get(i).isChecked) {
                    selectedIndex = i;
                }
            }
        }
        searchInput.setText(savedKeyword);
        if (Build.VERSION.SDK_INT >= 24) {
            // Fill the space below the anchor view
            Rect frame = new Rect();
            parent.getGlobalVisibleRect(frame);
            // For example, a 2000 px screen with the anchor's visible bottom at 400 gives a height
            // of 1600.
            int height = parent.getResources().getDisplayMetrics().heightPixels - frame.bottom;
            setHeight(height);
            super.showAsDropDown(parent);
            return;
        }
        super.showAsDropDown(parent);
    }
}
