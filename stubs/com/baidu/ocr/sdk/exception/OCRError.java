// Stand-in for the Baidu OCR Android SDK (a remote recognition service, not served on Maven Central): only the members this app calls.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /**
     * Carries only a message; the SDK's OCRError also holds an error code.
     */
    public OCRError(String message) {
        super(message);
    }
}
