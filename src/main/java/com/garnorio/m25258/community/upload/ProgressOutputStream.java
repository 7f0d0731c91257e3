/*
 * Counts bytes as they pass to the wrapped stream and reports the running total after every write,
 * e.g. writes of 4096 and then 100 bytes report 4096 and then 4196.
 */
package com.garnorio.m25258.community.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * 说明：重新封装OutputStream，以便增加对发送进度的处理.
 * 
 */
public class ProgressOutputStream extends FilterOutputStream
{
  public ProgressOutputStream(OutputStream out, TransferListener listener)
  {
    super(out);
    this.listener = listener;
    count=0;
  }

  private long count = 0;

  private final TransferListener listener;

  public void write(int oneByte)
    throws IOException
  {
    this.out.write(oneByte);
    count += 1L;
    this.listener.transferred(count);
  }

  /**
   * Overridden so that an array reaches the wrapped stream in one call with one report;
   * FilterOutputStream's default would write and report byte by byte.
   */
  public void write(byte[] buffer, int offset, int length)
    throws IOException
  {
    this.out.write(buffer, offset, length);
    count += length;
    this.listener.transferred(count);
  }
}
