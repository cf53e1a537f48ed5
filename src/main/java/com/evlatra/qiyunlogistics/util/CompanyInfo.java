/*
 * Holds the service phone number as one mutable static field.
 */
package com.evlatra.qiyunlogistics.util;

public class CompanyInfo {

    public static String servicePhone = "0000-00000000";
}
