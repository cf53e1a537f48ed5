/*
 * Returns the order's item list, an ErrorModel and the IsSendNetworkPlatform flag.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrderItemInfoResult {
    public ErrorModel error;
    public List<OnWayOrderItemModel> orderItemList;

    /**
     * 如果是订单状态大于1200，并且这个值为1，那么提示不能签收
     */
    public int IsSendNetworkPlatform;
}
