/*
 * Holds FinanceInfoModel entries, a String Message and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class OrderDetailPaymentResult {

    public String Message;
    public List<FinanceInfoModel> FinanceInfoList;

    public ErrorModel error;


}
