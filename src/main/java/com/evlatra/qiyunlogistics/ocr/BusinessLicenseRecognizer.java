/*
 * Sends an image file to the Baidu OCR SDK for business-license recognition and passes the outcome
 * to a caller-supplied callback. The static entry point builds request parameters from a file
 * path, and an anonymous listener forwards a success result to onResult2 or an SDK error to
 * onError.
 */
package com.evlatra.qiyunlogistics.ocr;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

public class BusinessLicenseRecognizer {

    // Recognizes a business license in the image file at the given path.
    public static void recognizeLicense(String data, final BusinessLicenseCallback callback) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(data));

        // The outcome is delivered through this listener rather than returned, so recognizeLicense
        // itself yields nothing to its caller.
        OCR.getInstance().recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult ocrResponseResult) {
                callback.onResult2(ocrResponseResult);
            }

            @Override
            public void onError(OCRError ocrError) {
                callback.onError(ocrError);
            }
        });
    }

    public interface BusinessLicenseCallback {
        void onResult2(OcrResponseResult ocrResponseResult);

        void onError(OCRError ocrError);
    }
}
