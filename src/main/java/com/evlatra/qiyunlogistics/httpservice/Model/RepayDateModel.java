/*
 * One repayment log entry: a date string and an int state.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class RepayDateModel {
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public String repayDate;
    public int repayState;
}
