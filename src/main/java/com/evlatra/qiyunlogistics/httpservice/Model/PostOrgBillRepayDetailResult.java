/*
 * Result wrapping one repayment detail model and an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOrgBillRepayDetailResult {
    public ErrorModel error;
    public BillRepayDetailInfoModel billRepayDetailInfo;
}
