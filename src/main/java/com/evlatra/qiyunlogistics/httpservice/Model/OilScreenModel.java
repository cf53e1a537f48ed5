/*
 * One filter option: its category type, a display name and a checked flag that starts false.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OilScreenModel {

    //1订单日期2订单状态3卡类型4运输地点
    public int type;
    public String name;
    public Boolean isChecked=false;

}
