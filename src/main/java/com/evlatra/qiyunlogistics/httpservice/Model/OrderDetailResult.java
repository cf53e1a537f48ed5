/*
 * Gathers one order's detail: summary, policy, int flags, and lists of items, milestones, start
 * and end addresses, charges and files, plus a String Message and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class OrderDetailResult {

    public String Message;
    public OrderSummaryModel orderSummary;
    public PolicyModel policy;

    public int IsOrg;
    public int repayPeriodNum;
    //是否承保 1 允许   2 不允许
    public int isOrderCanInsure;

    public List<OrderDetailModel> orderItemList;
    public List<OrderMilestonModel> orderMilestonList;
    public List<OrgaddressInfo> addressStartList;
    public List<OrgaddressInfo> addressEndList;
    public List<OrderchargeModel> orderchargeList;
    public List<FileModel> fileList;

    public ErrorModel error;
}
