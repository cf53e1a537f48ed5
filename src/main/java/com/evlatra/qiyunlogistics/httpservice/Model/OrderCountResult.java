/*
 * Holds an order count for each state, each starting at 0, along with an ErrorModel and an int
 * Message.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderCountResult {

    public int Singled =0;
    public int Pending=0;
    public int Onway=0;
    public int Arrival=0;
    public int Confirmed=0;
    public int Refused=0;
    public int Finished=0;
    public int UnConfirm=0;

    public ErrorModel error;
    public int Message;

}
