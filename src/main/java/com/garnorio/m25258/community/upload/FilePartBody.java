/*
 * Streams one slice of a file as a multipart body: length bytes starting at offset, so a file can
 * be sent in pieces. stop() ends a write that is in progress at the next loop check.
 * getContentLength reports the slice length, not the file length.
 */
package com.garnorio.m25258.community.upload;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * <p>
 * 说明：重新封装段附件流，以便在文件上传过程可以接受暂停操作
 * 
 * @see org.apache.http.entity.mime.content.FileBody
 */
public class FilePartBody extends org.apache.http.entity.mime.content.FileBody
{
  public FilePartBody(File file, long offset, int partSize)
  {
    super(file);
    this.offset = offset;
    this.length = partSize;
    this.file = file;
  }

  private final File file;
  private long offset;
  /**
   * Counts the bytes writeTo has copied so far; it is compared against length to end the slice.
   */
  private int written = 0;
  private int length;
  private boolean active = true;

  public void stop()
  {
    this.active = false;
  }

  @Override
  public long getContentLength()
  {
    // Reports the slice length, so the entity sizes this part by partSize rather than by the whole
    // file.
    return this.length;
  }

  public void writeTo(OutputStream out) throws IOException
  {
    // Mode "r" opens the file for reading only, so the file need not be writable.
    RandomAccessFile reader = new RandomAccessFile(this.file, "r");
    if (reader != null) {
      // Reading starts at offset, so with offset 8192 the first byte sent is the file's 8193rd.
      reader.seek(this.offset);
      try {
        byte[] buffer = new byte[4096];
        int size = 4096;
        // The loop stops on stop(), at end of file, or when the slice is full. Because each pass
        // reads before active is checked, the bytes of the read that follows a stop are dropped.
        for (int result = reader.read(buffer, 0, size); 
          ((active) && (result != -1)); result = reader.read(buffer, 0, size)) {
          out.write(buffer, 0, result);
          written += result;
          if (written >= this.length) {
            break;
          }

          // Shrinks the last read to what remains of the slice: with length 10000, reads go 4096,
          // 4096, then 1808, ending at exactly 10000. If the file ends first, read returns -1 and
          // fewer bytes than length are written.
          if (this.length - this.written < 4096)
            size = this.length - this.written;
        }
        // The flush happens only when the copy was not stopped.
        if (active)
          out.flush();
      }
      finally {
        reader.close();
      }
    }
  }
}
