package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 发票信息
 */

public class InvoiceBean {


    /**
     * invoiceType : 类型   int  1普票2专票
     * address : 地址    string
     * bankName : 银行名称    string
     * accountName : 账户    string
     * tel : 电话      string
     * invoiceTitle : 发票抬头    string
     * taxpayerNum : 纳税人识别号    string
     * generalTaxpayerScanUrl : 一般纳税人扫描件地址
     * taxRegistrationScanUrl : 税务登记证扫描件地址
     * invoiceInfoId : 发票id    string
     */
    public String accountName;
    public String tel;
    public String generalTaxpayerScanUrl;
    public String taxRegistrationScanUrl;
    public String invoiceInfoId;
    /**
     * 1 is an ordinary invoice and 2 a special invoice.
     */
    public int invoiceType;
    public String address;
    public String bankName;
    public String invoiceTitle;
    public String taxpayerNum;

}
