package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * Serializable, so any field type added here must be serializable too. The repay codes here run in
 * the reverse order from overdueState in the detail rows.
 */
public class CreditPackageModel implements Serializable {
    public String RepayDate;//还款日
    public int RepayState;//还款状态 30延期中 20 延期成功 10 延期失败  0未延期
    /**
     * Overdue days arrive as a string, not a number.
     */
    public String OverDueDays;//逾期天数
    public Double InterestRate;//利率
    public Double TotalMoney;  // 到账总金额
    public Double CreditMoney; // 总计授信金额
    public Double CreditInterest; // 利息总计

    public String PackDate;//账单封账日
    public String PayDate;//预计回款日
    public String InterestFreeEndDate;//免息截止日

    public String PackageBillCode;

}
