/*
 * Generic reply carrying only a paging end marker and an error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class CommonResult {
    // 0:底部无提示, 1:已经到底
    public int Message;
    public ErrorModel error;
}
