package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Oil card whose checkState starts at 0.
 */
public class OilCardModel {

    /**
     * checkState : 0  未点击 1 绿色  2 灰色
     */
    public int checkState=0;


}
