/*
 * Carries only a PagePara, so each call differs only in page size and current page.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 获取金融待还款列表Request
 */
public class PaybackListRequest {
    public PagePara PagePara;
}
