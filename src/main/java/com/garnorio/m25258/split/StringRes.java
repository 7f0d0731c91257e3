/*
 * String resource IDs hard-coded as constants. They must match the IDs generated for these names,
 * or text lookups return the wrong string or fail.
 */
package com.garnorio.m25258.split;

public final class StringRes {
    public static final int app_name=0x7f0b0001;
    public static final int nodata_app_manager=0x7f0b0041;
    public static final int nodata_down=0x7f0b0042;
    public static final int nodata_msg=0x7f0b0043;
    public static final int nodata_search_result=0x7f0b0044;
    public static final int text_video_split_3d=0x7f0b00f8;
    public static final int text_video_split_VR=0x7f0b00f9;
    public static final int text_video_split_back=0x7f0b00fa;
    public static final int text_video_split_local=0x7f0b00fb;
    public static final int toast_has_null_video=0x7f0b0115;
    public static final int toast_sdcard_file_unuse=0x7f0b012d;
    public static final int toast_search_local_video=0x7f0b012e;
}
