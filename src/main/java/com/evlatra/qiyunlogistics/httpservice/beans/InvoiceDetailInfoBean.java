package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 发票信息
 */

public class InvoiceDetailInfoBean {

    /**
     * money : 发票金额    decimal
     * applicationTime : 申请时间   string
     * invoiceType : 类型  int
     * invoiceNumber : 发票编号   string
     * title : 标题    string
     */

    public float money;
    public String applicationTime;
    public int invoiceType;
    public String invoiceNumber;
    public String title;

}
