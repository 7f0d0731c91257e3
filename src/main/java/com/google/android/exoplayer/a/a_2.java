/*
 * Declares one method, a, taking no arguments and returning nothing.
 */
package com.google.android.exoplayer.a;

public interface a_2 {

  void a();
}
