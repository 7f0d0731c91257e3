package com.garnorio.m25258.community.parse;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 主题点赞偏好
 */
public class SubjectPraisePrefs {
    /**
     * 保存点赞
     *
     * @param context   上下文
     * @param subjectId 主题id
     * @param userId    用户id
     */
    public static final void savePraise(Context context, String subjectId, String userId) {
        // Keys are "<id>_<userId>", in a file of their own, apart from CommentPraisePrefs.
        SharedPreferences sp = context.getSharedPreferences("community_subject_praise", 0);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(subjectId + "_" + userId, 1);
        // commit() writes synchronously, so an isPraised() call right after sees the value.
        ed.commit();
    }

    /**
     * 返回用户是否点过赞
     *
     * @param context   上下文
     * @param subjectId 主题id
     * @param userId    用户id
     * @return
     */
    public static final boolean isPraised(Context context, String subjectId, String userId) {
        SharedPreferences sp = context.getSharedPreferences("community_subject_praise", 0);
        // A missing key reads as 0, meaning not praised.
        return sp.getInt(subjectId + "_" + userId, 0) == 1;
    }
}
