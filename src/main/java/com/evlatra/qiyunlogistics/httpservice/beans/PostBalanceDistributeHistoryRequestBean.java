package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * Money bounds are strings and either may be empty to leave that side of the range open.
 */
public class PostBalanceDistributeHistoryRequestBean {
    public String assignStartTime;
    public String assignEndTime;
    public String assignMoneyFrom;  //分配金额范围最小，可空， ex:100
    public String assignMoneyTo;  //分配金额范围最大，可空， ex:200
    public String oilcardType; //油卡类型 0:中石油 1:中石化 2：站
    public PageParaBean pageBean;


}
