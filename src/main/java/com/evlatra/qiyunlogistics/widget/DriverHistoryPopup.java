/*
 * Shows a full-screen, fading popup that lists a driver's past orders, lets the user pick exactly
 * one and pulls in further pages through a caller-supplied listener. setLimitedOrders shows at
 * most six rows. Tapping the selection button swaps in the whole stored list, and only from then
 * on does the adapter ask the listener for later pages. The host answers each request by appending
 * rows with setOrders and then calling loadMoreComplete or loadMoreEnd. Selection flags live on
 * the order objects in the adapter's list, so taps and clearSelection both rewrite those flags and
 * then redraw.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.PostDriverHistoryOrderListResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

import java.util.List;

public class DriverHistoryPopup extends PopupWindow {

    /**
     * 当前可用的上下文对象
     */
    private Context context;

    /**
     * 订单数据对象
     */
    private List<PostDriverHistoryOrderListResult.DriverHistoryOrder> orders;

    /**
     * 订单列表适配器
     */
    private DriverOrderAdapter2 adapter;

    /**
     * 加载更多数据集监听器
     */
    private LoadMoreListener loadMoreListener;

    /**
     * 页码
     */
    private int page = 1;

    private View contentView;

    private RecyclerView recyclerView;

    /**
     * Sizes the window to fill its parent and installs the inflated layout before initViews runs,
     * because initViews reads the views back through getContentView. The orders list is kept in
     * orders and passed to the adapter.
     */
    public DriverHistoryPopup(Context context, List<PostDriverHistoryOrderListResult.DriverHistoryOrder> orders) {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        contentView = LayoutInflater.from(context).inflate(R.layout.popup_choose_driver, null);

        this.setContentView(contentView);

        this.context = context;
        this.orders = orders;

        setAnimationStyle(R.style.anim_popup_fade);

        initViews();
    }

    private void initViews() {
        contentView = getContentView();
        recyclerView = contentView.findViewById(R.id.recycler_view_orders);
        adapter = new DriverOrderAdapter2(orders);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        contentView.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.button_selection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The load-more listener is registered only on this tap, so no further page is
                // requested while the popup still shows its cut-down rows. Each request raises
                // page before reporting it, so with page starting at 1 the first request reports
                // 2, the next 3.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        page++;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore(page);
                        }
                    }
                }, recyclerView);

                // Replaces the displayed rows, possibly only the first six, with the full list
                // last stored in orders.
                adapter.setNewData(orders);
            }
        });
    }

    /**
     * 添加数据集
     *
     * @param items 新的数据集
     */
    public void setOrders(List<PostDriverHistoryOrderListResult.DriverHistoryOrder> items) {
        // Appends rather than replaces: the items go after the rows already in the adapter, which
        // is how each loaded page joins the list.
        adapter.addData(items);
    }

    /**
     * 获取数据集
     *
     * @return 数据集
     */
    public List<PostDriverHistoryOrderListResult.DriverHistoryOrder> getOrders() {
        // Returns the adapter's own list, including appended pages and the current isChecked
        // flags.
        return adapter.getData();
    }

    /**
     * 加载更多数据集成功
     */
    public void loadMoreComplete() {
        // Tells the adapter that the current page request finished, so it can accept the next one.
        adapter.loadMoreComplete();
    }

    /**
     * 加载更多数据结束
     */
    public void loadMoreEnd() {
        // Marks that no further pages exist, so the adapter stops asking for more.
        adapter.loadMoreEnd();
    }

    /**
     * 清除已选择项
     */
    public void clearSelection() {
        // Resets the flag on every row the adapter currently holds, then redraws all rows so their
        // text returns to the unselected colour.
        for (PostDriverHistoryOrderListResult.DriverHistoryOrder order : adapter.getData()) {
            order.isChecked = false;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 传递订单集合，超过6项时只显示前6项
     *
     * @param items 订单集合
     */
    public void setLimitedOrders(List<PostDriverHistoryOrderListResult.DriverHistoryOrder> items) {
        // The full list is remembered so the selection button can later show all of it. Example: 9
        // orders show rows 0 to 5 and leave the button visible; 4 orders show all four and hide
        // the button, since nothing is left to expand.
        this.orders = items;

        if (items.size() > 6) {
            // The shown rows are a subList view of items, not a separate copy.
            adapter.setNewData(items.subList(0, 6));
        } else {
            adapter.setNewData(orders);
            contentView.findViewById(R.id.button_selection).setVisibility(View.GONE);
        }
    }

    public void setLoadMoreEnabled(boolean enable) {
        adapter.setEnableLoadMore(enable);
    }

    /**
     * 设置加载更多数据集监听器
     *
     * @param listener {@link LoadMoreListener}
     */
    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * 设置点击事件监听器
     *
     * @param listener {@link OrderSelectListener}
     */
    public void setOnItemClick(OrderSelectListener listener) {
        // Keeps exactly one row checked: the tapped row is set and every other row cleared before
        // the full redraw, and only then is the listener told the position and order. listener
        // must not be null, since it is called without a check.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostDriverHistoryOrderListResult.DriverHistoryOrder order = (PostDriverHistoryOrderListResult.DriverHistoryOrder) adapter.getData().get(position);

                for (int i = 0; i < adapter.getData().size(); i++) {
                    PostDriverHistoryOrderListResult.DriverHistoryOrder item = (PostDriverHistoryOrderListResult.DriverHistoryOrder) adapter.getData().get(i);
                    item.isChecked = i == position;
                }
                adapter.notifyDataSetChanged();

                listener.onOrderSelected(position, order);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above the height is set to the distance from the anchor's visible bottom
        // edge to the bottom of the display, and on API 28 and above the status bar height is
        // added. Example: display 1920 px, anchor bottom 400 px and status bar 60 px give 1520 px,
        // or 1580 px on API 28+. Older versions keep the MATCH_PARENT height from the constructor.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            int heightNavigation = StatusBarHelper.getStatusBarHeight(context.getResources());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                height += heightNavigation;
            }

            setHeight(height);
            super.showAsDropDown(anchor);
        } else {
            super.showAsDropDown(anchor);
        }
    }

    /**
     * 订单适配器
     */
    class DriverOrderAdapter2 extends BaseQuickAdapter<PostDriverHistoryOrderListResult.DriverHistoryOrder, BaseViewHolder> {

        DriverOrderAdapter2(List<PostDriverHistoryOrderListResult.DriverHistoryOrder> data) {
            super(R.layout.item_driver_order, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, PostDriverHistoryOrderListResult.DriverHistoryOrder item) {
            // Shows the bill code in the first text view, and the start and end cities joined by a
            // hyphen in the second; start A and end B read A-B.
            helper.setText(R.id.text_view_order_time, item.orderBillCode)
                    .setText(R.id.text_view_order_from_to, item.orderStartCity + "-" + item.orderEndCity);

            // Both text views turn white when the order is checked and theme blue otherwise, so
            // the redraw after each tap moves the highlight.
            helper.setTextColor(R.id.text_view_order_time, ColorUtils.getResourceColor(mContext.getResources(), item.isChecked ? R.color.white : R.color.blue_theme))
                    .setTextColor(R.id.text_view_order_from_to, ColorUtils.getResourceColor(mContext.getResources(), item.isChecked ? R.color.white : R.color.blue_theme));
        }
    }

    /**
     * 订单项选择监听器
     */
    public interface OrderSelectListener {
        /**
         * 订单项被选中时
         *
         * @param index 在列表中的位置
         * @param order 订单对象
         */
        void onOrderSelected(int index, PostDriverHistoryOrderListResult.DriverHistoryOrder order);
    }

    /**
     * 加载更多数据集监听器
     */
    public interface LoadMoreListener {
        /**
         * 加载更多
         */
        void onLoadMore(int page);
    }
}
