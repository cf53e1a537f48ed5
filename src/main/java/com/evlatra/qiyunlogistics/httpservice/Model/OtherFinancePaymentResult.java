/*
 * Payment result with the returned order details and their length, an int Message, a FinanceState
 * code and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OtherFinancePaymentResult {
    /**
     * 单据详情
     */
    public OrderInfoDict OrderInfoDict;
    /**
     * 单据长度
     */
    public int OrderInfoDictLength;
    /**
     * 消息
     */
    public int Message;

    public int FinanceState;
    public ErrorModel error;
}
