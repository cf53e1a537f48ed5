/*
 * Pairs a display text with its value, both strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class ListItemModel {
    public String ItemText ;
    public String  ItemValue;
    }
