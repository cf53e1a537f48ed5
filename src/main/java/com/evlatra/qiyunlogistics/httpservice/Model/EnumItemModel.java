package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * One value of a server enum, where isChecked is local selection state.
 */
public class EnumItemModel {
    public String Name;
    public int value;
    public String appDescription;
    public boolean isChecked;
}
