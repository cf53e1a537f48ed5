/*
 * Carries a list of Base64 files tied to one relation ID.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class UploadReceiptRequest {
    public String RelationID;//Dbd2nWac
    public List<UploadImgModel> Files;
}
