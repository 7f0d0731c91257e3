/*
 * TextView for post text that converts rich-text markup into clickable link spans and emoji. On
 * the first layout with a nonzero width, it rebuilds the text line by line so it stops at maxLines
 * with an ellipsis. showContent and setContent fill the view from a CommunityContentBean, and
 * onLayout does the truncation. onLayout writes the result back into the bean's spannable and sets
 * highlighted, so later binds of that bean reuse the stored text and skip parsing and truncation.
 * Widths come from Layout.measurePara via reflection; any exception there is caught and leaves the
 * untruncated text showing.
 */
package com.garnorio.m25258.community.widget.reply;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.community.ColorResources;
import com.garnorio.community.bean.CommunityContentBean;
import com.garnorio.m25258.community.reply.CommentLinkMovementMethod;
import com.garnorio.m25258.community.util.richtext.LinkClickSpan;
import com.garnorio.m25258.community.util.richtext.RichTextLink;
import com.garnorio.m25258.community.util.richtext.RichTextParser;
import com.garnorio.m25258.community.util.richtext.UserLink;
import com.garnorio.m25258.community.widget.reply.emoji.ReplyTextHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子文本内容，按最大行数截断并追加省略号
 *
 */
public class PostContentView extends TextView {

    private CommunityContentBean contentData;
    /**
     * Mirrors setMaxLines, defaulting to 0. lineCount is at least 1 when compared, so a limit of 0
     * never matches: onLayout then adds no ellipsis and only reflows the text into explicit lines.
     */
    private int maxLines;
    private String ellipsisText = "...";
    /**
     * Output of the truncation pass, cleared and rebuilt on each qualifying onLayout.
     */
    private SpannableStringBuilder renderedText = new SpannableStringBuilder();
    private Paint measurePaint = new Paint();
    /**
     * Scratch buffer refilled for every candidate line measured in onLayout.
     */
    private SpannableStringBuilder measureText = new SpannableStringBuilder();

    public PostContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setMovementMethod(CommentLinkMovementMethod.getInstance());
    }

    /**
     * 通过反射调用Layout.measurePara测量文本宽度
     */
    private float measureParagraph(CharSequence para) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        if (Build.VERSION.SDK_INT < 16) {
            Method method = Layout.class.getDeclaredMethod("measurePara", TextPaint.class,
                    CharSequence.class, int.class, int.class);
            method.setAccessible(true);
            return (Float) method.invoke(null, getPaint(), measurePaint, para, 0, para.length());
        } else {
            // The static measurePara(TextPaint, CharSequence, int, int) is invoked with a null
            // receiver, and its Float result is the width of the whole sequence. If the platform
            // lacks the method, NoSuchMethodException reaches the catch in onLayout.
            Method method = Layout.class.getDeclaredMethod("measurePara", TextPaint.class,
                    CharSequence.class, int.class, int.class);
            method.setAccessible(true);
            return (Float) method.invoke(null, getPaint(), para, 0, para.length());
        }
    }

    private CharSequence buildSpannedText(CharSequence source, boolean newLayout) {
        // Null or empty input returns an empty string without parsing.
        if (TextUtils.isEmpty(source)) return "";

        List<RichTextLink> linkList = new ArrayList<>();
        // The parser returns the display text and fills linkList; each link's start and end are
        // used below as offsets into that returned text.
        String content = RichTextParser.parse(source.toString(), linkList);

        SpannableString result = new SpannableString(content);
        // Without newLayout the parsed text is kept but no link spans are attached.
        if (newLayout) {
            for (int position = 0; position < linkList.size(); position++) {
                RichTextLink link = linkList.get(position);
                // Links default to red with an underline. UserLink instances get the
                // common_basic_red color resource and no underline.
                int linkColor = Color.RED;
                boolean showUnderLine = true;
                if (link instanceof UserLink) {
                    showUnderLine = false;
                    linkColor = getResources().getColor(ColorResources.common_basic_red);
                }
                result.setSpan(new LinkClickSpan(getContext(), link, linkColor, showUnderLine), link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /**
     * 显示内容
     */
    public void showContent(CommunityContentBean contentData, boolean newLayout) {
        this.contentData = contentData;

        // A highlighted bean already holds the truncated text from an earlier onLayout and is
        // shown as is. Otherwise the text is parsed for links first and then converted for emoji.
        CharSequence displayText = contentData.spannable;
        if (!contentData.highlighted) {
            displayText = buildSpannedText(displayText, newLayout);
            displayText = ReplyTextHelper.toSpannable(getContext(), displayText);
        }
        this.setText(displayText);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs only while the bean is unhighlighted, so truncation happens once per bean. The
        // layout caused by the setText below finds highlighted true and skips this block.
        if (contentData != null
                && !contentData.highlighted) {
            this.renderedText.clear();

            // With zero width every candidate line would overflow, so the pass waits for a later
            // layout and the bean stays unhighlighted.
            if (getWidth() == 0) {
                // view not ready
                return;
            }

            try {
                int maxWidth = getWidth() - this.getPaddingLeft() - this.getPaddingRight();
                int contentLength = getText().length();

                int lineCount = 0;
                int startLine = 0;
                int endPara;
                // The outer loop walks paragraphs. endPara is one past the next '\n', which keeps
                // the newline inside its paragraph, or the text end when there is none. Example:
                // "ab\ncd" yields [0,3) and [3,5).
                for (int startPara = 0; startPara < contentLength; startPara = endPara) {
                    endPara = TextUtils.indexOf(getText(), '\n', startPara, contentLength);
                    if (endPara < 0) {
                        endPara = contentLength;
                    } else {
                        endPara++;
                    }

                    // The inner loop grows the candidate line [startLine, endLine) one character
                    // at a time and measures it. When the next emitted line would be the last
                    // allowed one, the ellipsis is included in the measurement.
                    for (int endLine = startLine; endLine <= endPara; endLine++) {
                        CharSequence line = getText().subSequence(startLine, endLine);
                        measureText.clear();
                        measureText.append(line);
                        if (maxLines == lineCount + 1) {
                            measureText.append(ellipsisText);
                        }
                        float width = measureParagraph(measureText);
                        // A line is emitted when it overflows or reaches the paragraph end.
                        // Example: width fits three characters and the text is "abcdef". "abcd"
                        // overflows, so "abc" is emitted and the next line restarts at 'd'. "def"
                        // then ends the paragraph and is emitted whole, giving "abc\ndef".
                        if (width > maxWidth || endLine == endPara) {
                            if (width > maxWidth) {
                                startLine = endLine - 1;
                            } else {
                                startLine = endLine;
                            }

                            // 未到段尾时去掉超出宽度的最后一个字符
                            int headE = line.length() - 1;
                            // At the paragraph end the full line is kept, including its own
                            // trailing '\n' when there is one. After an overflow, the character
                            // that did not fit is dropped from this line.
                            if (startLine == endPara) {
                                headE = line.length();
                            }

                            // 增加行计数
                            lineCount++;
                            renderedText.append(line.subSequence(0, headE));
                            // When the limit is reached, the ellipsis is appended and endLine and
                            // endPara both jump to contentLength. That ends the inner loop and,
                            // through startPara = endPara, the outer one. Otherwise a '\n'
                            // separates emitted lines, unless the line already ends in one or the
                            // text is finished.
                            if (maxLines == lineCount) {
                                // 添加省略号
                                renderedText.append(ellipsisText);
                                // 退出
                                endLine = contentLength;
                                endPara = contentLength;
                            } else {
                                endLine = startLine;
                            }

                            // 补上换行符
                            if (endLine != contentLength
                                    && renderedText.charAt(renderedText.length() - 1) != '\n')
                                renderedText.append("\n");
                        }
                    }
                }

                // Storing the result in the bean marks it done, so a rebind through showContent or
                // setContent shows this truncated text without reparsing.
                contentData.highlighted = true;
                contentData.spannable.clear();
                contentData.spannable.append(renderedText);

                this.setText(renderedText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 帖子内容
     */
    public void setContent(CommunityContentBean contentData) {
        this.contentData = contentData;

        // Unlike showContent, this does no link parsing; unhighlighted text only gets emoji
        // conversion.
        CharSequence displayText = contentData.spannable;
        if (!contentData.highlighted) displayText = ReplyTextHelper.toSpannable(getContext(), displayText);

        this.setText(displayText);
    }

    @Override
    public void setMaxLines(int maxLines) {
        // The stored value drives the truncation in onLayout, and the super call still applies
        // TextView's own line limit.
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }
}
