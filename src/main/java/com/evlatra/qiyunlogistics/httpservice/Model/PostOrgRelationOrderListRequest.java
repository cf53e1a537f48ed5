/*
 * Paged request for related orders, filtered by date range, bill code, payment type, self-service
 * customer, org ID and query type.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOrgRelationOrderListRequest {
    public String orderStartDate;
    public String orderEndDate;
    /**
     * 运单号
     */
    public String orderBillCode;
    /**
     * 运单付款方式：0 企业二维码 2私人转账
     */
    public String paymentType;
    /**
     * 自助下单客户
     */
    public String selfCustomerId;
    public String orgID;
    public String queryType;
    public PagePara pagePara;
}
