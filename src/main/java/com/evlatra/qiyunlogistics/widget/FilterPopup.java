/*
 * Builds a dropdown filter panel from a list of filter groups. Each group is a titled three-column
 * grid of options with at most one option checked, and the panel can add an optional digits-only
 * text field. The popup works on its own deep copies of the groups, so taps change only those
 * copies. The confirm button writes the adapter lists back into the groups and hands the listener
 * a further copy together with the field's model. refresh rebuilds every row from the current
 * groups, optionally swapping in new groups or a new field model first; reset clears all checks
 * and the field without closing.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.FilterTypeAdapter;
import com.evlatra.qiyunlogistics.httpservice.Model.EditableModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;

import java.util.ArrayList;
import java.util.List;

public class FilterPopup extends PopupWindow implements View.OnClickListener {

    /**
     * 当前可用的上下文
     */
    private Context context;

    /**
     * 待补充信息的容器
     */
    private LinearLayout container;

    /**
     * Receives the confirmed result; while it is null the confirm button does nothing, and it does
     * not close the popup either.
     */
    private FilterCallback listener;

    /**
     * 筛选项适配器器集合
     */
    private List<FilterTypeAdapter> adapters;

    /**
     * 筛选项实体对象集合
     */
    private List<FilterTypeModel> filterTypes;

    /**
     * Optional numeric field model; when null no text field is built and null is passed to the
     * listener.
     */
    private EditableModel editable;

    /**
     * 输入框
     */
    private EditText input;

    public FilterPopup(Context context, List<FilterTypeModel> items) {
        this.context = context;
        // Only a copy of items is kept, so later changes to the caller's models do not reach the
        // popup, and taps in the popup do not reach the caller's models.
        this.filterTypes = copyFilterTypes(this.filterTypes, items);

        initView();
    }

    public FilterPopup(Context context, List<FilterTypeModel> items, EditableModel editable) {
        this.context = context;
        this.filterTypes = copyFilterTypes(this.filterTypes, items);
        this.editable = editable;

        initView();
    }

    /**
     * 创建视图
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_driver_filter, null);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // bindViews must come first because refresh adds its rows to the container that bindViews
        // looks up. The height stays WRAP_CONTENT until showAsDropDown replaces it on API 24+.
        bindViews(view);

        // Null arguments keep the groups and field model given to the constructor.
        refresh(null, null);

        setContentView(view);
    }

    /**
     * 拷贝数据
     *
     * @param original 原始数据集
     * @param value 目标数据集
     *
     * @return 拷贝后的新数据集
     */
    private List<FilterTypeModel> copyFilterTypes(List<FilterTypeModel> original, List<FilterTypeModel> value) {
        // Creates new group and option objects field by field, so the result shares no model
        // objects with value. Example: one group with three options yields one new group holding
        // three new options with the same checked flags, names, descriptions and values.
        List<FilterTypeModel> filterTypeModels = new ArrayList<>();

        for (int i = 0; i < value.size(); i++) {
            FilterTypeModel item = value.get(i);
            FilterTypeModel model = new FilterTypeModel();

            model.enumName = item.enumName;
            model.description = item.description;

            List<FilterItemModel> itemModels = item.enumItemList;
            List<FilterItemModel> tmpModels = new ArrayList<>();

            for (int j = 0; j < itemModels.size(); j++) {
                FilterItemModel itemModel = itemModels.get(j);
                FilterItemModel tmpModel = new FilterItemModel();

                tmpModel.isChecked = itemModel.isChecked;
                tmpModel.name = itemModel.name;
                tmpModel.appDescription = itemModel.appDescription;
                tmpModel.value = itemModel.value;

                tmpModels.add(tmpModel);
            }

            model.enumItemList = tmpModels;

            filterTypeModels.add(model);
        }

        return filterTypeModels;
    }

    /**
     * 绑定控件
     *
     * @param view 宿主视图
     */
    private void bindViews(View view) {
        // Sets a background and makes the window focusable; of the two setOutsideTouchable calls,
        // the later one (true) is the value that takes effect.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        container = view.findViewById(R.id.linear_layout_container);
        TextView buttonReset = view.findViewById(R.id.button_reset);
        TextView buttonConfirm = view.findViewById(R.id.button_confirm);
        View spaceDismiss = view.findViewById(R.id.space_dismiss);

        // All three views share onClick, which tells them apart by view id.
        buttonReset.setOnClickListener(this);
        buttonConfirm.setOnClickListener(this);
        spaceDismiss.setOnClickListener(this);
    }

    /**
     * 设置筛选回调函数
     *
     * @param listener {@link FilterCallback} the listener
     */
    public void setListener(FilterCallback listener) {
        this.listener = listener;
    }

    /**
     * A null or empty items list keeps the current groups, and a null item keeps the current field
     * model, so refresh(null, null) only rebuilds the views. Taps change the option objects inside
     * filterTypes directly, so checks made before such a rebuild still show afterwards.
     */
    public void refresh(List<FilterTypeModel> items, EditableModel item) {
        if (!(items == null || items.size() == 0)) {
            this.filterTypes = copyFilterTypes(this.filterTypes, items);
        }

        if (item != null) {
            this.editable = item;
        }

        container.removeAllViews();

        // adapters is filled in the same order as filterTypes, so index i of one matches index i
        // of the other; the confirm branch of onClick relies on this.
        adapters = new ArrayList<>();

        for (int i = 0; i < filterTypes.size(); i++) {
            FilterTypeModel item1 = filterTypes.get(i);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_driver_filter_single_type, null);
            TextView textViewTitle = view.findViewById(R.id.text_view_title);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view_filter_container);

            textViewTitle.setText(item1.description);

            FilterTypeAdapter adapter = new FilterTypeAdapter(item1.enumItemList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Makes each group single-choice with deselect: the tapped option flips and
                    // every other option clears. Its old flag is read before the loop because the
                    // loop overwrites it. Example: flags false, true, false and a tap on index 1
                    // give all false; a tap on index 0 gives true, false, false.
                    List<FilterItemModel> itemModels = adapter.getData();
                    Boolean checked = itemModels.get(position).isChecked;

                    for (int j = 0; j < itemModels.size(); j++) {
                        if (j == position) {
                            itemModels.get(j).isChecked = !checked;
                        } else {
                            itemModels.get(j).isChecked = false;
                        }
                    }

                    // Resubmits the same list so the grid redraws with the new flags.
                    adapter.setNewData(itemModels);
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            adapters.add(adapter);
            container.addView(view);
        }

        if (editable != null) {
            // The field starts with the model's saved value and hint, and the key listener accepts
            // only the digits 0 to 9.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_driver_filter_editable, null);
            TextView textViewLabel = view.findViewById(R.id.text_view_label);
            EditText editText = view.findViewById(R.id.edit_text);

            textViewLabel.setText(editable.name);
            editText.setText(editable.value);
            editText.setHint(editable.hint);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

            // Kept so confirm and reset can read and clear the text; it stays null while no field
            // has been built.
            this.input = editText;

            container.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_confirm:
                if (listener != null) {
                    // Writes each adapter's current list back into the group at the same index.
                    // The listener then gets a fresh deep copy, so its changes cannot alter the
                    // popup's groups.
                    for (int i = 0; i < adapters.size(); i++) {
                        FilterTypeModel model = filterTypes.get(i);
                        model.enumItemList = adapters.get(i).getData();
                    }

                    if (editable != null) {
                        // The text is stored into the model passed to the listener, so the caller
                        // receives that model object itself, not a copy.
                        editable.value = input.getText().toString();
                    }

                    listener.onFilter(copyFilterTypes(filterTypes, filterTypes), editable);
                    dismiss();
                }
                break;
            case R.id.button_reset:
                // Only clears flags and the field text and redraws; the popup stays open and the
                // listener is not called.
                for (int i = 0; i < adapters.size(); i++) {
                    FilterTypeAdapter adapter = adapters.get(i);

                    for (int j = 0; j < adapter.getData().size(); j++) {
                        if (adapter.getData().get(j).isChecked) {
                            adapter.getData().get(j).isChecked = false;
                        }
                    }

                    adapter.notifyDataSetChanged();
                }

                if (input != null) {
                    input.setText("");
                }
                break;
            case R.id.space_dismiss:
                dismiss();
                break;
            default:
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above the height runs from the anchor's visible bottom to the display
        // bottom. Example: display 1920 px and anchor bottom 400 px give 1520 px. Unlike the other
        // popups, no status bar height is added.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            setHeight(height);
            super.showAsDropDown(anchor);
        } else {
            super.showAsDropDown(anchor);
        }
    }

    /**
     * 筛选确认回调
     */
    public interface FilterCallback {
        /**
         * Receives deep copies of the groups with their checked flags, plus the field model, or
         * null when there is no field.
         */
        void onFilter(List<FilterTypeModel> filterTypes, EditableModel editable);
    }
}
