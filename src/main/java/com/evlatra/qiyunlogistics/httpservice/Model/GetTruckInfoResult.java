/*
 * Reply with one page of trucks, paging state, end marker and error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class GetTruckInfoResult {
    public int Message;
    public List<TruckInfoModel> truckInfo;
    public PagePara pagePara;
    public ErrorModel error;
}
