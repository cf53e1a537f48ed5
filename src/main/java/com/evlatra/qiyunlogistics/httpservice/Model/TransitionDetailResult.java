/*
 * Wraps a list of billing-detail rows with an integer message and an error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class TransitionDetailResult {
    public int Message;
    public List<TransitionDetailModel> BillingDetails;
    public ErrorModel error;
}
