/*
 * Start and end bounds of an order-date range, both kept as text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class orderDateModel {
    public String StrOrderDate;
    public String EndOrderDate;
}
