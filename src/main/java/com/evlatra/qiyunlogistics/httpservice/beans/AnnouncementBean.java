/*
 * Carries the content text of one announcement.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class AnnouncementBean {


    /**
     * announcementContent : 该公告可以在公告管理界面增加
     */

    public String announcementContent;


}
