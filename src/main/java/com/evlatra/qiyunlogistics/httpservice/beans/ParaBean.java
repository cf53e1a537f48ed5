/*
 * Declares no members, so its instances carry no data of their own.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class ParaBean {

}
