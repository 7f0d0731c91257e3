package com.garnorio.m25258.community.upload;

public interface ProgressListener {
    /**
     * Byte counts for the current upload; from1080p is passed on unchanged from the upload
     * callback.
     */
    public void onProgress(long uploaded,long total,boolean from1080p);
}
