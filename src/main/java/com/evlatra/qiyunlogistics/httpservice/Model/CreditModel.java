package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Money fields are boxed Doubles and may be null when absent, so check them before unboxing.
 */
public class CreditModel {
    public Double CreditMoney;//授信额度
    public Double TotalCreditMoney;//剩余授信
    public Double CreditMoneyUsed;//已用授信
    public Double FrozenCreditMoney;//冻结授信
    public int CreditState;//授信状态：0 未申请 10 待审核 20 审核通过 30 审核未通过
    public Double WeekRepay;//周内应还
    public Double ExpectRepay;//下周预计还款
    public Double Interest;//应还利息合计
}
