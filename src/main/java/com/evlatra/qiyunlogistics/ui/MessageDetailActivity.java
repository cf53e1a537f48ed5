/*
 * Shows one sender's messages as a paged list and opens the related shipment order when certain
 * message types are tapped. onCreate reads the sender, org, role and org name from the launching
 * Intent, builds the views, then copies those filters and a page size into messageRequest.
 * onResume, pull-to-refresh and load-more each set or change messageRequest.PagePara.CurPage
 * before calling loadMessages, and its result handler reads that same counter to choose between
 * replacing and appending. Tapping a listed message type parses its URLParam JSON for an order ID,
 * fetches that order, and launches TransDetailShipmentActivity with a type extra that depends on
 * the message type.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.MessageDetailListAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageModel;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.URLParamModel;

import java.util.ArrayList;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.tvHeaderLeft)
    TextView mTvHeaderLeft;
    @BindView(R.id.tvHeaderCenter)
    TextView mTvHeaderCenter;
    @BindView(R.id.sw_message_detail)
    SwipeRefreshLayout mSwMessage;
    @BindView(R.id.rv_message_detail)
    RecyclerView mRvMessage;

    /**
     * The four filter strings start empty but are overwritten in onCreate; getStringExtra gives
     * null when the launching Intent lacks that extra.
     */
    private String sender = "";

    private String senderOrg = "";

    private String senderRole = "";

    private String orgName = "";

    /**
     * Created in initViews; onRefresh, the paging handlers and the result callbacks all use it.
     */
    MessageDetailListAdapter messageAdapter;

    /**
     * Holds the filters and the page counter shared by every list fetch in this screen.
     */
    private MessageRequest messageRequest = new MessageRequest();

    /**
     * Replaced by a fresh instance in initRequest during onCreate.
     */
    ApiRepository apiService = new ApiRepository();

    /**
     * Child clicks are registered in initViews but do nothing on this screen.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick
    void finishActivity() {
        finish();
    }

    /**
     * Only the twelve message types listed open an order; a tap on any other type is ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter item is a MessageModel, as initViews creates the adapter
        // with a MessageModel list.
        MessageModel msgModel = (MessageModel) adapter.getData().get(position);
        switch (msgModel.MessageType) {
            case 104:
            case 113:
            case 211:
            case 225:
            case 107:
            case 108:
            case 221:
            case 222:
            case 201:
            case 202:
            case 203:
            case 204:
                openRelatedOrder(msgModel);
                break;
        }
    }

    /**
     * Advances the request's page counter before fetching. loadMessages reads the same counter to
     * decide between appending and replacing.
     */
    @Override
    public void onLoadMoreRequested() {
        messageRequest.PagePara.CurPage++;
        loadMessages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // The extra keys match those MessagesActivity puts when it starts this screen.
        sender = getIntent().getStringExtra("Sender");
        senderOrg = getIntent().getStringExtra("SenderORG");
        senderRole = getIntent().getStringExtra("SenderRole");
        orgName = getIntent().getStringExtra("OrgName");
        initViews();
        // initRequest must run after the extras are read, because it copies these fields into
        // messageRequest.
        initRequest();
    }

    /**
     * Load-more is switched off so the footer does not ask for another page while page 1 reloads;
     * loadMessages turns it back on when more items remain.
     */
    @Override
    public void onRefresh() {
        messageAdapter.setEnableLoadMore(false);
        messageRequest.PagePara.CurPage = 1;
        loadMessages();
    }

    /**
     * Runs on first display and again whenever the user returns, for example from the order
     * screen, so the list always reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSwMessage.setRefreshing(true);
        messageRequest.PagePara.CurPage = 1;
        loadMessages();
    }

    /**
     * One handler serves both the first page and later pages. The request's CurPage value decides
     * whether the result replaces the list or is appended to it.
     */
    private void loadMessages() {
        apiService.getMessageListByRequest(messageRequest)
                .subscribe(new Consumer<MessageListResult>() {
                               @Override
                               public void accept(MessageListResult result) {
                                   ErrorModel error = result.error;
                                   // ErrorCode 0 is success; any other code leaves the list as it
                                   // is and shows ErrorMsg as a toast.
                                   if (error.ErrorCode == 0) {
                                       if (messageRequest.PagePara.CurPage == 1) {
                                           int newSize = result.MessageList.size();
                                           messageAdapter.setNewData(result.MessageList);
                                           mSwMessage.setRefreshing(false);
                                           // ItemCount is the server's total. With page size 8 and
                                           // ItemCount 5, five items arrive and 5 >= 5 turns
                                           // load-more off; with ItemCount 20, eight arrive and it
                                           // stays on.
                                           if (newSize >= result.PagePara.ItemCount) {
                                               messageAdapter.setEnableLoadMore(false);
                                           } else {
                                               messageAdapter.setEnableLoadMore(true);
                                           }
                                       } else {
                                           // The sum is taken before addData, so it counts the
                                           // rows already shown plus the new ones. With 16 shown,
                                           // 4 new and ItemCount 20, 20 >= 20 ends paging and
                                           // loadMoreEnd shows the end footer.
                                           int size = messageAdapter.getData().size() + result.MessageList.size();
                                           messageAdapter.addData(result.MessageList);
                                           messageAdapter.loadMoreComplete();
                                           if (size >= result.PagePara.ItemCount) {
                                               messageAdapter.setEnableLoadMore(false);
                                               messageAdapter.loadMoreEnd();
                                           } else {
                                               messageAdapter.setEnableLoadMore(true);
                                           }
                                       }

                                   } else {
                                       Toast.makeText(MessageDetailActivity.this,
                                               error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                   }
                                   // Stops the spinner on every response, including one that
                                   // carries an error code.
                                   mSwMessage.setRefreshing(false);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parse failures are logged. If this was a load-more request,
                        // the footer shows the failed state and CurPage steps back to retry it.
                        throwable.printStackTrace();
                        if (messageRequest.PagePara.CurPage > 1) {
                            messageRequest.PagePara.CurPage--;
                            messageAdapter.loadMoreFail();
                        }
                        mSwMessage.setRefreshing(false);
                    }
                });
    }

    /**
     * Reads the order ID from the message's URLParam JSON, then fetches that order and opens its
     * shipment screen only if the fetch succeeds.
     */
    private void openRelatedOrder(MessageModel msgModel) {
        String OrderID = null;
        String urlParam = msgModel.URLParam;
        Gson gson = new Gson();
        URLParamModel urlModel = null;
        final int msgType = msgModel.MessageType;
        // Gson returns null for a null or empty string, so OrderID stays null in that case and is
        // passed to getOrderDetail as null.
        urlModel = gson.fromJson(urlParam, URLParamModel.class);
        if (urlModel != null) {
            String id = urlModel.OrderID;
            // An empty or missing OrderID falls back to ORGRelationID.
            if (id == null || id.equals("")) {
                OrderID = urlModel.ORGRelationID;
            } else {
                OrderID = urlModel.OrderID;
            }
        }
        // Copied into a final local so the anonymous listener below can capture it.
        final String targetOrderID = OrderID;
        apiService.getOrderDetail(OrderID)
                .subscribe(new ProgressSubscriber<OrderDetailResult>(new ProgressSubscriber.ResultListener<OrderDetailResult>() {
                    @Override
                    public void onNext(OrderDetailResult result) {
                        Intent intent = null;
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            // Uses the message type captured before the request, since the
                            // callback runs later.
                            switch (msgType) {
                                case 104:
                                case 225:
                                case 201:
                                case 202:
                                case 203:
                                case 204:
                                    // Both groups open the same activity and differ only in the
                                    // type extra, 3 here and 0 in the second group.
                                    intent = new Intent(MessageDetailActivity.this, TransDetailShipmentActivity.class);
                                    intent.putExtra("type", 3);
                                    intent.putExtra("OrderID", targetOrderID);
                                    startActivityForResult(intent, 100);
                                    break;
                                case 113:
                                case 211:
                                case 107:
                                case 108:
                                case 221:
                                case 222:
                                    intent = new Intent(MessageDetailActivity.this, TransDetailShipmentActivity.class);
                                    intent.putExtra("OrderID", targetOrderID);
                                    intent.putExtra("type", 0);
                                    startActivityForResult(intent, 100);
                                    break;
                            }
                        } else {
                            Toast.makeText(MessageDetailActivity.this, error.ErrorMsg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Called for request failures reported by ProgressSubscriber; the message is
                    // only shown, and nothing is opened.
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(MessageDetailActivity.this, msg,
                                Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

    /**
     * Page size is 8 here. The page state is stored in messageRequest.
     */
    private void initRequest() {
        apiService = new ApiRepository();
        PagePara pagePara = new PagePara();
        pagePara.CurPage = 1;
        pagePara.PageSize = 8;
        // The filters come from the Intent extras read in onCreate, so these assignments must
        // follow that read.
        messageRequest.Sender = sender;
        messageRequest.SenderORG = senderOrg;
        messageRequest.SenderRole = senderRole;
        messageRequest.PagePara = pagePara;
    }

    /**
     * Gives the header the theme color and makes the left text a white back icon drawn with the
     * inherited iconFont.
     */
    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.color_theme, true);
        mTvHeaderLeft.setText(R.string.ic_back);
        mTvHeaderCenter.setText(orgName);
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(R.color.white));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(R.color.white));
        findViewById(R.id.rl_header_root).setBackgroundResource(R.color.color_theme);
    }

    /**
     * Sets up refresh and paging; load-more starts disabled until the first page result decides
     * whether more items exist.
     */
    private void initViews() {
        initHeader();
        mSwMessage.setEnabled(true);
        mSwMessage.setColorSchemeColors(getResources().getColor(R.color.color_primary));
        mSwMessage.setOnRefreshListener(this);
        mRvMessage.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageDetailListAdapter(this,
                new ArrayList<MessageModel>(), iconFont);
        messageAdapter.setOnItemClickListener(this);
        messageAdapter.setOnItemChildClickListener(this);
        // Load-more is tied to this RecyclerView's scrolling and calls onLoadMoreRequested.
        messageAdapter.setOnLoadMoreListener(this, mRvMessage);
        // A preload count of 0 asks for the next page only when the last row comes into view.
        messageAdapter.setPreLoadNumber(0);
        messageAdapter.setEmptyView(R.layout.empty_view);
        messageAdapter.setEnableLoadMore(false);
        // Lets a header and the empty view show at the same time.
        messageAdapter.setHeaderAndEmpty(true);
        mRvMessage.setAdapter(messageAdapter);
    }
}
