/*
 * Stand-in for QQ Connect's com.tencent.tauth.IUiListener (the QQ SDK is not served by any registry).
 * The result callback of QQ sign-in and share; the stand-in Tencent only ever calls onError.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
