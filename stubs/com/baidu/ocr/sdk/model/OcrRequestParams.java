// Stand-in for the Baidu OCR Android SDK (a remote recognition service, not served on Maven Central): only the members this app calls.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
