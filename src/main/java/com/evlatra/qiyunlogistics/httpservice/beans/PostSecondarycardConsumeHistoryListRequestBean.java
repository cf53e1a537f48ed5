package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * Type codes here are the two-digit 01 to 03 form; an empty tradeType means all types.
 */
public class PostSecondarycardConsumeHistoryListRequestBean
{

    public String sessionkey;  //会话key
    /**
     * Unlike the other list requests, these codes start at 01 rather than 0.
     */
    public String oilcardType;  //油卡类型，逗号分隔 01：中石油，02：中石化，03：加油站
    public String secondarycardNo;  //子卡号，如模糊查询 非必须
    public String tradeStartTime;   //交易开时间  模糊查询时传递
    public String tradeEndTime; //交易结束时间  模糊查询时传递
    public String tradeType; //交易类型：1：交易，2：退款，多个逗号分隔 非必须  如果传递为空 表示查询所有
    public PageParaBean pageBean;

}
