/*
 * One order line in a credit bill package, with payee bank details, route, truck and a nullable
 * Double CreditMoney.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class CreditPackageDetailModel {
    public String BankAccountNo;
    public String BankName;
    public Double CreditMoney;
    public String CustomerORGName;
    public String EndAddress;
    public String OrderBillCode;
    public String PackDate;
    public String PayeeName;
    public String StartAddress;
    public String TruckCode;

}
