/*
 * Multipart entity that reports send progress and can be stopped. writeTo wraps the output in a
 * ProgressOutputStream, which passes cumulative byte counts to the listener.
 */
package com.garnorio.m25258.community.upload;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * 说明：可接受暂停和进度监听的http请求实体
 * 
 * 将可以接受暂停及发送进度侦听的OutputStream与附件流合成一个复合流
 * 
 */
public class ProgressHttpEntity extends org.apache.http.entity.mime.MultipartEntity
{
  public ProgressHttpEntity(TransferListener listener)
  {
    this.listener = listener;
  }

  private final TransferListener listener;
  private boolean active = true;

  public void stop() {
    this.active = false;
  }

  public void writeTo(OutputStream out) throws IOException {
    // stop() only affects later writeTo calls, which throw before any byte is written; a write
    // that is already running carries on.
    if (!this.active) {
      throw new IOException("已被暂停");
    }
    super.writeTo(new ProgressOutputStream(out, this.listener));
  }
}
