/*
 * Holds one page of results: paging counters plus the typed item list.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

import java.util.List;

public class PageBean<T> {


    public int pageNo;
    public int pagesize;
    public int size;
    public int pages;
    public int total;
    public List<T> list;
}
