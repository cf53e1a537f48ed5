/*
 * Reply with one page of GoodsModel entries and any error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class GoodsListResult {
    public  ErrorModel      error;
    public  PagePara       pagePara;
    public List<GoodsModel>       GoodsList;
}
