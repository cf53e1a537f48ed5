/*
 * Serializable record of one truck and its link to a driver and organization. It holds the truck's
 * specs as text, up to two images, relation and state fields, and the input, expiry and submit
 * dates. The integer State and TruckState default to 0 when unset, while RelationState is text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * 车辆信息类
 */

public class TruckInfoModel implements Serializable {

    public String SetType;
    public String PhoneorComperter;
    public int State;

    /**
     * Each of the two images appears in several forms: an ImageItemModel, a URL, a string and a
     * file name. Fields ending in 2 belong to the second image.
     */
    public ImageItemModel cIcImg1;
    public ImageItemModel cIcImg2;
    public String ImgUrl;
    public String ImgUrl2;
    public String ImgString;
    public String ImgString2;
    public String DriverID;
    public String RelationName;

    public String TruckID;
    public String TruckBrand;
    public String TruckModel;
    public String CarrigeType;
    public String CarrigeLength;
    public String MaxLoad;
    public String MaxCube;
    public String ImgBackUrl;
    public String TruckRelationID;
    public String IsOwn;

    public String Driver;
    public String TruckCodeType;
    public String ORGID;
    public String TruckCode;
    public String InputDate;// "2018-11-22 15:26:20",
    public String ExpirationDate;
    public String SubmitDate;
    public String SubmitRemark;

    public String ImgFileName;
    public String ImgFileName2;

    public String RelationORGID;
    public String RelationState;
    public int TruckState;

    @Override
    public String toString() {
        return TruckCode;
    }
}
