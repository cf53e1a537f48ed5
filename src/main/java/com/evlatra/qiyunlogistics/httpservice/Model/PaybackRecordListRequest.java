/*
 * Pairs a RepayRecordRequestModel filter with a PagePara for a paged repayment-record query.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PaybackRecordListRequest {
    public RepayRecordRequestModel repayRecord;
    public PagePara PagePara;
}
