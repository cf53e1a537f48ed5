/*
 * Shows one driver's details: an avatar and name header, and a two-tab pager whose first page is a
 * pull-to-refresh list of the driver's trucks and whose second page holds a single truck image.
 * onCreate reads the intent extras, initViews builds the pages and adapter, and initData creates
 * the API repository and request, then calls loadAvatar and loadDriverInfo. loadDriverInfo fills
 * the list, the truck image and the add/remove button, and it sets relationState and relationId.
 * The button's dialog uses those values to add the driver to the organisation or remove them.
 * initViews must run before initData, because loadDriverInfo uses drivingAdapter, refreshLayout
 * and truckImage, which initViews creates.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.DrivingAdapter;
import com.evlatra.qiyunlogistics.adapter.ViewPagerAdapter;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetDriversRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckInfoModel;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own page-change and refresh listener; initViews registers it with the pager
 * and the swipe layout.
 */
public class DriverDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.mHeaderLeft)
    TextView mHeaderLeft;
    @BindView(R.id.mHeaderCenter)
    TextView mHeaderCenter;
    @BindView(R.id.mHeaderRight)
    TextView mHeaderRight;
    @BindView(R.id.mVpDriver)
    ViewPager mVpDriver;
    @BindView(R.id.mTabDriver)
    TabLayout mTabDriver;
    @BindView(R.id.mTvDriverName)
    TextView mTvDriverName;
    @BindView(R.id.mTvDelDriver)
    TextView mTvDelDriver;

    /**
     * Inflated with no parent, because the ViewPagerAdapter attaches it as page 0; detailPageView
     * becomes page 1.
     */
    private View listPageView;
    private View detailPageView;
    @BindView(R.id.mImgSecure)
    ImageView mImgSecure;
    @BindView(R.id.mImgAvatar)
    ImageView mImgAvatar;
    /**
     * The order matters: index 0 is the list page and index 1 is the detail page, and initViews
     * looks views up by these indexes.
     */
    List<View> pageViews = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    LayoutInflater inflater;
    private DrivingAdapter drivingAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ApiRepository driverApi;
    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which gives null when an extra
     * is absent, so each of these can be null until loadDriverInfo fills them.
     */
    String avatarUrl="";
    String driverName="";
    String phone="";
    /**
     * Set from the response's ORGRelationID and passed to removeDriver.
     */
    String relationId="";
    /**
     * Comes from the ORGID extra; it is the query in loadDriverInfo and the target in
     * addDriverToOrg.
     */
    String orgId="";
    /**
     * Created lazily and reused on each open; the network callbacks dismiss it, not the confirm
     * button.
     */
    Dialog actionDialog;
    ImageView truckImage;//车辆信息1张图片
    Dialog callDialog;
    /**
     * Built once in initData; loadDriverInfo overwrites query and ParaType before every request.
     */
    GetDriversRequest request;
    // 0 表示添加，1 表示移除
    private int relationState=0;
    /**
     * True only when the intent had no Phone extra. The header is then filled from the response,
     * and the flag also goes to ProgressSubscriber as its third argument.
     */
    private boolean needLoadInfo=false;

    /**
     * Submits orgId. On ErrorCode 0 it marks the driver as related, reloads the info so the button
     * restyles, and posts "refreshdriverlist". The dialog is dismissed on every outcome, including
     * a transport error.
     */
    private void addDriverToOrg(String orgId){
        driverApi.submitCommonWithType(orgId)
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int code, String errorStr) {
                        Toast.makeText(DriverDetailActivity.this,errorStr,Toast.LENGTH_SHORT).show();
                        actionDialog.dismiss();
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        ErrorModel error = commonResult.error;
                        if (error.ErrorCode==0){
                            Toast.makeText(DriverDetailActivity.this,R.string.add_personnel_success,Toast.LENGTH_SHORT).show();
                            // Set at once so a tap before the reload returns already opens the
                            // remove dialog; the reload then sets it again from ORGRelationState.
                            relationState=1;
                            loadDriverInfo();
                            EventBus.getInstance().post("refreshdriverlist");
                        }else {
                            Toast.makeText(DriverDetailActivity.this,error.ErrorMsg,Toast.LENGTH_SHORT).show();
                        }
                        actionDialog.dismiss();
                    }
                },this,false));
    }

    /**
     * Builds and shows the confirm dialog for actionType 0 (add) or 1 (remove). A call while the
     * dialog is showing returns at once, so dialogs do not stack. Any other type shows the
     * layout's default message, and confirm then does nothing. The content view is set again on
     * each call, so the views and listeners found below belong to the current layout.
     */
    private void showActionDialog(final int actionType){
        if (actionDialog==null){
            actionDialog=new Dialog(this,R.style.DialogTheme);
        }
        if (actionDialog.isShowing()){
            return ;
        }
        Window window = actionDialog.getWindow();
        window.setContentView(R.layout.layout_common_dialog);
        // 设置窗口的内容页面
        window.setGravity(Gravity.CENTER);
        // 设置窗口显示的位置居中
        WindowManager.LayoutParams p = window.getAttributes();
        // 获取对话框当前的参值
        p.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // 宽度设置为屏幕宽度
        window.setAttributes(p);
        int padding = DisplayUtils.dpToPx(DriverDetailActivity.this, 50.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        TextView btnSubmit=window.findViewById(R.id.mTvDialogRight);
        TextView btnCancel=window.findViewById(R.id.mBtnCancel);
        TextView tvDialogMessage=window.findViewById(R.id.mTvDialogMessage);
        switch (actionType){
            case 0:
                tvDialogMessage.setText(R.string.title_add_personnel);
                break;
            case 1:
                tvDialogMessage.setText(R.string.title_remove_personnel);
                break;
            default:

        }
        // The listeners capture this call's actionType. Each open sets them again, so a reused
        // dialog runs the action it was last opened for.
        actionDialog.show();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (actionType){
                    case 0:
                        addDriverToOrg(orgId);
                        break;
                    case 1:
                        removeDriver(relationId);
                        break;
                    default:

                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDialog.dismiss();
            }
        });

    }

    /**
     * Removes the relation with this id. On success it returns RESULT_OK with the launching
     * intent, finishes, and tells listeners to refresh the driver list.
     */
    private void removeDriver(String relationId){
        driverApi.removeCommonAlt(relationId)
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int code, String errorStr) {
                        Toast.makeText(DriverDetailActivity.this,errorStr,Toast.LENGTH_SHORT).show();
                        actionDialog.dismiss();
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        ErrorModel error = commonResult.error;
                        if (error.ErrorCode==0){
                            Toast.makeText(DriverDetailActivity.this,R.string.remove_personnel_success,Toast.LENGTH_SHORT).show();
                            // setResult has to come before finish for the caller to receive the
                            // result.
                            DriverDetailActivity.this.setResult(RESULT_OK,DriverDetailActivity.this.getIntent());
                            DriverDetailActivity.this.finish();
                            EventBus.getInstance().post("refreshdriverlist");
                        }else {
                            Toast.makeText(DriverDetailActivity.this,error.ErrorMsg,Toast.LENGTH_SHORT).show();
                        }
                        actionDialog.dismiss();
                    }
                },this,false));
    }

    /**
     * Fetches the driver's record for orgId and applies only the first entry of DriverTruckList to
     * the screen. The refresh spinner stops on success, on an API error and on a transport error.
     */
    private void loadDriverInfo(){
        request.query=orgId;
        // ParaType 3 is sent as is.
        request.ParaType=3;
        driverApi.getCarSourceList(request)
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CarSourceResult>() {
                    @Override
                    public void onError2(int code, String errorStr) {
                        Toast.makeText(DriverDetailActivity.this,errorStr,Toast.LENGTH_SHORT).show();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(final CarSourceResult carSource) {
                        ErrorModel error = carSource.error;
                        if (error.ErrorCode==0){
                            // The first entry's TruckList replaces the adapter's data as a whole,
                            // not by appending.
                            drivingAdapter.setNewData(carSource.DriverTruckList.get(0).TruckList);
                            Glide.with(DriverDetailActivity.this)
                                    .load(carSource.DriverTruckList.get(0).IMGICURL3)
                                    .placeholder(R.mipmap.ic_image_load_fail2)
                                    .error(R.mipmap.ic_image_load_fail2)
                                    .into(truckImage);
                            // The listener is attached again on each load, so it always points at
                            // the latest response.
                            truckImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // An empty image URL does nothing on tap, though Glide above
                                    // still shows the placeholder.
                                    if (StringUtils.isEmpty(carSource.DriverTruckList.get(0).IMGICURL3)){
                                        return;
                                    }
                                    ArrayList<String> arr=new ArrayList<>();
                                    // The viewer takes a list of URLs and a start position, here a
                                    // single image at index 0.
                                    arr.add(StringUtils.getImageUrl(carSource.DriverTruckList.get(0).IMGICURL3));
                                    Intent intent=new Intent(DriverDetailActivity.this, ReceiptImageViewActivity.class);
                                    intent.putExtra("position",0);
                                    intent.putExtra("urls",arr);
                                    startActivity(intent);
                                }
                            });
                            // Only the state "2" gives the remove styling with relationState 1.
                            // Any other value, such as "1", and null both give the add styling
                            // with relationState 0.
                            if (carSource.DriverTruckList.get(0).ORGRelationState!=null){
                                if (carSource.DriverTruckList.get(0).ORGRelationState.equals("2")){
                                    mTvDelDriver.setVisibility(View.VISIBLE);
                                    mTvDelDriver.setBackgroundResource(R.color.bg_personnel_remove);
                                    mTvDelDriver.setText(R.string.label_personnel_remove);
                                    mTvDelDriver.setTextColor(getResources().getColor(R.color.blue2));
                                    relationState=1;
                                }else {
                                    mTvDelDriver.setVisibility(View.VISIBLE);
                                    mTvDelDriver.setBackgroundResource(R.color.progress_primary);
                                    mTvDelDriver.setText(R.string.label_personnel_add);
                                    mTvDelDriver.setTextColor(Color.WHITE);
                                    relationState=0;
                                }
                            }else {
                                mTvDelDriver.setVisibility(View.VISIBLE);
                                mTvDelDriver.setBackgroundResource(R.color.progress_primary);
                                mTvDelDriver.setText(R.string.label_personnel_add);
                                mTvDelDriver.setTextColor(Color.WHITE);
                                relationState=0;
                            }
                            // Kept in every case, so a later remove uses the id from the latest
                            // load.
                            relationId=carSource.DriverTruckList.get(0).ORGRelationID;
                            // Only when the intent had no phone number are the name, avatar and
                            // phone taken from the response and the header redrawn.
                            if (needLoadInfo){
                                driverName=carSource.DriverTruckList.get(0).ORGName;
                                avatarUrl=carSource.DriverTruckList.get(0).ImgUser;
                                phone=carSource.DriverTruckList.get(0).Phone;
                                loadAvatar();
                            }
                        }else {
                            Toast.makeText(DriverDetailActivity.this,error.ErrorMsg,Toast.LENGTH_SHORT).show();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                },this,needLoadInfo));
    }

    /**
     * Requests page 1 with 10 rows per page. loadAvatar runs first with whatever the extras gave,
     * so the header shows before the network answers.
     */
    private void initData() {
        driverApi=new ApiRepository();
        request=new GetDriversRequest();
        PagePara pp=new PagePara();
        pp.PageSize=10;pp.CurPage=1;
        request.pagePara=pp;
        loadAvatar();
        loadDriverInfo();
    }
    /**
     * The left label is an icon-font chevron, so it relies on iconFont from BaseActivity being
     * ready.
     */
    private void initHeader() {
        mHeaderLeft.setTypeface(iconFont);
        mHeaderLeft.setText(R.string.ion_chevron_left);
        mHeaderRight.setVisibility(View.VISIBLE);
        mHeaderRight.setText(R.string.action_confirm);
        mHeaderRight.setTextColor(Color.parseColor("#3dd3ff"));
        mHeaderRight.setTextSize(14);
        mHeaderCenter.setText(R.string.title_driver_detail);
    }

    private void initViews() {
        initHeader();
        inflater=LayoutInflater.from(this);
        listPageView=inflater.inflate(R.layout.refresh_recyclerview_layout,null);
        detailPageView=inflater.inflate(R.layout.page_driver_detail,null);
        // Cleared first so a second call cannot leave the list holding more than two pages.
        pageViews.clear();
        pageViews.add(listPageView);
        pageViews.add(detailPageView);
        // The titles follow the order of pageViews: the list tab first, then the info tab.
        String[] titles={getResources().getString(R.string.tab_driving),getResources().getString(R.string.tab_driver_info)};
        pagerAdapter=new ViewPagerAdapter(pageViews,titles);
        mVpDriver.setAdapter(pagerAdapter);
        mVpDriver.addOnPageChangeListener(this);
        // setupWithViewPager is called after setAdapter so the tabs take their titles from the
        // adapter.
        mTabDriver.setupWithViewPager(mVpDriver);
        mTabDriver.setTabMode(TabLayout.MODE_FIXED);
        mTabDriver.setTabTextColors(getResources().getColor(R.color.text_tertiary),
                getResources().getColor(R.color.progress_primary));
        mTabDriver.setSelectedTabIndicatorColor(getResources().getColor(R.color.progress_primary));
        drivingAdapter=new DrivingAdapter(this,new ArrayList<TruckInfoModel>(),iconFont);
        // A tap on a row's truck logo opens the image viewer with only that truck's ImgUrl.
        drivingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_fragment_putgoods_mycartrail_logo_item:
                        TruckInfoModel truckInfoModel= (TruckInfoModel) adapter.getData().get(position);
                        ArrayList<String> arr=new ArrayList<>();
                        arr.add(StringUtils.getImageUrl(truckInfoModel.ImgUrl));
                        Intent intent=new Intent(DriverDetailActivity.this, ReceiptImageViewActivity.class);
                        intent.putExtra("position",0);
                        intent.putExtra("urls",arr);
                        startActivity(intent);
                        break;
                    default:
                }
            }
        });
        recyclerView=pageViews.get(0).findViewById(R.id.mRVRecyclerView);
        refreshLayout=pageViews.get(0).findViewById(R.id.mSRefresh);
        refreshLayout.setOnRefreshListener(this);
        // The spinner starts before the first load, and loadDriverInfo stops it when the response
        // or error arrives.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.progress_primary));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(drivingAdapter);
        // Looked up here because loadDriverInfo later loads into it and attaches its click
        // handler.
        truckImage=pageViews.get(1).findViewById(R.id.mImgDriverTruck);
    }

    /**
     * Shows driverName and loads avatarUrl as a centre-cropped bitmap. The target's setResource is
     * overridden to wrap the bitmap in a circular RoundedBitmapDrawable, so the avatar is drawn as
     * a circle. The placeholder is used while loading and when the URL fails.
     */
    private void loadAvatar() {
        mTvDriverName.setText(driverName);
        Glide.with(this)
                .load(avatarUrl)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.default_personnel_rectangle)
                .error(R.mipmap.default_personnel_rectangle)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(mImgAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // 创建 Drawable 并设置 圆角弧度
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mImgAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @OnClick(R.id.mHeaderLeft)
    void Back(){
        this.finish();
    }

    /**
     * Reuses the common dialog layout with the confirm label changed to "call" and the number as
     * the message. Confirm dials directly if CALL_PHONE is held; otherwise it asks for the
     * permission, dials once it is granted, or shows a toast and leaves the dialog open if it is
     * denied.
     */
    public void showCallDialog(final String phone){
        if (callDialog==null){
            callDialog=new Dialog(this,R.style.DialogTheme);
        }
        if (callDialog.isShowing()){
            return ;
        }
        Window window = callDialog.getWindow();
        window.setContentView(R.layout.layout_common_dialog);
        // 设置窗口的内容页面
        window.setGravity(Gravity.CENTER);
        // 设置窗口显示的位置居中
        WindowManager.LayoutParams p = window.getAttributes();
        // 获取对话框当前的参值
        p.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // 宽度设置为屏幕宽度
        window.setAttributes(p);
        int padding = DisplayUtils.dpToPx(DriverDetailActivity.this, 50.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        TextView btnSubmit=window.findViewById(R.id.mTvDialogRight);
        btnSubmit.setText(R.string.action_call);
        TextView btnCancel=window.findViewById(R.id.mBtnCancel);
        TextView tvDialogMessage=window.findViewById(R.id.mTvDialogMessage);
        tvDialogMessage.setText(phone);
        callDialog.show();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            // The call is guarded by PermissionsUtil rather than a platform permission check,
            // hence the suppression.
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                if (PermissionsUtil.hasPermission(DriverDetailActivity.this, Manifest.permission.CALL_PHONE)){
                    // For example, phone "123" becomes the URI "tel:123", and ACTION_CALL dials it
                    // without user confirmation.
                    Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ phone));
                    startActivity(intent);
                    callDialog.dismiss();
                }else{
                    PermissionsUtil.requestPermission(DriverDetailActivity.this, new PermissionListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ phone));
                            startActivity(intent);
                            callDialog.dismiss();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Toast.makeText(DriverDetailActivity.this, R.string.call_phone_permission_needed, Toast.LENGTH_SHORT).show();
                        }
                    }, Manifest.permission.CALL_PHONE);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.mCallPhone)
    void call(){
        // Passes the current phone field, which came from the intent or, when that was missing,
        // from the response.
        showCallDialog(phone);
    }

    @OnClick(R.id.mTvDelDriver)
    void driverAction(){
        // relationState decides whether the dialog offers to add or to remove the driver.
        showActionDialog(relationState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_detail);
        ButterKnife.bind(this);
        // These extras are optional. A missing Phone switches the screen to take its header data
        // from the response.
        avatarUrl=getIntent().getStringExtra("ImgUser");
        driverName=getIntent().getStringExtra("ORGName");
        phone=getIntent().getStringExtra("Phone");
        orgId=getIntent().getStringExtra("ORGID");
        if (phone==null){
            needLoadInfo=true;
        }
        initViews();
        initData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Returning to the list tab shows the spinner and reloads, with needLoadInfo cleared so the
     * header is not overwritten again. Selecting the info tab triggers no load.
     */
    @Override
    public void onPageSelected(int position) {
        if (position==0) {
            refreshLayout.setRefreshing(true);
            needLoadInfo=false;
            loadDriverInfo();
        }else {
            return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pull-to-refresh reloads the same record; needLoadInfo keeps its current value.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadDriverInfo();
    }
}
