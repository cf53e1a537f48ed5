/*
 * One file to upload, made of its name and its content as Base64 text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class UploadImgModel {
    public String FileName;//":"1111header.jpg"
    public String FileBase64;
}
