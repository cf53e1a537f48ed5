/*
 * Paged request filtering by bill code, pay date range and interest-free date range, with every
 * date sent as text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostSingleOrderLocationNewRequest {
    /**
     * 订单编号
     */
    public String orderBillCode;
    /**
     * 额度使用开始/结束时间
     */
    public String payDateStart;
    public String payDateEnd;
    /**
     * Interest-free date range, paired start and end like the pay date range above.
     */
    public String interestFreeDateStart;
    public String interestFreeDateEnd;
    /**
     * 0：正常（默认查询“正常”数据），1：超时（查询“已还超时”、“线下还款失败”数据）null:全部
     */
    public String overdueState;

    public PagePara pagePara;
}
