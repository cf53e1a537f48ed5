/*
 * Query for the transaction list, filtering by organization, entry and order date ranges, record
 * type, carrier and bill code, with paging.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class TransactionrecordRequest {

    public String ORGName;
    //{"StrInputDate":"账期开始日期","EndInputDate":"账期结束日期"}
    public inputDateModel inputDate;
    public orderDateModel orderDate;
    public String RecordType;
    public String carriername;
    public String orderbillcode;
    public PagePara pagePara;
}
