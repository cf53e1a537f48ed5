package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * ParaType and IsRelation filter the carriers, with each code given beside them.
 */
public class GetDriversRequest {
    public String query;//"query": "string",
    public int ParaType; // ParaType 0所有承运商，1所有无车承运人，2非无车承运人的所有承运商
    public int IsRelation; // "IsRelation" 0所有，1内部承运商（有关联），2外部承运商（无关联）
    public  PagePara  pagePara;//"pagePara": {
}
