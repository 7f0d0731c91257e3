/*
 * Stand-in for QQ Connect's com.tencent.tauth.UiError (the QQ SDK is not served by any registry).
 * The error the stand-in Tencent reports: a code, a message and a detail.
 */
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError " + errorCode + ": " + errorMessage + " (" + errorDetail + ")";
    }
}
