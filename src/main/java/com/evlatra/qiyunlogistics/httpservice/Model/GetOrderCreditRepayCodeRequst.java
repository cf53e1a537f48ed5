/*
 * Request carrying the order credit entries to get a repayment code for.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;
import java.util.List;

public class GetOrderCreditRepayCodeRequst implements Serializable {
   public List<PaybackLevelBottomModel> orderCreditList;
}
