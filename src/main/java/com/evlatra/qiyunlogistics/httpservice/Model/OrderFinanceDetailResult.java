/*
 * One page of OrderPaymentInfo entries, with paging data and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class OrderFinanceDetailResult {

    public List<OrderPaymentInfo> OrderPaymentInfoList;

    public ErrorModel error;

    public PagePara PagePara;

}
