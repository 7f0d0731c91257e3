/*
 * Receives a BaseUploadTask's events in this order: onStart, then onProgress as the uploaded count
 * over the item total, then onFinish once every file has an id, then onPostDone or onPostFailed
 * for the final request.
 */
package com.garnorio.m25258.community.upload;

public abstract interface BaseUploadCallback
{
  public abstract void onProgress(int current, int total);

  public abstract void onFinish();

  public abstract void onStart();

  public abstract void onPostDone(Object object);

  public abstract void onPostFailed(String error);
}
