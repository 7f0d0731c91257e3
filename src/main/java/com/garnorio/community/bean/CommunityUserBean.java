/*
 * Holds one user's profile and home-screen data. Two methods each read their own JSON shape into
 * overlapping fields, and toString serialises the bean back to a JSON string. Both fill methods
 * write icon and level, so when both run on one bean, the later call decides those two fields.
 */
package com.garnorio.community.bean;

import com.garnorio.pelrorel.util.StringUtils;

import org.json.JSONObject;

/**
 * 表示用户
 *
 */
public class CommunityUserBean {
    /**
     * 用户ID
     */
    public String userId;

    /**
     * 用户名称
     */
    public String username;

    /**
     * 用户昵称
     */
    public String nickName;

    /**
     * 用户头像
     */
    public String icon;

    /**
     * 用户等级
     */
    public int level;

    /**
     * 用户经验值
     */
    public int experience;

    /**
     * 距离下一级的经验值
     */
    public int nextLevelExperience;

    /**
     * 性别
     */
    public String sex;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 个性签名
     */
    public String signature;

    /**
     * 个人手机号
     */
    public String phone;

    /**
     * 邮箱
     */
    public String email;

    // 是否有用户数据
    public boolean hasUserInfo;

    // 首页用户信息中的数据
    public String displayName;
    /**
     * vipLevel through signedFlag are filled only by writeEntityHomeUserInfo.
     */
    public int vipLevel;
    public boolean vFlag;
    public int followCount;
    public int fansCount;
    public boolean signedFlag;

    /**
     * Reads the home user-info shape and overwrites only the fields assigned below; username,
     * email and the other profile fields are left untouched.
     */
    public void writeEntityHomeUserInfo(JSONObject jsonObject) {
        userId = StringUtils.nullToEmpty(jsonObject.optString("user_id"));
        icon = StringUtils.nullToEmpty(jsonObject.optString("icon"));
        /**
         * 显示的名称
         */
        displayName = StringUtils.nullToEmpty(jsonObject.optString("display_name"));
        /**
         * 用户等级
         */
        level = jsonObject.optInt("level");
        /**
         * VIP等级
         */
        vipLevel = jsonObject.optInt("vip_level");
        /**
         * 是否认证
         */
        vFlag = jsonObject.optInt("v_flag") == 1;
        /**
         * 粉丝数
         */
        fansCount = jsonObject.optInt("fans_count");
        /**
         * 关注(自己关注的)数
         */
        followCount = jsonObject.optInt("follow_count");

        /**
         * 1:已经签到 0:没有签到
         */
        signedFlag = jsonObject.optInt("signed_flag") == 1;

    }

    /**
     * Reads the profile shape, overwriting username, nickName, experience and the contact fields.
     * displayName and the home counters are left untouched, and userId is not read here.
     */
    public void writeEntityUserInfo(JSONObject jsonObject) {
        username = StringUtils.nullToEmpty(jsonObject.optString("username"));
        icon = StringUtils.nullToEmpty(jsonObject.optString("icon"));
        nickName = StringUtils.nullToEmpty(jsonObject.optString("nick_name"));
        level = jsonObject.optInt("level");
        experience = jsonObject.optInt("experience");
        nextLevelExperience = jsonObject.optInt("diff_next_level_experience");
        sex = StringUtils.nullToEmpty(jsonObject.optString("sex"));
        birthday = StringUtils.nullToEmpty(jsonObject.optString("birthday"));
        signature = StringUtils.nullToEmpty(jsonObject.optString("signature"));
        phone = StringUtils.nullToEmpty(jsonObject.optString("phone"));
        email = StringUtils.nullToEmpty(jsonObject.optString("email"));
        // A missing has_user_info key gives false.
        hasUserInfo = jsonObject.optBoolean("has_user_info");

    }

    /**
     * Writes a JSON string using the same key names the two fill methods read, with v_flag and
     * signed_flag encoded as 1 or 0; for example, signedFlag true becomes "signed_flag":1.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        // Any exception stops the filling and is swallowed, so the string holds only the keys put
        // before it.
        try {
            jsonObject.put("icon", icon);
            jsonObject.put("display_name", nickName);
            jsonObject.put("level", level);
            jsonObject.put("vip_level", vipLevel);
            jsonObject.put("v_flag", vFlag ? 1 : 0);
            jsonObject.put("fans_count", fansCount);
            jsonObject.put("follow_count", followCount);
            jsonObject.put("signed_flag", signedFlag ? 1 : 0);
            // Putting icon a second time replaces the first entry with the same value, so the
            // output has one icon key.
            jsonObject.put("icon", icon);
            jsonObject.put("nick_name", nickName);
            jsonObject.put("experience", experience);
            jsonObject.put("diff_next_level_experience", nextLevelExperience);
            jsonObject.put("sex", sex);
            jsonObject.put("birthday", birthday);
            jsonObject.put("signature", signature);
            jsonObject.put("phone", phone);
            jsonObject.put("email", email);
            jsonObject.put("has_user_info", hasUserInfo);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

}
