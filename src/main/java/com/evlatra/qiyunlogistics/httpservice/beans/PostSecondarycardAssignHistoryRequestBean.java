/*
 * Requests one page of records for a single card id.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostSecondarycardAssignHistoryRequestBean {

    public String secondarycardId;  //子卡Id
    public PageParaBean pageBean;

}
