/*
 * EditText for composing a reply that may start with a "reply to user" prefix carried by a
 * ReplyClickableSpan. onUserClick inserts, replaces or deletes that prefix. The TextWatcher
 * methods delete the prefix once its text is edited and strip pasted styling other than emoji
 * image spans. onSelectionChanged keeps the cursor out of span interiors, and getContent returns
 * the text without the prefix. release() detaches the watcher and the stored touch listener.
 */
package com.garnorio.m25258.community.widget.reply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.KeyboardUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.community.StringRes;
import com.garnorio.m25258.community.reply.ReplyClickableSpan;
import com.garnorio.m25258.community.reply.UserClickListener;
import com.garnorio.m25258.community.reply.image.CenteredImageSpan;
import com.garnorio.m25258.community.widget.reply.emoji.ReplyTextHelper;

/**
 * 回复内容编辑框
 */
public class ReplyContentEditText extends EditText implements TextWatcher, Releasable, UserClickListener {

    /**
     * changeStart and changeCount hold the start and length of the latest change, recorded in
     * onTextChanged and handed to emoji conversion in afterTextChanged.
     */
    private int changeStart;
    private int changeCount;
    /**
     * Called by getContent after non-empty content is read, so it must be set by then or
     * getContent throws NullPointerException.
     */
    private OnTouchListener touchListener;

    @SuppressLint("NewApi")
    public ReplyContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        ViewBinder.getInstance().register(context, this);
    }

    @Override
    public void release() {
        removeTextChangedListener(this);
        this.touchListener = null;
    }

    /**
     * 移除无用span
     */
    private void removeStaleSpan(Editable text, CharacterStyle span, String userName) {
        // A prefix whose covered length no longer equals its stored name's length was partly
        // edited, so all of its remaining text is deleted. Example: a 6-character prefix after one
        // backspace covers 5 characters and is removed entirely. A detached span (start -1) or an
        // empty range is left alone.
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        if (start > -1 && end > start
                && (end - start) != userName.length()) text.delete(start, end);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onUserClick(String commentId, String userId, String userName) {
        Editable text = this.getEditableText();

        ReplyClickableSpan[] spans = text.getSpans(0, this.length(), ReplyClickableSpan.class);
        float textSize = getTextSize();
        int start = 0;
        int end = 0;
        ReplyClickableSpan span;

        // The raw name is formatted with the text_formatt_community_reply string and a trailing "
        // " argument. This formatted text is what the span stores and displays.
        userName = getResources().getString(StringRes.text_formatt_community_reply, userName, " ");

        // A userId of "-1" requests removal. With no prefix present it returns here; otherwise the
        // existing prefix range is deleted below.
        if (spans.length == 0) {
            if (userId.equals("-1")) return;

            // A new prefix uses color 0xFF0090FF and the current text size. Because start and end
            // stay 0, it is inserted at the beginning.
            span = new ReplyClickableSpan(commentId, userId, userName, 0xFF0090FF, textSize);
        } else {
            // Only the first prefix span is reused, with its ids and name overwritten and its text
            // range replaced.
            span = spans[0];
            start = text.getSpanStart(span);
            end = text.getSpanEnd(span);

            // A detached or empty span collapses the range to 0..0, so the replace below inserts
            // at the start instead of using invalid offsets.
            if (start < 0 || start >= end) {
                start = 0;
                end = 0;
            }

            if (userId.equals("-1")) {
                // delete
                text.delete(start, end);
                return;
            }

            span.setCommentId(commentId);
            span.setUserId(userId);
            span.setUserName(userName);
        }

        // The prefix text is rebuilt from the span's name, so the covered length equals the name
        // length. That keeps removeStaleSpan from deleting it when this edit reaches
        // afterTextChanged.
        SpannableString span2 = new SpannableString(span.getUserName());
        span2.setSpan(span, 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.replace(start, end, span2);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        changeStart = start;
        changeCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Editable text = this.getEditableText();
        // Every style span is checked after each edit. Prefix spans are validated, emoji image
        // spans are kept, and any other span is removed.
        CharacterStyle[] spans = text.getSpans(0, text.length(), CharacterStyle.class);
        for (int i = 0; i < spans.length; i++) {
            CharacterStyle span = spans[i];
            if (span instanceof ReplyClickableSpan) {
                ReplyClickableSpan replySpan = (ReplyClickableSpan) span;
                removeStaleSpan(text, replySpan, replySpan.getUserName());
            } else if (!(span instanceof CenteredImageSpan)) {
                // 防止用户拷贝、粘贴其他富文本内容
                s.removeSpan(span);
            }
        }

        // Emoji conversion receives the start and count of the latest change recorded by
        // onTextChanged.
        ReplyTextHelper.applyEmojiSpans(getContext(), s, changeStart, changeCount, false);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Editable text = super.getEditableText();
        CharacterStyle[] styles = text.getSpans(0, text.length(), CharacterStyle.class);
        int newEnd = selEnd;
        int newStart = selStart;
        // Each selection endpoint strictly inside a style span moves to the nearer edge, with ties
        // going to the start. Example: span 4..10 has middle 7, so a cursor at 8 moves to 10, and
        // one at 7 or 5 moves to 4.
        for (int i = 0; i < styles.length; i++) {
            CharacterStyle span = styles[i];
            int curstart = text.getSpanStart(span);
            int curend = text.getSpanEnd(span);
            int middle = curstart + (curend - curstart) / 2;

            // 光标不停在span内部，移到较近的边界
            if (newStart < curend && newStart > curstart) {
                if (newStart > middle) {
                    newStart = curend;
                } else {
                    newStart = curstart;
                }
            }
            if (newEnd < curend && newEnd > curstart) {
                if (newEnd > middle) {
                    newEnd = curend;
                } else {
                    newEnd = curstart;
                }
            }
        }

        // setSelection re-enters this method. Calling it only when an endpoint moved keeps an
        // unchanged selection from looping.
        if (newStart != selStart || newEnd != selEnd) setSelection(newStart, newEnd);
    }

    /**
     * 在光标处插入表情文本
     */
    public void setEmojiText(String emojiCode) {
        Editable text = this.getEditableText();
        // Replaces the current selection, or inserts at the cursor when nothing is selected. The
        // edit then passes through afterTextChanged like typed text.
        text.replace(getSelectionStart(), getSelectionEnd(), emojiCode);
    }

    /**
     * 获取回复内容，不含回复用户前缀
     */
    public String getContent() {
        Editable text = this.getEditableText();
        // Works on a copy, so the prefix is removed only from the returned string, never from the
        // editable.
        StringBuffer content = new StringBuffer(text.toString());

        ReplyClickableSpan[] spans = text.getSpans(0, this.length(), ReplyClickableSpan.class);
        if (spans.length > 0) {
            ReplyClickableSpan span = spans[0];

            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);

            // Offsets are checked because a detached span reports -1.
            if (start > -1 && end >= start && end <= this.length()) {
                content.delete(start, end);
            }
        }
        // Trimmed, so whitespace-only input counts as empty.
        String draftContent = content.toString().trim();

        // Reading has side effects. Non-empty content hides the keyboard and calls the stored
        // touch listener with a null MotionEvent. Empty content shows a toast and returns an empty
        // string.
        if (!TextUtils.isEmpty(draftContent)) {
            KeyboardUtils.hideSoftInput(getContext(), this);
            touchListener.onTouch(this, null);
        } else {
            ToastUtils.showLongToast(getContext(), "请输入回复内容~");
        }

        return draftContent;
    }

    /**
     * 获取回复用户span，如果没有则返回null
     */
    public ReplyClickableSpan getReplyUserSpan() {
        ReplyClickableSpan span = null;
        Editable text = this.getEditableText();
        ReplyClickableSpan[] spans = text.getSpans(0, this.length(), ReplyClickableSpan.class);
        // When several prefix spans exist, the first one returned by getSpans is used.
        if (spans.length > 0) span = spans[0];
        return span;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The listener is kept locally as well as passed to super, so getContent can call it
        // directly.
        this.touchListener = l;
        super.setOnTouchListener(l);
    }
}
