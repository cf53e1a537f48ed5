/*
 * Serializable QR code record. OrgID and orgid differ only in case and are separate fields.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class QrModel implements Serializable{
    public String QRCodeID;
    public String QRCodeType;
    public String OrgID;
    public String OrderID;
    public String orgid;//扫码加司机
}
