/*
 * Progress of a new card application. It holds an integer state, the courier number and tracking
 * URL, and a list of progress steps.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

import java.util.List;

public class CardApplyProgressFlatBean {


    /**
     * secondarycardApplicationState : 进度状态
     * expressSerial : 邮寄单号
     * expressUrl : 邮寄跟踪地址
     * secondarycardApplicationProcess : []
     */

    public int secondarycardApplicationState;
    public String expressSerial;
    public String expressUrl;
    public List<CardApplyProgressBean> secondarycardApplicationProcess;


}
