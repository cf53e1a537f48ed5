// Stand-in for the Baidu OCR Android SDK (a remote recognition service, not served on Maven Central): only the members this app calls.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public OcrResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
