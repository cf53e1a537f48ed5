package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 货物类别
 */

public class CargoCategoryTypeModel {

    /**
     * 货物类别编号
     */
    public String Key;
    /**
     * 货物类别名字
     */
    public String Value;
    /**
     * 描述
     */
    public String Description;
}
