package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Repayment confirmation query; RepayState is an int, so 0, pending, is also its default value.
 */
public class PostRepayRequest {
    /**
     * RepayState 0待认证 1对公成功 3 撤销 4退货 5其他 6线下还款失败
     * RepayBillCode 还款确认单
     * RepayDateStart 最小确认时间
     * RepayDateEnd 最大确认时间
     * PagePara 分页参数
     */
    public int RepayState;
    public String RepayBillCode;
    public String RepayDateStart;
    public String RepayDateEnd;
    public PagePara PagePara;
}
