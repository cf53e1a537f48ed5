package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 空返回用bean
 */
public class EmptyBean {
}
