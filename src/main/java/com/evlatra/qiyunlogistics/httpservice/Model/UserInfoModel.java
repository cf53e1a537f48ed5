/*
 * Serializable user profile, covering login data, contact details, organization and role, ID-card
 * images and states, and VIP expiry. Most fields are text, and the ID-card images arrive as JSON
 * strings, as the inline samples show. toString yields only the user ID.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class UserInfoModel implements Serializable {
    public int isVIP;
    public String UserID;// "a001"
    public String UserName;//"演示五",
    public String LoginName;
    public String ICCode;
    public String Password;
    public String Phone;
    public String Email;
    public String LoginTime;//null,
    public String LoginIP;
    public String ImgUser;
    public String ImgURL;
    public String InputUID;
    public String InputDate;//2017-06-02T09:06:08",
    public int ICState ;//: 0,
    public String ICRemark ;//: "无营业执照",
    public String ORGID ;//: "0",
    public String ORGName ;//: "平台",
    /**
     * The sample shows several IDs in one string separated by '^', so they must be split before
     * use.
     */
    public String GroupIDs ;//: "NulSa07H^ftp532234^FLK4wKHK^mrdJGRTX",
    public String State ;//: "10",
    public String IMGICURL1 ;
    public String IMGICURL2 ;
    public String IMGICURL3 ;
    public String IMGICURL4 ;
    public String ORGRole ;//: "0",
    public String OrgPhone ;

    /**
     * Unlike TruckInfoModel, which holds image objects, this field is a string holding JSON text
     * like the sample. It must be parsed before its parts can be read.
     */
    public String cIcImg1; //{"FileBase64":"","ImgFileName":""}
    public String cIcImg2; //{"FileBase64":"","ImgFileName":""}
    public String PhoneState;
    public int OrgAuthenticationState;
    public int OrgAuthState;
    public String VIPExpiredDate;
    public String cImgUser;
    public String SetType;
     /**
      * Starts at -1 rather than 0, so a state that is never filled in stays distinct from a real
      * state of 0.
      */
     public int OrgAppState = -1;

    @Override
    public String toString() {
        // Returns UserID alone; it is null when no user ID is set.
        return UserID;
    }

}
