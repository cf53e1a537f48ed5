package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 发票进度
 */

public class InvoiceProgressBean {


    /**
     * shortDescription : 进度简短描述   string
     * invoiceTime : 进度时间    string
     * invoiceStateName : 进度名称  string
     * detailDescription : 进度详细描述
     */

    public String shortDescription;
    public String invoiceTime;
    public String invoiceStateName;
    public String detailDescription;

}
