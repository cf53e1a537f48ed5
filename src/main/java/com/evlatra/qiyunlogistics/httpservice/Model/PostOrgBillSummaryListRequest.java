package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOrgBillSummaryListRequest {
    /**
     * 入参
     * billMonthStart          账期开始时间
     * billMonthEnd            账期结束时间
     * billSummaryState        账单状态
     * billSummaryID           账单ID
     * pagePara                分页参数
     * 开始时间、结束时间、账单状态、分页参数为必填项，账单ID为非必填项
     */
    public PagePara pagePara;
    /**
     * Required together with billMonthEnd, the state and pagePara; only billSummaryID may be left
     * null.
     */
    public String   billMonthStart;
    public String   billMonthEnd;
    public String billSummaryID;
    public String billSummaryState;
}
