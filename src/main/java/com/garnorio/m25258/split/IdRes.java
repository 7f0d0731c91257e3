/*
 * View ID constants that must match the IDs generated for the same names in the layouts.
 * findViewById with a stale value returns null or another view.
 */
package com.garnorio.m25258.split;

public final class IdRes {
    public static final int fragment_video_split=0x7f0a0182;
    public static final int fragment_video_split_back=0x7f0a0184;
    /**
     * Declaration order differs from numeric order: the frame's ID 0x7f0a0183 sits between
     * fragment_video_split and its back view.
     */
    public static final int fragment_video_split_frame=0x7f0a0183;
    public static final int fragment_video_split_time=0x7f0a0185;
    public static final int item_touch_helper_previous_elevation=0x7f0a0006;
    public static final int layout_recycleview=0x7f0a01d5;
    public static final int layout_recycleview_pull=0x7f0a01d6;
    public static final int layout_video_split_item=0x7f0a0206;
    public static final int layout_video_split_item_icon=0x7f0a0207;
    public static final int layout_video_split_item_name=0x7f0a0208;
}
