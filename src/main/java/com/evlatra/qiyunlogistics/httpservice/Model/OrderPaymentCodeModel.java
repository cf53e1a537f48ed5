/*
 * Holds a payment code string with an int Message and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderPaymentCodeModel {

    public int Message;
    public String OrderPaymentCode;

    public ErrorModel error;

}
