/*
 * Paged result listing organization bill repayment entries with an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrgBillRepayInfoListResult {
    public ErrorModel error;
    public PagePara pagePara;
    public List<OrgBillRepayInfoModel> orgBillRepayInfoList;
}
