/*
 * Reply listing carriers that can be bound to invoices, with the caller's auth state code and
 * error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class InvoiceCarrierListResult {

   public List<NominalCarrierModel> InvoiceCarrierList;   //可实现具体绑定发票的企业列表
   public int OrgAuthState;   //<0  //0：未认证1：等待审核2：认证成功3：认证不通过
   public ErrorModel error;
}
