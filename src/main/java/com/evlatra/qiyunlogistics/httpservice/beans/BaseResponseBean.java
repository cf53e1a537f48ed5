/*
 * Generic envelope made of a header and a typed body; the body holds a status, a message and data
 * of type T.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 基础返回
 */

public class BaseResponseBean<T> {


    /**
     * body : {"retValue":0,"resultMsg":"操作成功","data":{}}
     * head : {"version":"1.0","sequence":"aa123456","publickey":"1111111"}
     */

    public BaseBodyBean<T> body;
    public HeaderBean  head;

}
