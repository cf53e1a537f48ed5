/*
 * Serializable record of one step attached to an order, with its node name, address, remark,
 * organization, user and time kept as text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * 调度信息
 */
public class Trannode implements Serializable {
    public String AddTime;
    public String Address;
    public String ID;
    public String NodeName;
    public String ORGID;
    public String OrderID;
    public String Remark;
    public String UserID;

}
