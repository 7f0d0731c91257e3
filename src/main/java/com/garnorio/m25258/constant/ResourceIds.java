/*
 * Text resource ids held as literal int constants for empty-list messages and one toast.
 */
package com.garnorio.m25258.constant;

/**
 * <p/>
 * 资源文件引用id常量辅助类
 * <p/>
 */
public final class ResourceIds {

    /**
     * 显示应用管理界面时，已安装列表没有数据显示文字id
     */
    public static final int nodata_app_manager = 2131427393;
    /**
     * 显示应用管理界面时，下载列表没有数据显示文字id
     */
    public static final int nodata_down = 2131427394;
    /**
     * 显示消息列表时，消息列表没有数据显示文字id
     */
    public static final int nodata_msg = 2131427395;

    /**
     * 搜索列表没有数据显示文字id
     */
    public static final int nodata_search_result = 2131427396;
    /**
     * 显示toast时，sdcard文件显示未挂载，文字id
     */
    public static final int toast_sdcard_file_unuse;

    static {
        // Because it is assigned in a static initializer instead of at its declaration, this field
        // is not a compile-time constant. Reads of it load the class rather than being inlined.
        toast_sdcard_file_unuse = 2131427629;
    }

}
