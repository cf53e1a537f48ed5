/*
 * Lists message conversations in pages with pull-to-refresh, opens a sender's detail screen on
 * tap, and deletes through a confirm dialog on long press. Paging state lives in
 * messageRequest.PagePara.CurPage: onResume, onRefresh, deleteMessage and onLoadMoreRequested set
 * or change it and then call loadMessages, whose result handler reads it to replace or append
 * rows. Rows are swipe layouts, so a tap on a row's content first closes any open row instead of
 * navigating. A confirmed delete sends a request tied to the activity lifecycle through the
 * inherited bindLifecycle, then reloads page 1 on success.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.MessageListAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageModel;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;

import java.util.ArrayList;

/**
 * 消息列表
 */
public class MessagesActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.tvHeaderLeft)
    TextView mTvHeaderLeft;
    @BindView(R.id.tvHeaderCenter)
    TextView mTvHeaderCenter;
    @BindView(R.id.sw_message)
    SwipeRefreshLayout mSwMessage;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;

    /**
     * Null until initRequest runs in onCreate; onResume uses it, so initRequest must run first.
     */
    ApiRepository apiService;

    MessageListAdapter messageAdapter;

    /**
     * Built on the first long press and reused after that.
     */
    Dialog dialog;

    /**
     * The request's PagePara is set in initRequest, and all list fetches read and change it.
     */
    public MessageRequest messageRequest = new MessageRequest();

    /**
     * Receives the OrgID that onItemLongClick passes through showConfirmDialog; on success the
     * list reloads from page 1 so the removed entry disappears.
     */
    private void deleteMessage(String OrderID) {
        apiService.cancelMessage(OrderID)
                .compose(MessagesActivity.this.<CommonResult>bindLifecycle())
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            messageRequest.PagePara.CurPage = 1;
                            loadMessages();
                        } else {
                            Toast.makeText(MessagesActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(MessagesActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true, true, false));
    }


    /**
     * A tap on row content either closes an open swipe row or opens the detail screen, never both.
     * The delete button closes its row and shows a toast with the position; deletion itself goes
     * through the long press and the confirm dialog.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String openedID = "";
        final MessageModel message = (MessageModel) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.content:
                Boolean isExistOpened = false;
                // Scans every position for an opened swipe layout; rows without a bound view
                // return null and are skipped, and the scan stops at the first open row.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    SwipeRevealLayout itemView = (SwipeRevealLayout) adapter.getViewByPosition(i, R.id.swipeLayout);
                    if (itemView != null && itemView.isOpened()) {
                        isExistOpened = true;
                        openedID = ((MessageModel) adapter.getData().get(i)).MessageID;
                        break;
                    }
                }
                if (isExistOpened) {
                    MessageListAdapter listAdapter = (MessageListAdapter) adapter;
                    listAdapter.swipeLayout.closeLayout(openedID);
                } else {
                    // These four extras are the ones MessageDetailActivity reads in its onCreate.
                    Intent intent = new Intent(MessagesActivity.this, MessageDetailActivity.class);
                    intent.putExtra("Sender", message.Sender);
                    intent.putExtra("SenderORG", message.OrgID);
                    intent.putExtra("SenderRole", message.SenderRole);
                    intent.putExtra("OrgName", message.OrgName);
                    startActivity(intent);
                }
                break;
            case R.id.btnDelete:
                MessageListAdapter listAdapter = (MessageListAdapter) adapter;
                listAdapter.swipeLayout.closeLayout(message.MessageID);
                Toast.makeText(this, "delete position:" + position, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @OnClick
    void finishActivity() {
        finish();
    }

    /**
     * Clears the unread count on the local item only and redraws the list before opening the
     * detail screen; no server call is made here.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final MessageModel message = (MessageModel) adapter.getData().get(position);
        message.MessageNum = 0;
        messageAdapter.setData(position, message);
        messageAdapter.notifyDataSetChanged();
        Intent intent = new Intent(MessagesActivity.this, MessageDetailActivity.class);
        intent.putExtra("Sender", message.Sender);
        intent.putExtra("SenderORG", message.OrgID);
        intent.putExtra("SenderRole", message.SenderRole);
        intent.putExtra("OrgName", message.OrgName);
        startActivity(intent);
    }

    /**
     * Returning true consumes the long press, so no normal click follows it.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        MessageModel message = (MessageModel) adapter.getData().get(position);
        showConfirmDialog(message.OrgID);
        return true;
    }

    /**
     * Advances the request's page counter. Returning here from the detail screen triggers
     * onResume, which resets the counter to 1.
     */
    @Override
    public void onLoadMoreRequested() {
        // A failed page load steps this counter back in the error handler, so the next request
        // asks for the same page again.
        messageRequest.PagePara.CurPage++;
        loadMessages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        ButterKnife.bind(this);
        initViews();
        // initViews binds the adapter before initRequest sets up paging; both must finish before
        // onResume triggers the first load.
        initRequest();
    }

    /**
     * Disables load-more so the footer does not advance the page while page 1 reloads.
     */
    @Override
    public void onRefresh() {
        messageAdapter.setEnableLoadMore(false);
        messageRequest.PagePara.CurPage = 1;
        loadMessages();
    }

    /**
     * Runs on first display and on every return to this screen, so the list restarts at page 1
     * each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSwMessage.setRefreshing(true);
        messageRequest.PagePara.CurPage = 1;
        loadMessages();
    }

    private void loadMessages() {
        // Sends only the page settings, because initRequest sets no sender filters on this
        // request.
        apiService.getMessageList(messageRequest)
                .subscribe(new Consumer<MessageListResult>() {
                               @Override
                               public void accept(MessageListResult result) {
                                   ErrorModel error = result.error;
                                   // ErrorCode 0 is success; any other code shows ErrorMsg and
                                   // leaves the rows unchanged.
                                   if (error.ErrorCode == 0) {
                                       if (messageRequest.PagePara.CurPage == 1) {
                                           int newSize = result.MessageList.size();
                                           messageAdapter.setNewData(result.MessageList);
                                           mSwMessage.setRefreshing(false);
                                           // With page size 18 and ItemCount 10, ten rows arrive
                                           // and 10 >= 10 turns load-more off; with ItemCount 40,
                                           // eighteen arrive and it stays on.
                                           if (newSize >= result.PagePara.ItemCount) {
                                               messageAdapter.setEnableLoadMore(false);
                                           } else {
                                               messageAdapter.setEnableLoadMore(true);
                                           }
                                       } else {
                                           // Counted before addData: 36 shown plus 4 new against
                                           // ItemCount 40 gives 40 >= 40, which ends paging and
                                           // shows the end footer.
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
                                       Toast.makeText(MessagesActivity.this,
                                               error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                   }
                                   // Stops the spinner after every response, whether or not it
                                   // carries an error code.
                                   mSwMessage.setRefreshing(false);
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // CurPage above 1 means a load-more failed, so the counter steps back and
                        // the footer shows a retry state; a failed page 1 only stops the spinner.
                        if (messageRequest.PagePara.CurPage > 1) {
                            messageRequest.PagePara.CurPage--;
                            messageAdapter.loadMoreFail();
                        }
                        mSwMessage.setRefreshing(false);
                    }
                });
    }

    /**
     * Builds the dialog window once, full screen width with 30dp side padding, and reuses it for
     * later long presses.
     */
    private void showConfirmDialog(final String orgId) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.customDialog);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.layout_dialog_confirm);
            //设置弹出位置
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            WindowManager wm = window.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            attributes.width = width;
            window.setAttributes(attributes);
            int padding = DisplayUtils.dpToPx(this, 30.0F);
            View decorView = window.getDecorView();
            decorView.setPadding(padding, 0, padding, 0);
        }
        // Returns while the dialog is open, so a second long press neither shows it again nor
        // replaces its listener.
        if (dialog.isShowing()) {
            return;
        }
        Window window = dialog.getWindow();
        // The listener is set on each call so it captures the current orgId; setOnClickListener
        // replaces the one set for an earlier message.
        TextView btnConfirm = window.findViewById(R.id.tvDialogConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs and the dialog closes at once; the result arrives later in
                // deleteMessage's callback.
                deleteMessage(orgId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Page size is 18 here. The request's page state is replaced with a fresh object at page
     * 1.
     */
    private void initRequest() {
        apiService = new ApiRepository();
        PagePara pagePara = new PagePara();
        pagePara.CurPage = 1;
        pagePara.PageSize = 18;
        messageRequest.PagePara = pagePara;
    }

    /**
     * Gives the header the theme color and a white back icon drawn with the inherited typeface.
     */
    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.color_theme, true);
        mTvHeaderLeft.setText(R.string.ic_back);
        mTvHeaderCenter.setText(R.string.title_message);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(R.color.white));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(R.color.white));
        findViewById(R.id.rl_header_root).setBackgroundResource(R.color.color_theme);
    }

    /**
     * Sets up the adapter with click, child-click, long-click and load-more callbacks; load-more
     * starts disabled until the first page result decides.
     */
    private void initViews() {
        initHeader();
        mSwMessage.setEnabled(true);
        mSwMessage.setColorSchemeColors(getResources().getColor(R.color.color_primary));
        mRvMessage.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageListAdapter(this, new ArrayList<MessageModel>());
        messageAdapter.setOnItemClickListener(this);
        mRvMessage.setAdapter(messageAdapter);
        messageAdapter.setOnLoadMoreListener(this, mRvMessage);
        // A preload count of 0 asks for the next page only when the last row is reached.
        messageAdapter.setPreLoadNumber(0);
        messageAdapter.setEmptyView(R.layout.empty_view);
        messageAdapter.setEnableLoadMore(false);
        messageAdapter.setHeaderAndEmpty(true);
        messageAdapter.setOnItemChildClickListener(this);
        messageAdapter.setOnItemLongClickListener(this);
        // getEmptyView returns the layout set just above, so this must follow setEmptyView.
        TextView msgCount = messageAdapter.getEmptyView().findViewById(R.id.msg_count);
        msgCount.setText(R.string.datapage_empty_msg);
        //预先显示刷新样式
        mSwMessage.setRefreshing(true);
        mSwMessage.setOnRefreshListener(this);
        //添加顶部间距
        mRvMessage.addItemDecoration(new RvItemDecoration(new Rect(0, 0, 0, 0),
                new RvItemDecoration.PositionOffset(0, new Rect(0,
                        DisplayUtils.dpToPx(this, 8.0F), 0, 0))));
    }
}
