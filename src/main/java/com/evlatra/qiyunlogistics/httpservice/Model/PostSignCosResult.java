/*
 * Result carrying a GUID, a Sign string, a third result string and an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostSignCosResult {
    public ErrorModel error;
    public String GUID;
    public String Sign;
    public String baiduOcrResult;
}
