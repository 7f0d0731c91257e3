/*
 * Supplies the images for a comment; a null or empty list makes ReplySendView send a text-only
 * comment.
 */
package com.garnorio.m25258.community.widget.reply;

import java.util.List;

/**
 * 提供评论时需要上传的图片
 */
public interface ReplyImgsProvider {

    List getImages();
}
