/*
 * Paged request wrapping one RepayRecordModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class RepayDetailRequest {
    public RepayRecordModel repayDetail;
    public PagePara PagePara;
}
