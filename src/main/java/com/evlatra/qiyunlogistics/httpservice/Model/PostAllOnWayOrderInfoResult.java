/*
 * Page of OrderInfoListModel entries with its PagePara, a String Message and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostAllOnWayOrderInfoResult {

    public List<OrderInfoListModel> OrderInfoList;

    public String Message;

    public PagePara PagePara;

    public ErrorModel error;

}
