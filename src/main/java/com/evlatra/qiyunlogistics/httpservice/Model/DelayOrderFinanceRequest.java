/*
 * Request naming the order finance records to delay, with PayPassword sent alongside.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class DelayOrderFinanceRequest {

    public List<String> OrderFinanceIDList;

    public String PayPassword;
}
