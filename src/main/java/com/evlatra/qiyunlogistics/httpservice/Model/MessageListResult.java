/*
 * Holds one page of messages with an unread count, paging data, an ErrorModel and an int Message.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class MessageListResult {

    public int UnReadNum;
    public List<MessageModel> MessageList;

    public ErrorModel error;
    public int Message;
    public PagePara PagePara;

}
