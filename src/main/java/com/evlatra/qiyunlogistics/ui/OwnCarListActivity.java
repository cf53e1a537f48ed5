/*
 * Shows a paged, pull-to-refresh list of own-car records fetched with ApiRepository.getOwnCarList,
 * and lets the user unbind or remove a car after confirming in a dialog. A single OwnCarRequest
 * and its PagePara are mutated across calls. Refresh, a successful return from the detail screen
 * and a successful delete set CurPage to 1, and loadData then replaces the adapter contents.
 * Load-more increments CurPage, and loadData appends. onCreate must bind views and build the
 * adapter before initData starts the first request, because loadData's callbacks touch both. Both
 * delete paths share the request objects and the one Dialog, which their callbacks dismiss.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OwnCarAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.DeleteOwnCarRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OwnCarListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OwnCarModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OwnCarRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckrelationModel;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;

import java.util.ArrayList;

/**
 * 自有车辆列表
 */
public class OwnCarListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swOwnCar)
    SwipeRefreshLayout mSwOwnCar;
    @BindView(R.id.rvOwnCarList)
    RecyclerView mRvList;
    @BindView(R.id.tvIconSearch)
    TextView mTvIconSearch;
    @BindView(R.id.tvImgAdd)
    TextView mTvImgAdd;
    @BindView(R.id.llSearch)
    LinearLayout mLayoutSearch;

    /**
     * Created in initViews with an empty list; loadData either replaces its data (page 1) or
     * appends to it (later pages).
     */
    OwnCarAdapter ownCarAdapter;

    /**
     * Request objects are created once in initData and reused for every call, so values set by one
     * call stay on the object for the next.
     */
    ApiRepository apiService;
    OwnCarRequest ownCarRequest;
    PagePara pagePara;
    DeleteOwnCarRequest deleteOwnCarRequest;
    /**
     * Shared by deleteByTruck and deleteById, which assign different fields of it; whatever an
     * earlier call set stays on the object.
     */
    TruckrelationModel truckRelation;
    /**
     * Created lazily and reused by showOperationDialog; the delete callbacks dismiss it, so it
     * must exist before either delete runs.
     */
    Dialog dialog;

    /**
     * Must run after initViews, because it turns on the refresh spinner and loadData's callback
     * writes into ownCarAdapter.
     */
    private void initData() {
        apiService = new ApiRepository();
        ownCarRequest = new OwnCarRequest();
        deleteOwnCarRequest = new DeleteOwnCarRequest();
        pagePara = new PagePara();
        truckRelation = new TruckrelationModel();
        // These parameter values are sent unchanged with every list request; the query starts
        // empty.
        ownCarRequest.ParaType = "4";
        ownCarRequest.ParaStyle = "2";
        // With PageSize 10, page n asks for items (n-1)*10+1 to n*10; CurPage is the only paging
        // field changed later.
        pagePara.PageSize = 10;
        pagePara.CurPage = 1;
        ownCarRequest.PagePara = pagePara;
        ownCarRequest.query = "";
        // The spinner is shown by hand because the first load is not started by a swipe;
        // loadData's callbacks turn it off.
        mSwOwnCar.setRefreshing(true);
        loadData();
    }

    private void initTitle() {
        TextView tvBack = findViewById(R.id.tvBack);
        TextView tvTitle = findViewById(R.id.tvLeftText);
        tvBack.setTypeface(iconFont);
        tvBack.setText(R.string.icon_arrow_back);
        tvTitle.setText(R.string.own_car_vehicle);
    }

    /**
     * Sets up the list, adapter callbacks, refresh colour and the empty-state view that the
     * adapter shows while its data list is empty.
     */
    private void initViews() {
        initTitle();
        mTvIconSearch.setTypeface(iconFont);
        mTvImgAdd.setTypeface(iconFont);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        ownCarAdapter = new OwnCarAdapter(this, new ArrayList<OwnCarModel>(), iconFont, 0);
        ownCarAdapter.setOnItemChildClickListener(this);
        ownCarAdapter.setOnLoadMoreListener(OwnCarListActivity.this, mRvList);
        mRvList.setAdapter(ownCarAdapter);
        mSwOwnCar.setOnRefreshListener(this);
        mSwOwnCar.setColorSchemeColors(getResources().getColor(R.color.colorGreenyellow));
        // The empty view must be set before getEmptyView below, which reads the inflated layout to
        // change its text.
        ownCarAdapter.setEmptyView(R.layout.view_no_date);
        ownCarAdapter.setOnItemChildClickListener(this);
        ownCarAdapter.setOnItemClickListener(this);
        View noDateLayout = ownCarAdapter.getEmptyView();
        TextView tvNoDate = noDateLayout.findViewById(R.id.tvNoDate);
        tvNoDate.setText(R.string.own_car_no_date);
    }

    /**
     * Sends an unbind request identified by truck code and carrier ID; on success it reloads from
     * page 1 so the list reflects the server.
     */
    private void deleteByTruck(String truckCode, String carrierId) {
        truckRelation.TruckCode = truckCode;
        truckRelation.CarrierID = carrierId;
        deleteOwnCarRequest.Truckrelation = truckRelation;
        apiService.deleteOwnCar(deleteOwnCarRequest)
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult t) {
                        ErrorModel error = t.error;
                        // ErrorCode 0 is success. Either way the dialog is dismissed, so a
                        // server-side refusal still closes it, with the message shown in a toast.
                        if (error.ErrorCode == 0) {
                            ownCarRequest.PagePara.CurPage = 1;
                            loadData();
                        } else {
                            Toast.makeText(OwnCarListActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(OwnCarListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }, this, false));
    }

    /**
     * type 0 confirms unbinding by truck and type 1 confirms removal by relation ID. Only the
     * arguments that type uses matter; callers pass empty strings for the rest.
     */
    private void showOperationDialog(final int type, final String truckCode, final String carrierId, final String relationId) {
        if (dialog == null)
            dialog = new Dialog(this, R.style.MyDialogStyle);
        // Returning here keeps a second tap from rebuilding and re-wiring a dialog that is already
        // open.
        if (dialog.isShowing()) {
            return;
        }
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unbinding);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is first made as wide as the display, then the decor padding pulls each side
        // in by 50 dp; on a 360 dp wide screen the content ends up 260 dp wide.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        int x = DisplayUtils.dpToPx(this, 50f); // x轴偏移
        window.getDecorView().setPadding(x, 0, x, 0);
        TextView tvConfirm = window.findViewById(R.id.tvConfirm);
        TextView tvExit = window.findViewById(R.id.tvExit);
        TextView tvMsg = window.findViewById(R.id.tvMsg);
        if (type == 0) {
            tvMsg.setText(R.string.own_car_unbind_car_txt2);
        } else if (type == 1) {
            tvMsg.setText(R.string.own_car_unbind_car_txt3);
        }
        dialog.show();
        // Confirm does not dismiss by itself; the dialog stays open until the delete call's
        // success or error callback dismisses it.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    deleteByTruck(truckCode, carrierId);
                } else if (type == 1) {
                    deleteById(relationId);
                }
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the removal request keyed by truck relation ID, with the same reload and dismiss
     * handling as deleteByTruck.
     */
    private void deleteById(String truckRelationId) {
        // Only TruckRelationID is assigned here; TruckCode and CarrierID keep the values from any
        // earlier deleteByTruck, because truckRelation is reused.
        truckRelation.TruckRelationID = truckRelationId;
        deleteOwnCarRequest.Truckrelation = truckRelation;
        apiService.removeOwnCar(deleteOwnCarRequest)
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult t) {
                        ErrorModel error = t.error;
                        if (error.ErrorCode == 0) {
                            ownCarRequest.PagePara.CurPage = 1;
                            loadData();
                        } else {
                            Toast.makeText(OwnCarListActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(OwnCarListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }, this, false));
    }

    /**
     * Opens OwnCarAddActivity with type 2; gotoSearch opens the same screen with type 1.
     */
    @OnClick(R.id.llAdd)
    void clickAddOwnCar() {
        Intent intent = new Intent(this, OwnCarAddActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.tvBack)
    void finishActivity() {
        finish();
    }

    /**
     * Passes the tapped row's user image, org name, phone and org ID to the detail screen. Request
     * code 100 is the one onActivityResult checks before reloading.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OwnCarModel model = (OwnCarModel) adapter.getData().get(position);
        Intent intent = new Intent(OwnCarListActivity.this, DriverDetailActivity.class);
        intent.putExtra("ImgUser", model.ImgUser);
        intent.putExtra("ORGName", model.ORGName);
        intent.putExtra("Phone", model.Tel);
        intent.putExtra("ORGID", model.ORGID);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.llSearch)
    void gotoSearch() {
        Intent intent = new Intent(OwnCarListActivity.this, OwnCarAddActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Only text_state is handled. States 2 and 3, or state 1 when the row's RelationORGID differs
     * from the stored org, unbind by truck. State 4 removes by relation ID, and only when the org
     * matches. All other combinations do nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OwnCarModel model = (OwnCarModel) adapter.getData().get(position);
        // With no stored value the default is an empty string, which differs from any
        // RelationORGID other than an empty string; state 1 rows then take the unbind path and
        // state 4 rows are ignored.
        String orgId = PrefsHelper.getStringPref(OwnCarListActivity.this, "orgid_key", "");
        if (view.getId() == R.id.text_state) {
            if(model.TruckItem.State == 2 || model.TruckItem.State == 3 ||
                    (!orgId.equals(model.RelationORGID) && model.TruckItem.State == 1)) {
               showOperationDialog(0, model.TruckItem.TruckCode, model.ORGID, "");
            } else if(model.TruckItem.State == 4) {
                if(orgId.equals(model.RelationORGID)) {
                    showOperationDialog(1, "", "", model.TruckRelationID);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request; loadData lowers it again if the request
        // fails, so the next load-more asks for the same page.
        ownCarRequest.PagePara.CurPage++;
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 reloads; backing out of the detail screen leaves
        // the list as it is.
        if(requestCode == 100 && resultCode == RESULT_OK) {
            mSwOwnCar.setRefreshing(true);
            ownCarRequest.PagePara.CurPage = 1;
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_car_list);
        ButterKnife.bind(this);
        // initViews runs before initData so the adapter exists when the first response arrives.
        initViews();
        initData();
    }

    @Override
    public void onRefresh() {
        mSwOwnCar.setRefreshing(true);
        // Resetting to page 1 makes loadData replace the list instead of appending.
        ownCarRequest.PagePara.CurPage = 1;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * CurPage decides whether the response replaces or extends the list, so callers set it first.
     * ItemCount from the response is the server's total and decides whether more pages can be
     * requested.
     */
    public void loadData() {
        apiService.getOwnCarList(ownCarRequest)
                .subscribe(new ProgressSubscriber<OwnCarListResult>(new ProgressSubscriber.ResultListener<OwnCarListResult>() {
                    @Override
                    public void onNext(OwnCarListResult t) {
                        ErrorModel error = t.error;
                        if(error.ErrorCode == 0) {
                            if(ownCarRequest.PagePara.CurPage == 1) {
                                int count = t.OrrItem.size();
                                ownCarAdapter.setNewData(t.OrrItem);
                                mSwOwnCar.setRefreshing(false);
                                // Example: ItemCount 23 with 10 items returned leaves load-more
                                // on; ItemCount 8 with 8 returned turns it off.
                                if(count >= t.pagePara.ItemCount) {
                                    ownCarAdapter.setEnableLoadMore(false);
                                } else {
                                    ownCarAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // The total is counted before addData. With ItemCount 23, page 2
                                // gives 10+10=20 and load-more stays on; page 3 gives 20+3=23,
                                // which turns it off and shows the end marker.
                                int count = ownCarAdapter.getData().size() + t.OrrItem.size();
                                ownCarAdapter.addData(t.OrrItem);
                                // loadMoreComplete runs first to clear the loading state; the
                                // later calls then decide whether more pages may be requested.
                                ownCarAdapter.loadMoreComplete();
                                if(count >= t.pagePara.ItemCount) {
                                    ownCarAdapter.setEnableLoadMore(false);
                                    ownCarAdapter.loadMoreEnd();
                                } else {
                                    ownCarAdapter.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            // On a server error the spinner stops and a failed load-more is
                            // rolled back. Nothing is added or replaced.
                            Toast.makeText(OwnCarListActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            mSwOwnCar.setRefreshing(false);
                            if (ownCarRequest.PagePara.CurPage > 1) {
                                ownCarRequest.PagePara.CurPage--;
                                ownCarAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        // Network or transport failures get the same rollback as a server error:
                        // spinner off and, for a failed page after the first, CurPage lowered with
                        // the load-more failure state shown.
                        Toast.makeText(OwnCarListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        mSwOwnCar.setRefreshing(false);
                        if (ownCarRequest.PagePara.CurPage > 1) {
                            ownCarRequest.PagePara.CurPage--;
                            ownCarAdapter.loadMoreFail();
                        }
                    }
                }, this, false));
    }
}
