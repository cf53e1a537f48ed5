/*
 * Paged result listing RepayDetailModel rows with an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class RepayDetailResult {
    public ErrorModel error;
    public PagePara pagePara;
    public List<RepayDetailModel> repayDetail;
}
