/*
 * One page of drivers, each an ID and name, with paging state, end marker and error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class DriverListModel {
    public PagePara pagePara ;

    public List<DriverModel> truckDriver;

    public int Message;

    public ErrorModel error;
}
