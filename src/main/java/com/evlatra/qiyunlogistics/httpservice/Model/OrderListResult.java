/*
 * One page of OrderModel entries with paging, a String Message and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class OrderListResult {

    public String Message;
    public ErrorModel error;

    public PagePara PagePara;
    public List<OrderModel> OrderList;


}
