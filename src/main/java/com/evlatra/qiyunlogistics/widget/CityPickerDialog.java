/*
 * Lets the user pick a province, then a city, then a district from three RecyclerViews in one
 * bottom-anchored, full-width dialog, with one tab per level and one list visible at a time. Each
 * level's click listener relabels the tabs, slides an underline indicator and calls
 * CityPickerListener so the caller can feed the next level through setCities or setDistricts. The
 * isChecked flags on the CityModel items hold the selection: confirm and finishSelection scan them
 * to record indices, then dismiss and pass the captured lists to onSelected. Mode 0 finishes with
 * the confirm button, mode 1 on clicking a city or district without children.
 */
package com.evlatra.qiyunlogistics.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.AddressPickAdapter;
import com.evlatra.qiyunlogistics.httpservice.Model.CityModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * this is a dialog for select a city
 * this dialog will be show in the bottom of the screen, this is a window with full width
 * and contains 3 lists. these lists will get the text by getting the "Name" field
 * in the CityModel class
 */
public class CityPickerDialog extends Dialog implements View.OnClickListener {
    private TextView tabProvince;
    private TextView tabCity;
    private TextView tabDistrict;

    /**
     * Views indexed by level (0 province, 1 city, 2 district), so a level number addresses the
     * matching tab and list.
     */
    private RecyclerView[] lists;
    private TextView[] tabs;

    private RecyclerView listProvince, listCity, listDistrict;
    private AddressPickAdapter provinceAdapter, cityAdapter, districtAdapter;
    private CityPickerListener listener;
    private TextView confirmButton;
    private ImageView closeButton;
    private LinearLayout tabContainer;
    private View indicator;
    /**
     * Last checked item found per level by confirm or finishSelection.
     */
    private CityModel selectedProvince;
    private CityModel selectedCity;
    private CityModel selectedDistrict;
    private Context context;
    private View emptyViewProvince, emptyViewCity, emptyViewDistrict;
    /**
     * Positions of the checked items per level; written by confirm, finishSelection and
     * setSelectedIndexes, and read by restoreSelection and restoreTabs to re-mark items and
     * rebuild tab labels.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;
    /**
     * Lists handed to onSelected. Each is taken from its adapter when that level is clicked or
     * rebuilt by restoreTabs. Clicking a higher level swaps the lower levels for new empty lists,
     * so a city from an earlier province is not reported.
     */
    private List<CityModel> provinces = new ArrayList<>();
    private List<CityModel> cities = new ArrayList<>();
    private List<CityModel> districts = new ArrayList<>();

    // 0: confirm button shown; 1: choosing an item without children finishes the selection
    private int mode = 0;

    /**
     * mode is stored before initWindow because initWindow reads it to show or hide the confirm
     * button. initWindow must also run before initLists, which uses the views it finds.
     */
    public CityPickerDialog(Context context, int mode) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.mode = mode;
        initWindow();
        initLists();
    }

    /**
     * Defaults to mode 0, where the selection ends with the confirm button.
     */
    public CityPickerDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        mode = 0;
        initWindow();
        initLists();
    }

    private void initLists() {
        provinceAdapter = new AddressPickAdapter(new ArrayList<>());
        cityAdapter = new AddressPickAdapter(new ArrayList<>());
        districtAdapter = new AddressPickAdapter(new ArrayList<>());

        listProvince.setLayoutManager(new LinearLayoutManager(context));
        listCity.setLayoutManager(new LinearLayoutManager(context));
        listDistrict.setLayoutManager(new LinearLayoutManager(context));

        listProvince.setAdapter(provinceAdapter);
        listCity.setAdapter(cityAdapter);
        listDistrict.setAdapter(districtAdapter);

        // The level argument picks the branch of the shared click logic, so each adapter must get
        // the number of its own list.
        provinceAdapter.setOnItemClickListener(createItemClickListener(0));
        cityAdapter.setOnItemClickListener(createItemClickListener(1));
        districtAdapter.setOnItemClickListener(createItemClickListener(2));

        // Built after the views are found; selectTab, updateTab and the posted indicator animation
        // all read these arrays.
        lists = new RecyclerView[]{listProvince, listCity, listDistrict};
        tabs = new TextView[]{tabProvince, tabCity, tabDistrict};

        animateIndicatorTo(0);

        // One empty view per level, inflated once and attached later by setEmptyView; separate
        // instances are needed because an Android view can have only one parent.
        emptyViewProvince = LayoutInflater.from(context).inflate(R.layout.empty_view_city, null);
        emptyViewCity = LayoutInflater.from(context).inflate(R.layout.empty_view_city, null);
        emptyViewDistrict = LayoutInflater.from(context).inflate(R.layout.empty_view_city, null);
    }

    private void initWindow() {
        Window window = getWindow();
        window.setContentView(R.layout.dialog_city_pick);
        window.setGravity(Gravity.BOTTOM);

        // full width dialog
        WindowManager.LayoutParams windowParam = window.getAttributes();
        // The window takes the full display width, and the bottom gravity above places it along
        // the screen's lower edge.
        windowParam.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(windowParam);

        tabProvince = window.findViewById(R.id.tab_province);
        tabCity = window.findViewById(R.id.tab_city);
        tabDistrict = window.findViewById(R.id.tab_county);

        listProvince = window.findViewById(R.id.list_province);
        listCity = window.findViewById(R.id.list_city);
        listDistrict = window.findViewById(R.id.list_district);

        closeButton = window.findViewById(R.id.action_close);
        indicator = window.findViewById(R.id.indicator);
        tabContainer = window.findViewById(R.id.tab_container);
        confirmButton = window.findViewById(R.id.tv_confirm);

        // Any mode other than 0 or 1 leaves the button's visibility as the layout defines it.
        if (mode == 0) confirmButton.setVisibility(View.VISIBLE);
        else if (mode == 1)
            confirmButton.setVisibility(View.GONE);

        tabProvince.setOnClickListener(this);
        tabCity.setOnClickListener(this);
        tabDistrict.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Back presses and outside touches do not close the dialog; only the close button, confirm
        // or a finishing click in mode 1 dismiss it.
        setCancelable(false);
    }

    public int getProvinceIndex() {
        return provinceIndex;
    }

    /**
     * The index setters are private; callers set all three at once through setSelectedIndexes,
     * which also re-marks the items.
     */
    private void setProvinceIndex(int provinceIndex) {
        this.provinceIndex = provinceIndex;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    private void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }

    public int getDistrictIndex() {
        return districtIndex;
    }

    private void setDistrictIndex(int districtIndex) {
        this.districtIndex = districtIndex;
    }

    private void animateIndicatorTo(int pos) {
        // Posting defers reading the target tab's X and measured width to a later turn of the UI
        // message queue, so a tab made visible in the same call can be laid out first.
        tabContainer.post(new Runnable() {
            @Override
            public void run() {
                createIndicatorAnimation(tabs[pos]).start();
            }
        });
    }

    private BaseQuickAdapter.OnItemClickListener createItemClickListener(final int level) {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // The item comes from the adapter that raised the click, so position indexes the
                // clicked list.
                CityModel cityModel = (CityModel) adapter.getData().get(position);
                switch (level) {

                    case 0:

                        // The caller is expected to answer onProvinceSelected by loading cities;
                        // updateTab switches the visible list to the city list.
                        listener.onProvinceSelected(cityModel);
                        updateTab(cityModel, 0);
                        animateIndicatorTo(1);

                        provinces = provinceAdapter.getData();

                        // Choosing a province drops any earlier city and district choices from
                        // what onSelected will report.
                        cities = new ArrayList<>();
                        districts = new ArrayList<>();

                        break;
                    case 1:

                        updateTab(cityModel, 1);
                        // Both modes take the same steps here: a city with children opens the
                        // district level and asks the caller for districts, while a city without
                        // children stays on the city tab and hides the district tab.
                        if (mode == 1) {
                            //判断是否有下级菜单
                            if (cityModel.HasChildren) {
                                animateIndicatorTo(2); // move to district
                                listener.onCitySelected(cityModel);
                            } else {
                                animateIndicatorTo(1); // move to city
                                //去掉index=2的tab
                                hideDistrictTab();
                            }
                        } else if (mode == 0) {
                            if (cityModel.HasChildren) {
                                animateIndicatorTo(2); // move to district
                                listener.onCitySelected(cityModel);
                            } else {
                                animateIndicatorTo(1); // move to city
                                //去掉index=2的tab
                                hideDistrictTab();
                            }
                        }

                        cities = cityAdapter.getData();

                        // A new city choice clears the district list reported to onSelected.
                        districts = new ArrayList<>();

                        break;
                    case 2:

                        // A district click relabels the district tab and keeps the district list
                        // visible.
                        listener.onDistrictSelected(cityModel);
                        updateTab(cityModel, 2);
                        animateIndicatorTo(2);
                        districts = districtAdapter.getData();
                        break;
                }

                // mark only the clicked item of this list as checked
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        cityModel.isChecked = true;
                    } else {
                        ((CityModel) adapter.getData().get(i)).isChecked = false;
                    }
                }
                // Redraws the list so the new checked state shows.
                adapter.notifyDataSetChanged();

                // Runs after the check marks are set so finishSelection's scan finds the clicked
                // item. Example in mode 1: a city with HasChildren false is named on tab 1, the
                // district tab is hidden, districts has just been replaced by an empty list, and
                // onSelected receives provinces, cities and that empty list. A province without
                // children does not finish here.
                if (mode == 1) {
                    // finish selection and return data
                    if (!cityModel.HasChildren && (level == 1 || level == 2)) {
                        finishSelection();
                    }
                }

            }
        };
    }

    /**
     * Moves the indicator's X to the target tab's X and its width to the tab's measured width,
     * both played together on one easing curve. Width lives in the layout params, so a
     * ValueAnimator writes each frame's value back and reapplies them.
     */
    private AnimatorSet createIndicatorAnimation(TextView target) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), target.getX());

        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator animatorWidth = ValueAnimator.ofInt(params.width,
                target.getMeasuredWidth());
        animatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (Integer) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(animatorX, animatorWidth);
        return animatorSet;
    }

    private void selectTab(int pos) {
        // Highlights tab pos, shows only its list and moves the indicator there; tab visibility
        // and tab texts are left as they are, and the fixed count of 3 matches both arrays.
        for (int i = 0; i < 3; i++) {
            if (i == pos) {
                tabs[i].setTextColor(ColorUtils.getColor(context.getResources(),
                        R.color.colorPrimary));
                lists[i].setVisibility(View.VISIBLE);
                animateIndicatorTo(i);
            } else {
                tabs[i].setTextColor(ColorUtils.getColor(context.getResources(), R.color.dark_gray));
                lists[i].setVisibility(View.GONE);
            }
        }
    }

    private void hideDistrictTab() {
        // Hides only the tab; the district list's visibility is not touched here.
        tabs[2].setVisibility(View.GONE);
    }

    /**
     * Relabels the tabs after a click at the given level and, when that level has a next one,
     * switches the visible list to it.
     */
    private void updateTab(CityModel cityModel, int level) {
        switch (level) {
            // A province click: tab 0 shows the province in gray, tab 1 becomes the highlighted
            // prompt, the district tab is hidden and the city list is shown. The indicator
            // animation starts right away here, and the caller also posts one to tab 1.
            case 0:

                tabs[0].setText(cityModel.Name);
                tabs[0].setTextColor(ColorUtils.getColor(context.getResources(),
                        R.color.dark_gray));
                tabs[1].setText("请选择");
                tabs[1].setVisibility(View.VISIBLE);
                tabs[1].setTextColor(ColorUtils.getColor(context.getResources(), R.color.colorPrimary));

                // hide district
                tabs[2].setVisibility(View.GONE);

                lists[0].setVisibility(View.GONE);
                lists[1].setVisibility(View.VISIBLE);
                lists[2].setVisibility(View.GONE);

                createIndicatorAnimation(tabs[1]).start();
                break;
            case 1:
                // With children, the city name goes on tab 1 and the district tab opens as the
                // highlighted prompt with the district list shown; without children only the tab
                // text changes and the city list stays visible. The mode 1 and mode 0 branches do
                // the same.
                if (mode == 1) {
                    if (cityModel.HasChildren) {
                        tabs[1].setText(cityModel.Name);
                        tabs[1].setTextColor(ColorUtils.getColor(context.getResources(), R.color.dark_gray));
                        tabs[2].setText("请选择");
                        tabs[2].setVisibility(View.VISIBLE);
                        tabs[2].setTextColor(ColorUtils.getColor(context.getResources(), R.color.colorPrimary));

                        lists[0].setVisibility(View.GONE);
                        lists[1].setVisibility(View.GONE);
                        lists[2].setVisibility(View.VISIBLE);
                    } else {
                        tabs[1].setText(cityModel.Name);
                    }
                } else if (mode == 0) {
                    if (cityModel.HasChildren) {
                        tabs[1].setText(cityModel.Name);
                        tabs[1].setTextColor(ColorUtils.getColor(context.getResources(), R.color.dark_gray));
                        tabs[2].setText("请选择");
                        tabs[2].setVisibility(View.VISIBLE);
                        tabs[2].setTextColor(ColorUtils.getColor(context.getResources(), R.color.colorPrimary));

                        lists[0].setVisibility(View.GONE);
                        lists[1].setVisibility(View.GONE);
                        lists[2].setVisibility(View.VISIBLE);
                    } else {
                        tabs[1].setText(cityModel.Name);
                    }
                }

                break;
            case 2:
                // A district click only renames tab 2.
                tabs[2].setText(cityModel.Name);
                break;
        }
    }

    public void setProvinces(List<CityModel> provinces) {
        // Replaces the adapter's items; it does not update the lists given to onSelected, which
        // are taken on the next click or restoreTabs.
        provinceAdapter.setNewData(provinces);
    }

    public void setCities(List<CityModel> cities) {
        cityAdapter.setNewData(cities);
    }

    public void setDistricts(List<CityModel> districts) {
        districtAdapter.setNewData(districts);
    }

    /**
     * Used by the confirm button. It records the last checked item and its position per level,
     * then needs the captured province list to be non-empty; that list is filled only by a
     * province click or by restoreTabs, so confirming before either shows a toast and keeps the
     * dialog open.
     */
    private void confirm() {

        for (int i = 0; i < provinceAdapter.getData().size(); i++) {
            if (((CityModel) provinceAdapter.getData().get(i)).isChecked) {
                selectedProvince = (CityModel) provinceAdapter.getData().get(i);
                provinceIndex = i;
            }
        }

        for (int i = 0; i < cityAdapter.getData().size(); i++) {
            if (((CityModel) cityAdapter.getData().get(i)).isChecked) {
                selectedCity = (CityModel) cityAdapter.getData().get(i);
                cityIndex = i;
            }
        }

        for (int i = 0; i < districtAdapter.getData().size(); i++) {
            if (((CityModel) districtAdapter.getData().get(i)).isChecked) {
                selectedDistrict = (CityModel) districtAdapter.getData().get(i);
                districtIndex = i;
            }
        }

        // The indices above are already updated even when this check stops the confirm.
        if (provinces.size() == 0) {
            Toast.makeText(context, "请选择所在省份", Toast.LENGTH_SHORT).show();
            return;
        }

        this.dismiss();

        // onSelected gets whole lists, not the chosen items; the choice is the item with isChecked
        // set in each list, or the stored index.
        listener.onSelected(provinces, cities, districts);

    }

    /**
     * Same scan as confirm but without the province check; in the shown code it is reached only
     * from a mode 1 click on a city or district without children.
     */
    private void finishSelection() {
        for (int i = 0; i < provinceAdapter.getData().size(); i++) {
            if (((CityModel) provinceAdapter.getData().get(i)).isChecked) {
                selectedProvince = (CityModel) provinceAdapter.getData().get(i);
                provinceIndex = i;
            }
        }

        for (int i = 0; i < cityAdapter.getData().size(); i++) {
            if (((CityModel) cityAdapter.getData().get(i)).isChecked) {
                selectedCity = (CityModel) cityAdapter.getData().get(i);
                cityIndex = i;
            }
        }

        for (int i = 0; i < districtAdapter.getData().size(); i++) {
            if (((CityModel) districtAdapter.getData().get(i)).isChecked) {
                selectedDistrict = (CityModel) districtAdapter.getData().get(i);
                districtIndex = i;
            }
        }
        this.dismiss();
        listener.onSelected(provinces, cities, districts);
    }

    /**
     * Scrolls each list to its stored index and marks only that item as checked. An index past the
     * end of its list leaves that list with nothing checked: with 2 provinces and provinceIndex 3,
     * the comparison i == 3 never matches.
     */
    private void restoreSelection() {
        listProvince.scrollToPosition(provinceIndex);
        listCity.scrollToPosition(cityIndex);
        listDistrict.scrollToPosition(districtIndex);

        for (int i = 0; i < provinceAdapter.getData().size(); i++) {
            if (i == provinceIndex) {
                ((CityModel) provinceAdapter.getData().get(provinceIndex)).isChecked = true;
            } else {
                ((CityModel) provinceAdapter.getData().get(i)).isChecked = false;
            }
        }

        for (int i = 0; i < cityAdapter.getData().size(); i++) {
            if (i == cityIndex) {
                ((CityModel) cityAdapter.getData().get(cityIndex)).isChecked = true;
            } else {
                ((CityModel) cityAdapter.getData().get(i)).isChecked = false;
            }
        }

        for (int i = 0; i < districtAdapter.getData().size(); i++) {
            if (i == districtIndex) {
                ((CityModel) districtAdapter.getData().get(districtIndex)).isChecked = true;
            } else {
                ((CityModel) districtAdapter.getData().get(i)).isChecked = false;
            }
        }

        // Redraws all three lists so the restored marks show.
        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
        districtAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds tab labels, the visible list and the captured lists for a step from the stored
     * indices, so adapters must hold data and indices must fall inside it, e.g. after
     * setSelectedIndexes. Step 0 names the province and prompts for a city; step 1 names province
     * and city, then prompts for a district in mode 0 or shows the city list with a blank district
     * tab in mode 1; step 2 names all three; step 3 names province and city with a blank district
     * tab.
     */
    public void restoreTabs(int step) {

        // All tabs are shown and all lists hidden first; each case's selectTab then reveals one
        // list, while any other step leaves every list hidden.
        for (TextView tab : tabs) {
            tab.setVisibility(View.VISIBLE);
        }
        for (RecyclerView list : lists) {
            list.setVisibility(View.GONE);
        }

        switch (step) {
            case 0:

                tabs[2].setVisibility(View.GONE);
                tabs[0].setText(((CityModel) provinceAdapter.getData().get(provinceIndex)).Name);
                tabs[1].setText("请选择");
                selectTab(1);

                // Only the levels already chosen are recaptured for onSelected; the others keep
                // their previous lists.
                provinces = provinceAdapter.getData();
                break;

            case 1:
                tabs[0].setText(((CityModel) provinceAdapter.getData().get(provinceIndex)).Name);
                tabs[1].setText(((CityModel) cityAdapter.getData().get(cityIndex)).Name);

                if (mode == 0) {
                    tabs[2].setText("请选择");
                    selectTab(2);
                } else if (mode == 1) {
                    tabs[2].setText("");
                    selectTab(1);
                }

                provinces = provinceAdapter.getData();
                cities = cityAdapter.getData();
                break;
            case 2:
                tabs[0].setText(((CityModel) provinceAdapter.getData().get(provinceIndex)).Name);
                tabs[1].setText(((CityModel) cityAdapter.getData().get(cityIndex)).Name);
                tabs[2].setText(((CityModel) districtAdapter.getData().get(districtIndex)).Name);
                selectTab(2);


                provinces = provinceAdapter.getData();
                cities = cityAdapter.getData();
                districts = districtAdapter.getData();
                break;

            case 3:
                tabs[0].setText(((CityModel) provinceAdapter.getData().get(provinceIndex)).Name);
                tabs[1].setText(((CityModel) cityAdapter.getData().get(cityIndex)).Name);
                tabs[2].setText("");
                selectTab(1);

                provinces = provinceAdapter.getData();
                cities = cityAdapter.getData();

                break;
        }
    }

    /**
     * resets tabs and lists to the first (province) step and clears all data
     */
    public void reset() {
        // Leaves only the province tab, as the highlighted prompt, and only the province list
        // visible; the stored indices and the lists captured for onSelected keep their values.
        for (int i = 0; i < tabs.length; i++) {
            if (i == 0) {
                tabs[i].setVisibility(View.VISIBLE);
                tabs[i].setText("请选择");
                tabs[i].setTextColor(ColorUtils.getColor(context.getResources(), R.color.colorPrimary));
            } else {
                tabs[i].setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < lists.length; i++) {
            if (i == 0) {
                lists[i].setVisibility(View.VISIBLE);
            } else {
                lists[i].setVisibility(View.GONE);
            }
        }

        // 清除数据
        setProvinces(new ArrayList<>());
        setCities(new ArrayList<>());
        setDistricts(new ArrayList<>());

        // Recolors tab 0 and moves the indicator back to the first tab.
        selectTab(0);

    }

    /**
     * Call after the data is set, because restoreSelection marks items in the adapters' current
     * lists.
     */
    public void setSelectedIndexes(int index1, int index2, int index3) {
        setProvinceIndex(index1);
        setCityIndex(index2);
        setDistrictIndex(index3);
        restoreSelection();
    }

    /**
     * 当没有数据时，显示空白页面
     */
    public void setEmptyView(int level) {
        // Each level clears its data and attaches its own pre-inflated empty view; other level
        // values do nothing.
        switch (level) {
            case 0:
                provinceAdapter.setNewData(new ArrayList<CityModel>());
                provinceAdapter.setEmptyView(emptyViewProvince);
                break;
            case 1:
                cityAdapter.setNewData(new ArrayList<CityModel>());
                cityAdapter.setEmptyView(emptyViewCity);
                break;
            case 2:
                districtAdapter.setNewData(new ArrayList<CityModel>());
                districtAdapter.setEmptyView(emptyViewDistrict);
                break;
        }
    }

    /**
     * Puts a no-data label on the province or city tab, moves the indicator there and swaps the
     * empty view for a blank View; level 2 only swaps the empty view.
     */
    public void showEmptyMessage(int level) {
        switch (level) {
            case 0: // 没有省份
                tabs[0].setText("没有省份");
                animateIndicatorTo(0);
                provinceAdapter.setEmptyView(new View(context));
                break;
            case 1: // 没有城市
                tabs[1].setText("没有城市");
                animateIndicatorTo(1);
                cityAdapter.setEmptyView(new View(context));
                break;
            case 2:
                districtAdapter.setEmptyView(new View(context));
                break;
        }
    }

    /**
     * Must be set before any item click or confirm, since those paths call the listener directly.
     */
    public void setListener(CityPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Tab taps only switch the visible list and keep all selections; close dismisses without
        // calling the listener.
        switch (v.getId()) {
            case R.id.tab_province:
                selectTab(0);
                break;
            case R.id.tab_city:
                selectTab(1);
                break;
            case R.id.tab_county:
                selectTab(2);
                break;
            case R.id.action_close:
                this.dismiss();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * onProvinceSelected and onCitySelected ask the caller to load the next level; onSelected
     * receives the captured lists, whose checked items form the choice.
     */
    public interface CityPickerListener {

        void onProvinceSelected(CityModel province);

        void onDistrictSelected(CityModel city);

        void onCitySelected(CityModel city);

        void onSelected(List<CityModel> provinces, List<CityModel> cities, List<CityModel> districts);
    }
}
