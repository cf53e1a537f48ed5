/*
 * Payment request naming finance entry IDs, a payment code and a pay password.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class RelationFinancePaymentRequest {
    public String PayPassword;
    public List<String> OrderFinanceIDList;
    public String OrderPaymentCode;
}
