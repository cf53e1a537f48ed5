/*
 * Reply with unpaid bill amounts as doubles: total, credit, interest and installment fee.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class GetOrgBillUnpaidMoneyResult {
    public  ErrorModel error;

   public double orgBillUnpaidTotalMoney;
   public double orgBillUnpaidCreditMoney;
   public double orgBillUnpaidInterest;
   public double orgBillUnpaidInstallmentFee;

}
