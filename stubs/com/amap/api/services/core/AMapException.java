// Stand-in for the AMap search SDK's AMapException (a remote service's client; the replacement computes locally): an error with its description.
package com.amap.api.services.core;

public class AMapException extends Exception {

    private final String errorMessage;

    public AMapException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
