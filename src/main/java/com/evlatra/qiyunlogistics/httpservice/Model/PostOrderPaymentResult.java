/*
 * Result holder: an error model, one page of order payment entries, and the paging state.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrderPaymentResult {
    public ErrorModel error;
    public List<OrderPaymentModel> orderPaymentInfoList;
    public PagePara pagePara;
}
