/*
 * Credit result. Remains is a boxed Double, so it can be null, unlike the int flag.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class RelationCreditResult {
    public int IsOrgCredit;
    public String RelationFrozenReason;
    public String Message;
    public ErrorModel error;
    public CreditModel OrgCredit;
    public Double  Remains;
}
