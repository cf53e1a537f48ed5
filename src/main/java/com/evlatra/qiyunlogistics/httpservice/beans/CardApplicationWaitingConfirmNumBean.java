/*
 * Carries the total number of cards waiting for confirmation.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class CardApplicationWaitingConfirmNumBean {


    /**
     * sumApplicationNumber : 等待确认的卡总数    int
     */

    public int sumApplicationNumber;


}
