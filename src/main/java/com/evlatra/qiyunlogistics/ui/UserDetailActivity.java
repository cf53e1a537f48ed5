/*
 * Shows one organization's profile and lets the user send, revoke, enable or disable a customer or
 * carrier relation with it. onCreate reads a carrier, customer or QR model and an entry type from
 * the intent. It loads the profile over the API and picks which action buttons to show from the
 * entry type and the current relation state. A button click maps to an action code,
 * showActionDialog asks for confirmation, and the confirm click starts the matching API call. Each
 * action call's callbacks dismiss the shared dialog and show a toast. Most successful actions set
 * RESULT_OK and finish the activity.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.method.ScrollingMovementMethod;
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerModel;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.QrModelResult;
import com.evlatra.qiyunlogistics.httpservice.Model.UserDetailResult;

/**
 * 用户详情与操作
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Header row; setupHeader fills the left view with a back icon glyph in iconFont and sets the
     * centre title from the entry type.
     */
    @BindView(R.id.header_left)
    TextView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;

    /**
     * Profile views filled by loadUserDetail: avatar, organization name, authentication badge and
     * a scrollable remark.
     */
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.tv_com_name)
    TextView mTvComName;
    @BindView(R.id.img_secure)
    ImageView mImgSecure;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    /**
     * Customer action group: either the single bottom button (send request, waiting, start
     * relation) or the agree/deny row, and updateActionButtons shows one of them.
     */
    @BindView(R.id.layout_customer_action)
    RelativeLayout mLayoutCustomerAction;
    @BindView(R.id.tv_customer_bottom)
    TextView mTvCustomerBottom;
    @BindView(R.id.layout_customer_action_agree)
    LinearLayout mLayoutCustomerActionAgree;
    @BindView(R.id.tv_customer_action_deny)
    TextView mTvCustomerActionDeny;
    @BindView(R.id.tv_customer_action_agree)
    TextView mTvCustomerActionAgree;

    /**
     * Carrier action group; it mirrors the customer group, and the two are shown or hidden
     * together or separately depending on type.
     */
    @BindView(R.id.layout_carrier_action)
    RelativeLayout mLayoutCarrierAction;
    @BindView(R.id.tv_carrier_bottom)
    TextView mTvCarrierBottom;
    @BindView(R.id.layout_carrier_action_agree)
    LinearLayout mLayoutCarrierActionAgree;
    @BindView(R.id.tv_carrier_action_deny)
    TextView mTvCarrierActionDeny;
    @BindView(R.id.tv_carrier_action_agree)
    TextView mTvCarrierActionAgree;

    /**
     * One confirmation dialog, created on first use and reused by every action; the API callbacks
     * dismiss it, so it stays on screen while a request is running.
     */
    Dialog dialog;

    /**
     * Created in initData, so any API call before onCreate has run initData would hit a null
     * reference.
     */
    ApiRepository api;

    /**
     * Set only when the caller passes the matching extra; entry types 1 and 2 read State,
     * AddState, ORGID and ORGRelationID from these without a null check.
     */
    CarrierModel carrier;
    CustomerModel customer;

    /**
     * QR scan result; when present, its ORGID replaces the intent's ORGID, and entry types 3 and 4
     * read its RelationState.
     */
    QrModelResult qrResult;
    /**
     * Entry type from the intent extra "type" (default 1): 1 and 2 come with a customer or carrier
     * model, 3 and 4 with a QR result. It decides the header, the visible buttons and what happens
     * after a successful request.
     */
    private int type = 1;

    /**
     * Organization whose profile is loaded; also the target id for requests sent from entry types
     * 3 and 4.
     */
    String orgId;
    /**
     * Both are filled only when loadUserDetail's response arrives, so a click in entry type 3 or 4
     * before that sees them unset.
     */
    String orgRelationId;
    String carrierId;

    /**
     * 显示操作确认对话框
     *
     * @param action 说明： 0 添加客户   1 撤销关系  2  停用自己客户关系  3 启用自己的客户关系
     *               4 添加承运商   5  撤销承运商关系  6 停用自己的承运商关系
     *               7 启用自己的承运商关系
     * @param id     由于我们的 2,3,6,7是可以从xxxModel的数据中获取ID的，因此id这个参数只在0和4中需要使用。
     * @param relationId  只在0操作中使用
     */
    private void showActionDialog(final int action, final String id,final String relationId) {
        // Lazy creation keeps a single Dialog instance for the activity's lifetime.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.DialogStyle);
        }
        // A second tap while the dialog is up does nothing, so a new action cannot replace the one
        // awaiting confirmation.
        if (dialog.isShowing()) {
            return;
        }
        //设置窗口大小及其他属性

        Window window = dialog.getWindow();
        //setContentView()的参数可以是一个视图id, 也可以是一个视图
        window.setContentView(R.layout.admin_layout_dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog width is set to the full display width; the 50 dp padding added below on the
        // decor view insets the visible content from both edges.
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        //这里设置宽度为: 窗口宽度减去左右各50个dp.
        params.width = width;
        window.setAttributes(params);
        // Converts 50 dp to pixels for this screen's density, so the side margin looks the same on
        // every density.
        int padding = DisplayUtils.dpToPx(this, 50.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        // Views are looked up again on every call because setContentView above inflates a fresh
        // layout each time.
        TextView xhfwsq = window.findViewById(R.id.tv_confirm);
        TextView btnCancel = window.findViewById(R.id.tv_cancel);
        TextView tvContent = window.findViewById(R.id.tv_content);
        // Only the prompt text depends on the action; any code outside 0 to 7 leaves the layout's
        // default text.
        switch (action) {
            case 0:
                tvContent.setText(R.string.add_costomer);
                break;
            case 1:
                tvContent.setText(R.string.revoke_relation);
                break;
            case 2:
                tvContent.setText(R.string.disable_myown_relation);
                break;
            case 3:
                tvContent.setText(R.string.enable_myown_relation);
                break;
            case 4:
                tvContent.setText(R.string.add_carrier);
                break;
            case 5:
                tvContent.setText(R.string.charger_revoke_revoke_relation);
                break;
            case 6:
                tvContent.setText(R.string.charger_disable_myown_carrier_relation);
                break;
            case 7:
                tvContent.setText(R.string.charger_enable_myown_carrier_relation);
                break;
            default:
                break;
        }
        // The dialog is shown before the listeners are attached; this works because both run on
        // the UI thread before any tap can arrive.
        dialog.show();
        // The listener is rebuilt on each call and captures this call's action, id and relationId,
        // so the reused dialog always runs the latest request. Example: action 6 calls
        // setCarrierRelationState("0"), which sends the carrier relation id with state "0".
        xhfwsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (action){
                    case 0:
                        requestCustomerAction(id,relationId);
                        break;
                    case 1:
                        revokeCustomerRelation();
                        break;
                    case 2:
                        setCustomerRelationState("0");
                        break;
                    case 3:
                        setCustomerRelationState("1");
                        break;
                    case 4:
                        requestCarrierAction(id);
                        break;
                    case 5:
                        revokeCarrierRelation();
                        break;
                    case 6:
                        setCarrierRelationState("0");
                        break;
                    case 7:
                        setCarrierRelationState("1");
                        break;
                    default:
                        break;
                }
            }
        });
        // Cancel only dismisses; no request is made and the screen is left unchanged.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Runs after the intent extras are read, so qrResult and the "ORGID" extra are already
     * available here.
     */
    private void initData() {
        api = new ApiRepository();
        // When a QR result is present, its ORGID wins over the "ORGID" extra.
        if (qrResult != null) {
            orgId= qrResult.ORGID;
        }
        // Skips the profile request when there is no organization id; the header and buttons are
        // still set up by initViews.
        if (orgId != null && !orgId.equals("")) {
            loadUserDetail();
        }
    }

    private void setupHeader() {
        mHeaderLeft.setTypeface(iconFont);
        mHeaderLeft.setText(R.string.icon_back);
        // Type 2 shows the carrier title; types 1, 3, 4 and any other value show the
        // carrier-detail title.
        if (type == 1) {
            mHeaderCenter.setText(R.string.carrier_detail);
        } else if (type == 2) {
            mHeaderCenter.setText(R.string.carrier);
        } else {
            mHeaderCenter.setText(R.string.carrier_detail);
        }
    }

    /**
     * updateActionButtons runs before the click listeners are attached, and before the profile
     * response arrives, so it relies only on the intent models.
     */
    private void initViews() {
        setupHeader();
        // Must follow onCreate's extras read, because it reads customer, carrier or qrResult
        // according to type.
        updateActionButtons();

        // All six buttons share this activity's onClick, which dispatches on the view id.
        mTvCustomerBottom.setOnClickListener(this);
        mTvCustomerActionDeny.setOnClickListener(this);
        mTvCustomerActionAgree.setOnClickListener(this);

        mTvCarrierBottom.setOnClickListener(this);
        mTvCarrierActionDeny.setOnClickListener(this);
        mTvCarrierActionAgree.setOnClickListener(this);
    }

    /**
     * 根据4种入口切换不同的button
     */
    private void updateActionButtons() {
        // Decides the visible buttons from type, then from the relation state in the matching
        // model.
        switch (type) {
            case 1:
                mLayoutCustomerAction.setVisibility(View.VISIBLE);
                mLayoutCarrierAction.setVisibility(View.GONE);

                // Customer relation State: 0 and 4 (and any unlisted value) offer a new request, 1
                // depends on AddState, and 2 offers the start-relation button.
                switch (customer.State) {
                    case 0:
                    case 4:
                        mLayoutCustomerActionAgree.setVisibility(View.GONE);
                        mTvCustomerBottom.setVisibility(View.VISIBLE);
                        mTvCustomerBottom.setText(R.string.send_customer_request);
                        mTvCustomerBottom.setBackgroundResource(R.drawable.selector_btn_customer);
                        break;
                    case 1:
                        // With State 1, AddState 1 shows a waiting label, AddState 2 shows the
                        // agree/deny row, and any other value hides both. Example: State 1,
                        // AddState 2 makes the row visible and hides the bottom button.
                        switch (customer.AddState) {
                            case 1:
                                mLayoutCustomerActionAgree.setVisibility(View.GONE);
                                mTvCustomerBottom.setVisibility(View.VISIBLE);
                                mTvCustomerBottom.setText(R.string.wait_check);
                                mTvCustomerBottom.setBackgroundResource(R.drawable.selector_btn_customer_enable);
                                break;
                            case 2:
                                mLayoutCustomerActionAgree.setVisibility(View.VISIBLE);
                                mTvCustomerBottom.setVisibility(View.GONE);
                                break;
                            default:
                                mLayoutCustomerActionAgree.setVisibility(View.GONE);
                                mTvCustomerBottom.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    case 2:
                        mLayoutCustomerActionAgree.setVisibility(View.GONE);
                        mTvCustomerBottom.setVisibility(View.VISIBLE);
                        mTvCustomerBottom.setText(R.string.start_relation);
                        // Only this branch sets the text colour to white; the other branches keep
                        // whatever colour the view already has.
                        mTvCustomerBottom.setTextColor(getResources().getColor(R.color.color_white));
                        mTvCustomerBottom.setBackgroundResource(R.drawable.selector_btn_nomal);
                        break;
                    default:
                        mLayoutCustomerActionAgree.setVisibility(View.GONE);
                        mTvCustomerBottom.setVisibility(View.VISIBLE);
                        mTvCustomerBottom.setText(R.string.send_customer_request);
                        mTvCustomerBottom.setBackgroundResource(R.drawable.selector_btn_customer);
                        break;
                }
                break;
            case 2:
                mLayoutCustomerAction.setVisibility(View.GONE);
                mLayoutCarrierAction.setVisibility(View.VISIBLE);

                // Carrier side uses the same State values as the customer side.
                switch (carrier.State) {
                    case 0:
                    case 4:
                        mLayoutCarrierActionAgree.setVisibility(View.GONE);
                        mTvCarrierBottom.setVisibility(View.VISIBLE);
                        mTvCarrierBottom.setText(R.string.send_carrier_request);
                        mTvCarrierBottom.setBackgroundResource(R.drawable.selector_btn_carrier);
                        break;
                    case 1:
                        // AddState is read the opposite way from the customer side: 1 shows the
                        // agree/deny row and 2 shows the waiting label.
                        switch (carrier.AddState) {
                            case 1:
                                mLayoutCarrierActionAgree.setVisibility(View.VISIBLE);
                                mTvCarrierBottom.setVisibility(View.GONE);
                                break;
                            case 2:
                                mLayoutCarrierActionAgree.setVisibility(View.GONE);
                                mTvCarrierBottom.setVisibility(View.VISIBLE);
                                mTvCarrierBottom.setText(R.string.wait_check);
                                mTvCarrierBottom.setBackgroundResource(R.drawable.selector_btn_carrier_enable);
                                break;
                            default:
                                mLayoutCarrierActionAgree.setVisibility(View.GONE);
                                mTvCarrierBottom.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    case 2:
                        mLayoutCarrierActionAgree.setVisibility(View.GONE);
                        mTvCarrierBottom.setVisibility(View.VISIBLE);
                        mTvCarrierBottom.setText(R.string.start_carrier_relation);
                        mTvCarrierBottom.setTextColor(getResources().getColor(R.color.color_white));
                        mTvCarrierBottom.setBackgroundResource(R.drawable.selector_btn_nomal);
                        break;
                    default:
                        mLayoutCarrierActionAgree.setVisibility(View.GONE);
                        mTvCarrierBottom.setVisibility(View.VISIBLE);
                        mTvCarrierBottom.setText(R.string.send_carrier_request);
                        mTvCarrierBottom.setBackgroundResource(R.drawable.selector_btn_carrier);
                        break;
                }
                break;
            // QR entry for a customer: both agree/deny rows are hidden first, so only a bottom
            // button can appear.
            case 3:
                mLayoutCustomerActionAgree.setVisibility(View.GONE);
                mLayoutCarrierActionAgree.setVisibility(View.GONE);
                // RelationState 1 offers a customer request and -1 hides both groups; any other
                // value leaves the groups' visibility unchanged by this method.
                switch (qrResult.RelationState) {
                    case 1:
                        mLayoutCustomerAction.setVisibility(View.VISIBLE);
                        mLayoutCarrierAction.setVisibility(View.GONE);
                        mTvCustomerBottom.setVisibility(View.VISIBLE);
                        mTvCustomerBottom.setText(R.string.send_customer_request);
                        mTvCustomerBottom.setBackgroundResource(R.drawable.selector_btn_customer);
                        break;
                    case -1:
                        mLayoutCustomerAction.setVisibility(View.GONE);
                        mLayoutCarrierAction.setVisibility(View.GONE);
                        break;
                }
                break;
            // QR entry with both roles: 5 offers only a carrier request, 6 only a customer
            // request, 7 hides everything, and 4 or any other value offers both requests.
            case 4:
                switch (qrResult.RelationState) {
                    case 5:
                        mLayoutCustomerAction.setVisibility(View.GONE);
                        mLayoutCarrierAction.setVisibility(View.VISIBLE);

                        mLayoutCustomerActionAgree.setVisibility(View.GONE);
                        mLayoutCarrierActionAgree.setVisibility(View.GONE);

                        mTvCarrierBottom.setVisibility(View.VISIBLE);
                        mTvCarrierBottom.setText(R.string.send_carrier_request);
                        mTvCarrierBottom.setBackgroundResource(R.drawable.selector_btn_carrier);
                        break;
                    case 6:
                        mLayoutCarrierAction.setVisibility(View.GONE);
                        mLayoutCustomerAction.setVisibility(View.VISIBLE);

                        mLayoutCustomerActionAgree.setVisibility(View.GONE);
                        mLayoutCarrierActionAgree.setVisibility(View.GONE);

                        mTvCarrierBottom.setVisibility(View.GONE);
                        mTvCustomerBottom.setVisibility(View.VISIBLE);
                        mTvCustomerBottom.setText(R.string.send_customer_request);
                        mTvCustomerBottom.setBackgroundResource(R.drawable.selector_btn_customer);
                        break;
                    case 7:
                        mLayoutCustomerAction.setVisibility(View.GONE);
                        mLayoutCarrierAction.setVisibility(View.GONE);
                        break;
                    // Case 4 falls through to default on purpose, so unknown states also get both
                    // request buttons.
                    case 4:
                    default:
                        mLayoutCustomerAction.setVisibility(View.VISIBLE);
                        mLayoutCarrierAction.setVisibility(View.VISIBLE);

                        mLayoutCustomerActionAgree.setVisibility(View.GONE);
                        mLayoutCarrierActionAgree.setVisibility(View.GONE);

                        mTvCustomerBottom.setVisibility(View.VISIBLE);
                        mTvCustomerBottom.setText(R.string.send_customer_request);
                        mTvCustomerBottom.setBackgroundResource(R.drawable.selector_btn_customer);

                        mTvCarrierBottom.setVisibility(View.VISIBLE);
                        mTvCarrierBottom.setText(R.string.send_carrier_request);
                        mTvCarrierBottom.setBackgroundResource(R.drawable.selector_btn_carrier);
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Closes the screen without calling setResult, so the caller gets Android's default cancelled
     * result.
     */
    @OnClick
    void Back() {
        finish();
    }

    /**
     * Maps each button to an action code for showActionDialog; the agree and deny rows map
     * straight to enable (3, 7) or disable (2, 6).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_customer_bottom:
                // Types 1 and 2 read the customer model; in type 2 the customer group is hidden by
                // updateActionButtons, so in practice this click comes from type 1.
                switch (type){
                    case 2:
                    case 1:
                        // State 1 does nothing on click, matching the waiting label shown for it.
                        // State 2 revokes, and every other state sends an add request.
                        int customerState = customer.State;
                        switch (customerState) {
                            case 1:
                                //待审核，不可点击
                                break;
                            case 2:
                                showActionDialog(1,"","");
                                break;
                            case 0:
                            case 4:
                            default:
                                // When the customer model has no relation id, its CarrierID is
                                // sent as the relation id instead. Example: ORGRelationID "" and
                                // CarrierID "c1" gives showActionDialog(0, ORGID, "c1").
                                if(StringUtils.isEmpty(customer.ORGRelationID)){
                                    showActionDialog(0,customer.ORGID,customer.CarrierID);
                                }else{
                                    showActionDialog(0,customer.ORGID,customer.ORGRelationID);
                                }
                                break;
                        }
                        break;
                    case 4:
                    case 3:
                        // Every RelationState, listed or not, reaches the same default branch; the
                        // ids come from the profile response, not from a model.
                        switch (qrResult.RelationState) {
                            case 1:
                            case 4:
                            case 6:
                            default:
                                // Uses orgRelationId, or carrierId when it is empty, both stored
                                // by loadUserDetail.
                                if(StringUtils.isEmpty(orgRelationId)){
                                    showActionDialog(0,orgId,carrierId);
                                }else{
                                    showActionDialog(0,orgId,orgRelationId);
                                }
                                break;
                        }
                        break;
                }
                break;
            case R.id.tv_carrier_bottom:
                switch (type){
                    case 2:
                    case 1:
                        // Carrier State 0, 4 and unlisted values send an add request with the
                        // carrier's ORGID, 1 does nothing, and 2 revokes.
                        int carrierState = carrier.State;
                        switch (carrierState) {
                            case 0:
                            case 4:
                                    showActionDialog(4,carrier.ORGID,"");
                                break;
                            case 1:
                                //待审核，不可点击
                                break;
                            case 2:
                                showActionDialog(5,"","");
                                break;
                            default:
                                showActionDialog(4,carrier.ORGID,"");
                                break;
                        }
                        break;
                    case 4:
                    case 3:
                        // Every QR relation state leads to a carrier request for the loaded
                        // organization id.
                        switch (qrResult.RelationState) {
                            case 4:
                            case 5:
                            default:
                                showActionDialog(4,orgId,"");
                                break;
                        }
                        break;
                }
                break;
            // Agree enables the customer relation (action 3); deny disables it (action 2).
            case R.id.tv_customer_action_agree:
                showActionDialog(3,"","");
                break;
            case R.id.tv_customer_action_deny:
                showActionDialog(2,"","");
                break;
            // Deny disables the carrier relation (action 6); agree enables it (action 7).
            case R.id.tv_carrier_action_deny:
                showActionDialog(6,"","");
                break;
            case R.id.tv_carrier_action_agree:
                showActionDialog(7,"","");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_activity_user_detail);
        ButterKnife.bind(this);

        // Each extra may be absent, which leaves the field null; which ones must be present
        // depends on type.
        carrier = (CarrierModel) getIntent().getSerializableExtra("CarrierModel");
        customer = (CustomerModel) getIntent().getSerializableExtra("CustomerModel");
        qrResult = (QrModelResult) getIntent().getSerializableExtra("qr");

        // Read before initData, which may overwrite it from the QR result.
        orgId = getIntent().getStringExtra("ORGID");
        type = getIntent().getIntExtra("type", 1);
        // Order matters: initData creates api and may start the profile load, then initViews sets
        // up the buttons from the models.
        initData();
        initViews();
    }

    /**
     * Sends the customer relation id and the state to change; success reports back to the caller
     * and closes the screen.
     */
    private void setCustomerRelationState(final String state) {//state : 0-停用，1-启用
        // ProgressSubscriber wraps the listener; onError2 gets transport or mapping failures and
        // onNext the server response.
        api.disableItem(customer.ORGRelationID,state).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onError2(int errorCode, String errorMessage) {
                // The dialog is dismissed on both paths, so the user can retry after a failure.
                dialog.dismiss();
                Toast.makeText(UserDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(CommonResult data) {
                dialog.dismiss();
                ErrorModel error;
                error = data.error;
                // ErrorCode 0 means success; any other code shows the server's ErrorMsg and keeps
                // the screen open.
                if (error.ErrorCode == 0) {
                    if(state.equals("0")) {
                        Toast.makeText(UserDetailActivity.this, R.string.disable_relation_success, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(UserDetailActivity.this, R.string.enable_relation_success, Toast.LENGTH_SHORT).show();
                    }
                    // The original intent is returned with RESULT_OK so the caller can refresh its
                    // list.
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    Toast.makeText(UserDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this,true));
    }
    /**
     * The orgId parameter hides the field of the same name; both callers pass the id picked in
     * onClick.
     */
    private void requestCustomerAction(final String orgId, String orgRelationID) {
        // Sends the organization id, the relation id and an empty third argument.
        api.submitCommonTriple(orgId,orgRelationID,"").subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onError2(int errorCode, String errorMessage) {
                dialog.dismiss();
                Toast.makeText(UserDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(CommonResult data) {
                dialog.dismiss();
                ErrorModel error;
                error = data.error;
                if (error.ErrorCode == 0) {
                    Toast.makeText(UserDetailActivity.this, R.string.request_success, Toast.LENGTH_SHORT).show();
                    // Types 1 and 2 return to the caller. Types 3 and 4 stay open and turn the
                    // button into a disabled waiting label, so the same request cannot be sent
                    // twice.
                    switch (type){
                        case 2:
                        case 1:
                            setResult(RESULT_OK, getIntent());
                            finish();
                            break;
                        case 4:
                        case 3:
                            // setEnabled(false) is what blocks repeat taps; the text and
                            // background only signal the waiting state.
                            mTvCustomerBottom.setText(R.string.customer_wait_check);
                            mTvCustomerBottom.setBackgroundResource(R.drawable.selector_btn_customer_enable);
                            mTvCustomerBottom.setEnabled(false);
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(UserDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this,true));
    }
    /**
     * Revokes the customer relation by the model's ORGRelationID; unlike the add path it always
     * finishes on success, whatever the type.
     */
    private void revokeCustomerRelation() {
        api.markCommonDone(customer.ORGRelationID).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onError2(int errorCode, String errorMessage) {
                dialog.dismiss();
                Toast.makeText(UserDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(CommonResult data) {
                // Both branches dismiss the dialog, the same as the other handlers, just placed
                // inside the branches.
                ErrorModel error = data.error;
                if (error.ErrorCode == 0) {
                    dialog.dismiss();
                    Toast.makeText(UserDetailActivity.this, R.string.revoke_relation_success, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    dialog.dismiss();
                    Toast.makeText(UserDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this,true));
    }
    /**
     * The parameter name hides the field carrierId; it holds whichever id onClick passed for
     * action 4.
     */
    private void requestCarrierAction(final String carrierId) {
        // A null or empty id returns before any request, so no callback runs and the confirmation
        // dialog stays open.
        if(carrierId == null || carrierId.equals("")) return;

        // Sends the id; the success handling mirrors requestCustomerAction, using the carrier
        // views.
        api.removeCommonItem(carrierId).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onError2(int errorCode, String errorMessage) {
                dialog.dismiss();
                Toast.makeText(UserDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(CommonResult data) {
                dialog.dismiss();
                ErrorModel error;
                error = data.error;
                if (error.ErrorCode == 0) {
                    Toast.makeText(UserDetailActivity.this, R.string.request_success, Toast.LENGTH_SHORT).show();
                    // Types 1 and 2 finish with RESULT_OK; types 3 and 4 stay and disable the
                    // carrier button as waiting.
                    switch (type){
                        case 2:
                        case 1:
                            setResult(RESULT_OK, getIntent());
                            finish();
                            break;
                        case 4:
                        case 3:
                            mTvCarrierBottom.setText(R.string.carrier_wait_check);
                            mTvCarrierBottom.setBackgroundResource(R.drawable.selector_btn_carrier_enable);
                            mTvCarrierBottom.setEnabled(false);
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(UserDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this,true));
    }
    /**
     * Revokes the carrier relation using the carrier model's ORGRelationID, then finishes with
     * RESULT_OK on success.
     */
    private void revokeCarrierRelation() {
        api.removeCommonById(carrier.ORGRelationID).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onError2(int errorCode, String errorMessage) {
                dialog.dismiss();
                Toast.makeText(UserDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(CommonResult data) {
                dialog.dismiss();
                ErrorModel error;
                error = data.error;
                if (error.ErrorCode == 0) {
                    Toast.makeText(UserDetailActivity.this, R.string.revoke_relation_success, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    Toast.makeText(UserDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this,true));
    }
    /**
     * Carrier counterpart of setCustomerRelationState, with state "0" or "1" sent by the same call
     * pattern.
     */
    private void setCarrierRelationState(final String state) {
        api.enableItem(carrier.ORGRelationID,state).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onError2(int errorCode, String errorMessage) {
                dialog.dismiss();
                Toast.makeText(UserDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(CommonResult data) {
                dialog.dismiss();
                ErrorModel error;
                error = data.error;
                if (error.ErrorCode == 0) {
                    // Any state other than "0" shows the enable message.
                    if(state.equals("0")) {
                        Toast.makeText(UserDetailActivity.this, R.string.disable_relation_success, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(UserDetailActivity.this, R.string.enable_relation_success, Toast.LENGTH_SHORT).show();
                    }
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    Toast.makeText(UserDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this,true));
    }
    /**
     * Fetches the profile for orgId, fills the header views and stores the relation ids used by
     * QR-entry clicks; it does not touch the dialog.
     */
    private void loadUserDetail() {
        api.getUserDetail(orgId).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<UserDetailResult>() {
            @Override
            public void onError2(int errorCode, String errorMessage) {
                // A failed load only shows a toast; the views keep their layout defaults.
                Toast.makeText(UserDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(UserDetailResult data) {
                ErrorModel error;
                error = data.error;
                if (error.ErrorCode == 0) {
                    final String ORGName = data.ORGName;
                    final String logoUrl = data.LogoUrl;
                    final int authState = data.OrgAuthState;
                    final String remark = data.Remark;
                    // These two fields are the only state the QR click paths in onClick read from
                    // this response.
                    orgRelationId = data.ORGRelationID;
                    carrierId = data.CarrierID;

                    mTvComName.setText(ORGName);
                    // Both branches make the badge visible. Only authState 2 shows
                    // icon_auth_succ; every other value shows icon_auth.
                    if (authState == 2) {
                        mImgSecure.setVisibility(View.VISIBLE);
                        mImgSecure.setImageResource(R.mipmap.icon_auth_succ);
                    } else {
                        mImgSecure.setVisibility(View.VISIBLE);
                        mImgSecure.setImageResource(R.mipmap.icon_auth);
                    }
                    mTvDes.setText(remark);
                    // Makes a long remark scroll inside the TextView instead of being cut off.
                    mTvDes.setMovementMethod(new ScrollingMovementMethod());
                    // The logo URL goes through StringUtils.getImageUrl before loading; the
                    // default organization image is shown while loading and on failure.
                    Glide.with(UserDetailActivity.this).load(StringUtils.getImageUrl(logoUrl)).asBitmap().centerCrop().placeholder(R.mipmap.org_default).error(R.mipmap.org_default).into(new BitmapImageViewTarget(mImgAvatar) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Overriding setResource wraps the decoded bitmap in a circular
                            // drawable, so the avatar is drawn round instead of as a square.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mImgAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                } else {
                    Toast.makeText(UserDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this,true));
    }
}
