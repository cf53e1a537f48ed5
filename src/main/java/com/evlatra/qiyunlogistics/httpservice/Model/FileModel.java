/*
 * Holds a single file path string.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 文件基本属性定义
 * */
public class FileModel {
   public String FilePath;
}
