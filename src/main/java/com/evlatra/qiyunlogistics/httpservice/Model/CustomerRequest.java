package com.evlatra.qiyunlogistics.httpservice.Model;

// 客户模块入参模型
public class CustomerRequest {

    public String query;
    public PagePara pagePara;

    public int Sequencing;  // 排序方式
    public int CustomerType;  // 客户类型
    public int SearchType;  // 搜索类型
    public int IsRelation;  // "IsRelation" 0无关联,1有关联
    public int ParaType;                                                                // "ParaType" 0我的客户，1我的承运商

}
