package com.garnorio.m25258.community.reply;

/**
 * 当前View支持评论动作
 */
public interface ReplyHost extends ReplyListener {
    /**
     * 返回当前评论功能是否开启
     *
     * @return
     */
    boolean isReplyEnabled();

    /**
     * TextView 展示文字的时候要处理点击Span的动作，返回该对象
     *
     * @return
     */
    ReplyClickableSpan getClickSpan();
}
