/*
 * Describes one app release: version text, update notes, download URL, platform, and boxed Boolean
 * force-update and enabled flags that may be null.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class VersionModel {
    public String ID;//":7,
    public String Name;//":"cc",
    public String Comment;//":"^更新测试^更新测试^更新测试^更新测试^更新测试^更新测试^更新测试",
    public String AppVersion;//":"1.0",
    public Boolean IsForceUpdate;//:true,
    public String UpdateTime;//":"2018-07-17T16:11:27",
    public String Url;//":"http://www.baidu.com",
    public Boolean Enable;//":true,
    public String AppVersionName;//":"自动升级qc124",
    public  String Platform;//":"Android"}
}
