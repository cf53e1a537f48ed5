package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 意见反馈
 */
public class FeedbackRequest {
    public StupidInterfaceGuysImgModel imgUrl;//	图片路径
    public String FeedBackInfo;//	feedbackinfo	意见反馈具体内容
}
