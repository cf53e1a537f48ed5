/*
 * Result pairing a captcha app ID with a TianyuAPIResModel response and an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostTianyuURLResult {
    public ErrorModel error;
    public String CaptchaAppId;
    public TianyuAPIResModel TianyuAPIRes;
}
