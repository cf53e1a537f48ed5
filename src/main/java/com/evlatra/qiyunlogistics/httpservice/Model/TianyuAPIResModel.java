/*
 * Reply model holding an integer status code and a URL string.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class TianyuAPIResModel {
    public int code;
    public String url;
}
