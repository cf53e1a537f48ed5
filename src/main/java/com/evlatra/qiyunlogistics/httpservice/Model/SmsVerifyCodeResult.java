/*
 * Result holding an int Message and an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class SmsVerifyCodeResult {
    public int Message;
    public ErrorModel error;

}
