package com.garnorio.m25258.community.upload;

/**
 * key is the file's absolute path. VideoUploadRequest passes null id and url to onSuccess.
 */
public abstract interface UploadCallback
{
  public abstract void onFailed(String key, Object error);

  public abstract void onProgress(String key, long uploaded, long total, boolean success);

  public abstract void onUploadStart(String key);

  public abstract void onSuccess(String key, String resId, String resUrl);
  
}
