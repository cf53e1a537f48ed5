/*
 * Wrapper holding a list of UploadImgModel entries named Files.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class StupidInterfaceGuysImgModel {
    public List<UploadImgModel> Files;
}
