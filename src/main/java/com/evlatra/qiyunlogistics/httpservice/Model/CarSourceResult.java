package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

/**
 * 车源信息和父级界面
 */

public class CarSourceResult {

    /**
     * 错误信息
     */
    public ErrorModel error;

    /**
     * 正常为true，如果是false的话，需要提示错误信息了
     */
    public String Message;

    /**
     * 车源信息
     */
    public List<CarSourceModel> DriverTruckList;

    /**
     * 分页信息
     */
    public PagePara PagePara;
}
