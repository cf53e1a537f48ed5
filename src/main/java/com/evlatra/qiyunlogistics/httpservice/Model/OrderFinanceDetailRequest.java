/*
 * Finance detail query: an int query type, a QueryInfoModel and paging.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderFinanceDetailRequest {

    public int QueryType;
    public QueryInfoModel queryinfo;

    public PagePara PagePara;

}
