/*
 * Groups a parameter bean, an announcement string and an integer point value.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class CommonBean {


    public ParaBean params;
    public String announce;
    public int point;

}
