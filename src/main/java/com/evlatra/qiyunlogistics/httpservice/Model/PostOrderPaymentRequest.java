package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Filter set for the order payment list query; every filter is a string, and paging travels in
 * pagePara.
 */
public class PostOrderPaymentRequest {
    /**
     * PaymentState 付款状态(转账中，已付款，已失败)
     * driverName 司机姓名
     * orderTimeStart 派单起始时间
     * orderTimeEnd   派单结束时间
     * OrderBillCode  运单号
     * PaymentType 付款方式（网银）
     * orderID
     * PagePara 分页参数
     */
    public String paymentState;
    public String driverName;
    public String orderTimeStart;
    public String orderTimeEnd;
    public String orderBillCode;
    public String payMethod;
    /**
     * Free-text search field; the block comment above does not list it.
     */
    public String queryInfo;
    public String orderID;
    public PagePara pagePara;
}
