/*
 * Error details referenced by the reply classes here: a numeric code and three message strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * 错误信息类
 */
public class ErrorModel implements Serializable {
    public int ErrorCode ;
    public String ErrorMsg ;
    public String ErrEx ;
    public String Msg ;
}
