/*
 * Result with a code string, an int Message and an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class RandomStringResult {
    public ErrorModel error;
    public String code;
    public int Message;
}
