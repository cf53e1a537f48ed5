/*
 * Holds invoice history filters as strings: application time range, type code and state code, plus
 * paging.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostInvoiceHistoryListRequestBean {
    public String applicationStartTime;  //开票开始申请时间
    public String applicationEndTime;
    public String invoiceType;//01:组织开普通发票；02:组织开增值发票；03个人开普通发票
    public String invoiceState; //发票状态  0:发票开具中 1:发票已邮寄 2:发票已驳回
    public PageParaBean pageBean;
}
