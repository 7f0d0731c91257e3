/*
 * Accepts only names ending in lowercase ".mp4"; the match is case-sensitive, so ".MP4" files are
 * left out of the scan.
 */
package com.garnorio.m25258.split.app;

import java.io.File;
import java.io.FileFilter;

class Mp4FileFilter
        implements FileFilter {
    final VideoScanTask task;

    Mp4FileFilter(VideoScanTask task) {
        this.task = task;
    }

    public boolean accept(File file) {
        return file.getName().endsWith(".mp4");
    }
}
