package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * PageState codes step through the flow in tens, with the units digit marking fail or success.
 */
public class DriverLicenceValResult {
    public  int DriverState;//询问查询状态0授权1未授权
    public  int PageState;//页面状态：0第一步 10第二步 20第三步失败 21 第三步 成功 30 第四步 32 第四步失败 33 第四步成功
    public  String Url;//承诺函路径
    public  ErrorModel error;
    public int Message;
}
