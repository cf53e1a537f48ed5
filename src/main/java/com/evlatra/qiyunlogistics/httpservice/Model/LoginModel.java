/*
 * Plain login response holder with public fields and no logic: user and session identifiers, login
 * and phone states, an ErrorModel and an int Message.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class LoginModel implements Serializable {

    public String PhoneState;
    public String UserID;
    public String LoginName;
    public String Phone;
    public String LoginState;
    public String SessionKey;
    public String SessionID;
    public String CaptchaAppId;
    public String Cid;
    public String Sid;

    /**
     * Java serialization of a LoginModel with a non-null error fails unless ErrorModel is itself
     * Serializable.
     */
    public ErrorModel error;
    public String TianyuURL;
    public int Message;

}
