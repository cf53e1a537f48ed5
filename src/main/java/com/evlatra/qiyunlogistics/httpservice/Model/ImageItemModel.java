/*
 * Image upload item: a file name and the image body as Base64 text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class ImageItemModel {
	public String ImgFileName;			// 视情况而定, 一般在服务端产生
	public String FileBase64;			// 站位上传图片body参数
}
