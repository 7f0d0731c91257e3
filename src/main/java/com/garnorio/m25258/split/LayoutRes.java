/*
 * Layout resource IDs hard-coded for inflating views. Each must stay equal to the generated ID for
 * that layout name.
 */
package com.garnorio.m25258.split;

public final class LayoutRes {
    public static final int fragment_video_split=0x7f030078;
    public static final int layout_recycle_footer=0x7f0300a2;
    public static final int layout_recycle_header=0x7f0300a3;
    public static final int layout_recycleview=0x7f0300a4;
    public static final int layout_recycleview_pull=0x7f0300a5;
    public static final int layout_video_split_item=0x7f0300b6;
}
