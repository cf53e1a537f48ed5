/*
 * Message query filter by sender, sender organisation and sender role, with paging in PagePara.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class MessageRequest {

    public String Sender;
    public String SenderORG;
    public String SenderRole;
    public PagePara PagePara;

}
