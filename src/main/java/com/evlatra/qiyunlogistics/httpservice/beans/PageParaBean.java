/*
 * Carries the requested page number and page size for list queries.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class PageParaBean {

    public int pageNo;
    public int pageSize;
}
