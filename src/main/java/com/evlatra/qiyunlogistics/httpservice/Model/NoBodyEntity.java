/*
 * Minimal object whose only field, errorCode, is 0 on every new instance.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class NoBodyEntity {
    public int errorCode = 0;
}
