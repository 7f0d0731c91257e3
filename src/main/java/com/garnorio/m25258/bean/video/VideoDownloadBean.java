/*
 * Its only behavior is the constructor, which presets the inherited url field; every other field
 * keeps DownloadTaskBean's default until a caller sets it.
 */
package com.garnorio.m25258.bean.video;

import com.garnorio.m25258.bean.DownloadTaskBean;

/**
 * 视频下载记录
 * A video download as the download rows bind it: name is the download URL, iconUrl the display
 * name, filePath the icon, description where it came from; the file type is always mp4.
 */
public class VideoDownloadBean extends DownloadTaskBean {

    public VideoDownloadBean() {
        url = "mp4";
    }
}
