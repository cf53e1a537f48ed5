/*
 * Returns an ErrorModel and a nested BorrowingInfo whose only field is the borrowing PDF URL.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostBorrowingFieldInfoResult {


    public ErrorModel error;

    public BorrowingInfo borrowingInfo;

    public static class BorrowingInfo {
        public String borrowingPdfUrl;
    }
}
