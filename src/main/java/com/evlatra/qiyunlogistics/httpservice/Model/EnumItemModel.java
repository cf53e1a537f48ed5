/*
 * One choice within an enum list, with numeric value, display text and a selection flag.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class EnumItemModel implements Serializable {
    public String Name;
    public int value;
    public String appDescription;
    public boolean isChecked;
}
