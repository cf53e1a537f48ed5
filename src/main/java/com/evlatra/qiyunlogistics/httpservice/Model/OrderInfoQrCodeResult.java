/*
 * QR code data for an order and organisation, with contacts, truck info, role, image, expiry and
 * ids all held as strings, unlike MyQrResult's int ICState and QRCodeType, plus an error and
 * Message.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderInfoQrCodeResult {

    public String ORGID;
    public String ORGName;
    public String Linker;
    public String Phone;
    public String Tel;
    public String TruckInfo;
    public String Remark;
    public String ORGRole;
    public String HeadImgUrl;
    public String ICState;
    public String ExpirationTime;
    public String OrderID;
    public String QRCodeID;
    public String QRCodeType;

    public ErrorModel error;
    public int Message;

}
