/*
 * Holds one process-wide QQ SDK Tencent instance and uses it to start logins, route activity
 * results to listeners and send QQ credentials to the app server. Login results come back through
 * QqLoginListener, or through QqAuthListener via handleQqLoginResult. protocolLoginByQq then posts
 * the openId and token, and QqProtocolLoginCallback reports the server's reply.
 */
package com.garnorio.m25258.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.share.ShareUiListener;
import com.garnorio.m25258.request.user.QqLoginRequest;
import com.tencent.tauth.Tencent;

public class QqLoginManager {
    Context context;
    private static QqLoginManager instance = null;

    Tencent tencent;

    private QqLoginManager(Context context) {
        this.context = context;
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    /**
     * Builds the single instance lazily. Only the context from the first call is kept, and later
     * arguments are ignored.
     */
    public static QqLoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (QqLoginManager.class) {
                if (instance == null) {
                    instance = new QqLoginManager(context);
                }
            }
        }
        return instance;
    }

    public Tencent getTencent() {
        return tencent;
    }

    public void login(Activity activity, LoginCallback callback) {
        Log.i("TAG", "login:");
        // Passes the "all" scope to the SDK login, with a listener bound to this manager so it can
        // read the manager's Tencent session.
        tencent.login(activity, "all", new QqLoginListener(this, callback));
    }

    public void protocolLoginByQq(Activity activity, String openId, String token, ProtocolListener listener) {
        QqLoginRequest protocolQqLogin = new QqLoginRequest(context, openId, token, new QqProtocolLoginCallback(this, activity, listener));
        protocolQqLogin.send();
    }

    public void handleQqResult(Intent intent, ShareUiListener shareUiListener) {
        Tencent.handleResultData(intent, shareUiListener);
    }

    public void handleQqLoginResult(Intent intent, LoginCallback callback) {
        // Sends an activity result to QqAuthListener, which reads the credentials from the JSON
        // the SDK returns.
        Tencent.handleResultData(intent, new QqAuthListener(this, callback));
    }

    public void logout(Context context) {
        tencent.logout(this.context);
    }
}
