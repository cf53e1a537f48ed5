/*
 * Request for the unpaid bill list, carrying paging, query filters, and an integer finance state
 * and pay type.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 账务管理-未付账单
 */
public class UnpaidRequest {
    public PagePara PagePara;
    public UnpaidQueryInfo QueryInfo;
    public int FinanceState;
    public int FinancePayType;
}
