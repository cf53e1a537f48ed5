/*
 * Shows one driver's profile, fetched by the ID in the launching intent, and lets the user view
 * the driver's trucks, open the on-way location page, call the driver, or end the working
 * relationship. onCreate binds the views, hides the verify and phone icons, sets up the truck list
 * and calls loadDriverInfo. A successful load is stored in driverInfo and drawn by showDriverInfo,
 * which brings back those icons and attaches the scroll listener. The click handlers read
 * driverInfo; a relation state of "2" shows the "more" menu (terminate) instead of the quit
 * button, and both actions go through showConfirmDialog before their request is sent.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.DriverTruckInfoAdapter;
import com.evlatra.qiyunlogistics.glide.AvatarLoadListener;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.util.Tracker;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.UserUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayTruckInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PostGetDriverByAPPResult;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckInfoModel;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 司机详情页
 */
public class DriverDetailNewActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call
     * and again after the binding is cleared.
     */
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tv_header_back)
    TextView tvHeaderBack;

    /**
     * The string is read from resources by the binding class when the views are bound.
     */
    @BindString(R.string.icon_right)
    String iconRight;

    @BindView(R.id.img_driver_avatar)
    ImageView imgDriverAvatar;
    @BindView(R.id.img_driver_verify)
    ImageView imgDriverVerify;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.rv_truck_info)
    RecyclerView rvTruckInfo;
    @BindView(R.id.tv_cooperation_count)
    TextView tvCooperationCount;
    @BindView(R.id.tv_add_days_count)
    TextView tvAddDaysCount;
    @BindView(R.id.tv_check_truck)
    TextView tvCheckTruck;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.layout_car)
    LinearLayout mLayoutCar;
    @BindView(R.id.img_location)
    ImageView mImgLocation;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.img_top)
    ImageView mImgTop;
    @BindView(R.id.img_phone)
    ImageView mImgPhone;


    /**
     * Created empty in initData; showDriverInfo replaces its data after each successful load that
     * has at least one truck.
     */
    private DriverTruckInfoAdapter truckInfoAdapter;
    /**
     * Built on the first "more" click and then reused for every later click.
     */
    private ActionSheetDialog bottomMenu;

    private String driverId;//司机的ID
    /**
     * showDriverInfo sets this from ORGRelationState; it is true only when that state is exactly
     * "2".
     */
    private boolean isCooperating;//当前是否是合作状态
    /**
     * Stays null until the first successful load; the location and phone cases in onViewClicked
     * check for null before they use it.
     */
    private CarSourceModel driverInfo;

    /**
     * On each call the current value is passed back into DialogUtils.showCallDialog, and the
     * dialog it returns is the one shown.
     */
    private Dialog phoneDialog;
    /**
     * One dialog is shared by both confirm types; its content and listeners are set again on each
     * showConfirmDialog call.
     */
    private Dialog confirmDialog;
    /**
     * Created in initData before the first load request, so no request method may run before
     * initData.
     */
    private ApiRepository driverApi;

    /**
     * Sends the driver-org ID. When ErrorCode is 0 it reloads the driver so the buttons match the
     * new relation state, then posts "refreshdriverlist"; any other code shows the server's
     * ErrorMsg. A failed request goes to onError2 and only shows its message.
     */
    private void removeDriverFromOrg(String driverOrgId) {
        driverApi.submitCommonWithType(driverOrgId).compose(bindLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onError2(int code, String message) {
                Toast.makeText(DriverDetailNewActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CommonResult result) {
                ErrorModel error = result.error;
                if (error.ErrorCode == 0) {
                    Toast.makeText(DriverDetailNewActivity.this, R.string.quit_success, Toast.LENGTH_SHORT).show();
                    loadDriverInfo();
                    EventBus.getInstance().post("refreshdriverlist");
                } else {
                    Toast.makeText(DriverDetailNewActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this, false));
    }

    /**
     * Chooses both the dialog title and the request made on confirm. Only one of the two ID
     * arguments is used for each type; callers pass "" for the other.
     */
    private final static int DRIVER_QUIT = 0;//退出司机
    private final static int RELATION_TERMINATE = 1;//终止合同

    /**
     * Returns at once while the dialog is already showing, so a double tap cannot build it twice.
     * The window is set to the full display width, and then equal left and right padding on the
     * decor view insets the content. A type other than the two constants keeps the layout's own
     * title, and confirming it only dismisses the dialog.
     */
    private void showConfirmDialog(final int type, final String driverOrgId, final String driverRelationId) {
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.BottomDialog);
        }
        if (confirmDialog.isShowing()) {
            return;
        }
        Window window = confirmDialog.getWindow();
        window.setContentView(R.layout.dialog_cancel_confirm);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        int padding = DisplayUtils.dpToPx(this, 50.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        if (type == DRIVER_QUIT) {
            tvTitle.setText(R.string.dialog_title_content_driver_quit);
        } else if (type == RELATION_TERMINATE) {
            tvTitle.setText(R.string.dialog_title_content_terminate_contract);
        }
        // The listeners are attached to views from the content view set on this call, so they
        // capture this call's type and IDs.
        confirmDialog.show();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then the captured type picks which request to
                // send.
                confirmDialog.dismiss();
                if (type == DRIVER_QUIT) {
                    removeDriverFromOrg(driverOrgId);
                } else if (type == RELATION_TERMINATE)
                    terminateDriverRelation(driverRelationId);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 解除和司机的合作关系
     *
     * @param relationId
     */
    private void terminateDriverRelation(String relationId) {
        // Sends the relation ID. On success it returns RESULT_OK with the original intent and
        // finishes. finish() does not stop this method, so the event post after it still runs.
        driverApi.removeCommonAlt(relationId).compose(bindLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onError2(int code, String message) {
                Toast.makeText(DriverDetailNewActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CommonResult result) {
                ErrorModel error = result.error;
                if (error.ErrorCode == 0) {
                    Toast.makeText(DriverDetailNewActivity.this, R.string.cancel_contract_success, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK, getIntent());
                    finish();
                    EventBus.getInstance().post("refreshdriverlist");
                } else {
                    Toast.makeText(DriverDetailNewActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this, false));
    }

    /**
     * 显示司机信息
     */
    private void showDriverInfo() {
        // When TruckList is null, the car section and the adapter keep whatever an earlier load
        // left in them.
        if (driverInfo.TruckList != null) {
            if (driverInfo.TruckList.size() == 0) {
                mLayoutCar.setVisibility(View.GONE);
            } else {
                mLayoutCar.setVisibility(View.VISIBLE);
                //车辆超过3辆时，显示查看车辆的按钮
                if (driverInfo.TruckList.size() > 3) {
                    tvCheckTruck.setVisibility(View.VISIBLE);
                } else
                    tvCheckTruck.setVisibility(View.GONE);
                truckInfoAdapter.setNewData(driverInfo.TruckList);
            }
        }
        tvAddDaysCount.setText(driverInfo.AddDaysCount);
        tvCooperationCount.setText(driverInfo.CooperationCount);
        tvDriverName.setText(driverInfo.DriverName);
        // The avatar is loaded as a center-cropped bitmap and passed through AvatarLoadListener as
        // a transform; the same default image covers the loading and error states.
        Glide.with(DriverDetailNewActivity.this)
                .load(driverInfo.ImgUser)
                .asBitmap()
                .centerCrop()
                .error(R.drawable.icon_avatar_unloggin)
                .placeholder(R.drawable.icon_avatar_unloggin)
                .transform(new AvatarLoadListener(DriverDetailNewActivity.this))
                .into(imgDriverAvatar);
        // nullToEmpty makes a missing state compare unequal to "2", so the driver is treated as
        // not cooperating and the quit button is shown.
        if (StringUtils.nullToEmpty(driverInfo.ORGRelationState).equals("2")) {
            isCooperating = true;
            tvMore.setVisibility(View.VISIBLE);
            tvButton.setVisibility(View.GONE);
        } else {
            isCooperating = false;
            tvMore.setVisibility(View.GONE);
            tvButton.setVisibility(View.VISIBLE);
        }
        //判断是否有位置信息，并设置定位按钮的图片
        if (getResources().getString(R.string.no_cope_data).equals(driverInfo.LastLocation)) {
            mImgLocation.setImageResource(R.drawable.item_img_on_way_no);
            mImgLocation.setEnabled(false);
        } else {
            mImgLocation.setImageResource(R.drawable.item_img_on_way_yes);
            mImgLocation.setEnabled(true);
        }
        // The scroll listener is attached only once data is shown. The verify and phone icons
        // hidden in initStatusBar become visible here.
        mScrollView.setOnScrollChangeListener(scrollListener);
        imgDriverVerify.setVisibility(View.VISIBLE);
        mImgPhone.setVisibility(View.VISIBLE);
    }

    /**
     * 加载司机的信息
     */
    private void loadDriverInfo() {
        // On success it replaces driverInfo and redraws the screen. On a server error or a failed
        // request, the previous driverInfo and screen stay as they were.
        driverApi.getPostGetDriverByApp(driverId).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostGetDriverByAPPResult>() {
            @Override
            public void onError2(int code, String message) {
                Toast.makeText(DriverDetailNewActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PostGetDriverByAPPResult result) {
                ErrorModel error = result.error;
                if (error.ErrorCode == 0) {
                    driverInfo = result.DriverTruck;
                    showDriverInfo();
                } else {
                    Toast.makeText(DriverDetailNewActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this, false, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initStatusBar and initData, because both methods use bound
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_detail_new);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
    }

    private void initData() {
        truckInfoAdapter = new DriverTruckInfoAdapter(new ArrayList<TruckInfoModel>());
        truckInfoAdapter.setOnItemChildClickListener(this);
        rvTruckInfo.setAdapter(truckInfoAdapter);
        rvTruckInfo.setLayoutManager(new LinearLayoutManager(this));
        driverApi = new ApiRepository();
        // If the "DriverID" extra is missing, driverId is null and is sent to the request as is.
        driverId = getIntent().getStringExtra("DriverID");
        loadDriverInfo();
    }

    private void initStatusBar() {
        StatusBarHelper.setStatusBarLightMode(this, false);
        // Sets the placeholder view's height to the status bar height, so the header sits below
        // the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
        lp.height = StatusBarHelper.getStatusBarHeight(getResources());
        viewStatusBar.setLayoutParams(lp);

        // The typeface is not declared in this class, so it comes from the base activity.
        tvHeaderBack.setTypeface(typeface);

        // These stay hidden until showDriverInfo has data to back the verify badge and the phone
        // number.
        imgDriverVerify.setVisibility(View.GONE);
        mImgPhone.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_header_back, R.id.tv_check_truck, R.id.tv_more, R.id.tv_button,
            R.id.img_location, R.id.img_phone, R.id.rl_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A header click is taken and does nothing.
            case R.id.rl_header:
                break;
            case R.id.tv_header_back://返回
                finish();
                break;
            case R.id.tv_check_truck://查看车辆信息
                Intent intent = new Intent(this, TruckInfoActivity.class);
                // The cast only succeeds if the list's runtime class implements Serializable.
                intent.putExtra("truckList", (Serializable) driverInfo.TruckList);
                startActivity(intent);
                break;
            case R.id.tv_more://更多
                // The listener reads driverInfo when it is clicked, not when the menu is built, so
                // it uses the ORGRelationID from the latest load.
                if (bottomMenu == null) {
                    bottomMenu = new ActionSheetDialog(this).builder()
                            .addSheetItem(getResources().getString(R.string.terminate_contract), ActionSheetDialog.SheetItemColor.Red
                                    , new ActionSheetDialog.ItemClickListener() {
                                        @Override
                                        public void onClick(int pos) {
                                            showConfirmDialog(RELATION_TERMINATE, "", driverInfo.ORGRelationID);
                                        }
                                    });
                }
                bottomMenu.show();
                break;
            case R.id.tv_button://退出合作
                // Quitting sends the organisation ID; the relation ID argument is unused for this
                // type.
                showConfirmDialog(DRIVER_QUIT, driverInfo.ORGID, "");
                break;
            case R.id.img_location://在途定位
                // Acts only when at least one truck exists. The first truck describes the vehicle
                // on the on-way page.
                if (driverInfo != null && driverInfo.TruckList != null && driverInfo.TruckList.size() > 0) {
                    //判断是否是会员
                    if (!UserUtils.isVip()) {
                        //如果不是会员，就跳转到引导成为会员的页面
                        startActivity(new Intent(this, VipRechargeActivity.class));
                        // A non-member is sent to the recharge page and returns before any
                        // tracking is recorded.
                        return;
                    }
                    OnWayTruckInfo info = new OnWayTruckInfo();
                    info.truckCode = driverInfo.TruckList.get(0).TruckCode;
                    info.driverName = driverInfo.DriverName;
                    info.truckCodeType = driverInfo.TruckList.get(0).TruckCodeType;
                    info.carrigeType = driverInfo.TruckList.get(0).CarrigeType;
                    info.maxLoad = driverInfo.TruckList.get(0).MaxLoad;
                    info.lat = driverInfo.Lat;
                    info.lng = driverInfo.Lng;
                    info.address = driverInfo.LastLocation;
                    info.lastLocationTime = driverInfo.LastLocationDate;
                    info.driverId = driverInfo.DriverID;
                    info.driverPhone = driverInfo.Phone;
                    intent = new Intent(this, OnwayTruckTrajectoryNewActivity.class);
                    intent.putExtra("truckInfo", info);
                    startActivity(intent);
                    //上报埋点数据
                    Tracker.putParam("enterOnway", "enter", "fromDriver");
                    Tracker.putParam("trajectoryPurpose", "enter", "trajectoryFromOrderOrDriver");
                    Tracker.recordOnwayTime();
                }
                break;
            case R.id.img_phone://拨打电话给司机
                // The call dialog opens only when a phone number is present.
                if (driverInfo != null && !StringUtils.isEmpty(driverInfo.Phone)) {
                    phoneDialog = DialogUtils.showCallDialog(DriverDetailNewActivity.this, phoneDialog, driverInfo.Phone);
                    phoneDialog.show();
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<TruckInfoModel> truckList = adapter.getData();
        TruckInfoModel model = truckList.get(position);
        List<String> imgs = new ArrayList<>();
        imgs.add(StringUtils.toImageUrl(model.ImgUrl));
        if (!StringUtils.isEmpty(model.ImgBackUrl)){
            imgs.add(StringUtils.toImageUrl(model.ImgBackUrl));
        }
        Intent intent = new Intent(this, ReceiptImageViewActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("urls", (Serializable) imgs);
        startActivity(intent);
    }

    /**
     * Compares the top image's on-screen y with the status bar height. For example, with a 72px
     * status bar, y = 60 switches the back and more text to title_two, and y = 200 sets them to
     * white.
     */
    private NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            int[] imgPositionArr = new int[2];
            //获取到图片的坐标
            mImgTop.getLocationOnScreen(imgPositionArr);
            int statusHeight = StatusBarHelper.getStatusBarHeight(getResources());
            //图片滚到状态栏下时切换标题文字颜色
            int color;
            if (imgPositionArr[1] <= statusHeight) {
                color = ColorUtils.getColor(R.color.title_two);
            } else {
                color = ColorUtils.getColor(R.color.white);
            }
            tvHeaderBack.setTextColor(color);
            tvMore.setTextColor(color);
        }
    };
}
