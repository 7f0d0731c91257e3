/*
 * Stand-in for the QQ sign-in token returned by Tencent.getQQToken() (the QQ SDK is not served by any
 * registry). No one is ever signed in here, so the token is empty.
 */
package com.tencent.tauth;

public class QQToken {
    private final String accessToken;

    QQToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
