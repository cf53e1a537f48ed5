/*
 * Shows the user's postal addresses in a pull-to-refresh list and lets the user add, edit, delete
 * or set a default. When started in select mode, it instead lets the user pick one address and
 * returns it to the caller. onCreate binds views, reads the mode from the "type" extra and builds
 * the list, then creates the ApiRepository and loads data. Each server change (delete, default)
 * ends by calling loadAddresses again rather than editing the adapter locally. The add and edit
 * screens are started for a result, so a successful return also triggers a reload.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.AddressMailAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.beans.AddressMailModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressMailListActivity extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener
{
    @BindView(R.id.mLayoutHeader)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.mRvAddressMail)
    RecyclerView mRvAddressMail;
    @BindView(R.id.mSwAddressMail)
    SwipeRefreshLayout mSwAddressMail;
    @BindView(R.id.mTvHeaderCenter)
    TextView mTvHeaderCenter;
    @BindView(R.id.mTvHeaderLeft)
    TextView mTvHeaderLeft;
    /**
     * Values expected in the "type" intent extra; when the extra is missing the screen runs in
     * manage mode.
     */
    public static int TYPE_MANAGE = 1;
    public static int TYPE_SELECT = 0;

    AddressMailAdapter adapter;
    /**
     * Decides whether a row tap returns the address (TYPE_SELECT) or is ignored.
     */
    private int pageType = TYPE_MANAGE;
    /**
     * Shared by every list fetch, while the delete and default requests each build their own
     * request object.
     */
    GeneralRequestBean requestBean;
    ApiRepository service;

    /**
     * Created lazily on the first delete request and reused afterwards, so its content view and
     * listeners are rebuilt on every show.
     */
    Dialog dialog;

    /**
     * Sends the delete request for one address. On retValue 0 it closes the confirmation dialog
     * and refetches the list; otherwise it leaves the dialog open and shows the server's
     * resultMsg.
     */
    private void deleteAddress(String postAddressId) {
        GeneralRequestBean requestBean = new GeneralRequestBean();
        requestBean.postAddressId = postAddressId;
        service.clearGeneralSelection(requestBean)
                .subscribe(new ProgressSubscriber<BaseResponseBean<EmptyBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<EmptyBean> response) {
                        BaseBodyBean<EmptyBean> body = response.body;
                        if (body.retValue == 0) {
                            dialog.dismiss();
                            loadAddresses();
                        } else {
                            Toast.makeText(AddressMailListActivity.this, body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(AddressMailListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, AddressMailListActivity.this, false));
    }

    /**
     * Must run after initList: loadAddresses turns on the refresh spinner and its callback fills
     * the adapter, and initList sets up both.
     */
    private void initData() {
        this.service = new ApiRepository();
        this.requestBean = new GeneralRequestBean();
        loadAddresses();
    }

    private void initHeader() {
        this.mTvHeaderLeft.setText(R.string.fa_angle_left);
        this.mTvHeaderLeft.setTypeface(this.typeface);
        this.mTvHeaderCenter.setText(R.string.postal_address_management);
        this.mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white_color));
        this.mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.black_color));
        this.mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.black_color));
        StatusBarHelper.setStatusBarColor2(this, R.color.white_color, true);
    }

    /**
     * Calls initHeader first, then wires the swipe refresh, an adapter over an empty list, and the
     * row and child click callbacks that this activity handles.
     */
    private void initList() {
        initHeader();
        this.mSwAddressMail.setOnRefreshListener(this);
        this.mSwAddressMail.setColorSchemeColors(new int[] { ColorUtils.getColor(getResources(), R.color.colorPrimary) });
        // Starts empty; loadAddresses later replaces the data through setNewData.
        this.adapter = new AddressMailAdapter(this,new ArrayList(), typeface);
        this.mRvAddressMail.setAdapter(this.adapter);
        this.mRvAddressMail.setAdapter(this.adapter);
        this.mRvAddressMail.setLayoutManager(new LinearLayoutManager(this));
        this.adapter.setOnItemChildClickListener(this);
        this.adapter.setOnItemClickListener(this);
    }

    /**
     * Fetches the full list and replaces the adapter's data on success. The spinner is switched
     * off on both the success and the error path, so it does not stay visible after a failed
     * request.
     */
    private void loadAddresses() {
        this.mSwAddressMail.setRefreshing(true);
        // requestBean is shared across refreshes, so isDefault is reassigned here before every
        // call.
        requestBean.isDefault = "";
        this.service.getAddressMailList(requestBean)
                .subscribe(new ProgressSubscriber<BaseResponseBean<List<AddressMailModel>>>(new ProgressSubscriber.ResultListener<BaseResponseBean<List<AddressMailModel>>>()
                {
                    @Override
                    public void onNext(BaseResponseBean<List<AddressMailModel>> response)
                    {
                        BaseBodyBean<List<AddressMailModel>> body = response.body;
                        if (body.retValue == 0) {
                            // A non-zero retValue keeps the rows already shown and only toasts the
                            // message.
                            AddressMailListActivity.this.adapter.setNewData(body.data);
                        } else {
                            Toast.makeText(AddressMailListActivity.this, body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                        AddressMailListActivity.this.mSwAddressMail.setRefreshing(false);
                    }

                    @Override
                    public void onError2(int code, String msg)
                    {
                        AddressMailListActivity.this.mSwAddressMail.setRefreshing(false);
                        Toast.makeText(AddressMailListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, false));
    }

    /**
     * Sends the default-address request for one address and reloads on retValue 0 so the list
     * shows the new state; failures only toast.
     */
    private void setDefaultAddress(String postAddressId) {
        final GeneralRequestBean requestBean = new GeneralRequestBean();
        requestBean.postAddressId = postAddressId;
        service.deleteGeneralData(requestBean)
                .subscribe(new ProgressSubscriber<BaseResponseBean<EmptyBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
            @Override
            public void onNext(BaseResponseBean<EmptyBean> response) {
                BaseBodyBean<EmptyBean> body = response.body;
                if (body.retValue == 0) {
                    loadAddresses();
                } else {
                    Toast.makeText(AddressMailListActivity.this, body.resultMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(AddressMailListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, this, false));
    }

    /**
     * Shows a confirmation dialog for deleting addressId: confirm calls deleteAddress and cancel
     * just dismisses.
     */
    private void showDeleteDialog(final String addressId) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialogBottom);
        }
        Window window = this.dialog.getWindow();
        window.setContentView(R.layout.dialog_bottom_operation);
        window.setGravity(17);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog first spans the full display width; the decor padding below then insets its
        // content by 50 dp on each side.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        int paddingLeft = DisplayUtils.dpToPx(this, 50.0F);
        window.getDecorView().setPadding(paddingLeft, 0, paddingLeft, 0);
        TextView confirmTextView = window.findViewById(R.id.tv_confirm);
        TextView cancelTextView = window.findViewById(R.id.tv_cancel);
        TextView titleTextView = window.findViewById(R.id.tv_title);
        titleTextView.setText(R.string.confirm_delete);
        cancelTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) { dialog.dismiss(); }
        });
        // Confirm does not dismiss the dialog by itself; it closes only when deleteAddress gets
        // retValue 0.
        confirmTextView .setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) { deleteAddress(addressId); }
        });
        this.dialog.show();
    }

    /**
     * Opens the detail screen in add mode (type 0) with request code 101; onActivityResult reloads
     * when it returns RESULT_OK.
     */
    @OnClick
    void clickAdd()
    {
        Intent intent = new Intent(this, AddressMailDetailActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 101);
    }

    @OnClick
    void finishActivity()
    {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter base, View view, int position) {
        // position indexes the adapter's current data, which loadAddresses replaces on each
        // refresh.
        AddressMailModel model = (AddressMailModel)base.getData().get(position);
        // Only select mode acts on a row tap: the tapped model is returned as the "model" extra
        // with RESULT_OK (-1), and the screen closes.
        if (this.pageType != TYPE_MANAGE && this.pageType == TYPE_SELECT) {
            Intent intent = new Intent();
            intent.putExtra("model", model);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter base, View view, int position)
    {
        final AddressMailModel model = (AddressMailModel)base.getData().get(position);
        // Routes by the id of the tapped child view inside the row; ids not listed here are
        // ignored.
        switch (view.getId()) {
            case R.id.tv_delete:
                showDeleteDialog(model.postAddressId);
                break;
            case R.id.tv_edit:
                // Edit mode (type 1) passes the whole model as "item" and uses request code 100.
                Intent intent = new Intent(this, AddressMailDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("item", model);
                startActivityForResult(intent, 100);
                break;
            case R.id.mTvImgDefaultAddress:
                setDefaultAddress(model.postAddressId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for the edit (100) and add (101) requests, and only when the detail screen
        // reports RESULT_OK (-1); a cancelled screen leaves the list as it is.
        if (((requestCode == 100) || (requestCode == 101)) && (resultCode == -1)) {
            loadAddresses();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_mail);
        // Binding must come before initList, because initList and initHeader use the bound views.
        ButterKnife.bind(this);
        this.pageType = getIntent().getIntExtra("type", TYPE_MANAGE);
        initList();
        initData();
    }

    @Override
    public void onRefresh() {
        loadAddresses();
    }
}
