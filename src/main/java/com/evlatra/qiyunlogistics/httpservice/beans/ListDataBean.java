/*
 * Wraps one page of typed results in a single pageBean field.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class ListDataBean<T> {
    public PageBean<T> pageBean;
}
