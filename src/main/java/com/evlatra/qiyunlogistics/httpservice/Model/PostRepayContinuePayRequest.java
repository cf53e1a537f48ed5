package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

/**
 * Continue-repayment request; money values are strings, so the caller does the formatting.
 */
public class PostRepayContinuePayRequest {
    /**
     * RemainsMoney  剩余可用额度
     * UnionPayMoney 银联支付金额
     * PayPassword   支付密码
     * RepayMethod   还款方式
     * OrderRepayCode 转账凭单号
     * TotalMoney   订单金额
     * TotalCreditMoney 订单授信总额度
     * orderCreditList  还款内容数组
     */
    public String RemainsMoney;
    public String UnionPayMoney;
    public String PayPassword;
    public String RepayMethod;
    public String OrderRepayCode;
    public String TotalMoney;
    public String TotalCreditMoney;
    /**
     * Related credit for the organisation; the block comment above does not list it.
     */
    public String OrgRelationCredit;
    public List<PaybackLevelBottomModel> orderCreditList;
}
