// Stand-in for the Baidu OCR Android SDK (a remote recognition service, not served on Maven Central): only the members this app calls.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private String name;
    private String idNumber;
    private String expiryDate;

    /**
     * Each field is a plain string here; the SDK's getters return Word objects.
     */
    public IDCardResult(String name, String idNumber, String expiryDate) {
        this.name = name;
        this.idNumber = idNumber;
        this.expiryDate = expiryDate;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
