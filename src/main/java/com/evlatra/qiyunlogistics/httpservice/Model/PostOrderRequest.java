/*
 * Order creation request that bundles a summary with item, charge, start-address and end-address
 * lists.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrderRequest {

    public OrderSummaryModel orderSummary;
    public List<OrderDetailModel> orderItemList;
    public List<OrderchargeModel> orderchargeList;
    public List<OrgaddressInfo> addressStartList;
    public List<OrgaddressInfo> addressEndList;
    public String isSelfOrder;
    /**
     * A boolean, unlike isSelfOrder above, which is kept as a String.
     */
    public boolean OrderType;
}
