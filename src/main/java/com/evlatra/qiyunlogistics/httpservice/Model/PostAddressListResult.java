/*
 * Page of OrgaddressInfo entries with paging, an ErrorModel and a single ORGAddressID string.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostAddressListResult {
    public PagePara pagePara;

    public ErrorModel error;

    public List<OrgaddressInfo> OrgaddressList;

    public String ORGAddressID;
}
