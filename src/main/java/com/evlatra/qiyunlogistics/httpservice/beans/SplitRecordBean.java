/*
 * Holds one record: card type code, time string, state code and float money.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class SplitRecordBean {
    public int oilcardType;
    public String assignTime;
    public int assignState;
    public float money;

}
