/*
 * Request naming an order, a driver organization and a parent order, with lists of start and end
 * city IDs.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrderRelationCreditRequest {
    public String OrderID;
    public String driverORGID;
    public String parentOrderID;
    public List<String> startCityID;
    public List<String> endCityID;
}
