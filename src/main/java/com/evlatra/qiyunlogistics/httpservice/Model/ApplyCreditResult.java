package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 请求授信 回参
 */

public class ApplyCreditResult {
    /**
     * 错误信息
     */
    public ErrorModel error;
    //==========================以下是单独使用字段===========================
    public String FaDaDaDIYUrl;
}
