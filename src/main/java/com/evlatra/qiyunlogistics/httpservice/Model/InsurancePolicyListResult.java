/*
 * Reply with one page of insurance policies, paging state and any error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class InsurancePolicyListResult {

    public ErrorModel error;
    public List<PolicyModel> insurancePolicyList;
    public PagePara pagePara;

}
