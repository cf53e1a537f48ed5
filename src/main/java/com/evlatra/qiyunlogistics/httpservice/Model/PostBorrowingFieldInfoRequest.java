/*
 * Request for an order's borrowing info for one period number.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostBorrowingFieldInfoRequest {

    public String orderID;
    public String periodNum;
    public String needPdf;

    public PostBorrowingFieldInfoRequest(String orderID, String periodNum) {
        this.orderID = orderID;
        this.periodNum = periodNum;
        // The only constructor fixes needPdf to "1", so every new instance asks for it.
        this.needPdf = "1";
    }
}
