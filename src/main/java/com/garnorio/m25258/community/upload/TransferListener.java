/*
 * Progress hook: transferred receives the cumulative bytes sent, and total receives a length.
 */
package com.garnorio.m25258.community.upload;

public abstract interface TransferListener
{
  public abstract void transferred(long length);

  public abstract void total(long length);
}
