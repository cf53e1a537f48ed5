/*
 * Collects filter strings and a PageParaBean page request for one paged record-list query.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class OilloanCreditListRequest {

    public String orgId;
    public String startTime;
    public String endTime;
    public String recordType;  //0支出,1充值
    public String recordStatus;  //充值成功,分配成功(0),充值失败,分配失败(1)

    public PageParaBean pageBean;




}
