/*
 * Holds a single plain text string with no behaviour.
 */
package com.garnorio.community.bean;

public class CommunityTextBean {
    /**
     * 文字内容
     */
    public String text;
}
