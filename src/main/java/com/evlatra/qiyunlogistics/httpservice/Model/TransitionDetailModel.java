/*
 * One billing-detail row. Amount and date are kept as text, and the transaction type is an
 * integer.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class TransitionDetailModel {
    public String TransactionCode;
    public String TransactionObj;
    public String TransactionStatusName;
    public String TransactionLogo;
    public String TransactionDate;
    public String Money;
    public int TransactionType;
}
