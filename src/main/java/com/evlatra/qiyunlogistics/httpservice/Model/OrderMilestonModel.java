/*
 * One milestone as a pair of strings: its time and its name.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderMilestonModel {
    public String time;
    public String name;
}
