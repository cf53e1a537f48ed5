/*
 * Runs the form for entering a freight order. The order is either new (orderMode 0) or appended to
 * an existing parent order (orderMode 1), and either a network-freight order or a regular one
 * (isNetOrder). Its three tabbed pages show shipping info, goods and fees, and each is rebuilt
 * from the shared lists and orderSummary by its refresh method. A refresh runs after each picker
 * activity returns through onActivityResult. Text watchers on the money fields keep the footer
 * totals current, and updateSubmitButton enables the create button once the required data is
 * present. createOrder copies the state into a PostOrderRequest and submits it to one of three
 * endpoints, chosen by mode and order kind.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OrderDetailViewPagerAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.BigDecimalUtils;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DecimalInputFilter;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.ViewUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FeeDateResult;
import com.evlatra.qiyunlogistics.httpservice.Model.InsuranceCompanyTypeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.InsuranceCompanyTypeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.NominalCarrierModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderSummaryModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderchargeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgaddressInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderRelationCreditRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderRelationCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderResult;
import com.evlatra.qiyunlogistics.httpservice.Model.SelfCustomerModel;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckInfoModel;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;
import com.evlatra.qiyunlogistics.widget.CustomTextView;
import com.evlatra.qiyunlogistics.widget.LinkSpan;
import com.evlatra.qiyunlogistics.widget.SearchTextWatcher;
import com.evlatra.qiyunlogistics.widget.TopErrorToastView;
import com.evlatra.qiyunlogistics.widget.dialog.WheelPickerDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 运单录入页
 */

public class CreateOrderActivity extends BaseSearchActivity implements View.OnClickListener {
    
    /**
     * Hosts the three views held in pageViews; initViews attaches the adapter and links the tab
     * layout to it.
     */
    @BindView(R.id.vp_detail)
    ViewPager mVpDetail;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Footer label shared by both order kinds: regular orders show the related amount from
     * calcRelationTotal, network orders show the platform fee from calcNetFees.
     */
    @BindView(R.id.tv_credit_money)
    TextView mTvCreditMoney;
    /**
     * Footer total, written by calcTotalMoney for regular orders and by calcNetFees for network
     * orders.
     */
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.btn_create)
    CustomTextView mBtnCreate;
    /**
     * In-page error banner used by validation, checkBalance and failed submissions; onDestroy
     * cancels anything still pending on it.
     */
    @BindView(R.id.view_toast)
    TopErrorToastView mViewToast;
    
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Created in initData, so every request method here must run after initData has started.
     */
    private ApiRepository apiService;
    /**
     * 新增0，追加1
     */
    private int orderMode = 0;
    /**
     * 是否网络货运运单
     */
    private boolean isNetOrder;
    /**
     * Id of the order being appended to, read from the OrderId extra only in append mode; it is
     * stored as Parent_ID on submit and sent with the relation-credit query.
     */
    private String parentOrderId;
    
    /**
     * Customer chosen on request 108; it only matters in create mode, where it enables submission
     * and fills the customer fields of the summary.
     */
    private SelfCustomerModel selfCustomer;
    /**
     * Carrier and truck arrive together from the carrier picker on request 100 and are copied into
     * the driver and truck fields of orderSummary in createOrder.
     */
    private CarrierModel carrier;
    private TruckInfoModel truck;
    /**
     * Start and end addresses in display order. Goods point at them by position through
     * AddStartSortID and AddEndSortID, so any removal must remap those positions (see the delete
     * dialogs in refreshAddressList).
     */
    private List<OrgaddressInfo> startAddressList;
    private List<OrgaddressInfo> endAddressList;
    /**
     * Package access because the date and time picker listeners write StartPlanDate and
     * EndPlanDate into it directly; in append mode it is replaced by the parent order's summary.
     */
    OrderSummaryModel orderSummary = new OrderSummaryModel();
    /**
     * Position of the start or end address being edited, stored before the address picker opens
     * with request 103 or 104 so handleAddressResult knows which entry to replace.
     */
    private int startAddressIndex = 0;
    private int endAddressIndex = 0;
    /**
     * Position of the goods row being edited; a request-107 result replaces the item at this
     * position instead of appending.
     */
    private int detailIndex = 0;
    
    private List<OrderDetailModel> orderItems;
    /**
     * Extra charges: ChargeType 1 adds to the total, 2 subtracts, and calcTotalMoney ignores any
     * other value.
     */
    private List<OrderchargeModel> orderCharges;
    
    // 关联运单额度
    // 元素:ViewPager中的3个视图
    private List<View> pageViews = new ArrayList<>();
    /**
     * Fee-page views looked up in refreshChargeList; they stay null until that method has run
     * once, so it must run before anything that reads them.
     */
    private TextView tvRelationCredit, tvUseMaxCredit, tvInsuranceCompany;
    private EditText etRelationMoney, etUnRelationMoney;
    private EditText etTransMoney, etTransAfterFee, etOilTollFee, etInsuranceOrderNumber;
    
    /**
     * Each flag makes one field's next change callback skip its mirror step. updateFeeField sets
     * skipNetMoneyWatch before writing etTransAfterFee and skipRelationWatch before writing
     * etRelationMoney, so the two linked fields do not keep rewriting each other.
     */
    private boolean skipRelationWatch = false, skipNetMoneyWatch = false;
    private List<InsuranceCompanyTypeModel> insuranceTypes = new ArrayList<>();
    private int insuranceTypeIndex = -1;
    /**
     * Built on first use from the loaded insurance list and reused on later taps.
     */
    private WheelPickerDialog insuranceTypeDialog;
    /**
     * Money state for regular orders: totalMoney is freight plus signed charges and chargeMoney
     * the charge part alone, both from calcTotalMoney. totalPaidMoney is related plus unrelated
     * paid amounts from calcRelationTotal, and relationCredit is the last credit returned by the
     * server. checkBalance compares totalPaidMoney with totalMoney.
     */
    private double totalPaidMoney = 0, totalMoney = 0,
            transMoney = 0, chargeMoney = 0, relationCredit = 0;
    private EditText etReceiptCode, etTransferAccountPhone, etOrderRemark;
    private Dialog receiptTypeDialog;
    private TextView tvReceiptType;
    // 网络货运信息
    private NominalCarrierModel nominalCarrier;
    /**
     * Platform fee percentage for regular orders from getFeeDate; while it is 0, updateFeeField
     * returns at once and the two linked amount fields stay independent.
     */
    private double feeRate;
    /**
     * Platform fee percentage for network orders; only create mode takes it from the server, so
     * appends keep 0 and calcNetFees yields a zero fee.
     */
    private double networkFeeRate;
    /**
     * Outputs of calcNetFees, each rounded up to whole cents; createOrder sends them as the New*
     * money fields of the summary.
     */
    private double netTransMoney, netFeeMoney, netOilTollFee, netTotalMoney;
    
    // 运费监听
    private SearchTextWatcher transMoneyWatcher = new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
        @Override
        public void onTextChanged(String text) {
            // A freight change alters the total and can switch the submit button on or off, since
            // updateSubmitButton requires positive freight.
            calcTotalMoney();
            updateSubmitButton();
        }
    });
    
    private SearchTextWatcher unRelationWatcher = new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
        @Override
        public void onTextChanged(String text) {
            // The unrelated amount only feeds the paid total; it has no linked field.
            calcRelationTotal();
        }
    });
    
    private SearchTextWatcher relationWatcher = new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
        @Override
        public void onTextChanged(String text) {
            // A change written by updateFeeField is skipped once and the flag is reset. A user
            // edit is mirrored into the after-fee field, with empty text passed as "0" so that
            // field is cleared. The paid total is recomputed in both cases.
            if (skipRelationWatch) {
                skipRelationWatch = false;
            } else {
                if ("".equals(text))
                    updateFeeField(0, "0");
                else
                    updateFeeField(0, text);
            }
            calcRelationTotal();
        }
    });
    
    private SearchTextWatcher netRelationWatcher = new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
        @Override
        public void onTextChanged(String text) {
            // Reverse direction of the same link: a user edit of the after-fee amount
            // back-computes the related amount. No total is computed here, because the related
            // field's own watcher runs calcRelationTotal when updateFeeField rewrites it.
            if (skipNetMoneyWatch) {
                skipNetMoneyWatch = false;
            } else {
                if ("".equals(text))
                    updateFeeField(1, "0");
                else
                    updateFeeField(1, text);
            }
        }
    });
    
    /**
     * Attached to the freight and oil-toll fields only for network orders; refreshChargeList wires
     * it.
     */
    private SearchTextWatcher netFeeWatcher = new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
        @Override
        public void onTextChanged(String text) {
            calcNetFees();
            updateSubmitButton();
        }
    });
    
    /**
     * Rebuilds the goods page from orderItems and re-wires its add button, then refreshes the
     * total and the submit button. It runs after each goods add, edit or delete and after address
     * changes, because a row's address label depends on both address lists.
     */
    private void refreshGoodsList() {
        View view = pageViews.get(1);
        final LinearLayout goodsContainer = view.findViewById(R.id.ll_goods_container);
        LinearLayout addGoodsLayout = view.findViewById(R.id.ll_add_layout);
        
        // Goods are tied to the side that has several addresses; with at most one address on each
        // side no address choice is offered and no address line is shown.
        final boolean startMultiple = startAddressList != null && startAddressList.size() > 1;
        final boolean endMultiple = endAddressList != null && endAddressList.size() > 1;
        
        addGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network orders use a separate goods form with no address binding; both forms
                // return on request 105, and onActivityResult appends the result to orderItems.
                if (isNetOrder) {
                    startActivityForResult(new Intent(CreateOrderActivity.this,
                        AddGoodsNetActivity.class), 105);
                } else {    // 非网络货运
                    Intent intent = new Intent(CreateOrderActivity.this, GoodsListActivity.class);
                    intent.putExtra("type", 0);
                    // addresstype tells the goods form where the address choice comes from: 1 for
                    // the start list, 2 for the end list, 0 for none. Starts are checked first if
                    // both sides have several.
                    if (startMultiple) {
                        intent.putExtra("addresstype", 1);
                        intent.putExtra("addresslist", (Serializable) startAddressList);
                    } else if (endMultiple) {
                        intent.putExtra("addresstype", 2);
                        intent.putExtra("addresslist", (Serializable) endAddressList);
                    } else {
                        intent.putExtra("addresstype", 0);
                    }
                    intent.putExtra("entrance", 2);
                    startActivityForResult(intent, 105);
                }
            }
        });
        // Rows are rebuilt from scratch on every call, so the positions captured by each row's
        // listeners match orderItems until the next rebuild.
        goodsContainer.removeAllViews();
        
        for (int i = 0; i < orderItems.size(); i++) {
            final OrderDetailModel model = orderItems.get(i);
            View itemView = inflater.inflate(R.layout.layout_goods_item, null);
            TextView tvCargoName = itemView.findViewById(R.id.tv_cargo_name);
            TextView tvWeight = itemView.findViewById(R.id.tv_weight);
            TextView tvSpecification = itemView.findViewById(R.id.tv_specification);
            TextView tvCategory = itemView.findViewById(R.id.tv_category);
            TextView tvStartAddress = itemView.findViewById(R.id.tv_start_address);
            TextView tvQuantity = itemView.findViewById(R.id.tv_quantity);
            TextView tvRemark = itemView.findViewById(R.id.tv_remark);
            ImageView ivEditGoods = itemView.findViewById(R.id.iv_edit_goods);
            ImageView ivDeleteGoods = itemView.findViewById(R.id.iv_delete_goods);
            // The address line shows only when one side has several addresses.
            ViewUtils.setGoneIf(tvStartAddress, !startMultiple && !endMultiple);
            final int itemIndex = i;
            
            ivEditGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetOrder) {
                        // The position is stored before launching so that the request-107 result
                        // replaces this item instead of being appended.
                        detailIndex = itemIndex;
                        Intent intent = new Intent(CreateOrderActivity.this,
                            AddGoodsNetActivity.class);
                        intent.putExtra("data", model);
                        startActivityForResult(intent, 107);
                    } else {    // 非网络货运
                        detailIndex = itemIndex;
                        Intent intent = new Intent(CreateOrderActivity.this, AddGoodsActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("entrance", 2);
                        intent.putExtra("data", model);
                        if (startMultiple) {
                            intent.putExtra("addresstype", 1);
                            intent.putExtra("addresslist", (Serializable) startAddressList);
                        } else if (endMultiple) {
                            intent.putExtra("addresstype", 2);
                            intent.putExtra("addresslist", (Serializable) endAddressList);
                        } else {
                            intent.putExtra("addresstype", 0);
                        }
                        startActivityForResult(intent, 107);
                    }
                }
            });
            
            ConfirmDialog deleteDialog = new ConfirmDialog(CreateOrderActivity.this,
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Removes by the captured position and rebuilds at once, which re-captures
                        // positions for all remaining rows.
                        orderItems.remove(itemIndex);
                        refreshGoodsList();
                    }
                });
            deleteDialog.setTitleText(R.string.dialog_del_goods_hint);
            
            ivDeleteGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.show();
                }
            });
            
            tvCargoName.setText(model.CargoName);
            // Network rows show name, weight and category only, with the category line and
            // separator always visible.
            if (isNetOrder) {
                if (ViewUtils.setGoneIf(tvWeight, StringUtils.isBlank(model.Weight))) {
                } else {
                    tvWeight.setText(StringUtils.formatRes(resources,
                        R.string.goods_item_weight_hint, StringUtils.formatNetWeight(Double.valueOf(model.Weight))));
                }
                tvCategory.setVisibility(View.VISIBLE);
                tvCategory.setText(StringUtils.formatRes(getResources(),
                    R.string.goods_item_category_hint, StringUtils.nullToEmpty(model.CargoCategory)));
                itemView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                goodsContainer.addView(itemView);
            } else {    // 非网络货运
                // 起点和目的地
                if (endMultiple) {
                    // The stored position is checked against the list size, so a position past the
                    // end leaves the line unset instead of throwing. The add buttons never let
                    // both sides grow past one address; if loaded data had both, the start label
                    // written below would replace this one.
                    if (endAddressList.size() > model.AddEndSortID) {
                        OrgaddressInfo or = endAddressList.get(model.AddEndSortID);
                        String orgName = or.ORGName;
                        tvStartAddress.setText(String.format("%s%s",
                            StringUtils.formatRes(resources, R.string.goods_item_end_address_hint, or.Address),
                            StringUtils.formatOrgName(orgName)));
                    }
                }
                if (startMultiple) {
                    if (startAddressList.size() > model.AddStartSortID) {
                        OrgaddressInfo or = startAddressList.get(model.AddStartSortID);
                        String orgName = or.ORGName;
                        tvStartAddress.setText(String.format("%s%s",
                            StringUtils.formatRes(resources, R.string.goods_item_start_address_hint, or.Address),
                            StringUtils.formatOrgName(orgName)));
                    }
                }
                
                // 其余字段的显示
                boolean remark = !StringUtils.isEmpty(model.Remark);
                boolean weight = !StringUtils.isEmpty(model.Weight);
                boolean specification = !StringUtils.isEmpty(model.Specification);
                boolean quantity = !StringUtils.isEmpty(model.Quantity);
                boolean unit = !StringUtils.isEmpty(model.Unit);
                
                // Each optional field is hidden when empty, and its text is set only when
                // setGoneIf reports that it left the view visible.
                if (!ViewUtils.setGoneIf(tvRemark, !remark))
                    tvRemark.setText(StringUtils.formatRes(getResources(),
                        R.string.goods_item_remark_hint, model.Remark));
                
                if (!ViewUtils.setGoneIf(tvWeight, !weight))
                    tvWeight.setText(StringUtils.formatRes(resources,
                        R.string.goods_item_weight_hint, StringUtils.formatWeight(Double.valueOf(model.Weight))));
                
                if (!ViewUtils.setGoneIf(tvSpecification, !specification))
                    tvSpecification.setText(StringUtils.formatRes(getResources(),
                        R.string.goods_item_specification_hint, model.Specification));
                ViewUtils.setGoneIf(itemView.findViewById(R.id.ll_container_specification), // 没填项的话,外层也要隐藏
                    !specification);
                
                // 没填项的话,外层也要隐藏
                boolean qu = quantity || unit;
                // The quantity line and its container show when quantity or unit is present; with
                // quantity the pair format is used, with only a unit the unit-only format.
                ViewUtils.setGoneIf(tvQuantity, !qu);
                ViewUtils.setGoneIf(itemView.findViewById(R.id.ll_container_quantity_unit), !qu);
                
                if (quantity) {
                    tvQuantity.setText(StringUtils.formatResPair(getResources(),
                        R.string.goods_item_quantity_hint, StringUtils.formatQuantity(model.Quantity), StringUtils.nullToEmpty(model.Unit)));
                } else if (unit) {
                    tvQuantity.setText(StringUtils.formatRes(getResources(),
                        R.string.goods_item_unit_hint, StringUtils.nullToEmpty(model.Unit)));
                }
                
                // 要去掉列表第一个的线
                ViewUtils.setGoneIf(itemView.findViewById(R.id.line_top), i == 0);
                
                goodsContainer.addView(itemView);
            }
        }
        // hasGoods in updateSubmitButton depends on orderItems, so the button is re-evaluated
        // after every rebuild.
        calcTotalMoney();
        updateSubmitButton();
    }
    
    /**
     * Rebuilds the shipping-info page: customer, carrier and nominal-carrier rows, both address
     * lists with their default marks and edit and delete actions, and greying of the add labels.
     * For regular orders it also fills the transfer phone, plan dates and receipt type. It is not
     * private because TimePickedListener calls it after a date is picked, and it ends by updating
     * the submit button.
     */
    final void refreshAddressList() {
        View v = pageViews.get(0);
        RelativeLayout llSelfCustomer = v.findViewById(R.id.rl_select_self_label);
        TextView tvSelfCustomer = v.findViewById(R.id.tv_select_self_label);
        TextView tvCarrier = v.findViewById(R.id.tv_carrier);
        // Looked up again on each rebuild; createOrder reads this field directly.
        etTransferAccountPhone = v.findViewById(R.id.et_transfer_account_phone);
        RelativeLayout llStartDate = v.findViewById(R.id.ll_start_date);
        TextView tvStartDate = v.findViewById(R.id.tv_start_date);
        ImageView ivStartDate = v.findViewById(R.id.iv_start_date);
        RelativeLayout llEndDate = v.findViewById(R.id.ll_end_date);
        TextView tvEndDate = v.findViewById(R.id.tv_end_date);
        ImageView ivEndDate = v.findViewById(R.id.iv_end_date);
        LinearLayout llStartAll = v.findViewById(R.id.ll_start_address_all);
        LinearLayout llEndAll = v.findViewById(R.id.ll_end_address_all);
        TextView tvStartTag = v.findViewById(R.id.tv_address_start_tag);
        TextView tvEndTag = v.findViewById(R.id.tv_address_end_tag);
        TextView tvStartAddressListHint = v.findViewById(R.id.tv_start_address_list_hint);
        TextView tvEndAddressListHint = v.findViewById(R.id.tv_end_address_list_hint);
        
        llSelfCustomer.setOnClickListener(this);
        // 客户名称
        String customerName = getString(R.string.select_dispatch_self);
        int customerColor = ColorUtils.getColor(R.color.c_999999);
        // In create mode the customer row shows selfCustomerName, falling back to orgName when
        // that is empty, in dark text; without a customer it shows the grey placeholder.
        if (orderMode == 0) {
            if (selfCustomer != null) {
                customerName = StringUtils.nullToEmpty(StringUtils.isEmpty(
                    selfCustomer.selfCustomerName) ? selfCustomer.orgName :
                    selfCustomer.selfCustomerName);
                customerColor = ColorUtils.getColor(R.color.c_333333);
            } else {
                customerName = getString(R.string.select_dispatch_self);
                customerColor = ColorUtils.getColor(R.color.c_999999);
            }
        } else if (orderMode == 1)
        // 追加情况下显示运单客户名称
        {
            // In append mode the customer is fixed to the parent order's organisation, and the row
            // is disabled just below.
            customerName = StringUtils.nullToEmpty(orderSummary.ORGName);
            customerColor = ColorUtils.getColor(R.color.c_333333);
        }
        tvSelfCustomer.setText(customerName);
        tvSelfCustomer.setTextColor(customerColor);
        llSelfCustomer.setEnabled(orderMode == 0);
        
        v.findViewById(R.id.rl_select_carrier).setOnClickListener(this);
        // 车主
        String carrierName;
        int carrierColor;
        // With a carrier set, its name is shown alone when the truck code is empty and followed by
        // the truck code otherwise.
        if (carrier != null) {
            carrierName = StringUtils.isEmpty(truck.TruckCode) ? carrier.ORGName :
                String.format("%s %s", carrier.ORGName, truck.TruckCode);
            carrierColor = ColorUtils.getColor(R.color.c_333333);
        } else {
            carrierName = getString(R.string.select_dispatch_self);
            carrierColor = ColorUtils.getColor(R.color.c_999999);
        }
        tvCarrier.setText(carrierName);
        tvCarrier.setTextColor(carrierColor);
        
        RelativeLayout llNominalCarrier = v.findViewById(R.id.rl_select_nominal_carrier);
        TextView tvNominalCarrier = v.findViewById(R.id.tv_nominal_carrier);
        // 名义承运
        if (!ViewUtils.setGoneIf(llNominalCarrier, !isNetOrder)) {
            // The nominal-carrier row exists only for network orders; it shows grey placeholder
            // text until a choice arrives on request 109, then the name in blue.
            if (nominalCarrier == null) {
                tvNominalCarrier.setText(R.string.select_dispatch_self);
                tvNominalCarrier.setTextColor(ColorUtils.getColor(R.color.c_7F7F7F));
            } else {
                tvNominalCarrier.setText(StringUtils.nullToEmpty(nominalCarrier.NominalCarrierName));
                tvNominalCarrier.setTextColor(ColorUtils.getColor(R.color.c_1E9CF5));
            }
            llNominalCarrier.setOnClickListener(this);
        }
        
        // Both address containers are emptied before refilling, so repeated calls do not duplicate
        // rows.
        llStartAll.removeAllViews();
        // 起点
        for (int i = 0; i < startAddressList.size(); i++) {
            OrgaddressInfo or = startAddressList.get(i);
            View sv = inflater.inflate(R.layout.layout_address_item, null);
            ImageView ivAddressIcon = sv.findViewById(R.id.ivway);
            TextView tvAddress = sv.findViewById(R.id.tv_address_site);
            TextView tvContactor = sv.findViewById(R.id.tv_contactor);
            TextView tvPhone = sv.findViewById(R.id.tv_phone);
            ImageView ivDelete = sv.findViewById(R.id.iv_delete);
            ImageView ivEdit = sv.findViewById(R.id.iv_edit);
            
            // 如果多于一个地址,都要有默认地址
            if (startAddressList.size() != 1) {
                // With several addresses at least one must be the default: if none is flagged, the
                // first one is flagged here. This changes the list that createOrder later submits.
                boolean none = true;
                for (OrgaddressInfo item : startAddressList)
                    if (item.IsDefaultAddress == 1) {
                        none = false;
                        break;
                    }
                // 如果没有,那设第一个为默认
                if (none) {
                    startAddressList.get(0).IsDefaultAddress = 1;
                }
                // 有默认的话.看是不是当前的
                if (or.IsDefaultAddress == 1) {
                    // 设为默认地址资源
                    tvAddress.setText(HtmlUtils.fromHtml(StringUtils.formatRes(getResources(),
                        R.string.address_item_start_default_hint_last,
                        or.Address)));
                } else {
                    // 非默认
                    final int defaultIndex = i;
                    // A non-default row appends a hint and turns the last four characters of the
                    // combined text into a link; tapping it flags this row alone as default and
                    // redraws the page.
                    SpannableString hintTxt = new SpannableString(or.Address + " " +
                        getResources().getString(R.string.address_item_set_default_hint));
                    hintTxt.setSpan(new LinkSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View widget) {
                            for (int i = 0; i < startAddressList.size(); i++) {
                                startAddressList.get(i).IsDefaultAddress = i == defaultIndex ? 1 : 0;
                            }
                            refreshAddressList();
                        }
                    }), hintTxt.length() - 4, hintTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 非默认地址拼接的字符串
                    tvAddress.setText(hintTxt);
                    // LinkSpan only receives taps when the view has LinkMovementMethod set.
                    tvAddress.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {    // 只有一个不用显示默认
                tvAddress.setText(or.Address);
            }
            ivAddressIcon.setImageResource(R.mipmap.ic_address_start);// 起点图标
            tvContactor.setText(or.Lanker);
            tvPhone.setText(StringUtils.formatPhone(or.Phone));
            tvContactor.setMovementMethod(LinkMovementMethod.getInstance());
            final int addressIndex = i;
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the row position and opens the address list with request 103, so the
                    // picked address replaces this entry unless it is already in the list.
                    startAddressIndex = addressIndex;
                    Intent intent = new Intent(CreateOrderActivity.this, AddressListActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 103);
                }
            });
            ConfirmDialog addressDeleteDialog = new ConfirmDialog(CreateOrderActivity.this,
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Goods point at start addresses by position, so positions above the
                        // deleted one shift down by one, and goods on the deleted address fall
                        // back to 0. Example: deleting index 1 out of three addresses turns
                        // AddStartSortID 2 into 1, 1 into 0, and leaves 0 unchanged.
                        startAddressList.remove(addressIndex);
                        // 删除的地址, 如果在序号之前, 则序号-1
                        // 如果刚好是这个序号, 则置为第一个地址
                        for (int i = 0; i < orderItems.size(); i++) {
                            OrderDetailModel detail = orderItems.get(i);
                            if (addressIndex <= detail.AddStartSortID) {
                                if (addressIndex == detail.AddStartSortID) {
                                    orderItems.get(i).AddStartSortID = 0;
                                } else if (addressIndex < detail.AddStartSortID) {
                                    orderItems.get(i).AddStartSortID = orderItems.get(i).AddStartSortID - 1;
                                }
                            }
                        }
                        // Goods labels depend on address positions and the credit query on address
                        // region ids, so all three are refreshed after a deletion.
                        refreshAddressList();
                        refreshGoodsList();
                        refreshRelationCredit();
                    }
                });
            addressDeleteDialog.setTitleText(R.string.dialog_del_address_hint);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressDeleteDialog.show();
                }
            });
            llStartAll.addView(sv);
        }
        
        llEndAll.removeAllViews();
        // 终点
        for (int i = 0; i < endAddressList.size(); i++) {
            OrgaddressInfo or = endAddressList.get(i);
            View ev = inflater.inflate(R.layout.layout_address_item, null);
            ImageView ivAddressIcon = ev.findViewById(R.id.ivway);
            TextView tvAddress = ev.findViewById(R.id.tv_address_site);
            TextView tvContactor = ev.findViewById(R.id.tv_contactor);
            TextView tvPhone = ev.findViewById(R.id.tv_phone);
            ImageView ivDelete = ev.findViewById(R.id.iv_delete);
            ImageView ivEdit = ev.findViewById(R.id.iv_edit);
            
            ivAddressIcon.setImageResource(R.mipmap.ic_address_end);
            tvAddress.setTypeface(typeface);
            // End addresses follow the same default rule as start addresses, with their own hint
            // strings.
            if (endAddressList.size() != 1) {
                boolean none = true;
                for (OrgaddressInfo un : endAddressList)
                    if (un.IsDefaultAddress == 1) {
                        none = false;
                        break;
                    }
                // 如果没有,那设第一个为默认
                if (none) {
                    endAddressList.get(0).IsDefaultAddress = 1;
                }
                
                if (or.IsDefaultAddress == 1) {
                    tvAddress.setText(HtmlUtils.fromHtml(StringUtils.formatRes(getResources(),
                        R.string.address_item_end_default_hint, or.Address)));
                } else {
                    // 非默认
                    final int defaultIndex = i;
                    SpannableString hintTxt = new SpannableString(or.Address + " " +
                        getResources().getString(R.string.address_item_none_default_hint));
                    hintTxt.setSpan(new LinkSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View widget) {
                            for (int i = 0; i < endAddressList.size(); i++) {
                                endAddressList.get(i).IsDefaultAddress = i == defaultIndex ? 1 : 0;
                            }
                            refreshAddressList();
                        }
                    }), hintTxt.length() - 4, hintTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAddress.setText(hintTxt);
                    tvAddress.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {    // 只有一个不用显示默认
                tvAddress.setText(or.Address);
            }
            
            tvContactor.setText(or.Lanker);
            tvPhone.setText(StringUtils.formatPhone(or.Phone));
            final int addressIndex = i;
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    endAddressIndex = addressIndex;
                    Intent intent = new Intent(CreateOrderActivity.this, AddressListActivity.class);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 104);
                }
            });
            
            ConfirmDialog addressDeleteDialog = new ConfirmDialog(CreateOrderActivity.this,
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Same position remapping as for start addresses, applied to AddEndSortID.
                        endAddressList.remove(addressIndex);
                        for (int i = 0; i < orderItems.size(); i++) {
                            OrderDetailModel detail = orderItems.get(i);
                            if (addressIndex <= detail.AddEndSortID) {
                                if (addressIndex == detail.AddEndSortID) {
                                    orderItems.get(i).AddEndSortID = 0;
                                } else if (addressIndex < detail.AddEndSortID) {
                                    orderItems.get(i).AddEndSortID = orderItems.get(i).AddEndSortID - 1;
                                }
                            }
                        }
                        refreshAddressList();
                        refreshGoodsList();
                        refreshRelationCredit();
                    }
                });
            addressDeleteDialog.setTitleText(R.string.dialog_del_address_end_hint);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressDeleteDialog.show();
                }
            });
            llEndAll.addView(ev);
        }
        v.findViewById(R.id.ll_start_address_add).setOnClickListener(this);
        v.findViewById(R.id.ll_end_address_add).setOnClickListener(this);
        // 不能再添加地址时标签置灰
        boolean addressList = isNetOrder ? startAddressList.size() != 0 : (endAddressList.size() > 1 && startAddressList.size() != 0);
        boolean addressBackList = isNetOrder ? endAddressList.size() != 0 : (startAddressList.size() > 1 && endAddressList.size() != 0);
        tvStartTag.setTextColor(ColorUtils.getResColor(getResources(),
            addressList ? R.color.c_CCCCCC : R.color.c_333333));
        tvStartAddressListHint.setTextColor(ColorUtils.getResColor(getResources(),
            addressList ? R.color.c_CCCCCC : R.color.c_333333));
        tvEndTag.setTextColor(ColorUtils.getResColor(getResources(),
            addressBackList ? R.color.c_CCCCCC : R.color.c_333333));
        tvEndAddressListHint.setTextColor(ColorUtils.getResColor(getResources(),
            addressBackList ? R.color.c_CCCCCC : R.color.c_333333));
        
        // 回单号和备注
        etReceiptCode = v.findViewById(R.id.et_receipt_code);
        etOrderRemark = v.findViewById(R.id.et_remark);
        // The receipt code is capped at 32 characters; the remark passes the InputValidators
        // special-character filter and is capped at 64.
        etReceiptCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        etOrderRemark.setFilters(new InputFilter[]{
            InputValidators.getSpecialCharFilter(InputValidators.SPECIAL_CHARS_REGEX),
            new InputFilter.LengthFilter(64)
        });
        
        // 网络货运隐藏项目
        if (isNetOrder) {
            // Network orders have no transfer phone, plan dates or receipt type, so the rest of
            // the method is skipped, but the submit button is still updated.
            v.findViewById(R.id.ll_transfer_account_phone).setVisibility(View.GONE);
            llStartDate.setVisibility(View.GONE);
            llEndDate.setVisibility(View.GONE);
            v.findViewById(R.id.ll_receipt_type).setVisibility(View.GONE);
            updateSubmitButton();
            return;
        }
        
        // 转账手机号
        if (orderSummary != null && !StringUtils.isBlank(orderSummary.TransferAccountPhone))
            etTransferAccountPhone.setText(orderSummary.TransferAccountPhone);
        etTransferAccountPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        
        // 其他没填地方的显示
        boolean dateIsEmpty = !StringUtils.isBlank(orderSummary.StartPlanDate);
        // Despite its name, dateIsEmpty is true when a start date is present: the date is then
        // shown to the minute in green with the selected icon, and otherwise the grey placeholder
        // and plain icon appear.
        String startDateStr = dateIsEmpty ? DateUtils.toMinuteStringChecked(orderSummary.StartPlanDate)
            : getString(R.string.select_date_hint);
        int startDateColor = ColorUtils.getColor(dateIsEmpty ? R.color.c_00bb10 : R.color.c_999999);
        int startDateIcon = dateIsEmpty ? R.mipmap.ic_selected_date_green : R.mipmap.ic_select_date;
        tvStartDate.setText(startDateStr);
        tvStartDate.setTextColor(startDateColor);
        ivStartDate.setImageResource(startDateIcon);
        llStartDate.setOnClickListener(this);
        
        // The same display rule is applied to the end plan date.
        dateIsEmpty = !StringUtils.isBlank(orderSummary.EndPlanDate);
        String endDateStr = dateIsEmpty ? DateUtils.toMinuteStringChecked(orderSummary.EndPlanDate)
            : getString(R.string.select_date_hint);
        int endDateColor = ColorUtils.getColor(dateIsEmpty ? R.color.c_00bb10 : R.color.c_999999);
        
        int endDateIcon = dateIsEmpty ? R.mipmap.ic_selected_date_green : R.mipmap.ic_select_date;
        tvEndDate.setText(endDateStr);
        tvEndDate.setTextColor(endDateColor);
        ivEndDate.setImageResource(endDateIcon);
        llEndDate.setOnClickListener(this);
        
        RelativeLayout llReceiptType = v.findViewById(R.id.ll_receipt_type);
        tvReceiptType = v.findViewById(R.id.tv_receipt_type);
        // ReceiptType 0 is treated as unset and becomes 20, the same value loadOrderDetail resets
        // to and the second option of the receipt wheel.
        if (orderSummary.ReceiptType == 0)
            orderSummary.ReceiptType = 20;
        tvReceiptType.setText(OrderSummaryModel.receiptTypeToString(orderSummary.ReceiptType));
        llReceiptType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReceiptTypeDialog();
            }
        });
        updateSubmitButton();
    }
    
    
    /**
     * Rebuilds the fee page and re-binds its fields on every call. Network orders get the
     * insurance row and the freight and oil-toll inputs and return early; regular orders get the
     * relation amounts, extra-charge rows and totals. It runs again after charge changes, a
     * nominal-carrier choice and an insurance choice.
     */
    private void refreshChargeList() {
        View v = pageViews.get(2);
        // 网络货运
        ViewUtils.setGoneIf(v.findViewById(R.id.ll_cz_costs), !isNetOrder);
        ViewUtils.setGoneIf(v.findViewById(R.id.ll_net_costs), isNetOrder);
        // 关联运单额度
        tvRelationCredit = v.findViewById(R.id.tv_relation_credit);
        etRelationMoney = v.findViewById(R.id.et_relation_money);
        etUnRelationMoney = v.findViewById(R.id.et_unrelation_money);
        
        etTransMoney = v.findViewById(R.id.et_trans_money);
        etTransAfterFee = v.findViewById(R.id.et_trans_money_after_fee);
        tvUseMaxCredit = v.findViewById(R.id.tv_use_credit_money);
        etOilTollFee = v.findViewById(R.id.et_oil_toll_fee_money);
        etInsuranceOrderNumber = v.findViewById(R.id.et_insurance_order_number);
        tvInsuranceCompany = v.findViewById(R.id.tv_insurance_company);
        
        // The insurance row loads the company list on first tap; later taps reuse the cached list.
        if (isNetOrder) {
            // 保险信息
            v.findViewById(R.id.rl_insurance_company).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadInsuranceTypes();
                }
            });
            InputFilter[] filters = new InputFilter[]{new DecimalInputFilter()};
            etTransMoney.setFilters(filters);
            etOilTollFee.setFilters(filters);
            // Removing before adding keeps one watcher per field however often the page is
            // rebuilt.
            etOilTollFee.removeTextChangedListener(netFeeWatcher);
            etTransMoney.removeTextChangedListener(netFeeWatcher);
            etOilTollFee.addTextChangedListener(netFeeWatcher);
            etTransMoney.addTextChangedListener(netFeeWatcher);
            // 路桥燃油是否显示
            if (ViewUtils.setGoneIf(v.findViewById(R.id.ll_container_oil_toll_fee),
                nominalCarrier == null || nominalCarrier.HideNewOilTollFeeMoney != 1)) {
                // When the nominal carrier does not use the oil-toll fee the field is hidden and
                // emptied, so calcNetFees counts it as 0.
                etOilTollFee.setText("");
            }
            
            // The insurance number and company name come from orderSummary; the company label is
            // grey with a placeholder until a company is chosen.
            etInsuranceOrderNumber.setText(StringUtils.nullToEmpty(orderSummary.InsuranceOrderNumber));
            boolean insurance = !StringUtils.isEmpty(orderSummary.InsuranceCompanyName);
            tvInsuranceCompany.setText(insurance ? orderSummary.InsuranceCompanyName :
                getString(R.string.hint_choose_insurance_company));
            tvInsuranceCompany.setTextColor(ColorUtils.getColor(insurance ? R.color.c_333333 : R.color.c_7F7F7F));
            return;  // 后面是网络货运运单不显示的东西
        }
        
        // All four regular-order money inputs get the decimal filter.
        InputFilter[] filters = new InputFilter[]{new DecimalInputFilter()};
        etRelationMoney.setFilters(filters);
        etUnRelationMoney.setFilters(filters);
        etTransMoney.setFilters(filters);
        etTransAfterFee.setFilters(filters);
        // 先移除,再添加保证都只有1个监听
        etRelationMoney.removeTextChangedListener(relationWatcher);
        etRelationMoney.addTextChangedListener(relationWatcher);
        etTransAfterFee.removeTextChangedListener(netRelationWatcher);
        etTransAfterFee.addTextChangedListener(netRelationWatcher);
        etTransMoney.removeTextChangedListener(transMoneyWatcher);
        etTransMoney.addTextChangedListener(transMoneyWatcher);
        etUnRelationMoney.removeTextChangedListener(unRelationWatcher);
        etUnRelationMoney.addTextChangedListener(unRelationWatcher);
        
        LinearLayout container = v.findViewById(R.id.ll_fees_container);
        container.removeAllViews();
        // Each charge row shows its style, an optional remark and its signed amount.
        for (int i = 0; i < orderCharges.size(); i++) {
            OrderchargeModel m = orderCharges.get(i);
            View itemView = inflater.inflate(R.layout.layout_fees_item, null);
            TextView tvName = itemView.findViewById(R.id.tv_fees_name);
            TextView tvRemark = itemView.findViewById(R.id.tv_fees_remark);
            TextView tvPrice = itemView.findViewById(R.id.tv_fees_price);
            ImageView ivDeleteCharge = itemView.findViewById(R.id.iv_delete_charge);
            
            tvName.setText(m.ChargeStyle);
            if (ViewUtils.setGoneIf(tvRemark, StringUtils.isEmpty(m.ChargeRemark))) {
            } else {
                tvRemark.setText(m.ChargeRemark);
            }
            // ChargeType 1 shows a plus sign and any other type a minus, while calcTotalMoney
            // subtracts only type 2.
            String plus = m.ChargeType == 1 ? "+" : "-";
            tvPrice.setText(plus + StringUtils.formatRes(getResources(), R.string.money_yuan_item_hint,
                StringUtils.formatMoney(m.ChargeMoney)));
            
            final int chargeIndex = i;
            
            ConfirmDialog deleteDialog = new ConfirmDialog(CreateOrderActivity.this,
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Removes by the captured position, then rebuilds the page, which also
                        // recomputes the total.
                        orderCharges.remove(chargeIndex);
                        refreshChargeList();
                    }
                });
            deleteDialog.setTitleText(R.string.dialog_del_charge_hint);
            ivDeleteCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.show();
                }
            });
            container.addView(itemView);
        }
        v.findViewById(R.id.ll_container_fees_add).setOnClickListener(this);
        // The use-credit label copies the full server credit into the related amount (see
        // onClick).
        tvUseMaxCredit.setOnClickListener(this);
        // The total is recomputed because the charge list may have changed.
        calcTotalMoney();
        updateSubmitButton();
    }
    
    
    /**
     * Rounds up to the next cent using BigDecimalUtils: 12.341 becomes 1234.1, ceil gives 1235,
     * result 12.35. For negative values Math.ceil moves toward zero, so -12.341 becomes -12.34.
     */
    private double roundUpMoney(double money) {
        return BigDecimalUtils.divideDouble(Math.ceil(BigDecimalUtils.multiplyDouble(money, 100.00d)), 100.00d);
    }
    
    /**
     * Hides the credit labels and restores the default hint whenever no credit is known.
     */
    private void resetRelationCredit() {
        tvRelationCredit.setVisibility(View.GONE);
        tvUseMaxCredit.setVisibility(View.GONE);
        etRelationMoney.setHint(R.string.order_related_money);
    }
    
    /**
     * Grosses up freight plus oil-toll fee so that the platform fee is networkFeeRate percent of
     * the total: total = fee / (1 - rate / 100), and platform fee = total - fee, each rounded up
     * to cents. Example: freight 100, no oil-toll fee, rate 5 gives 100 / 0.95 = 105.263…, so
     * 105.27 and a fee of 5.27. Empty fields count as 0.
     */
    private void calcNetFees() {
        String transS = etTransMoney.getText().toString().trim();
        String oiltollS = etOilTollFee.getText().toString().trim();
        netTransMoney = roundUpMoney(StringUtils.isEmpty(transS) ? 0 : Double.parseDouble(transS));
        netOilTollFee = roundUpMoney(StringUtils.isEmpty(oiltollS) ? 0 : Double.parseDouble(oiltollS));
        double fee = roundUpMoney(BigDecimalUtils.addDouble(netTransMoney, netOilTollFee));
        netTotalMoney = roundUpMoney(BigDecimalUtils.
            divideDouble(fee, 1 - BigDecimalUtils.divideDouble(networkFeeRate, 100.00d)));
        netFeeMoney = roundUpMoney(BigDecimalUtils.subtractDouble(netTotalMoney, fee));
        mTvTotalMoney.setText(HtmlUtils.fromHtml(StringUtils.formatRes(getResources(),
            R.string.money_yuan_gen_hint, StringUtils.formatMoney(netTotalMoney))));
        mTvCreditMoney.setText(StringUtils.formatRes(resources, R.string.money_fee_hint, StringUtils.formatMoney(netFeeMoney)));
    }
    
    /**
     * Paid total = related + unrelated amount, e.g. 300 + 200 = 500; the footer shows only the
     * related part. Network orders skip this.
     */
    private void calcRelationTotal() {
        if (isNetOrder) return;
        double a = StringUtils.toDouble(etRelationMoney.getText().toString()),
                b = StringUtils.toDouble(etUnRelationMoney.getText().toString());
        totalPaidMoney = BigDecimalUtils.addDouble(a, b);
        mTvCreditMoney.setText(StringUtils.formatRes(resources, R.string.money_yuan_hint, StringUtils.formatMoney(a)));
    }
    
    /**
     * Total = freight + type-1 charges - type-2 charges, and chargeMoney holds the charge part
     * alone. Example: freight 1000 with +50 and -30 gives a total of 1020 and chargeMoney 20.
     * Network orders use calcNetFees instead, so these fields stay 0 for them.
     */
    private void calcTotalMoney() {
        if (isNetOrder) return;
        totalMoney = transMoney = chargeMoney = 0;
        // 运费
        if (etTransMoney != null && !StringUtils.isBlank(etTransMoney.getText().toString()))
            transMoney = Double.parseDouble(etTransMoney.getText().toString());
        else
            transMoney = 0;
        // etTransMoney is checked for null because the field is only bound once refreshChargeList
        // has run.
        totalMoney = BigDecimalUtils.addDouble(totalMoney, transMoney);
        // 其他费用
        if (orderCharges != null)
            for (int i = 0; i < orderCharges.size(); i++) {
                if (orderCharges.get(i).ChargeType == 1) {
                    totalMoney = BigDecimalUtils.addDouble(totalMoney, orderCharges.get(i).ChargeMoney);
                    chargeMoney = BigDecimalUtils.addDouble(chargeMoney, orderCharges.get(i).ChargeMoney);
                } else if (orderCharges.get(i).ChargeType == 2) {
                    totalMoney = BigDecimalUtils.subtractDouble(totalMoney, orderCharges.get(i).ChargeMoney);
                    chargeMoney = BigDecimalUtils.subtractDouble(chargeMoney, orderCharges.get(i).ChargeMoney);
                }
            }
        mTvTotalMoney.setText(HtmlUtils.fromHtml(StringUtils.formatRes(getResources(),
            R.string.money_yuan_gen_hint, StringUtils.formatMoney(totalMoney))));
    }
    
    
    /**
     * Submission needs the paid total to equal the order total exactly. A surplus or shortfall
     * shows its absolute size; for example, a total of 500 and 480 paid shows the shortfall
     * message with 20.
     */
    private boolean checkBalance() {
        double money = BigDecimalUtils.subtractDouble(totalPaidMoney, totalMoney);
        if (money > 0) {    // 支付金额大于运费
            mViewToast.show(StringUtils.formatRes(resources, R.string.create_hint_money_more,
                "" + StringUtils.formatMoney(Math.abs(money))));
        } else if (money == 0) {
            return true;
        } else if (money < 0) {
            mViewToast.show(StringUtils.formatRes(resources, R.string.create_hint_money_less,
                "" + StringUtils.formatMoney(Math.abs(money))));
        }
        return false;
    }
    
    /**
     * The wheel lists receipt types 10, 20, 30 and 40 in that order, and the chosen position maps
     * back to the same code. The dialog is built on first use and reused.
     */
    private void showReceiptTypeDialog() {
        if (receiptTypeDialog == null) {
            List<String> data = new ArrayList<>();
            data.add(OrderSummaryModel.receiptTypeToString(10));
            data.add(OrderSummaryModel.receiptTypeToString(20));
            data.add(OrderSummaryModel.receiptTypeToString(30));
            data.add(OrderSummaryModel.receiptTypeToString(40));
            receiptTypeDialog = new WheelPickerDialog.WheelPickerDialogBuilder(this)
                .setData(data)
                .setOnItemSelectedListener(new WheelPickerDialog.OnWheelItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Object selection) {
                        tvReceiptType.setText((String) selection);
                        if (position == 0) {
                            orderSummary.ReceiptType = 10;
                        } else if (position == 1) {
                            orderSummary.ReceiptType = 20;
                        } else if (position == 2) {
                            orderSummary.ReceiptType = 30;
                        } else if (position == 3) {
                            orderSummary.ReceiptType = 40;
                        }
                    }
                })
                .getDialog();
        }
        receiptTypeDialog.show();
    }
    
    /**
     * Routes picker results by request code: 100 carrier and truck, 101 to 104 addresses, 105 new
     * goods, 107 edited goods, 106 new charge, 108 customer, 109 nominal carrier. Each branch
     * updates state and then redraws the pages that depend on it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    carrier = (CarrierModel) data.getSerializableExtra("carrier");
                    truck = (TruckInfoModel) data.getSerializableExtra("truck");
                    // The credit query includes the driver's ORGID, so it is repeated after a new
                    // carrier is chosen.
                    refreshRelationCredit();
                    refreshAddressList();
                }
                break;
            case 101:
            case 102:
            case 103:
            case 104:
                handleAddressResult(requestCode, resultCode, data);
                break;
            case 105:
                if (resultCode == RESULT_OK) {
                    OrderDetailModel param = (OrderDetailModel) data.getSerializableExtra("data");
                    orderItems.add(param);
                    refreshGoodsList();
                }
                break;
            case 107:
                // Result code 101 from the goods form is accepted alongside RESULT_OK; either way
                // the item at detailIndex is replaced.
                if (resultCode == RESULT_OK || resultCode == 101) {
                    OrderDetailModel detail = (OrderDetailModel) data
                        .getSerializableExtra("data");
                    orderItems.set(detailIndex, detail);
                    refreshGoodsList();
                }
                break;
            case 106:
                if (resultCode == RESULT_OK) {
                    OrderchargeModel param = (OrderchargeModel) data.getSerializableExtra("data");
                    orderCharges.add(param);
                    refreshChargeList();
                }
                break;
            case 108:
                if (resultCode == RESULT_OK) {
                    SelfCustomerModel param = (SelfCustomerModel) data.getSerializableExtra("mSelfCustomerModel");
                    if (param != null) {
                        selfCustomer = param;
                    }
                    refreshAddressList();
                }
                break;
            case 109:
                if (resultCode == RESULT_OK) {
                    NominalCarrierModel param = (NominalCarrierModel) data.getSerializableExtra("nominalCarrierModel");
                    if (param != null) {
                        // A new nominal carrier changes both the shipping row and whether the
                        // oil-toll input is shown, so both pages are rebuilt.
                        nominalCarrier = param;
                    }
                    refreshAddressList();
                    refreshChargeList();
                }
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Mode, network flag and an optional preselected nominal carrier are read before
        // initViews, which needs them for the title and footer; initData runs last because the
        // refresh methods use the inflated pages.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        orderMode = getIntent().getIntExtra("type", 0);
        isNetOrder = getIntent().getBooleanExtra("isNetOrder", false);
        nominalCarrier = (NominalCarrierModel) getIntent().getSerializableExtra("nominalCarrierModel");
        initViews();
        initData();
    }
    
    
    /**
     * In create mode the state starts empty and the pages render at once, with refreshChargeList
     * first so the fee fields exist before totals or credit updates touch them. Append mode
     * renders only after loadOrderDetail returns.
     */
    private void initData() {
        // 常用的,先存
        resources = getResources();
        apiService = new ApiRepository();
        // 模式判断,创建时不需加载
        if (orderMode == 0) {
            orderSummary = new OrderSummaryModel();
            startAddressList = new ArrayList<>();
            endAddressList = new ArrayList<>();
            orderItems = new ArrayList<>();
            orderCharges = new ArrayList<>();
            refreshChargeList();
            refreshAddressList();
            refreshGoodsList();
            loadPlatformFeeRate();
        } else if (orderMode == 1) {
            // 追加模式需要加载
            parentOrderId = getIntent().getStringExtra("OrderId");
            loadOrderDetail();
        }
    }
    
    
    /**
     * The title depends on orderMode, and the status-bar spacer view is sized to the system status
     * bar height.
     */
    private void initTitleBar() {
        StatusBarHelper.setStatusBarLightMode(this, true);
        TextView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        RelativeLayout rlTitle = findViewById(R.id.rl_title_bar);
        ivBack.setOnClickListener(this);
        ivBack.setTypeface(typeface);
        ivBack.setText(R.string.icon_back);
        if (orderMode == 0) {
            tvTitle.setText(R.string.toolbar_title_create_order);
        } else if (orderMode == 1) {
            tvTitle.setText(R.string.toolbar_title_append_order);
        }
        rlTitle.setBackgroundColor(ColorUtils.getResColor(getResources(), R.color.c_f9f9f9));
        ivBack.setTextColor(ColorUtils.getResColor(getResources(), R.color.c_333333));
        tvTitle.setTextColor(ColorUtils.getResColor(getResources(), R.color.c_333333));
        View statusBar = findViewById(R.id.view_title_bar);
        ViewGroup.LayoutParams statusBarParams = statusBar.getLayoutParams();
        statusBarParams.height = StatusBarHelper.getStatusBarHeight(getResources());
        statusBar.setLayoutParams(statusBarParams);
    }
    
    /**
     * Inflates the three pages in the fixed order the refresh methods depend on: index 0 shipping
     * info, 1 goods, 2 fees.
     */
    private void initViews() {
        initTitleBar();
        inflater = LayoutInflater.from(this);
        View pageOne = inflater.inflate(R.layout.view_page_basic_shipping_info, null);
        View pageTwo = inflater.inflate(R.layout.view_page_order_detail, null);
        View pageThree = inflater.inflate(R.layout.view_page_make_fee, null);
        pageViews.clear();
        pageViews.add(pageOne);
        pageViews.add(pageTwo);
        pageViews.add(pageThree);
        
        Resources resources = getResources();
        String[] titles = {
            resources.getString(R.string.tab_shipping_info),
            resources.getString(R.string.tab_order_detail),
            resources.getString(R.string.tab_make_fee)
        };
        OrderDetailViewPagerAdapter mPagerAdapter = new OrderDetailViewPagerAdapter(pageViews, titles);
        mVpDetail.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mVpDetail);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.c_00bb10),
            getResources().getColor(R.color.c_0598ED));
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.c_0598ED));
        // The footer starts at 0.00. The second label shows the platform fee for network orders
        // and the related amount for regular ones, and it is hidden for network appends, whose fee
        // rate is 0.
        mTvTotalMoney.setText(HtmlUtils.fromHtml(StringUtils.formatRes(getResources(),
            R.string.money_yuan_gen_hint, "0.00")));
        mTvCreditMoney.setText(StringUtils.formatRes(getResources(), isNetOrder ?
            R.string.money_fee_hint : R.string.money_yuan_hint, "0.00"));
        ViewUtils.setGoneIf(mTvCreditMoney, isNetOrder && orderMode == 1);
    }
    
    /**
     * Fetches the platform fee rates. A non-zero ErrorCode leaves the stored rates unchanged, and
     * a failed request only shows a toast.
     */
    private void loadPlatformFeeRate() {
        final TextView tvFeeRate = (TextView) pageViews.get(2).findViewById(R.id.tv_fee_rate);
        apiService.getFeeDate().subscribe(new ProgressSubscriber<>(
            new ProgressSubscriber.ResultListener<FeeDateResult>() {
                @Override
                public void onNext(FeeDateResult result) {
                    if (result.error.ErrorCode == 0) {
                        if (isNetOrder) {
                            // Network appends keep a rate of 0, so calcNetFees charges no platform
                            // fee on them.
                            networkFeeRate = orderMode == 0 ? result.NewNetworkPlatformFeeRate : 0;
                        } else {
                            // Regular orders show the rate on the fee page and keep it for
                            // updateFeeField.
                            tvFeeRate.setText(StringUtils.formatRes(resources,
                                R.string.create_other_fees_fee_rate, result.FeeRate + "%"));
                            feeRate = result.FeeRate;
                        }
                    }
                }
                
                @Override
                public void onError2(int code, String message) {
                    Toast.makeText(CreateOrderActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }, this, false));
    }
    
    private void loadOrderDetail() {
        apiService.getOrderDetail(parentOrderId).subscribe(new ProgressSubscriber<>(
            new ProgressSubscriber.ResultListener<OrderDetailResult>() {
                @Override
                public void onNext(OrderDetailResult result) {
                    // The parent order's summary object becomes the new order's summary, so fields
                    // left in it are submitted unless reset below.
                    orderSummary = result.orderSummary;
                    startAddressList = result.addressStartList;
                    endAddressList = result.addressEndList;
                    orderItems = result.orderItemList;
                    orderCharges = result.orderchargeList;
                    // 名义司机相关信息
                    if (!StringUtils.isEmpty(orderSummary.NominalCarrierName)) {
                        // The nominal carrier is rebuilt from the summary so that network appends
                        // pass the nominal-carrier checks in updateSubmitButton and createOrder.
                        nominalCarrier = new NominalCarrierModel();
                        nominalCarrier.NetworkPlantformType = orderSummary.NetworkPlantformType;
                        nominalCarrier.NominalCarrierName = orderSummary.NominalCarrierName;
                        nominalCarrier.HideNewOilTollFeeMoney = orderSummary.HideNewOilTollFeeMoney;
                    }
                    // 附加模式要清空货物费用和额外费用
                    if (orderItems != null)
                        for (int i = 0; i < orderItems.size(); i++) {
                            // Goods keep their descriptions but not their money, and all extra
                            // charges are dropped.
                            orderItems.get(i).ItemMoney = 0;
                        }
                    if (orderCharges != null) {
                        orderCharges.clear();
                    }
                    // 车辆信息相关的清空
                    orderSummary.TransferAccountPhone = "";
                    // Vehicle, driver, receipt and payment fields are reset so the new order
                    // starts without them, and ReceiptType returns to the default 20.
                    orderSummary.DriverID = "";
                    orderSummary.TruckCode = "";
                    orderSummary.TruckID = "";
                    orderSummary.CarrierID = "";
                    orderSummary.Driver = "";
                    orderSummary.ReceiptCode = "";
                    orderSummary.CarrierPhone = "";
                    orderSummary.ReceiptType = 20;
                    orderSummary.RelationMoney = 0;    // 关联运单额度清空
                    orderSummary.UnRelationMoney = 0;
                    // The fee page is built first so the fields used by totals and by
                    // refreshRelationCredit are bound when those run.
                    refreshChargeList();
                    refreshAddressList();
                    refreshGoodsList();
                    loadPlatformFeeRate();
                    refreshRelationCredit();// 请求关联运单额度数据
                    // Also fills the insurance number for regular orders, whose branch in
                    // refreshChargeList does not set it.
                    etInsuranceOrderNumber.setText(StringUtils.nullToEmpty(orderSummary.InsuranceOrderNumber));
                }
                @Override
                public void onError2(int errorCode, String errorMsg) {
                    Toast.makeText(CreateOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }, this, true, false));
    }
    
    /**
     * Applies a picked address: requests 101 and 103 target the start list, 102 and 104 the end
     * list. An address whose ORGAddressID is already listed replaces that entry instead of being
     * added again; otherwise 101 and 102 append, and 103 and 104 replace the row being edited.
     * Nothing changes without RESULT_OK, data and an address.
     */
    private void handleAddressResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            List<OrgaddressInfo> list = null;
            switch (requestCode) {
                case 101:
                case 103:
                    list = startAddressList;
                    break;
                case 102:
                case 104:
                    list = endAddressList;
                    break;
                default:
                    return;
            }
            
            // 情况:新增,匹配地址ID时覆盖地址
            //     编辑,匹配地址ID时替换
            // 否则,新增时添加,编辑时替换当前编辑的地址
            OrgaddressInfo param = (OrgaddressInfo) data.getSerializableExtra("data");
            if (param == null) return;
            boolean found = false;
            int index = 0;
            // The loop does not stop at a match, so with duplicates the last matching position is
            // used.
            for (int i = 0; i < list.size(); i++) {
                String id = list.get(i).ORGAddressID;
                if (id != null && id.equals(param.ORGAddressID)) {
                    found = true;
                    index = i;
                }
            }
            switch (requestCode) {
                case 101:
                case 103:
                    if (found) {
                        startAddressList.set(index, param);
                    } else if (requestCode == 101) {
                        startAddressList.add(param);
                    } else {
                        startAddressList.set(startAddressIndex, param);
                    }
                    break;
                case 102:
                case 104:
                    if (found) {
                        endAddressList.set(index, param);
                    } else if (requestCode == 102) {
                        endAddressList.add(param);
                    } else {
                        endAddressList.set(endAddressIndex, param);
                    }
                    break;
                default:break;
            }
            refreshAddressList();
            refreshGoodsList();
            refreshRelationCredit();
        }
    }
    
    private boolean validateOrder() {
        // 验证地址:起点、终点
        if (startAddressList.size() == 0) {
            mViewToast.show(getResources().getString(R.string.create_start_address_plz));
            return false;
        } else {
            for (int i = 0; i < startAddressList.size(); i++) {
                if (orderSummary.StartPlanDate == null) {
                    mViewToast.show(getResources().getString(R.string.create_start_time_plz));
                    return false;
                }
                // Validation also prepares the lists: each start address gets the start plan date
                // with the T separator replaced by a space, and AddType 1. createOrder therefore
                // relies on this step for regular orders.
                startAddressList.get(i).PlanDate = orderSummary.StartPlanDate.replace("T", " ");
                startAddressList.get(i).AddType = 1;
                // Only the start date is compared with the current time.
                if (!DateUtils.isDateAfter(orderSummary.StartPlanDate, "now")) {
                    mViewToast.show(getResources().getString(R.string.create_date_less_now));
                    return false;
                }
            }
        }
        if (endAddressList.size() == 0) {
            Toast.makeText(this, R.string.create_end_address_plz, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            for (int i = 0; i < endAddressList.size(); i++) {
                if (orderSummary.EndPlanDate == null) {
                    mViewToast.show(getResources().getString(R.string.create_over_time_plz));
                    return false;
                }
                endAddressList.get(i).PlanDate = orderSummary.EndPlanDate.replace("T", " ");
                endAddressList.get(i).AddType = 2;
            }
        }
        // 验证货物
        if (orderItems.size() == 0) {
            mViewToast.show(getResources().getString(R.string.create_goods_info_plz));
            return false;
        }
        // 计算是否有金额
        if (totalMoney <= 0) {    // 当总额不大于0
            // A total of zero or less is rejected. After that, at least one of the two paid-amount
            // fields must be non-empty.
            mViewToast.show(getResources().getString(R.string.create_total_amount));
            return false;
        }
        
        // 验证与金额正确性
        if ("".equals(etRelationMoney.getText().toString()) && "".equals(etUnRelationMoney.getText().toString())) {
            // 应付金额
            mViewToast.show(getResources().getString(R.string.create_need_pay));
            return false;
        }
        return true;
    }
    
    private void updateSubmitButton() {
        boolean createOrderState = false;
        // Append mode counts the customer as present, since it comes from the parent order.
        boolean hasSelfCustomer = orderMode == 0 && selfCustomer != null;
        boolean hasDriver = carrier != null && !StringUtils.isEmpty(carrier.ORGID);
        boolean hasStartAddress = startAddressList.size() > 0;
        boolean hasEndAddress = endAddressList.size() > 0;
        boolean hasStartDate = !StringUtils.isBlank(orderSummary.StartPlanDate);
        boolean hasEndDate = !StringUtils.isBlank(orderSummary.EndPlanDate);
        boolean hasGoods = orderItems.size() > 0;
        boolean hasAmount = isNetOrder ? netTransMoney > 0 : transMoney > 0;
        // When HideNewOilTollFeeMoney is 1 the oil-toll input is shown (see refreshChargeList) and
        // must be positive; any other value makes it optional. A null nominal carrier always fails
        // this test.
        boolean oiltollIsValid = nominalCarrier != null &&
            (nominalCarrier.HideNewOilTollFeeMoney != 1 || netOilTollFee > 0);
        boolean hasNomalCarrier = nominalCarrier != null;
        
        if (orderMode == 1)
            hasSelfCustomer = true;
        
        // Every order needs customer, both address lists, goods and a positive freight. Network
        // orders also need a nominal carrier, a carrier with an ORGID and a valid oil-toll fee;
        // regular orders need both plan dates.
        if (hasSelfCustomer && hasStartAddress && hasEndAddress && hasGoods && hasAmount) {
            createOrderState = isNetOrder ?
                oiltollIsValid && hasDriver && hasNomalCarrier
                :
                hasStartDate && hasEndDate;
        }
        mBtnCreate.setEnabled(createOrderState);
    }
    
    @OnClick(R.id.btn_create)
    void createOrder() {
        // Network orders skip validateOrder and checkBalance and rely only on the button state set
        // by updateSubmitButton.
        if (!isNetOrder) {
            if (!validateOrder()) return;
            if (!checkBalance()) return;
        }
        
        final PostOrderRequest param = new PostOrderRequest();
        if (orderMode == 0) {
            param.OrderType = false;
        } else if (orderMode == 1) {
            // In append mode OrderType is true, and the parent summary's OrderBillCode becomes the
            // ParentOrderBillCode of the new order.
            param.OrderType = true;
            orderSummary.Parent_ID = parentOrderId;
            orderSummary.ParentOrderBillCode = orderSummary.OrderBillCode;
        }
        if (orderMode == 0) {
            if (selfCustomer != null) {
                orderSummary.selfCustomerName = selfCustomer.selfCustomerName;
                orderSummary.selfCustomerId = selfCustomer.selfCustomerId;
                orderSummary.ORGName = selfCustomer.orgName;
                orderSummary.ORGID = selfCustomer.orgID;
                // For network orders isSelfOrder is "2" when the customer has an id and "0"
                // otherwise. For regular orders customerType "0" gives "2" and anything else "1".
                // Without a customer, and in append mode, it is "0".
                param.isSelfOrder = isNetOrder ?
                    (StringUtils.isEmpty(orderSummary.selfCustomerId) ? "0" : "2") :
                    ("0".equals(selfCustomer.customerType) ?
                        "2" : "1");
            } else {
                param.isSelfOrder = "0";
            }
        } else if (orderMode == 1) {
            param.isSelfOrder = "0";
        }
        
        // Driver and truck fields are always overwritten, with empty strings when nothing was
        // picked.
        orderSummary.CarrierName = "";
        orderSummary.DriverPhone = "";
        if (carrier != null) {
            orderSummary.CarrierID = carrier.ORGID;
            orderSummary.DriverPhone = carrier.Tel;
            orderSummary.Driver = carrier.ORGName;
        } else {
            orderSummary.CarrierID = "";
            orderSummary.DriverPhone = "";
            orderSummary.Driver = "";
        }
        if (truck != null) {
            orderSummary.TruckID = truck.TruckID;
            orderSummary.TruckCode = truck.TruckCode;
            orderSummary.DriverID = truck.DriverID;
        } else {
            orderSummary.TruckID = "";
            orderSummary.TruckCode = "";
            orderSummary.DriverID = "";
        }
        orderSummary.TransferAccountPhone = StringUtils.nullToEmpty(etTransferAccountPhone.getText().toString());
        for (OrgaddressInfo item : startAddressList) {
            // Empty district ids are sent as null.
            if ("".equals(item.DistrictID)) item.DistrictID = null;
        }
        for (OrgaddressInfo item : endAddressList) {
            if ("".equals(item.DistrictID)) item.DistrictID = null;
        }
        param.addressStartList = startAddressList;
        param.addressEndList = endAddressList;
        // 网络货运这里也要剔除多余项目
        if (!isNetOrder) {
            param.orderItemList = orderItems;
        } else {
            // Network orders send copies of the goods that carry only name, weight and category
            // id.
            param.orderItemList = new ArrayList<>();
            for (OrderDetailModel m : orderItems) {
                OrderDetailModel cloneModel = new OrderDetailModel();
                // 只传货名、货重、货物分类id
                cloneModel.CargoName = m.CargoName;
                cloneModel.Weight = m.Weight;
                cloneModel.CargoCategoryID = m.CargoCategoryID;
                param.orderItemList.add(cloneModel);
            }
        }
        
        param.orderchargeList = orderCharges;
        orderSummary.ReceiptCode = etReceiptCode.getText().toString();
        orderSummary.OrderRemark = etOrderRemark.getText().toString();
        // For network orders transMoney, chargeMoney and totalMoney are still 0 here, since
        // calcTotalMoney returns early for them; the New* fields below carry their amounts.
        double relationMoney = StringUtils.toDouble(etRelationMoney.getText().toString());
        double unrelationMoney = StringUtils.toDouble(etUnRelationMoney.getText().toString());
        orderSummary.RelationMoney = relationMoney;
        orderSummary.UnRelationMoney = unrelationMoney;
        orderSummary.TransMoney = transMoney;
        orderSummary.ChargeMoney = chargeMoney;
        orderSummary.TotalMoney = totalMoney;
        param.orderSummary = orderSummary;
        
        if (isNetOrder) {
            param.orderSummary.InsuranceCompany = param.orderSummary.InsuranceCompany;
            // The insurance number is taken from the field and trimmed; the company key was set
            // when a company was picked.
            param.orderSummary.InsuranceOrderNumber = etInsuranceOrderNumber.getText().toString().trim();
            param.orderSummary.NewNetworkPlatformTransMoney = netTransMoney;
            param.orderSummary.NewOilTollFeeMoney = netOilTollFee;
            param.orderSummary.NewFeeMoney = netFeeMoney;
            param.orderSummary.NewTotalMoney = netTotalMoney;
            // nominalCarrier is set here, because updateSubmitButton keeps the button disabled for
            // network orders without one.
            param.orderSummary.NetworkPlantformType = nominalCarrier.NetworkPlantformType;
            
            (orderMode == 0 ? apiService.submitPostOrder(param) : apiService.submitOrderRequest(param))
                .compose(CreateOrderActivity.this.bindToLifecycle())
                .subscribe(
                    new ProgressSubscriber<CommonResult>(
                        new ProgressSubscriber.ResultListener<CommonResult>() {
                            @Override
                            public void onNext(CommonResult result) {
                                ErrorModel err = result.error;
                                if (err.ErrorCode == 0) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    CreateOrderActivity.this.finish();
                                    Toast.makeText(CreateOrderActivity.this, R.string.create_toast_create_ok, Toast.LENGTH_SHORT).show();
                                } else {
                                    mViewToast.show(err.ErrorMsg);
                                }
                            }
                            @Override
                            public void onError2(int errorCode, String errorMsg) {
                                mViewToast.show(errorMsg);
                            }
                        }, CreateOrderActivity.this, true, false));
        } else {
            apiService.submitPostOrderResult(param)
                .subscribe(new ProgressSubscriber<>(
                    new ProgressSubscriber.ResultListener<PostOrderResult>() {
                        @Override
                        public void onNext(PostOrderResult result) {
                            ErrorModel err = result.error;
                            if (err.ErrorCode == 0) {
                                Intent intent = new Intent();
                                // Regular orders return the new OrderBillCode to the caller with
                                // RESULT_OK.
                                intent.putExtra("OrderBillCode", result.OrderBillCode);
                                setResult(RESULT_OK, intent);
                                CreateOrderActivity.this.finish();
                                Toast.makeText(CreateOrderActivity.this, R.string.create_toast_create_ok, Toast.LENGTH_SHORT).show();
                            } else {
                                mViewToast.show(err.ErrorMsg);
                            }
                        }
                        @Override
                        public void onError2(int errorCode, String errorMsg) {
                            mViewToast.show(errorMsg);
                        }
                    }, CreateOrderActivity.this, true, false));
        }
    }
    
    private void loadInsuranceTypes() {
        // The company list is fetched once and then reused; an error response or failed request
        // shows nothing.
        if (insuranceTypes != null && insuranceTypes.size() > 0) {
            showInsuranceDialog();
            return;
        }
        apiService.getInsuranceCompanyTypes()
            .compose(bindToLifecycle())
            .subscribe(new ProgressSubscriber<>(
                new ProgressSubscriber.ResultListener<InsuranceCompanyTypeResult>() {
                    @Override
                    public void onNext(InsuranceCompanyTypeResult result) {
                        if (result.error.ErrorCode == 0) {
                            insuranceTypes = result.InsuranceCompanyTypeList;
                            showInsuranceDialog();
                        }
                    }
                    @Override
                    public void onError2(int errorCode, String errorMsg) {}
                }, CreateOrderActivity.this, false));
    }
    
    
    /**
     * 显示保险公司选择对话框
     */
    private void showInsuranceDialog() {
        if (insuranceTypes == null || insuranceTypes.size() == 0) return;
        List<String> data = new ArrayList<>();
        for (InsuranceCompanyTypeModel m : insuranceTypes) {
            data.add(m.Value);
        }
        // The dialog is created from the list present on first use, and later calls only show it
        // again.
        if (insuranceTypeDialog == null) {
            insuranceTypeDialog = new WheelPickerDialog.WheelPickerDialogBuilder(this)
                .setData(data)
                .setOnItemSelectedListener(new WheelPickerDialog.OnWheelItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Object selection) {
                        insuranceTypeIndex = position;
                        orderSummary.InsuranceCompanyName = (String) selection;
                        // The company key is looked up by the selected position and stored with
                        // its display name; the fee page is rebuilt to show the choice.
                        orderSummary.InsuranceCompany = insuranceTypes.get(position).Key;
                        refreshChargeList();
                    }
                })
                .getDialog();
        }
        insuranceTypeDialog.show();
    }
    
    // 按手续费率在关联金额和扣费后金额之间互算
    private void updateFeeField(int flag, String value) {
        // Links the two regular-order amounts through feeRate. Flag 0: the related amount was
        // typed, so after-fee = amount - fee, with the fee rounded up to cents. Flag 1: the
        // after-fee amount was typed, so related = after-fee + fee on the grossed-up amount. With
        // feeRate 25, 10 gives 10 - 2.50 = 7.50, and 7.50 gives 7.50 / 0.75 = 10 with a fee of
        // 2.50, so 10.00. A value of 0 clears the other field.
        if (feeRate == 0) return;
        double rate = feeRate / 100.00d;
        double sub = 1.00d - rate;
        
        double targetValue = Double.valueOf(value);
        if (flag == 0) {
            // Set before writing so the other field's watcher skips its mirror step and does not
            // write back.
            skipNetMoneyWatch = true;
            if (Double.valueOf(value) == 0)
                etTransAfterFee.setText("");
            else
                etTransAfterFee.setText(
                    StringUtils.formatMoney(targetValue - Math.ceil(rate * targetValue * 100) / 100.00d));
        } else if (flag == 1) {
            // Same guard for the reverse direction.
            skipRelationWatch = true;
            if (Double.valueOf(value) == 0)
                etRelationMoney.setText("");
            else
                etRelationMoney.setText(
                    StringUtils.formatMoney(targetValue + Math.ceil(
                        Math.round(targetValue / sub * 100) / 100.00f * rate * 100) / 100.00d));
        }
    }
    
    /**
     * 关联运单额度
     */
    private void refreshRelationCredit() {
        // Regular orders only. Without at least one start and one end address the credit is hidden
        // and no request is made.
        if (isNetOrder) return;
        // 起点或终点为空时不请求, 并去除ui显示
        if (startAddressList == null || startAddressList.size() == 0
            || endAddressList == null || endAddressList.size() == 0) {
            resetRelationCredit();
            return;
        }
        
        // Each address contributes its most specific region id: district, else city, else
        // province.
        List<String> startIds = new ArrayList<>();
        for (int i = 0; i < startAddressList.size(); i++) {
            OrgaddressInfo addressInfo = startAddressList.get(i);
            if (!StringUtils.isEmpty(addressInfo.DistrictID))
                startIds.add(addressInfo.DistrictID);
            else if (!StringUtils.isEmpty(addressInfo.CityID))
                startIds.add(addressInfo.CityID);
            else startIds.add(addressInfo.ProvinceID);
        }
        
        List<String> endIds = new ArrayList<>();
        for (int i = 0; i < endAddressList.size(); i++) {
            OrgaddressInfo addressInfo = endAddressList.get(i);
            if (!StringUtils.isEmpty(addressInfo.DistrictID))
                endIds.add(addressInfo.DistrictID);
            else if (!StringUtils.isEmpty(addressInfo.CityID))
                endIds.add(addressInfo.CityID);
            else endIds.add(addressInfo.ProvinceID);
        }
        
        PostOrderRelationCreditRequest param = new PostOrderRelationCreditRequest();
        // The driver is included only when the carrier has a non-blank ORGID.
        if (carrier != null && !StringUtils.isBlank(carrier.ORGID)) {
            param.driverORGID = carrier.ORGID;
        }
        param.startCityID = startIds;
        param.endCityID = endIds;
        
        // In append mode the parent order id is also sent.
        if (orderMode == 1) {
            param.parentOrderID = parentOrderId;
        }
        apiService.getOrderRelationCredit(param).subscribe(new ProgressSubscriber<>(
            new ProgressSubscriber.ResultListener<PostOrderRelationCreditResult>() {
                @Override
                public void onNext(PostOrderRelationCreditResult result) {
                    // On success the credit is stored, shown, and offered as the maximum in the
                    // related-amount hint; any error response or failure hides it again.
                    if (result.error.ErrorCode == 0) {
                        tvRelationCredit.setVisibility(View.VISIBLE);
                        tvRelationCredit.setText(StringUtils.formatRes(resources, R.string.create_relation_credit,
                            StringUtils.formatMoney(relationCredit = result.RelationCredit)));
                        tvUseMaxCredit.setVisibility(View.VISIBLE);
                        etRelationMoney.setHint(StringUtils.formatRes(getResources(),
                            R.string.hint_max_paid_money, StringUtils.formatMoney(relationCredit)));
                    } else {
                        resetRelationCredit();
                    }
                }
                
                @Override
                public void onError2(int code, String message) {
                    resetRelationCredit();
                }
            }, this, false));
    }
    
    
    @Override
    public void onClick(View v) {
        Intent intent;
        // Handles the clicks registered with this activity as listener; most cases open a picker
        // whose request code onActivityResult handles.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_self_label:
                intent = new Intent(CreateOrderActivity.this,
                    ChooseSelfCustomerActivity.class);
                intent.putExtra("isNetOrder", isNetOrder);
                startActivityForResult(intent, 108);
                break;
            case R.id.rl_select_nominal_carrier:
                startActivityForResult(new Intent(CreateOrderActivity.this,
                    ChooseNominalCarrierActivity.class), 109);
                break;
            case R.id.rl_select_carrier:
                intent = new Intent(CreateOrderActivity.this,
                    ChooseCarrierActivity.class);
                intent.putExtra("isNetOrder", isNetOrder);
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_container_fees_add:
                intent = new Intent(CreateOrderActivity.this,
                    AddOrderExtraChargeActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 106);
                break;
            case R.id.ll_start_address_add:
                // Uses the same rules that grey the add labels in refreshAddressList, so a blocked
                // tap does nothing.
                if (!(isNetOrder ? startAddressList.size() != 0 :
                    endAddressList.size() > 1 && startAddressList.size() != 0)) {
                    intent = new Intent(CreateOrderActivity.this,
                        AddressListActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.ll_end_address_add:
                if (!(isNetOrder ? endAddressList.size() != 0 :
                    startAddressList.size() > 1 && endAddressList.size() != 0)) {
                    intent = new Intent(CreateOrderActivity.this,
                        AddressListActivity.class);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 102);
                }
                break;
            case R.id.ll_start_date:
            case R.id.ll_end_date:
                // The picker opens on the stored plan date. DatePickedListener then asks for a
                // time, and TimePickedListener writes the result back and redraws the page.
                if (orderSummary == null) return;
                boolean start = v.getId() == R.id.ll_start_date;
                Calendar calendar = DateUtils.parseCalendarDateTime(
                    start ? orderSummary.StartPlanDate : orderSummary.EndPlanDate);
                DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickedListener(this, start, calendar),
                    calendar);
                dialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.tv_use_credit_money:
                // Fills the related amount with the full credit. This fires relationWatcher, which
                // updates the after-fee amount and the paid total, and puts the cursor at the end.
                etRelationMoney.setText(StringUtils.toPlainString(relationCredit));
                etRelationMoney.setSelection(etRelationMoney.getText().length());
                etRelationMoney.requestFocus();
                break;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any banner still pending once the activity is destroyed.
        if (mViewToast != null) mViewToast.cancelPending();
    }
    
}
