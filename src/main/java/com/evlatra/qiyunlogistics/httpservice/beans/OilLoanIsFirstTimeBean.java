/*
 * Carries a single int flag whose values the field comment defines.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class OilLoanIsFirstTimeBean {
    public int isOilLoanFirstTime;   //1：对应业务没进入过 0：已经进入过
}
