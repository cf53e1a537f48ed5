package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * Looks up a single card by id, where the list request matches by card number.
 */
public class PostSecondarycardConsumeHistoryRequestBean
{

    public String sessionkey;  //会话key
    public String tradeStartTime;   //交易开时间  模糊查询时传递
    public String tradeEndTime; //交易结束时间  模糊查询时传递
    public String tradeType; //交易类型：1：交易，2：退款，多个逗号分隔 非必须  如果传递为空 表示查询所有
    public String secondarycardId;  //子卡
    public PageParaBean pageBean;

}
