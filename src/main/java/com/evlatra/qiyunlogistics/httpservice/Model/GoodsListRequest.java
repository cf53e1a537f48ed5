/*
 * Paged goods search filtered by goods name in query.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class GoodsListRequest {
  public PagePara    PagePara;
  public  String      query  ;//货物名称
}
