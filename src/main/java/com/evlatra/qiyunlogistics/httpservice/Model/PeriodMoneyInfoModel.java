/*
 * One selectable repayment period option; isChecked starts false, so no option is selected until
 * code sets one.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class PeriodMoneyInfoModel implements Serializable {

    public int isDefault;

    public int periodNum;

    public double repayMoney;

    public double installmentFeeRate;

    public double installmentFee;

    public boolean isChecked=false;

    /**
     * 是否可用 0为不可用，1为可用
     */
    public int isEnable;

}
