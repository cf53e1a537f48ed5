/*
 * Describes a single message: an int read flag, identifiers, title and content, URLs for each
 * platform, sender and recipient details, and dates kept as strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class MessageModel {

    public int IsRead;
    public String MessageID;
    public String MessageCode;
    public String MessageTitle;
    public String MessageContent;
    public String URLParam;
    public String IOSURL;
    public String AndroidURL;
    public String PCURL;
    public String AppURL;
    public String ImgURL;
    public String Remark;
    public int MessageNum;
    public int MessageType;
    public String Sender;
    public String RecipientORG;
    public String Recipient;
    /**
     * The two delete flags are Strings, unlike the int IsRead, so they must be compared as text.
     */
    public String MessageIsDel;
    public String MessageDetailIsDel;
    public String MessageDate;
    public String MessageDetailID;
    public String OrgID;
    public String OrgName;
    public String SenderRole;
    public String SenderName;
    public String messageNewDate;
    public String shortDate;

}
