/*
 * Paged request carrying one free-text search string.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostSelfCustomerListRequest {
    /**
     * searchInfo 搜索信息（企业名字，社会统一码或.手机账号）
     */
    public String searchInfo;
    public PagePara pagePara;
}
