/*
 * Holds link, image link, text and title strings for sharing.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class ShareInfoBean {
    public String url;
    public String imgurl;
    public String content;
    public String title;


}
