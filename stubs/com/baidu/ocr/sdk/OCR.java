// Stand-in for the Baidu OCR Android SDK (a remote recognition service, not served on Maven Central): only the members this app calls.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

/**
 * Entry of the OCR SDK. Recognition runs on Baidu's cloud service, which cannot be reached here:
 * every request answers its listener's onError, on the main thread, after the call returns. Only a
 * test's own call to setRecognized gives the service something to read from the next photos.
 */
public class OCR {
    private static final String SERVICE_UNAVAILABLE_MESSAGE = "OCR service not available";

    private static OCR instance;

    private IDCardResult idCardRead;
    private OcrResponseResult licenceRead;

    /** Test-only: what the service reads from the ID card and licence photos sent next (null: unavailable). */
    public void setRecognized(IDCardResult idCard, OcrResponseResult licence) {
        idCardRead = idCard;
        licenceRead = licence;
    }

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        answerUnavailable(listener);
    }

    /** The licence for the camera's on-device scanning; none is issued without the service. */
    public String getLicense() {
        return null;
    }

    /**
     * The params, and so the photo, are never read: the answer is only what setRecognized last
     * stored, whereas the SDK uploads the image for recognition.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        answer(listener, idCardRead);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answer(listener, licenceRead);
    }

    private static <T> void answer(final OnResultListener<T> listener, final T read) {
        if (read == null) {
            answerUnavailable(listener);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(read);
            }
        });
    }

    private static void answerUnavailable(final OnResultListener<?> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(SERVICE_UNAVAILABLE_MESSAGE));
            }
        });
    }
}
