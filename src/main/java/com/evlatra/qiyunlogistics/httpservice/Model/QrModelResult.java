/*
 * Serializable QR scan result with org, user, carrier and truck IDs, int auth, relation and role
 * codes, an add type and an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class QrModelResult implements Serializable {
    public String QRCodeID;
    public String QRCodeType;
    public String ORGID;
    public String OrderID;
    public String UserID;
    public String CarrierID;
    public String TruckID;
    public String TruckCode;
    public int OrgAuthState;
    public int RelationState;
    public int ORGRole;
    public String AddType;
    public ErrorModel error;
}
