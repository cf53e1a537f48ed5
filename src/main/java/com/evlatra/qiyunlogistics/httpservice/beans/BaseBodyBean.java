package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 基础body
 */

public class BaseBodyBean<T> {

    /**
     * retValue : 0  int  0正常  2 系统异常  6 非法请求
     * resultMsg : 操作成功    string
     * data : {}            对象
     */
    public int retValue;
    public String resultMsg;
    /**
     * Generic payload; T must match the endpoint so the parser can build it.
     */
    public T data;

}
