/*
 * One goods item offered for insurance, with its amounts, limits, rates and fees all held as
 * strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class PolicyItemModel implements Serializable {

    public String categoryID;
    public String insuranceAmount;
    public String insuranceAmountMax;
    public String insuranceFee;
    public String insuranceFeeRate;
    public String insuranceFeeMin;
    public String name;
    public String packingID;
    public String riskID;

    /**
     * Starts true, so every item is selected by default.
     */
    public boolean isChecked=true;
}
