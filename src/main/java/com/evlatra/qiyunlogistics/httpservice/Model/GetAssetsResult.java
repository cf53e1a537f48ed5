/*
 * Reply with one AssetModel, paging state, end marker and error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

// 获取资产信息
public class GetAssetsResult {

    public AssetModel assets;
    public PagePara pagePara;
    public int Message;
    public ErrorModel error;
}
