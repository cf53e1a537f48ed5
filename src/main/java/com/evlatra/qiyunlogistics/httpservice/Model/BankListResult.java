package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

/**
 * 获取银行信息listview界面
 */

public class BankListResult {

    /**
     * 错误信息
     */
    public ErrorModel error;

    /**
     * 正常为0，如果是1和2的话，需要提示错误信息了
     */
    public int Message;

    /**
     * 银行信息
     */
    public List<BankModel> bankinfo;

}
