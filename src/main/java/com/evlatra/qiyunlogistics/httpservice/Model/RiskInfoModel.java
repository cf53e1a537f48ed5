/*
 * Serializable risk option with an ID, a name code, fee and amount limits and a rate. All of these
 * are Strings that must be parsed before any arithmetic.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class RiskInfoModel implements Serializable {
    public String riskID;

    /**
     * 1代表货损
     * 2代表货运
     */
    public String riskName;
    public String insuranceFeeMax;
    public String insuranceFeeMin;
    public String insuranceAmountMax;
    public String insuranceAmountMin;
    public String insuranceFeeRate;
}
