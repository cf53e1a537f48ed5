/*
 * Start and end bounds of an entry-date range, both kept as text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class inputDateModel {
    public String StrInputDate;
    public String EndInputDate;
}
