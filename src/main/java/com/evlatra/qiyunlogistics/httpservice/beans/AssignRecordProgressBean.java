package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 指派记录进度  item
 */

public class AssignRecordProgressBean {
    /**
     * assignTime   : 进度时间    string
     * assignStateName : 进度名称   string
     * detailDescription : 进度详细描述  string
     * shortDescription : 进度简短描述
     */

    public String assignTime;
    public String assignStateName;
    public String detailDescription;
    public String shortDescription;
    
}
