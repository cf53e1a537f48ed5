package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * One bill detail row, with parentPosition linking it back to its date group in the list.
 */
public class CreditPackageDetailListModel {
    public int overdueState;//账单明细延期状态 0：未延期或不延期 10：延期中 20 延期成功 30 延期失败
    public String payeeName; // 账单明细收款人名称
    public String packDate;  // 账单明细封帐日
    public String orderBillCode;
    public String payDate;  // 账单明细预计回款日期
    public String interestFreeEndDate;  // 账单明细理论延期账单明细免息截止日
    public double totalMoney;                                      // 到账总金额
    public double creditMoney; // 总计授信金额
    public double creditInterest; // 利息总计
    public String bankName;   // 账单明细收款人银行名称
    public String bankAccountNo;  // 账单明细收款银行卡号

    public int parentPosition;
    /**
     * An int flag, whose codes are not listed here.
     */
    public int repayState;//是否已还

    public String packageSummaryID;
    public String orderNumsList;  // 	叠加账单天内订单号
    public String interestFreeEndDateList;   // 叠加账单天内免息截止日期
    public String payDateList ; // 	叠加账单天内预计回款日期
    /**
     * The summed amount for the bill day, which is a number while the other list fields are
     * strings.
     */
    public double totalMoneyList ; // 	叠加账单天内金额叠加总额
}
