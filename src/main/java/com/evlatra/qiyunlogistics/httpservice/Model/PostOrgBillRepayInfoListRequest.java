/*
 * Paged request filtering by a bill month range and a repayment date range, all kept as text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOrgBillRepayInfoListRequest {
    public String billMonthStart;
    public String billMonthEnd;
    public String repayDateStart;
    public String repayDateEnd;
    public PagePara pagePara;
}
