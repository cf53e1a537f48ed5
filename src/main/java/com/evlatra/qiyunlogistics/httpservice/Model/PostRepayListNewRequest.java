package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Repayment list filters; payDate bounds are actual repayment time and queryDate bounds are credit
 * use time.
 */
public class PostRepayListNewRequest {
    /**
     *          入参
     * repayState               还款情况
     * orderBillCode            运单编号
     * payDateStart/payDateEnd  实际还款时间开始/结束
     * queryDateStart/queryDateEnd  额度使用开始/结束时间
     * isOverdue  1超时进账，0正常进账
     * pagePara                 分页参数
     */
    public String repayState;
    public String orderBillCode;
    public String payDateStart;
    public String payDateEnd;
    public String queryDateStart;
    public String queryDateEnd;
    /** 1超时进账，0正常进账*/
    public String isOverdue;
    /**
     * Paging parameters.
     */
    public PagePara pagePara;
}
