/*
 * One filter option with name, text, numeric value and a checked flag that starts false.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class FilterItemModel {
    public String name;
    public String description;
    public int value;
    public String appDescription;
    public boolean isChecked = false;
}
