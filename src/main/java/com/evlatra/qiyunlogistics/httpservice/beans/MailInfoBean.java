/*
 * Holds mailing contact, address and express tracking fields as plain public strings.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class MailInfoBean {
    public String phone;
    public String postcode;
    public String name;
    public String tel;
    public String address;
    public String expressUrl;
    public String expressSerial;



}
