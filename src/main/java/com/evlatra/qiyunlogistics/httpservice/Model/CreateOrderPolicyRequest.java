/*
 * Request body to create an insurance policy for one order, with dates as strings and the insured
 * items in policyItemList.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class CreateOrderPolicyRequest {

    public String orderID;
    public String orderBillCode;
    public String proposerID;
    public String insuresdID;
    public String policyStartDate;
    public String policyEndDate;
    public List<PolicyItemModel> policyItemList;
}
