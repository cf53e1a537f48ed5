/*
 * Returns a mobile and a landline number with an ErrorModel; Message is set to 0 explicitly.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PhoneGetResult {
    public String Phone;
    public String Tel;

    public ErrorModel error;

    public int Message=0;
}
