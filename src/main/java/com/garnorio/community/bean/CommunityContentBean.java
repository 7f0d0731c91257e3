/*
 * Holds a text both as a plain string and as a spannable built for display, with a flag recording
 * whether highlighting was applied.
 */
package com.garnorio.community.bean;

import android.text.SpannableStringBuilder;

/**
 * 表示内容
 *
 */
public class CommunityContentBean {
    /**
     * 文字内容
     */
    public String text;

    /**
     * 文本内容，加工后的文本
     */
    public SpannableStringBuilder spannable;

    /**
     * 是否已经高亮显示
     */
    public boolean highlighted;

    public CommunityContentBean() {
        spannable = new SpannableStringBuilder();
    }
}
