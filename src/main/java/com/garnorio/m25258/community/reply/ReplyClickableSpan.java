package com.garnorio.m25258.community.reply;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 点击评论，回复中的文字
 */
public class ReplyClickableSpan extends ClickableSpan {

    // 点击的文字是否正常显示/按下的状态
    private boolean pressed;
    // 点击span评论id
    private String commentId;
    // 用户id
    private String userId;
    // 回复用户名称
    private String userName;
    // 文字颜色
    private int textColor;
    // span的背景色
    private int bgColor;
    // 文字尺寸
    private float textSize;
    // 用户点击span的监听
    private UserClickListener listener;

    /**
     * 构造器
     *
     * @param listener  监听
     * @param commentId 评论id
     * @param replyId   用户id
     * @param userName  用户名称
     * @param textColor 文字颜色
     * @param textSize  文字大小
     * @param bgColor   span背景色
     */
    public  ReplyClickableSpan(UserClickListener listener,String commentId, String replyId, String userName, int textColor, float textSize, int bgColor) {
        this.listener = listener;
        this.commentId = commentId;
        // The replyId argument is stored as the user id and handed to the listener as userId.
        this.userId = replyId;
        this.userName = userName;
        this.textColor = textColor;
        this.textSize = textSize;
        this.bgColor = bgColor;
    }

    /**
     * 构造器
     *
     * @param commentId 评论id
     * @param replyId   用户id
     * @param userName  用户名称
     * @param textColor 文字颜色
     * @param textSize  文字大小
     */
    public ReplyClickableSpan(String commentId, String replyId, String userName, int textColor, float textSize) {
        // This constructor leaves listener null, so onClick only redraws, and bgColor 0, which is
        // transparent when pressed.
        this.commentId = commentId;
        this.userId = replyId;
        this.userName = userName;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    /**
     * get userId
     *
     * @return
     */
    public String getUserId() {
        return userId;
    }

    /**
     * get userName
     *
     * @return
     */
    public String getUserName() {
        return userName;
    }

    /**
     * get commentId
     *
     * @return
     */
    public String getCommentId() {
        return commentId;
    }

    @Override
    public void onClick(View widget) {
        // Redrawing lets the pressed background set by the movement method show or vanish.
        widget.invalidate();
        // Without a listener the click has no effect beyond the redraw.
        if (null != listener) {

            listener.onUserClick(this.commentId, this.userId, this.userName);
        }
    }

    /**
     * set commentId
     *
     * @param id
     */
    public void setCommentId(String id) {
        this.commentId = id;
    }

    /**
     * 设置是否点击为按下或正常
     */
    public void setPressed(boolean isSelected) {
        // The state shows only after the host view is invalidated.
        this.pressed = isSelected;
    }

    /**
     * set userId
     *
     * @param id
     */
    public void setUserId(String id) {
        this.userId = id;
    }

    /**
     * set userName
     *
     * @param name
     */
    public void setUserName(String name) {
        this.userName = name;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The background is set only while pressed.
        if (pressed) {
            ds.bgColor = bgColor;
        }
        // super is not called, so there is no underline and no link colour; only this colour and
        // size apply.
        ds.setColor(textColor);
        ds.setTextSize(textSize);
    }
}
