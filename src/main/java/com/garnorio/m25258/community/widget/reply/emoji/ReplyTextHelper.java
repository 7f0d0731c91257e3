package com.garnorio.m25258.community.widget.reply.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.garnorio.m25258.community.reply.image.CenteredImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对输入的内容转换为 SpannableString 的工具类
 */
public final class ReplyTextHelper {

    // 匹配 [emoji_****] 的正则表达式
    private static Pattern emojiPattern = Pattern.compile("\\[emoji_[a-z]*\\]");

    /**
     * 根据名称获取 emoji 图片
     *
     * @param emojiName emoji 图片的名称
     * @return 找不到时返回 null
     */
    private static Drawable loadEmojiDrawable(Context context, String emojiName, int textSize) {
        // An unknown name makes getDrawable return null. The setBounds call then throws, which the
        // catch turns into a null result. The same Drawable object is shared by every span, so
        // setting bounds here affects all of them.
        Drawable drawable = null;
        try {
            // 获取对应的 drawable
            drawable = EmojiRepository.getInstance(context).getDrawable(emojiName);
            // 设置一下大小
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } catch (Exception e) {
            drawable = null;
        }
        return drawable;
    }

    /**
     * 将字符串处理为包含表情的富文本
     *
     * @param context
     * @param text    处理的原文本
     * @return 处理后的文本
     */
    public static SpannableString toSpannable(Context context, CharSequence text) {
        // Passes 0 as the text size.
        return toSpannable(context, text, 0);
    }

    /**
     * @param context
     * @param text
     * @param textSize 字体大小，单位px
     * @return
     */
    public static SpannableString toSpannable(Context context, CharSequence text, int textSize) {
        // Null or empty input yields an empty SpannableString.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        // 创建 SpannableString
        SpannableString spannableString = new SpannableString(text);
        Matcher matcher = emojiPattern.matcher(text);

        while (matcher.find()) {
            int matcherStart = matcher.start();
            int matcherEnd = matcher.end();
            // 把表情名称截取出来
            String emojiName = text.toString().substring(matcherStart + 1, matcherEnd - 1);
            // 获取对应 emoji 名称的 drawable
            Drawable drawable = loadEmojiDrawable(context, emojiName, textSize);
            // Unknown names are left as plain text.
            if (drawable != null) {
                // 创建 CenteredImageSpan 为其设置 drawable
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable, 1);
                // 将 CenteredImageSpan 设置进去
                spannableString.setSpan(centeredImageSpan, matcherStart, matcherEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 设置 emoji 的 spans
     *
     * @param context
     * @param text    输入内容
     * @param index   起始索引
     * @param count   长度
     * @param before
     */
    public static void applyEmojiSpans(Context context, Editable text, int index, int count, boolean before) {
        // 没有新输入的内容或范围超出文本长度时不处理
        if (count <= 0 || text.length() < index + count) {
            return;
        }

        // 设置 emoji 的 Spans
        CharSequence subSequence = text.subSequence(index, index + count);
        // Only tokens lying wholly inside the new range are found. A token completed by typing
        // across an earlier range is not matched unless the whole token is inside this range.
        Matcher matcher = emojiPattern.matcher(subSequence);
        while (matcher.find()) {
            // Match offsets are relative to the subsequence, so index maps them back. For example,
            // index 5 and a match at 0–10 give 5–15.
            int matcherStart = matcher.start() + index;
            int matcherEnd = matcher.end() + index;
            // 把表情名称截取出来
            String emojiName = text.subSequence(matcherStart + 1, matcherEnd - 1).toString();

            Drawable drawable = loadEmojiDrawable(context, emojiName, 0);
            if (drawable != null) {
                // 创建 CenteredImageSpan 为其设置 drawable
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable, 1);
                // 将 CenteredImageSpan 设置进去
                text.setSpan(centeredImageSpan, matcherStart, matcherEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
