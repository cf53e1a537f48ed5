/*
 * Wraps a single OrgaddressInfo under a field of the same name.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostAddressListRequest {

    public OrgaddressInfo OrgaddressInfo;
}
