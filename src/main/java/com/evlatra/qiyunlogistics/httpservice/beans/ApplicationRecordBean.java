package com.evlatra.qiyunlogistics.httpservice.beans;

import java.io.Serializable;

public class ApplicationRecordBean implements Serializable {

    /**
     * margin : 保证金  decimal
     * applicationTime : 申请时间  string
     * applicationNumber : 申请数量
     * oilcardType : 类型  int
     * oilcardState	 : 审核状态   int  //0待驳回4待审核1通过2未通过3待受理
     * applicationId : 申请记录id     string
     * denialReason : 拒绝原因    string
     * applicationSerial: 申请编号
     */
    public float margin;
    public String applicationTime;
    public int applicationNumber;
    public String applicationSerial;
    public int oilcardType;
    /**
     * State codes: 0 pending rejection, 4 pending review, 1 passed, 2 not passed, 3 pending
     * acceptance.
     */
    public int oilcardState;
    public String applicationId;
    public String denialReason;


}
