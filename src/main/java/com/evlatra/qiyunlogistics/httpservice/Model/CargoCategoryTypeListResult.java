package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

/**
 * 货物类别列表
 */

public class CargoCategoryTypeListResult {

    /**
     * 错误信息
     */
    public ErrorModel error;

    /**
     * 货物类别列表
     */
    public List<CargoCategoryTypeModel> CargoCategoryTypeList;
}
