/*
 * One instalment period of a credit bill: amounts are doubles and the current period is an int,
 * while the total period count, repayment date and use state are strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PeriodDetailModel {

    public double creditMoney;

    public double creditAndInstallmentFee;

    public double useTotalMoney;

    public String totalPeriodNum;

    public int currentPeriodNum;

    public String repaymentDate;

    public String billUseState;
}
