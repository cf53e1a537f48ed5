/*
 * Paged policy query filtered by bill code, a creation date range and a state, with all filters
 * held as strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostInsurancePolicyListRequest {

    public String orderBillCode;

    public PagePara pagePara;

    public String policyCreateDateEnd;

    public String policyCreateDateStart;

    public String policyState;
}
