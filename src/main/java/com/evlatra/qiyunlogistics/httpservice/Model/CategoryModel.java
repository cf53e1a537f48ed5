package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;
import java.util.List;

/**
 * 授信-额度明细
 */
public class CategoryModel implements Serializable {
    /**
     * 额度明细编号
     */
    public String categoryID;

    /**
     * 额度明细名称
     */
    public String categoryName;
    /**
     * 风控信息
     */
    public List<RiskInfoModel> riskInfoList;
}
