/*
 * Query for the own-car list, made up of filter strings, an int IsALLTrucks flag and paging.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OwnCarRequest {
    public int IsALLTrucks;
    public String ParaStyle;
    public String ParaType;
    public String query;
    public PagePara PagePara;
}
