/*
 * Holds a list of OrderTranNodeModel entries with an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class OrderTranNodeListResult {

    public ErrorModel error;
    public List<OrderTranNodeModel> orderTranNodeList;



}
