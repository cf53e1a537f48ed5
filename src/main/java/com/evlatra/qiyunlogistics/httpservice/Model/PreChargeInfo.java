/*
 * Charge block: two int enable flags and two reduction caps as doubles.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PreChargeInfo {
    public int IsCreditEnable;
    public int IsOtherEnable;
    public double MaxRelationReduceCredit;
    public double MaxOtherReduceCredit;
}
