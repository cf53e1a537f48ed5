/*
 * Paged withdrawal query; SelectCondition is a string code, not an int.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class GetWithdrawRequest {

  public   PagePara   PagePara;
  public String  SelectCondition;//// SelectCondition 查询条件（已提现:1，待提现:0，已拒绝:3，提现中: 100）
   }
