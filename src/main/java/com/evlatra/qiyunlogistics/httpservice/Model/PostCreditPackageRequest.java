/*
 * Paged query for credit packages, filtered by a bill code and an interest-free date range, with
 * all filters held as strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostCreditPackageRequest {

    /**
     * 免息时间结束
     * 信化费时间结束
     */
    public String InterestFreeDateEnd;

    /**
     * 免息时间开始
     * 信化费时间开始
     */
    public String InterestFreeDateStart;

    /**
     * 运单编号
     */
    public String PackageBillCode;

    public PagePara PagePara;
}
