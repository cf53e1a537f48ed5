/*
 * Paged result listing customer orders alongside an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrgRelationOrderListResult {
    public ErrorModel error;
    public PagePara pagePara;
    public List<CustomerOrderModel> orderList;
}
