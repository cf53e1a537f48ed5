package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * Serializable, so instances can be passed whole between screens; renaming or retyping a field
 * changes its serialized form.
 */
public class OrderchargeModel implements Serializable {
  /**
   * 收费编号
   */
  public String OrderChargeID;
  /**
   * 订单编号
   */
  public String OrderID;
  /**
   * 客户单位编号
   */
  public String ORGID;
  /**
   * 客户用户编号
   */
  public String UserID;
  /**
   * 对方单位
   */
  public String ObjORGID;
  /**
   * 对方用户
   */
  public String ObjUserID;
  /**
   * 收费方式 0为现结 1为月结
   */
  public String ChargeStyle;
  /**
   * 收费金额
   */
  public double ChargeMoney;
  /**
   * 收费备注
   */
  public String ChargeRemark;
  /**
   * 录入时间
   */
  public String InputDate;
  /**
   * 收费类型
   */
  public int ChargeType;
  /**
   * 收费类型名称
   */
  public String ChargeTypeName;
  /**
   * 支付方式 0->ios支付   1->网银支付
   */
  public int FinancePayType;
  /**
   * 付款类型
   */
  public String FinanceType;
  /**
   * 0->已取消   1->已创建
   */
  public int State;
  /**
   * 状态名称
   */
  public String StateName;

  /**
   * 支付流水号
   */
  public String OrderPaymentCode;

  /**
   * 排序编号
   */
  public String SortID;

}
