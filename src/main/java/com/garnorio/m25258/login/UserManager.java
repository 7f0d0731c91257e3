/*
 * Stores the signed-in user in the private "User" preferences file and caches a ThirdPartyUser
 * built from it. Writes go to preferences, and also to the cached object when it exists. Token and
 * user id are always read from preferences. Observers hear of login or logout only through
 * setLoginStatus. logoutUser calls it but setUserInfoBean does not, so after storing a user the
 * caller has to call setLoginStatus(true).
 */
package com.garnorio.m25258.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garnorio.pelrorel.application.BaseApplication;
import com.garnorio.pelrorel.util.LogUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.observer.UserLoginManager;

public class UserManager {
    private static UserManager instance = null;
    private static Object lock = new Object();
    private ThirdPartyUser userInfo;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private void saveString(String key, String value) {
        // Each call opens its own editor and applies asynchronously, so clearUser makes five
        // separate writes.
        getEditor().putString(key, value).apply();
    }
    private String getString(String key, String defValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(key, defValue);
    }
    public static void showLoginRequired() {
        // Starts the login screen by implicit action from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is needed.
        Intent intent = new Intent("start_login_activity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.instance.startActivity(intent);
        ToastUtils.showLongToast(BaseApplication.instance, "用户未登录,请登录后操作~");
    }
    private SharedPreferences getPreferences() {
        return BaseApplication.instance.getSharedPreferences("User", Context.MODE_PRIVATE);
    }
    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public ThirdPartyUser getUserInfo() {
        // The cache is built only when both token and user id are non-empty. Otherwise null is
        // returned, and the next call reads preferences again.
        if (userInfo == null) {
            String token = getString("user_token", "");
            String userId = getString("user_id", "");
            LogUtils.debug("UserManager", "token: " + token);
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
                userInfo = new ThirdPartyUser();
                userInfo.token = token;
                userInfo.userId = userId;
                userInfo.displayName = getString("nickname", "");
                userInfo.level = getString("current_level", "");
                userInfo.avatar = getString("user_icon", "");
            }
        }
        return userInfo;
    }
    public boolean isLoggedIn() {
        // Checks only the stored token, so a token without a user id still counts as logged in
        // while getUserInfo returns null.
        return !TextUtils.isEmpty(getToken());
    }


    public void clearUser() {
        // Overwrites keys with empty strings instead of removing them; the empty-default reads
        // treat both the same.
        saveString("user_token", "");
        saveString("user_id", "");
        saveString("nickname", "");
        saveString("user_icon", "");
        saveString("current_level", "");
        userInfo = null;
    }

    public void logoutUser() {
        clearUser();
        setLoginStatus(false);
    }

    public String getToken() {
        return getString("user_token", "");
    }

    public String getUserId() {
        return getString("user_id", "");
    }

    public boolean checkLoginOrPrompt() {
        if (TextUtils.isEmpty(getToken())) {
            showLoginRequired();
            return false;
        } else {
            return true;
        }
    }

    public void setCurrentLevel(String level) {
        saveString("current_level", level);
        if (userInfo != null) {
            userInfo.level = level;
        }
    }

    public void setLoginStatus(boolean isLogin) {
        if (isLogin) {
            UserLoginManager.getInstance().onUserLogin();
        } else {
            UserLoginManager.getInstance().onUserLogout();
        }
    }
    public void setUserIcon(String iconUrl) {
        saveString("user_icon", iconUrl);
        if (userInfo != null) {
            userInfo.avatar = iconUrl;
        }
    }

    /**
     * Writes token, id and nickname in one editor batch. The stored level and avatar are left
     * unchanged.
     */
    public void setUserInfoBean(ThirdPartyUser user) {
        userInfo = user;
        SharedPreferences.Editor editor = getEditor();
        editor.putString("user_token", user.token);
        editor.putString("user_id", user.userId);
        editor.putString("nickname", user.displayName);
        editor.apply();
    }

    public void setUserNickname(String nickname) {
        // Ignores nickname changes while no token is stored.
        if (!TextUtils.isEmpty(getToken())) {
            saveString("nickname", nickname);
            if (userInfo != null) {
                userInfo.displayName = nickname;
            }
        }
    }
}
