/*
 * Loan agreement data, Serializable so it can be passed as one object. Fields fall into platform,
 * driver and total groups, each pairing a numeric amount with a text form, plus agreement and
 * credit dates.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * 贷款协议
 */

public class BorrowingInfo implements Serializable {

    /**
     * Platform side: name, use, amount and bank account.
     */
    public String platformName;
    public String platformUse;
    public double platformCreditMoney;
    public String platformBankName;
    public String platformBankAccount;
    public String platformCreditCapitalMoney;
    /**
     * Borrower and driver side of the agreement.
     */
    public String borrowerName;
    public String driverUse;
    public String driverName;
    public double driverCreditMoney;
    public String driverBankAccount;
    public String driverBankName;
    public String driverCreditCapitalMoney;
    public double totalCreditMoney;
    public String creditUse;
    public String signingTime;
    public String totalCreditCapitalMoney;
    public String annualInterestRate;
    // 起止日期
    public String creditStartDate;
    public String creditEndDate;
    public String creditSerial;
    public String creditDate;
    public String contractStartDate;
    public String contractEndDate;
}
