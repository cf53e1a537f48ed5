/*
 * Page of OrderListForPolicyModel entries with paging and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrderListForPolicyResult {

    public PagePara pagePara;

    public ErrorModel error;

    public List<OrderListForPolicyModel> orderListForPolicy;
}
