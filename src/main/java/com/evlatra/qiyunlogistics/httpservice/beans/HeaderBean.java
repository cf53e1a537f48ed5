/*
 * Header part of BaseResponseBean, holding version, sequence and public key as strings.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class HeaderBean {
    /**
     * version : 1.0
     * sequence : aa123456
     * publickey : 1111111
     */

    public String version;
    public String sequence;
    public String publickey;
}
