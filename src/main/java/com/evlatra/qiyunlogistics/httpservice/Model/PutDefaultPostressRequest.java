package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Sets the default address; the address type travels inside OrgaddressInfo.
 */
public class PutDefaultPostressRequest {
    /**
     * OrgaddressInfo 地址信息
     * AddressType	地址信息种类
     */
    public OrgaddressInfo OrgaddressInfo;
}
