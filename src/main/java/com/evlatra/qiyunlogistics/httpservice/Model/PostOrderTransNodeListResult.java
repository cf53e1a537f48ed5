/*
 * Result holding an error model, a location-error value kept as a String, and transit node
 * entries.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrderTransNodeListResult {
    public ErrorModel error;
    public String IsLocationError;
    public List<OrderTranNodeModel> orderTransNodeList;
}
