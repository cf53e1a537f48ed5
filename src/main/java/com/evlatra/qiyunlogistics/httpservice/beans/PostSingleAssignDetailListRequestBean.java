/*
 * Requests one page of detail rows for a single assignId value.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostSingleAssignDetailListRequestBean {
    public String assignId;
    public PageParaBean pageBean;



}
