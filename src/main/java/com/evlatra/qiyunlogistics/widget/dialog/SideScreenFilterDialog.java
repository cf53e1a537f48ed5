/*
 * Builds a side panel dialog of filter groups and reports one string per group on confirm. Each
 * group is either a single-choice grid of EnumItemModel options or a free-text field. Builder
 * collects the groups, and build() adds all option groups first, then all text fields, to an inner
 * FilterPanel that owns the window and views. Confirm runs collectValues, which fills values in
 * that slot order and snapshots the current options and texts, then hands values to the
 * FilterListener and dismisses. Every later show() restores that snapshot, discarding unconfirmed
 * changes. The first show() after build keeps the data as built.
 */
package com.evlatra.qiyunlogistics.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.PopCustomerOrderListAdapter;
import com.evlatra.qiyunlogistics.httpservice.Model.EnumItemModel;
import com.evlatra.qiyunlogistics.util.InputValidators;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SideScreenFilterDialog extends AppCompatDialog {
/**
 * The panel sets up the dialog's window in its own constructor, so layout and buttons exist before
 * any item is added.
 */
private FilterPanel panel = new FilterPanel(this);

    public void setFilterListener(FilterListener listener) {
        this.panel.setListener(listener);
    }

    @Override
    public void show() {
        super.show();
        panel.restoreSelections();
    }

    public interface FilterListener {
        /**
         * options is the panel's own values list: one entry per group in display order. Option
         * groups hold the checked value or an empty string, and text groups hold the typed text.
         * The next confirm clears and refills this same list.
         */
        void onFilterConfirmed(List<String> options);
    }

    /**
     * Private, so dialogs are made only through Builder.
     */
    private SideScreenFilterDialog(@NonNull Context context) {
        super(context, R.style.FilterDialogStyle);
    }

    private static class FilterPanel {
        private SideScreenFilterDialog dialog;
        private Context context;
        private LinearLayout container;
        private TextView resetView;
        private TextView confirmButton;
        /**
         * itemViews holds every group's view in display order. itemOptions and inputTexts hold the
         * saved snapshot for option groups and text groups, each indexed from zero within its own
         * kind.
         */
        private List<View> itemViews = new ArrayList<>();
        private FilterListener listener;
        private List<String> values = new ArrayList<>();
        private List<List<EnumItemModel>> itemOptions = new ArrayList<>();
        private List<String> inputTexts = new ArrayList<>();
        /**
         * Set by build() so that the first show() leaves the freshly built data alone.
         */
        private boolean suppressRestore = false;


        private FilterPanel(SideScreenFilterDialog dialog) {
            this.dialog = dialog;
            final Window window = dialog.getWindow();
            context = window.getContext();
            window.setWindowAnimations(R.style.PopupAnimationRightToRight);
            window.setContentView(R.layout.pop_filter_content);
            window.setGravity(Gravity.END | Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams params = window.getAttributes();
            // The panel takes five sixths of the screen width and the full height, e.g. 900 px
            // wide on a 1080 px screen, anchored to the end and top edges.
            params.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6;
            params.height = context.getResources().getDisplayMetrics().heightPixels;
            window.setAttributes(params);
            container = window.findViewById(R.id.container);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Makes this window responsible for drawing the system bar backgrounds on API 21
                // and above.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            resetView = window.findViewById(R.id.reset);
            confirmButton = window.findViewById(R.id.confirm);
            resetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset changes only what is on screen; the saved snapshot stays as it is
                    // until confirm.
                    clearSelections();
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values must be collected before the listener runs, since the listener
                    // receives that very list.
                    collectValues();
                    if (listener != null) {
                        listener.onFilterConfirmed(values);
                    }
                    dialog.dismiss();
                }
            });
        }

        private void addOptionItem(String title, List<EnumItemModel> options) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_filter_option, null);
            TextView titleView = item.findViewById(R.id.title);
            RecyclerView recyclerView = item.findViewById(R.id.option_list);
            titleView.setText(title);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            BaseQuickAdapter<EnumItemModel, BaseViewHolder> adapter = new PopCustomerOrderListAdapter();
            adapter.setNewData(options);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single choice: toggle the tapped option and uncheck all others
                    List<EnumItemModel> itemModels = ((PopCustomerOrderListAdapter) adapter).getData();
                    for (int i = 0; i < itemModels.size(); i++) {
                        // With B checked, tapping B unchecks everything, and tapping C afterwards
                        // checks only C.
                        itemModels.get(i).isChecked = (i == position && !itemModels.get(i).isChecked);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            itemViews.add(item);
            container.addView(item);
            // Stores a deep copy, so later taps on the adapter's list do not alter the snapshot
            // used by restoreSelections.
            itemOptions.add(copyList(options));
        }

        private void addTextItem(String title, String hint) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_filter_text, null);
            ((TextView) (item.findViewById(R.id.tv_title))).setText(title);
            EditText editText = item.findViewById(R.id.content);
            editText.setFilters(InputValidators.getDefaultFilters());
            editText.setHint(hint);
            itemViews.add(item);
            container.addView(item);
            // Each text group's saved text starts empty, at its position among the text groups.
            inputTexts.add("");
        }

        private void collectValues() {
            // All three lists are rebuilt from the views, and values gets exactly one slot per
            // item view.
            values.clear();
            itemOptions.clear();
            inputTexts.clear();
            for (int i = 0; i < itemViews.size(); i++) {
                values.add(i, "");
                View itemView = itemViews.get(i);
                RecyclerView recyclerView = itemView.findViewById(R.id.option_list);
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    PopCustomerOrderListAdapter adapter = (PopCustomerOrderListAdapter) recyclerView.getAdapter();
                    if (adapter != null) {
                        itemOptions.add(copyList(adapter.getData()));
                        for (EnumItemModel itemModel : adapter.getData()
                                ) {
                            if (itemModel.isChecked) {
                                // With no option checked, the slot keeps its empty string. Two
                                // option groups, where the first has an option checked and the
                                // second has none, followed by a text field holding abc, give
                                // [that option's value, "", "abc"].
                                values.set(i, String.valueOf(itemModel.value));
                            }
                        }
                    }
                }
                EditText editText = itemView.findViewById(R.id.content);
                if (editText != null) {
                    inputTexts.add(editText.getText().toString());
                    values.set(i, editText.getText().toString());
                }
            }
        }

        // Deep copy through Java serialization
        private List copyList(List list) {
            // Every element must be Serializable; otherwise writing fails with an IOException,
            // which is printed, and the method returns null.
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(list);
                ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                ObjectInputStream ois = new ObjectInputStream(bis);
                return (List) ois.readObject();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        private void suppressNextRestore() {
            // The flag is consumed by the next restoreSelections, which clears it, so only one
            // show() is skipped.
            suppressRestore = true;
        }

        /**
         * Unchecks options in place and empties fields, but itemOptions and inputTexts keep the
         * last confirmed state, so reopening without confirming brings it back.
         */
        private void clearSelections() {
            for (int i = 0; i < itemViews.size(); i++) {
                View itemView = itemViews.get(i);
                RecyclerView recyclerView = itemView.findViewById(R.id.option_list);
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    PopCustomerOrderListAdapter adapter = (PopCustomerOrderListAdapter) recyclerView.getAdapter();
                    if (adapter != null) {
                        for (EnumItemModel itemModel : adapter.getData()
                                ) {
                            itemModel.isChecked = false;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                EditText editText = itemView.findViewById(R.id.content);
                if (editText != null) {
                    editText.setText("");
                    editText.clearFocus();
                }
            }

        }

        /**
         * Puts every group back to the last snapshot, which is the last confirm or, if there has
         * been none, the data as built.
         */
        private void restoreSelections() {
            Log.e("dev", "reshow: " + itemOptions.size());
            if (suppressRestore) {
                suppressRestore = false;
                return;
            }
            for (int i = 0; i < itemViews.size(); i++) {
                View itemView = itemViews.get(i);
                RecyclerView recyclerView = itemView.findViewById(R.id.option_list);
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    PopCustomerOrderListAdapter adapter = (PopCustomerOrderListAdapter) recyclerView.getAdapter();
                    if (adapter != null) {
                        // Each show gets a fresh copy, so taps during this showing leave
                        // itemOptions intact for the next one. Because option groups come first, i
                        // equals the group's index in itemOptions.
                        adapter.setNewData(copyList(itemOptions.get(i)));
                        adapter.notifyDataSetChanged();
                    }
                }
                EditText editText = itemView.findViewById(R.id.content);
                // With two option groups and one text field, the field is item 2 and reads
                // inputTexts.get(0).
                if (editText != null) {
                    // Text items follow the option items, so offset by their count
                    editText.setText(inputTexts.get(i - itemOptions.size() >= 0 ? i - itemOptions.size() : 0));
                    editText.clearFocus();
                }
            }
        }

        private void setListener(FilterListener listener) {
            this.listener = listener;
        }
    }

    public static class Builder {
        private Context context;
        private List<String> titles = new ArrayList<>();
        private List<List<EnumItemModel>> options = new ArrayList<>();
        /**
         * Keys are the hit arguments and values the title arguments of addParam. A repeated hit
         * replaces the earlier entry, and HashMap iteration order decides the order of the text
         * fields.
         */
        private Map<String, String> params = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A single-choice option group; the checked option's value is reported in its slot.
         */
        public Builder addOption(String title, List<EnumItemModel> items) {
            titles.add(title);
            options.add(items);
            return this;
        }

        /**
         * In build(), hit becomes the text field's title and title becomes its hint.
         */
        public Builder addParam(String hit, String title) {
            params.put(hit, title);
            return this;
        }

        public SideScreenFilterDialog build() {
            SideScreenFilterDialog dialog = new SideScreenFilterDialog(context);
            // addOption always grows both lists together, so this check skips only when no option
            // group was added.
            if (titles.size() > 0 && options.size() > 0 && titles.size() == options.size()) {
                for (int i = 0; i < titles.size(); i++) {
                    dialog.panel.addOptionItem(titles.get(i), options.get(i));
                }
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                dialog.panel.addTextItem(entry.getKey(), entry.getValue());
            }
            // The panel's snapshot already matches the built data, so the first show() skips
            // restoring.
            dialog.panel.suppressNextRestore();

            return dialog;
        }
    }
}
