package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostSecondarycardAssignHistoryBean {

    public String applicationTime; //申请时间
    public float money;   //分配金额
    /**
     * The codes differ from the list request, where 1 means failed.
     */
    public int assignState; //申请状态   0:分配中   1:分配成功   2:分配失败 3：审核失败
    public String denialReason; //申请失败原因、非必须

}
