package com.garnorio.m25258.community.parse;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 评论点赞偏好
 */
public class CommentPraisePrefs {
    /**
     * 保存点赞
     *
     * @param context   上下文
     * @param commentId 评论id
     * @param userId    用户id
     */
    public static final void savePraise(Context context, String commentId, String userId) {
        // Keys are "<id>_<userId>", in a file of their own, apart from SubjectPraisePrefs.
        SharedPreferences sp = context.getSharedPreferences("community_praise", 0);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(commentId + "_" + userId, 1);
        // commit() writes synchronously, so an isPraised() call right after sees the value.
        ed.commit();
    }

    /**
     * 返回当前评论是否点过赞
     *
     * @param context   上下文
     * @param commentId 评论id
     * @param userId    用户id
     * @return
     */
    public static final boolean isPraised(Context context, String commentId, String userId) {
        SharedPreferences sp = context.getSharedPreferences("community_praise", 0);
        // A missing key reads as 0, meaning not praised.
        return sp.getInt(commentId + "_" + userId, 0) == 1;
    }
}
