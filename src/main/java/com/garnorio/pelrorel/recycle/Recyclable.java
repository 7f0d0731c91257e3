/*
 * Callback interface with one method, which ViewBinder calls when the screen that registered it
 * ends.
 */
package com.garnorio.pelrorel.recycle;

/**
 * Same contract as Releasable under the name recycle. Register it with ViewBinder under the
 * screen's Context; recycle runs when that screen ends.
 */
public interface Recyclable {
    void recycle();
}
