/*
 * Paged result of repayment entries, each a RepayModel, with an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostRepayListNewResult {
    public ErrorModel error;
    public PagePara pagePara;
    public List<RepayModel> repayList;
}
