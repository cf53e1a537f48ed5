/*
 * Holds static helpers and builder classes that turn order data into ready-made views: a thin
 * divider, a label for an order type, a charge row, a cargo card and an address row. Each builder
 * gets its data through its constructor or chained setters and fills the views only when buildView
 * is called. CargoItemView and AddressItemView inflate their layout once in the constructor, so
 * repeated buildView calls update and return that same view. CargoItemView needs setDetail before
 * buildView; its address lists and all of AddressItemView's data are optional.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderchargeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgaddressInfo;
import com.evlatra.qiyunlogistics.util.BigDecimalUtils;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.ViewUtils;

import java.util.List;

public class OrderViews {
    /**
     * 创建分隔线
     *
     * @param context context
     * @return View
     */
    public static View createDividerView(Context context) {
        View view = new View(context);
        view.setBackgroundResource(R.color.divider_color);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 0.5f));
        layoutParams.setMargins(DisplayUtils.dpToPx(context, 13), 0, DisplayUtils.dpToPx(context, 13), 0);
        view.setLayoutParams(layoutParams);

        return view;
    }

    /**
     * Maps order types 1 to 5 to label strings; types 3 and 5 share the same label, and any other
     * value yields an empty string.
     */
    public static String getLabelForType(Context context, int type) {
        switch (type) {
            case 1:
                return context.getString(R.string.order_type_plan);
            case 2:
                return context.getString(R.string.order_type_begin);
            case 3:
                return context.getString(R.string.order_type_end);
            case 4:
                return context.getString(R.string.order_type_accept);
            case 5:
                return context.getString(R.string.order_type_end);
            default:
                return "";
        }
    }

    /**
     * 费用详情项
     */
    public static class ChargeItemView {

        /**
         * 当前可用的上下文对象
         */
        private Context context;

        private OrderchargeModel charge;

        /**
         * 费用项的类型
         */
        private int type;

        /**
         * 全参构造
         *
         * @param context 当前可用的上下文对象
         * @param charge  费用项对象
         * @param type    费用项的类型
         */
        public ChargeItemView(@NonNull Context context, @NonNull OrderchargeModel charge, int type) {
            this.context = context;
            this.charge = charge;
            this.type = type;
        }

        /**
         * The charge's State picks the tag and style. State 20 shows the checking label in theme
         * blue, 30 shows the rejection label and strikes through the amount, and 10 switches to
         * the primary colour with a label that depends on type. Any other state leaves the label
         * empty, so the tag reads [].
         */
        public View buildView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_charge_detail, null);
            TextView textViewTitle = view.findViewById(R.id.text_view_title);
            TextView textViewTag = view.findViewById(R.id.text_view_tag);
            TextView textViewRemark = view.findViewById(R.id.text_view_remark);
            TextView textViewMoney = view.findViewById(R.id.text_view_money);

            int state = charge.State;

            boolean isIncome = charge.ChargeType == 1;

            String label = "";
            int colorRes = R.color.blue_theme;
            boolean openSize = false;

            switch (state) {
                case 20:
                    label = context.getString(R.string.availability_checking);
                    break;
                case 30:
                    label = context.getString(R.string.invalid_charge_for_reject);
                    openSize = true;
                    break;
                case 10:
                    colorRes = R.color.colorPrimary;

                    // Type 0 gets the creator variant of the passed label and types 1 and 2 the
                    // plain one; any other type keeps the empty label.
                    if (type == 0) {
                        label = context.getString(R.string.availability_pass_creator);
                    } else if (type == 1 || type == 2) {
                        label = context.getString(R.string.availability_pass);
                    }
                    break;
                default:
            }

            textViewTitle.setText(charge.ChargeStyle);
            // Example: a label X is shown as [X].
            textViewTag.setText(String.format("[%1$s]", label));
            textViewTag.setTextColor(ColorUtils.getColor(colorRes));

            // The remark line is hidden when ChargeRemark is empty, and its text is filled only
            // when setGoneIf returns false for that condition.
            if (!ViewUtils.setGoneIf(textViewRemark, StringUtils.isEmpty(charge.ChargeRemark))) {
                textViewRemark.setText(StringUtils.formatResource(context.getResources(), R.string.charge_remark_content, charge.ChargeRemark));
            }

            // ChargeType 1 counts as income and gets a plus sign; every other type gets a minus.
            // Example: ChargeType 1, with formatMoney returning 12.50, reads +¥12.50.
            String money = String.format((isIncome ? "+" : "-") + "¥%1$s", StringUtils.formatMoney(charge.ChargeMoney));

            textViewMoney.setText(openSize ? StringUtils.strikeThrough(money) : money);

            return view;
        }
    }

    /**
     * 货物信息视图
     */
    public static class CargoItemView {

        private Context context;

        private View view;

        private OrderDetailModel detail;

        /**
         * Optional; address lines are considered only when both lists are set.
         */
        private List<OrgaddressInfo> startAddresses;
        private List<OrgaddressInfo> endAddresses;

        /**
         * 是否是品类模式
         */
        private boolean categoryMode;

        /**
         * The layout is inflated once here, so buildView can be called again on the same view.
         */
        public CargoItemView(Context context, boolean categoryMode) {
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.item_order_cargo_2, null);

            this.categoryMode = categoryMode;
        }

        /**
         * Requires detail to be set beforehand, since every text is read from it.
         */
        public View buildView() {
            TextView textViewCargoName = view.findViewById(R.id.text_view_cargo_name);
            TextView textViewCargoCategory = view.findViewById(R.id.text_view_address);

            TextView textViewQuantity = view.findViewById(R.id.text_view_quantity);
            TextView textViewRemark = view.findViewById(R.id.text_view_remark);
            TextView textViewWeight = view.findViewById(R.id.text_view_weight);

            LinearLayout linearLayoutCategory = view.findViewById(R.id.linear_layout_category);
            TextView textViewCategory = view.findViewById(R.id.text_view_category);

            textViewCargoName.setText(StringUtils.nullToEmpty(detail.CargoName));

            String weight = StringUtils.formatNumber(BigDecimalUtils.toDoubleSafe(detail.Weight));

            textViewWeight.setText(StringUtils.nullToEmpty(StringUtils.formatResource(context.getResources(), R.string.cargo_weight_content, weight)));
            textViewRemark.setText(StringUtils.nullToEmpty(detail.Remark));

            // Category mode hides the quantity and shows the category row. Otherwise the quantity
            // view shows x followed by quantity and unit, or just the unit string when only the
            // unit exists, or is hidden. Example: a formatted quantity of 3 and unit box give
            // x3box.
            if (categoryMode) {
                textViewQuantity.setVisibility(View.GONE);

                linearLayoutCategory.setVisibility(View.VISIBLE);
                textViewCategory.setText(StringUtils.formatResource(context.getResources(), R.string.cargo_category_content, StringUtils.nullToEmpty(detail.CargoCategory)));
            } else {
                if (!StringUtils.isEmpty(detail.Quantity)) {
                    textViewQuantity.setVisibility(View.VISIBLE);
                    textViewQuantity.setText(String.format("x%s%s", StringUtils.formatQuantity(detail.Quantity), StringUtils.nullToEmpty(detail.Unit)));
                } else {
                    if (!StringUtils.isEmpty(detail.Unit)) {
                        textViewQuantity.setVisibility(View.VISIBLE);
                        textViewQuantity.setText(StringUtils.formatResource(context.getResources(), R.string.cargo_unit_content, StringUtils.nullToEmpty(detail.Unit)));
                    } else {
                        textViewQuantity.setVisibility(View.GONE);
                    }
                }
            }

            // Address lines appear only when there is more than one start or end address. With
            // several start addresses, the one matching the cargo's start id is shown; otherwise
            // the end address matching the end id is. With a single entry in each list the address
            // view is hidden. If either list is null the view is left as laid out.
            if (!(startAddresses == null || endAddresses == null)) {
                if (this.startAddresses.size() > 1 || this.endAddresses.size() > 1) {
                    if (this.startAddresses.size() > 1) {
                        for (OrgaddressInfo item : this.startAddresses) {
                            // The first match with a non-empty address wins; with no match the
                            // text is not set.
                            if (item.OrderAddressID.equals(detail.OrderAddStartID) && !StringUtils.isEmpty(item.Address)) {
                                textViewCargoCategory.setText(StringUtils.formatResource(context.getResources(), R.string.cargo_address_start_content, item.Address));
                                break;
                            }
                        }
                    } else {
                        for (OrgaddressInfo item : this.endAddresses) {
                            if (item.OrderAddressID.equals(detail.OrderAddEndID) && !StringUtils.isEmpty(item.Address)) {
                                textViewCargoCategory.setText(StringUtils.formatResource(context.getResources(), R.string.cargo_address_content, item.Address));
                                break;
                            }
                        }
                    }
                } else {
                    textViewCargoCategory.setVisibility(View.GONE);
                }
            }

            // The collapsible part is shown when there is a remark or an address line. The address
            // check reads the text view itself, so it sees whatever text the branch above set or
            // left there.
            boolean flagRemark = !StringUtils.isBlank(detail.Remark);
            boolean flagDesc = !StringUtils.isBlank(textViewCargoCategory.getText().toString());

            CollapsibleTextView stub = view.findViewById(R.id.collapsible_text_view);

            stub.setVisibility(flagRemark || flagDesc ? View.VISIBLE : View.GONE);
            stub.setContentView(view.findViewById(R.id.linear_layout_hide));

            return view;
        }

        /**
         * Returns this so setup calls can be chained before buildView.
         */
        public CargoItemView setAddresses(List<OrgaddressInfo> startAddresses, List<OrgaddressInfo> endAddresses) {
            this.startAddresses = startAddresses;
            this.endAddresses = endAddresses;
            return this;
        }

        public CargoItemView setDetail(OrderDetailModel detail) {
            this.detail = detail;
            return this;
        }
    }

    /**
     * 地址列表项
     */
    public static class AddressItemView {

        private Context context;

        private View view;

        /**
         * 地址对象
         */
        private OrgaddressInfo address;

        /**
         * 点击事件
         */
        private View.OnClickListener clickListener;

        /**
         * 是否被选中
         */
        private boolean selected;

        /**
         * 当前地址项的模式
         */
        private int mode = 1;

        public AddressItemView(Context context) {
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.item_address, null);
        }

        /**
         * 构造视图
         *
         * @return 构建后的视图
         */
        public View buildView() {
            TextView textViewAddress = view.findViewById(R.id.text_view_address);
            TextView textViewLanker = view.findViewById(R.id.text_view_lanker);
            TextView textViewMark = view.findViewById(R.id.text_view_mark);
            ImageView imageView = view.findViewById(R.id.image_view);

            // With no address set, the texts and the icon are left as laid out, while the click
            // listener is still attached.
            if (address != null) {
                // The address gets an HTML status wrapper only when mode is not 1 and
                // IsDefaultAddress is 1, with the wording chosen by selected. In mode 1, which is
                // the default, and for any other address the text is plain. Example: mode 2,
                // default address and selected true use customer_address_item_status_3.
                if (mode == 1 || address.IsDefaultAddress != 1) {
                    textViewAddress.setText(address.Address);
                } else {
                    textViewAddress.setText(HtmlUtils.fromHtml(StringUtils.formatResource(context.getResources(), selected ? R.string.customer_address_item_status_3 : R.string.customer_address_item_status_2, address.Address)));
                }

                textViewLanker.setText(StringUtils.nullToEmpty(address.Lanker));

                // The circle icon mirrors selected.
                imageView.setImageResource(selected ? R.drawable.icon_circle_selected : R.drawable.icon_circle_unselected);
            }

            if (clickListener != null) {
                // Only the mark view gets the listener; with a null listener, any listener
                // attached by an earlier buildView stays in place.
                textViewMark.setOnClickListener(clickListener);
            }

            return view;
        }

        public AddressItemView setAddress(OrgaddressInfo address) {
            this.address = address;
            return this;
        }

        public AddressItemView setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public AddressItemView setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Mode 1 is the default; any other value enables the default-address status text.
         */
        public AddressItemView setMode(int mode) {
            this.mode = mode;
            return this;
        }
    }
}
