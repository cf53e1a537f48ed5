/*
 * Shows one customer's detail in one of two modes, chosen by the "customerType" extra: mode 0
 * loads an organization by orgId, and mode 1 loads a self-added customer by selfCustomerId. Each
 * successful load stores its result in orgDetail or selfCustomer and then fills the name, address,
 * avatars and cooperation statistics. In mode 0 the organization's State and AddState, together
 * with the "type" extra, decide which action buttons appear. Taps send an action code to
 * showActionDialog, and that code sets both the dialog title and the request sent on confirm.
 * Successful requests post a refresh string on EventBus and most of them finish the screen.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.glide.AvatarLoadListener;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.ViewUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetSelfCustomerInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.UserDetailResult;
import com.evlatra.qiyunlogistics.widget.CustomTextView;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;

/**
 * 客户详情我的客户和我添加的客户布局切换
 */
public class CustomerDetailActivity extends RxBaseActivity implements NestedScrollView.OnScrollChangeListener {
    /**
     * ButterKnife.bind in onCreate injects every view field below, so none of them can be used
     * before that call.
     */
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.tv_header_add)
    TextView tvHeaderAdd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_verify_auth_state)
    ImageView imgVerifyAuthState;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_total_order_money)
    TextView tvTotalOrderMoney;
    @BindView(R.id.tv_relation_start_date)
    TextView tvRelationStartDate;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.layout_des)
    LinearLayout layoutDes;
    @BindView(R.id.img_header_avatar)
    ImageView imgHeaderAvatar;
    @BindView(R.id.sc_detail)
    NestedScrollView scDetail;
    @BindView(R.id.layout_add_friend)
    RelativeLayout layoutAddFriend;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.tv_btn_action)
    CustomTextView tvBtnAction;
    @BindView(R.id.tv_linker)
    TextView tvLinker;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.layout_linker)
    RelativeLayout layoutLinker;
    @BindView(R.id.layout_customer_cooperation_info)
    LinearLayout layoutCustomerCooperationInfo;

    /**
     * Comes from the "customerType" extra with a default of 0. Values other than 0 or 1 match no
     * case in setupByCustomerType, so nothing loads and both orgDetail and selfCustomer stay null.
     */
    private int customerType = 0;//0-我的客户，1-我添加的客户
    /**
     * Loaded only in mode 0 and only when non-empty. It is still passed to
     * CustomerOrderListActivity in either mode, where it may be null.
     */
    private String orgId;
    /**
     * Loaded only in mode 1 when non-empty. The delete request and the order list also use it.
     */
    private String selfCustomerId;
    /**
     * Comes from the "type" extra with a default of 1. Types 1 and 3 let orgDetail.State drive the
     * buttons and cooperation info, and type 2 hides the add-friend and header-add views.
     */
    private int type = 1;
    /**
     * This is overwritten in onCreate by the intent extra, so it becomes null when "QRCodeID" is
     * absent; null and "" both mean no QR code.
     */
    private String qrCodeId = "";

    /**
     * Kept between taps and handed back to DialogUtils.showCallDialog, which returns the dialog to
     * show.
     */
    private Dialog phoneDialog;
    /**
     * Non-null only after a mode-0 load returns ErrorCode 0. The button updates, the cooperation
     * info and all relation requests dereference it.
     */
    private UserDetailResult orgDetail;
    /**
     * Set only after a successful mode-1 load. The cooperation info and the phone tap read it.
     */
    private GetSelfCustomerInfoResult selfCustomer;
    /**
     * Built on the first header-add tap and reused afterwards; its item listener reads
     * customerType at click time.
     */
    private ActionSheetDialog actionSheet;
    /**
     * One dialog is created and reused for every confirmation. Each request's success and error
     * callbacks dismiss it.
     */
    private Dialog actionDialog;
    /**
     * Assigned in setupByCustomerType, so every request method depends on onCreate having run
     * first.
     */
    private ApiRepository customerApi;

    /**
     * Action codes for showActionDialog: 0 adds by QR code, 1 sends flag "1", 2 sends flag "0", 3
     * removes the organization relation, and 4 deletes the self-added customer. Because they are
     * constant finals they can serve as case labels.
     */
    final int actionCodeNone = 0;
    final int actionCodeOne = 1;
    final int actionCodeTwo = 2;
    final int actionCodeThree = 3;
    final int actionCodeFour = 4;

    /**
     * Reads every extra before setup runs, because setupByCustomerType picks its load from
     * customerType, orgId and selfCustomerId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        // Binding has to follow setContentView, since ButterKnife finds the ids in the inflated
        // layout.
        ButterKnife.bind(this);

        // Extra keys are case-sensitive: this reads "ORGID", while the order list is handed
        // "orgID".
        orgId = getIntent().getStringExtra("ORGID");
        selfCustomerId = getIntent().getStringExtra("selfCustomerId");
        qrCodeId = getIntent().getStringExtra("QRCodeID");
        customerType = getIntent().getIntExtra("customerType", 0);
        type = getIntent().getIntExtra("type", 1);

        initViews();
        setupByCustomerType();
    }

    /**
     * Switches the layout between the two modes and starts the matching load. An empty id skips
     * the load and leaves the layout defaults in place.
     */
    private void setupByCustomerType() {
        // Created here, before any load, because both load methods and every later request call
        // it.
        customerApi = new ApiRepository();

        switch (customerType) {
            case 0:
                layoutLinker.setVisibility(View.GONE);
                layoutAddFriend.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(orgId)) {
                    loadCustomerDetail();
                }
                break;

            case 1:
                layoutLinker.setVisibility(View.VISIBLE);
                // Mode 1 loads no auth state, so self-added customers get a fixed icon.
                imgVerifyAuthState.setImageResource(R.mipmap.auth_unapproved_buyers);
                layoutAddFriend.setVisibility(View.GONE);
                // Mode 1 shows the header-add entry right away, while mode 0 leaves it to
                // updateActionButtons, which shows it only for State 2.
                tvHeaderAdd.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(selfCustomerId)) {
                    loadSelfCustomerInfo();
                }
                break;

        }

    }

    /**
     * The typeface field is inherited from the base activity. Registering the scroll listener here
     * drives the collapsing header in onScrollChange.
     */
    private void initViews() {
        tvHeaderLeft.setTypeface(typeface);
        StatusBarHelper.setStatusBarColor2(this, R.color.popup_bg, true);
        scDetail.setOnScrollChangeListener(this);
    }

    /**
     * Fetches the organization detail. On ErrorCode 0 it fills the name, auth icon, optional
     * address and remark, and both avatars. Any other code, or a transport error, only shows a
     * toast and leaves orgDetail unchanged. A successful QR-code add also calls it again so the
     * new State redraws the buttons.
     */
    private void loadCustomerDetail() {
        customerApi.getUserDetail(orgId)
                .compose(bindLifecycle())
                .subscribe(new ProgressSubscriber<UserDetailResult>(new ProgressSubscriber.ResultListener<UserDetailResult>() {
                    @Override
                    public void onNext(UserDetailResult o) {
                        if (o.error.ErrorCode == 0) {
                            tvName.setText(StringUtils.emptyIfNull(o.ORGName));
                            tvHeaderCenter.setText(StringUtils.emptyIfNull(o.ORGName));
                            // An OrgAuthState of 2 selects the dealer icon, and any other value
                            // selects the customer icon.
                            imgVerifyAuthState.setImageResource(o.OrgAuthState == 2 ? R.mipmap.auth_unapproved_dealer : R.mipmap.auth_unapproved_customer);

                            // The address row and the remark row are each hidden when their text
                            // is empty, and their text is set only when they stay visible.
                            if (!ViewUtils.setGoneIf(layoutAddress, StringUtils.isEmpty(o.BusinessAddress))) {
                                tvAddress.setText(o.BusinessAddress);
                            }

                            if (!ViewUtils.setGoneIf(layoutDes, StringUtils.isEmpty(o.Remark))) {
                                tvDes.setText(o.Remark);
                            }

                            loadAvatar(o.LogoUrl, imgAvatar);
                            loadAvatar(o.LogoUrl, imgHeaderAvatar);

                            // This must run before the two update calls, because both read
                            // orgDetail, and updateActionButtons dereferences it for types 1 and
                            // 3.
                            orgDetail = o;
                            updateCooperationInfo();
                            updateActionButtons();

                            // The phone row appears only after a successful load, and the tap
                            // handler still checks for null data.
                            tvPhone.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(CustomerDetailActivity.this, o.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String msg) {
                        Toast.makeText(CustomerDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, false, false));
    }

    /**
     * Fetches the self-added customer and fills the linker, name and optional address. It sets no
     * avatar and no action buttons, since those depend on organization state.
     */
    private void loadSelfCustomerInfo() {
        customerApi.getSelfCustomerInfo(selfCustomerId)
                .compose(bindLifecycle())
                .subscribe(new ProgressSubscriber<GetSelfCustomerInfoResult>(new ProgressSubscriber.ResultListener<GetSelfCustomerInfoResult>() {
                    @Override
                    public void onNext(GetSelfCustomerInfoResult o) {
                        if (o.error.ErrorCode == 0) {
                            tvLinker.setText(o.linker);
                            tvName.setText(o.selfCustomerName);
                            tvHeaderCenter.setText(o.selfCustomerName);
                            if (StringUtils.isEmpty(o.address)) {
                                layoutAddress.setVisibility(View.GONE);
                            } else {
                                layoutAddress.setVisibility(View.VISIBLE);
                                tvAddress.setText(o.address);
                            }
                            // Stored before updateCooperationInfo, which in mode 1 reads order
                            // count, amount and start date from selfCustomer.
                            selfCustomer = o;
                            updateCooperationInfo();

                            tvPhone.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(CustomerDetailActivity.this, o.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String msg) {
                        Toast.makeText(CustomerDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, false, false));
    }

    /**
     * Shows the statistics block in mode 1, or in mode 0 when type is 1 or 3 and orgDetail.State
     * is 2; otherwise it hides the block. Mode 1 reads selfCustomer and mode 0 reads orgDetail,
     * and each caller stores the matching object first.
     */
    private void updateCooperationInfo() {
        boolean hasSelfCustomer = customerType == 1;
        boolean isSelfCooperatingWithCustomer = (type == 1 || type == 3) && orgDetail != null && orgDetail.State == 2;
        if (!hasSelfCustomer && !isSelfCooperatingWithCustomer) {
            layoutCustomerCooperationInfo.setVisibility(View.GONE);
        } else {
            layoutCustomerCooperationInfo.setVisibility(View.VISIBLE);
            String orderNum;
            double totalOrderMoney;
            String relationStartDate;
            if (hasSelfCustomer) {
                orderNum = selfCustomer.orderNum;
                totalOrderMoney = selfCustomer.totalOrderMoney;
                relationStartDate = selfCustomer.relationStartDate;
            } else {
                orderNum = orgDetail.orderNum;
                totalOrderMoney = orgDetail.totalOrderMoney;
                relationStartDate = orgDetail.relationStartDate;
            }

            // The order count is a string capped by its length: "12345" becomes "9999+", "9999"
            // stays as it is, and null passes through unchanged.
            if (orderNum != null && orderNum.length() > 4) {
                orderNum = "9999+";
            }
            tvOrderNum.setText(orderNum);
            // Amounts of 1000000 or more all show "¥999999+", for example 1500000. Smaller
            // amounts, such as 2500.5, go through formatMoney and the money_format resource.
            tvTotalOrderMoney.setText(totalOrderMoney >= 1000000 ? String.format("¥%1$s+", "999999") : StringUtils.getString(getResources(), R.string.money_format, StringUtils.formatMoney(totalOrderMoney)));
            tvRelationStartDate.setText(DateUtils.toDateOnlyChecked(relationStartDate));
        }
    }

    /**
     * 根据type更新相关组件的显示状态
     */
    private void updateActionButtons() {
        // Requires a loaded orgDetail when type is 1 or 3. For State 0 or 4 it shows a single
        // enabled action button and leaves add-friend visible. For State 1 it shows a disabled
        // waiting button when AddState is 1, shows layoutButton when AddState is 2, and hides
        // add-friend for any other AddState. Every other State hides add-friend. Type 2 hides
        // add-friend and header-add, and other types change nothing.
        switch (type) {
            case 1:
            case 3:
                switch (orgDetail.State) {
                    case 0:
                    case 4:
                        layoutButton.setVisibility(View.GONE);
                        tvBtnAction.setVisibility(View.VISIBLE);
                        tvBtnAction.setText(R.string.hang_up_order);
                        // With this button enabled, a tap leads to action code 1. With State 1 and
                        // AddState 1 it is disabled, so a tap there does nothing.
                        tvBtnAction.setEnabled(true);
                        break;

                    case 1:
                        if (orgDetail.AddState == 1) {
                            layoutButton.setVisibility(View.GONE);
                            tvBtnAction.setVisibility(View.VISIBLE);
                            tvBtnAction.setText(R.string.waiting_for_confirm);
                            tvBtnAction.setEnabled(false);
                        } else if (orgDetail.AddState == 2) {
                            layoutButton.setVisibility(View.VISIBLE);
                            tvBtnAction.setVisibility(View.GONE);
                        } else {
                            layoutAddFriend.setVisibility(View.GONE);
                        }
                        break;

                    case 2:
                        layoutAddFriend.setVisibility(View.GONE);
                        break;

                    case 3:
                        layoutAddFriend.setVisibility(View.GONE);
                        break;

                    default:
                        layoutAddFriend.setVisibility(View.GONE);
                        break;
                }

                // Header-add, and with it the delete entry, is offered only to organizations in
                // State 2.
                if (orgDetail.State == 2) {
                    tvHeaderAdd.setVisibility(View.VISIBLE);
                } else {
                    tvHeaderAdd.setVisibility(View.GONE);
                }

                break;

            case 2:
                layoutAddFriend.setVisibility(View.GONE);
                tvHeaderAdd.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both avatar views load the same URL after it passes through StringUtils.toImageUrl. One
     * mipmap serves as both the placeholder and the error image, so a failed load looks like one
     * still in progress.
     */
    private void loadAvatar(String url, ImageView v) {
        Glide.with(CustomerDetailActivity.this)
                .load(StringUtils.toImageUrl(url))
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.order_provider_verify_img)
                .error(R.mipmap.order_provider_verify_img)
                .transform(new AvatarLoadListener(CustomerDetailActivity.this))
                .into(v);
    }

    /**
     * Sends the relation id from orgDetail; only action code 3 from the mode-0 delete entry
     * triggers it. On success it returns RESULT_OK with the incoming intent, closes the screen and
     * posts "refreshcustomerlist". On failure it only dismisses the dialog and shows a toast.
     */
    private void removeCustomerRelation() {
        customerApi.markCommonDone(orgDetail.ORGRelationID)
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult o) {
                        if (o.error.ErrorCode == 0) {
                            actionDialog.dismiss();
                            Toast.makeText(CustomerDetailActivity.this, R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                            // The result is set before finish so the caller receives RESULT_OK.
                            setResult(RESULT_OK, getIntent());
                            finish();
                            EventBus.getInstance().post("refreshcustomerlist");
                        } else {
                            actionDialog.dismiss();
                            Toast.makeText(CustomerDetailActivity.this, o.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String msg) {
                        actionDialog.dismiss();
                        Toast.makeText(CustomerDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

    /**
     * Sends selfCustomerId; only action code 4 from the mode-1 delete entry triggers it. On
     * success it finishes without setting a result and posts "refreshselflist", an event different
     * from the one the organization actions post.
     */
    private void deleteSelfCustomer() {
        customerApi.getCommonRecord(selfCustomerId)
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult o) {
                        if (o.error.ErrorCode == 0) {
                            Toast.makeText(CustomerDetailActivity.this, R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                            actionDialog.dismiss();
                            finish();
                            EventBus.getInstance().post("refreshselflist");
                        } else {
                            actionDialog.dismiss();
                            Toast.makeText(CustomerDetailActivity.this, o.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String msg) {
                        actionDialog.dismiss();
                        Toast.makeText(CustomerDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, false));
    }

    /**
     * Returns at once if the dialog is already showing, so repeated taps open only one
     * confirmation. Each call sets dialog_normal as the content view again and binds fresh title
     * and button views to the given code. The window is as wide as the display, with 50dp of decor
     * padding on each side, so a 360dp-wide screen leaves a 260dp box.
     */
    private void showActionDialog(int actionCode) {
        if (actionDialog == null) {
            actionDialog = new Dialog(this, R.style.center_dialog);
        }

        if (actionDialog.isShowing()) {
            return;
        }

        Window w = actionDialog.getWindow();
        w.setContentView(R.layout.dialog_normal);
        w.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = w.getAttributes();
        Display d = w.getWindowManager().getDefaultDisplay();
        p.width = d.getWidth();
        w.setAttributes(p);
        w.getDecorView().setPadding(DisplayUtils.dpToPx(this, 50), 0, DisplayUtils.dpToPx(this, 50), 0);

        TextView tvConfirm = w.findViewById(R.id.tv_confirm);
        TextView tvCancel = w.findViewById(R.id.tv_cancel);
        TextView tvDialogTitle = w.findViewById(R.id.tv_dialog_title);

        switch (actionCode) {
            case actionCodeNone:
                tvDialogTitle.setText(R.string.no_qr_code_message);
                break;

            case actionCodeOne:
                tvDialogTitle.setText(R.string.cooperate_message);
                break;

            case actionCodeTwo:
                tvDialogTitle.setText(R.string.disable_cooperate);
                break;

            case actionCodeThree:
                tvDialogTitle.setText(R.string.delete_cooperate);
                break;

            case actionCodeFour:
                tvDialogTitle.setText(R.string.delete_self_customer);
                break;
        }

        actionDialog.show();

        // Confirm does not dismiss the dialog itself. It stays open while the request runs, and
        // each request's callbacks close it.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (actionCode) {
                    case actionCodeNone:
                        addCustomerByQrCode();
                        break;

                    case actionCodeOne:
                        setCustomerFlag("1");
                        break;

                    case actionCodeTwo:
                        setCustomerFlag("0");
                        break;

                    case actionCodeThree:
                        removeCustomerRelation();
                        break;

                    case actionCodeFour:
                        deleteSelfCustomer();
                        break;
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionDialog.dismiss();
            }
        });
    }

    /**
     * Converts the scroll offset to dp and divides by 230. The header title and avatar appear once
     * the rate passes 0.8, which is beyond 184dp. At 200dp the rate is about 0.87, so they show;
     * at 150dp it is about 0.65, so they stay hidden.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float rate = DisplayUtils.pxToDp(this, scrollY) / 230f;
        if (rate <= 0.8f) {
            tvHeaderCenter.setVisibility(View.GONE);
            imgHeaderAvatar.setVisibility(View.GONE);
        } else {
            tvHeaderCenter.setVisibility(View.VISIBLE);
            imgHeaderAvatar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes each bound view's click. The action buttons only open confirmation dialogs, and no
     * request is sent until the user confirms.
     */
    @OnClick({R.id.btn_tag, R.id.tv_header_left, R.id.tv_header_add, R.id.layout_button, R.id.layout_add_friend, R.id.tv_btn_action, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tag:
                // Both ids are passed whatever the mode, so the id the mode did not use may be
                // null.
                Intent i = new Intent(this, CustomerOrderListActivity.class);
                i.putExtra("orgID", this.orgId)
                        .putExtra("selfCustomerId", this.selfCustomerId);
                startActivity(i);
                break;

            case R.id.tv_header_left:
                finish();
                break;

            case R.id.tv_header_add:
                // Built once. Its only item maps mode 0 to action code 3 and mode 1 to code 4, and
                // any other mode does nothing.
                if (actionSheet == null)
                    actionSheet = new ActionSheetDialog(this)
                            .builder()
                            .addSheetItem(getResources().getString(R.string.delete_friend), ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.ItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    if (customerType == 0) {
                                        showActionDialog(actionCodeThree);
                                    } else if (customerType == 1) {
                                        showActionDialog(actionCodeFour);
                                    }
                                }
                            });
                actionSheet.show();
                break;

            case R.id.layout_button:
                // layoutButton appears only for State 1 with AddState 2, and it leads to
                // setCustomerFlag("0").
                showActionDialog(actionCodeTwo);
                break;

            case R.id.layout_add_friend:
                // the detail may still be loading
                if (orgDetail != null && (orgDetail.State == 0 || orgDetail.State == 4)) {
                    // States 0 and 4 are the ones where updateActionButtons leaves add-friend
                    // visible. Confirming here calls addCustomerByQrCode, which reads orgDetail.
                    showActionDialog(actionCodeNone);
                }
                break;

            case R.id.tv_btn_action:
                // Leads to setCustomerFlag("1").
                showActionDialog(actionCodeOne);
                break;

            case R.id.tv_phone:
                // Takes the phone number from whichever object the mode loaded. If the data is not
                // loaded or the number is empty, no call dialog opens.
                String phone = "";
                if (customerType == 0 && orgDetail != null) {
                    phone = orgDetail.Phone;
                } else if (customerType == 1 && selfCustomer != null) {
                    phone = selfCustomer.phone;
                }

                if (StringUtils.isEmpty(phone)) return;

                // The previous dialog is handed in and the returned one is kept for the next tap.
                phoneDialog = DialogUtils.showCallDialog(this, phoneDialog, phone);
                phoneDialog.show();
                break;
        }
    }

    /**
     * Sends the organization id, the relation id and qrCodeId, which may be null or empty. On
     * success it stays on screen: it reloads the detail so State and AddState redraw the buttons,
     * and posts "refreshcustomerlist".
     */
    private void addCustomerByQrCode() {
        customerApi.submitCommonTriple(orgDetail.ORGID, orgDetail.ORGRelationID, qrCodeId)
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult o) {
                        actionDialog.dismiss();
                        if (o.error.ErrorCode == 0) {
                            // Without a QR code (null or empty) this is an application; a real
                            // code shows the accept message.
                            if (StringUtils.isEmpty(qrCodeId)) {
                                Toast.makeText(CustomerDetailActivity.this, R.string.apply_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CustomerDetailActivity.this, R.string.accept_success, Toast.LENGTH_SHORT).show();
                            }
                            loadCustomerDetail();
                            EventBus.getInstance().post("refreshcustomerlist");
                        } else {
                            Toast.makeText(CustomerDetailActivity.this, o.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String msg) {
                        actionDialog.dismiss();
                        Toast.makeText(CustomerDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

    /**
     * A flag of "1" comes from action code 1 and "0" from code 2. Any flag other than "0" shows
     * the open-success toast. On success it returns RESULT_OK, finishes and posts
     * "refreshcustomerlist", like the relation removal.
     */
    private void setCustomerFlag(final String flag) {

        customerApi.disableItem(orgDetail.ORGRelationID, flag)
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult o) {
                        actionDialog.dismiss();
                        if (o.error.ErrorCode == 0) {
                            if (flag.equals("0")) {
                                Toast.makeText(CustomerDetailActivity.this, R.string.disable_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CustomerDetailActivity.this, R.string.open_success, Toast.LENGTH_SHORT).show();
                            }

                            setResult(RESULT_OK, getIntent());
                            finish();

                            EventBus.getInstance().post("refreshcustomerlist");
                        } else {
                            Toast.makeText(CustomerDetailActivity.this, o.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String msg) {
                        actionDialog.dismiss();
                        Toast.makeText(CustomerDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

}
