/*
 * Organisation QR code result: id, name, head image, int state codes, QR id and type, plus an
 * ErrorModel and an int Message.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class MyQrResult {

    public String ORGID;
    public String ORGName;
    public String HeadImgUrl;
    public int ICState;
    public String QRCodeID;
    public int QRCodeType;
    public int OrgAuthState;
    public int OrgAuthenticationState;

    public ErrorModel error;

    public int Message;
}
