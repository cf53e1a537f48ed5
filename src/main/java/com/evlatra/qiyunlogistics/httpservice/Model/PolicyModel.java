/*
 * One policy in a list, with a static helper that turns a state code into a label.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PolicyModel {
   public String ID;

    /**
     * 保单生成时间
     */
    public String policyCreateDate;
    /**
     * 保单结束时间
     */
    public String policyEndDate;
    /**
     * 保单保留总价
     */
    public double policyInsuranceAmount;
    /**
     * 保单保险费
     */
    public double policyInsuranceFee;
    /**
     * 保单生效时间
     */
    public String policyStartDate;
    /**
     * 保单状态 0：待生效  10：已生效  20：已过期  30：已退保
     */
    public int policyState;
    /**
     * 投保物品总价值
     */
    public double insuranceAmount;
    /**
     * 保险公司名称
     */
    public String insuranceCompanyName;
    /**
     * 保险费
     */
    public double insuranceFee;
    /**
     * 主运单号
     */
    public String orderBillCode;
    /**
     * 保险类型
     */
    public String riskName;
    /**
     * 运单保险关系状态
     */
    public int state;

    /**
     * 状态名称
     * @return
     */
    public static String getStateStr(int state) {
        // Reads only its argument and no field of the instance. Codes 0, 10, 20, 30 and 40 each
        // return a label. Any other value, such as 15 or -1, falls out of the switch and returns
        // an empty string.
        switch (state) {
            case 0:
                return "待支付";
            case 10:
                return "已支付";
            case 20:
                return "已生效";
            case 30:
                return "已过期";
            case 40:
                return "已取消";
        }
        return "";
    }
}
