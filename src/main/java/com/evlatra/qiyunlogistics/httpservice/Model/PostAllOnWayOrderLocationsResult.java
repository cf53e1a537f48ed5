/*
 * Page of last known locations, one OrderLastLocationInfo per entry, with paging, a Message and an
 * ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostAllOnWayOrderLocationsResult {

    public List<OrderLastLocationInfo> orderLastLocationInfo;

    public PagePara PagePara;

    public String Message;

    public ErrorModel error;

}
