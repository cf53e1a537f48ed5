/*
 * Shows a paged list of goods fetched through ApiRepository, with pull-to-refresh and load-more,
 * and opens AddGoodsActivity to add or edit an item. onCreate reads the intent extras, builds the
 * views, then initData sets page 1 with size 10 and calls loadGoods. One GoodsListRequest and its
 * PagePara are the shared paging state: onRefresh sets CurPage to 1, onLoadMoreRequested raises
 * it, onLoadGoodsFailed lowers it again, and loadGoods reads it to choose between replacing and
 * appending rows. Results coming back under request code 100 either reload the list or pass an
 * order detail back to this screen's caller and close it.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.GoodsListAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GoodsListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.GoodsListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GoodsModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgaddressInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.rv_goods_list)
    RecyclerView mRvGoodsList;
    @BindView(R.id.sw_goods_list)
    SwipeRefreshLayout mSwGoodsList;
    private GoodsListAdapter goodsAdapter;//adapter
    /**
     * After initData this is the same object as goodsRequest.PagePara, so changing either changes
     * both.
     */
    private PagePara pagePara;
    private GoodsListRequest goodsRequest;//request对象
    private ApiRepository goodsService;

    /**
     * Read from the "entrance" extra with default 1 and handed on to AddGoodsActivity; only the
     * value 2 makes a plain row tap open the editor.
     */
    private int entrance = 1;
    int type = 0;//0添加，1编辑
    /**
     * Taken from the "data" extra and may be null; buildOrderDetail copies its sort ids only when
     * it is present.
     */
    OrderDetailModel orderDetail;
    int addressType = 0;//0无地址，1提货地址，2送货地址
    /**
     * Only the list that matches addressType is read in onCreate; the other stays null.
     */
    List<OrgaddressInfo> pickupAddresses;//提货地址list
    List<OrgaddressInfo> deliveryAddresses;//送货地址list

    /**
     * 删除货品
     */
    private void deleteGoods(String goodsId) {
        // On success the list reloads from page 1. This runs with a progress display.
        goodsService.cancelCommonItem(goodsId).compose(bindToLifecycle()).subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onNext(CommonResult result) {
                ErrorModel error = result.error;
                // ErrorCode 0 means the delete succeeded; any other code shows ErrorMsg and leaves
                // the list as it was.
                if (error.ErrorCode == 0) {
                    // onRefresh resets CurPage to 1, so the list is rebuilt from the top even if
                    // the user had already loaded later pages.
                    onRefresh();
                } else {
                    Toast.makeText(GoodsListActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int errorCode, String errorMsg) {
                // Request failures only show a message; no rows are removed locally.
                Toast.makeText(GoodsListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this, true));
    }

    /**
     * 获取货品列表
     */
    private void loadGoods() {
        // The result is applied according to goodsRequest.PagePara.CurPage as it stands when the
        // response arrives, so callers set the page before calling; the last subscriber argument
        // is false here where deleteGoods passes true.
        goodsService.getGoodsList(goodsRequest).compose(bindToLifecycle()).subscribe(new ProgressSubscriber<GoodsListResult>(new ProgressSubscriber.ResultListener<GoodsListResult>() {
            @Override
            public void onNext(GoodsListResult result) {
                if (result.error.ErrorCode == 0) {
                    // Page 1 means a first load or a refresh, so the rows are replaced; any later
                    // page is appended.
                    if (goodsRequest.PagePara.CurPage == 1) {
                        int itemCount = result.GoodsList.size();
                        goodsAdapter.setNewData(result.GoodsList);
                        mSwGoodsList.setRefreshing(false);
                        // ItemCount is the server's total; e.g. a total of 10 with page size 10
                        // gives 10 >= 10 and load-more is switched off, while a total of 25 leaves
                        // it on.
                        if (itemCount >= result.pagePara.ItemCount) {
                            goodsAdapter.setEnableLoadMore(false);
                        } else {
                            goodsAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        // Counted before addData so it is rows already shown plus the new ones;
                        // e.g. 20 shown + 5 new = 25 against a total of 25 ends paging.
                        int itemCount = goodsAdapter.getData().size() + result.GoodsList.size();
                        goodsAdapter.addData(result.GoodsList);
                        // Clears the adapter's loading state before deciding whether another page
                        // remains.
                        goodsAdapter.loadMoreComplete();
                        if (itemCount >= result.pagePara.ItemCount) {
                            goodsAdapter.setEnableLoadMore(false);
                            // Marks the list as fully loaded so the adapter stops asking for more
                            // pages.
                            goodsAdapter.loadMoreEnd();
                        } else {
                            goodsAdapter.setEnableLoadMore(true);
                        }
                    }
                } else {
                    // The spinner is stopped in every failure path; onLoadGoodsFailed rolls back
                    // only a load-more page.
                    mSwGoodsList.setRefreshing(false);
                    onLoadGoodsFailed();
                    Toast.makeText(GoodsListActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int errorCode, String errorMsg) {
                mSwGoodsList.setRefreshing(false);
                onLoadGoodsFailed();
                Toast.makeText(GoodsListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this, false));
    }

    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }

    /**
     * Opens the editor in add mode (type 0) under request code 100; the address list goes along
     * only for addressType 1 or 2.
     */
    @OnClick(R.id.layout_add_goods)
    void addGoods() {
        Intent intent = new Intent(this, AddGoodsActivity.class);
        intent.putExtra("entrance", entrance);
        intent.putExtra("type", 0);
        intent.putExtra("addresstype", addressType);
        // For 0 or any other value no "addresslist" extra is added.
        switch (addressType) {
            case 0:
                break;
            case 1:
                intent.putExtra("addresslist", (Serializable) pickupAddresses);
                break;
            case 2:
                intent.putExtra("addresslist", (Serializable) deliveryAddresses);
                break;
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Must run after initViews, because loadGoods writes into goodsAdapter and mSwGoodsList.
     */
    private void initData() {
        goodsService = new ApiRepository();
        pagePara = new PagePara();
        goodsRequest = new GoodsListRequest();
        goodsRequest.query = "";
        // Paging state lives in this screen's PagePara, attached to the request.
        goodsRequest.PagePara = pagePara;
        goodsRequest.PagePara.CurPage = 1;
        goodsRequest.PagePara.PageSize = 10;
        // Shows the spinner for the first load; loadGoods turns it off on success or failure.
        mSwGoodsList.setRefreshing(true);
        loadGoods();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.gray));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.gray));
        mTvHeaderLeft.setText(R.string.globalBack);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderCenter.setText(R.string.title_activity_goods_list);
        mTvHeaderLeft.setTypeface(typeface);
    }

    private void initViews() {
        initHeader();
        mRvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsListAdapter(new ArrayList<GoodsModel>(), typeface);
        mRvGoodsList.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener(this);
        goodsAdapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end.
        goodsAdapter.setOnLoadMoreListener(this, mRvGoodsList);
        mSwGoodsList.setOnRefreshListener(this);
        mSwGoodsList.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.blue_7ec0ee));
        // Adds an 8 dp top gap to each row, converted to pixels for the current screen density.
        mRvGoodsList.addItemDecoration(new RvItemDecoration(new Rect(0, DisplayUtils.dpToPx(this, 8.0F), 0, 0)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        entrance = getIntent().getIntExtra("entrance", 1);
        type = getIntent().getIntExtra("type", 0);
        addressType = getIntent().getIntExtra("addresstype", 0);
        // Null when the caller sent no "data" extra.
        orderDetail = (OrderDetailModel) getIntent().getSerializableExtra("data");
        switch (addressType) {
            case 0:
                break;
            case 1:
                // Unchecked cast; the caller must send a List of OrgaddressInfo under
                // "addresslist" when addressType is 1 or 2.
                pickupAddresses = (List<OrgaddressInfo>) getIntent().getSerializableExtra("addresslist");
                break;
            case 2:
                deliveryAddresses = (List<OrgaddressInfo>) getIntent().getSerializableExtra("addresslist");
                break;
        }
        // initViews creates the adapter that initData's first loadGoods fills.
        initViews();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three launches of AddGoodsActivity use request code 100, so they share this
        // handling.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // The editor saved a change, so the list reloads from page 1.
                onRefresh();
                return;
            }
            // Result 101 carries an order detail that this screen forwards to its caller and then
            // closes; data must hold a "data" extra here.
            if (resultCode == 101) {
                OrderDetailModel orderDetailModel = (OrderDetailModel) data.getSerializableExtra("data");
                // The launching intent is reused as the result, so its other extras go back to the
                // caller too.
                Intent intent = getIntent();
                intent.putExtra("data", orderDetailModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With entrance 1 a row tap does nothing; editing is reached through the edit icon in
        // onItemChildClick.
        if (entrance == 1) {

        } else if (entrance == 2) {
            // Opens the editor in edit mode (type 1) with the tapped row converted by
            // buildOrderDetail and the same address list as addGoods.
            GoodsModel item = (GoodsModel) adapter.getData().get(position);
            Intent intent = new Intent(this, AddGoodsActivity.class);
            intent.putExtra("entrance", entrance);
            intent.putExtra("type", 1);
            intent.putExtra("addresstype", addressType);
            intent.putExtra("data", buildOrderDetail(item));
            switch (addressType) {
                case 0:
                    break;
                case 1:
                    intent.putExtra("addresslist", (Serializable) pickupAddresses);
                    break;
                case 2:
                    intent.putExtra("addresslist", (Serializable) deliveryAddresses);
                    break;
            }
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Read before the switch because both the edit and delete branches need the tapped row.
        final GoodsModel item = (GoodsModel) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_order_add_goods_item_edit:
                Intent intent = new Intent(this, AddGoodsActivity.class);
                // The edit icon always passes entrance 1 and sends no address extras, unlike a row
                // tap with entrance 2.
                intent.putExtra("entrance", 1);
                intent.putExtra("type", 1);
                intent.putExtra("data", buildOrderDetail(item));
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_order_add_goods_item_delete:
                deleteGoods(item.ID);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull or a successful change starts paging again from the first page.
        goodsRequest.PagePara.CurPage = 1;
        loadGoods();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more moves the page counter forward before fetching. A failed fetch moves
        // it back.
        goodsRequest.PagePara.CurPage++;
        loadGoods();
    }

    private void onLoadGoodsFailed() {
        // Only a load-more page is rolled back; e.g. a failure while fetching page 3 sets CurPage
        // to 2, so the next scroll asks for page 3 again, while a failure on page 1 leaves it at
        // 1.
        if (goodsRequest.PagePara.CurPage > 1) {
            goodsRequest.PagePara.CurPage--;
            goodsAdapter.loadMoreFail();
        }
    }

    /**
     * Copies the row's fields into the order-detail shape the editor reads, with GoodsName
     * becoming CargoName; the sort ids come from orderDetail only when it is present.
     */
    private OrderDetailModel buildOrderDetail(GoodsModel goodsModel) {
        OrderDetailModel orderDetailModel = new OrderDetailModel();
        orderDetailModel.CargoName = goodsModel.GoodsName;
        orderDetailModel.Specification = goodsModel.Specification;
        orderDetailModel.Unit = goodsModel.Unit;
        orderDetailModel.ID = goodsModel.ID;
        if (orderDetail != null) {
            orderDetailModel.AddStartSortID = orderDetail.AddStartSortID;
            orderDetailModel.AddEndSortID = orderDetail.AddEndSortID;
        }
        return orderDetailModel;
    }
}
