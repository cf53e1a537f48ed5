/*
 * Adds no members to ListDataBean, giving it a separate named type.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class OilLoanCreditListDataBean<T> extends ListDataBean<T> {

}
