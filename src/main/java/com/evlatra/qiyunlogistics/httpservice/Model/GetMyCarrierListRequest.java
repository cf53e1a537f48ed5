package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * IsRelation 3 adds orders in publishing to the relation filter.
 */
public class GetMyCarrierListRequest {
    public String query;//搜索信息（筛选企业名称/联系人姓名/联系人号码）
    public PagePara PagePara;//分页效果
    public int IsRelation;//IsRelation	0	0无关联1有关联2全部3发布中的货源订单
    public int Sequencing;//车辆排序 0按时间 1按信用值

}
