/*
 * Reply describing a repayment code: offset amount, repayment method and state as int codes,
 * repaid amount and date, the repayment record ID, and error on failure.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class GetOrderCreditRepayCodeResult implements Serializable {
    public double CounterMoney;              //  已抵充总金额

    public String OrderRepayCode;            //  码
    public int RepayMethod;              //  还款方式 0转账 10抵充 20线下
    public double RepayMoney;              //  还款金额
     public String RepayDate;              //  还款日期
    public int State;              //    0：完全未还 10：部分未还20：全部还清

    public ErrorModel error;

    public String OrderRepayId;

}
