/*
 * Holds the credentials and profile of a user who logged in with a third-party account, and parses
 * them from the server's JSON reply.
 */
package com.garnorio.m25258.login;

import com.garnorio.pelrorel.util.StringUtils;

import org.json.JSONObject;

/**
 * @function: 第三方用户登录成功返回数据封装
 */
public class ThirdPartyUser {
    // 用户id
    public String userId;
    // 登录授权token
    public String token;
    // 用户名
    public String displayName;
    // 头像
    public String avatar;
    // 用户等级
    public String level;

    /**
     * @function: 解析json数据为第三方登录封装数据
     * @param data String 源数据
     * @result 解析之后的数据，解析失败返回null
     */
    public static ThirdPartyUser parse(String data) {
        // Stays null when the text is not valid JSON, because the exception is swallowed before
        // the assignment.
        ThirdPartyUser result = null;
        try {
            // Missing keys give empty strings through optString. Avatar and level are never set
            // here and stay null.
            JSONObject jsonObject = new JSONObject(data);
            // 登录授权token
            String token = StringUtils.nullToEmpty(jsonObject.optString("authorization_token"));
            // 用户id
            String userId = StringUtils.nullToEmpty(jsonObject.optString("user_id"));
            // 用户名
            String displayName = StringUtils.nullToEmpty(jsonObject.optString("display_name"));
            // 数据封装
            result = new ThirdPartyUser();
            result.userId = userId;
            result.token = token;
            result.displayName = displayName;
        } catch (Exception e) {
        }
        return result;
    }
}
