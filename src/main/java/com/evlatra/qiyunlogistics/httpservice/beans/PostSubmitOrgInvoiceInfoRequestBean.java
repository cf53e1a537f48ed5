package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostSubmitOrgInvoiceInfoRequestBean {

    public String invoiceInfoId;
    public int invoiceType;
    public String invoiceTitle;
    public String taxpayerNum;
    public String address; //地址
    public String tel; //电话
    public String bankName; //开户银行
    public String accountName; //银行账号
    public String taxRegistrationScanUrl; //税务登记证扫描件 地址
    /**
     * Required only for a VAT invoice, so it may be empty for a plain one.
     */
    public String generalTaxpayerScanUrl; // 如果为增值发票，必须填写 一般纳税人扫描件 地址
}
