/*
 * Shared paging block; all three ints are 0 when they are not set.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 分页传参
 */
public class PagePara {
    public int PageSize;

    public int CurPage;

    public int ItemCount;
}
