/*
 * Combines invoice detail with optional mailing info in one result.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostInvoiceDetailInfoResultBean {
    public InvoiceDetailInfoBean invoiceDetailInfo;
    public MailInfoBean mailInfo; //为null时标识没有邮寄信息。
}
