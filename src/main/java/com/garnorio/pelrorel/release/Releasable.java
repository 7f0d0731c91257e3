/*
 * Callback interface that ViewBinder calls once for each registration when the owning Context is
 * released.
 */
package com.garnorio.pelrorel.release;

/**
 * An object that drops its listeners and references when the screen it belongs to ends.
 * Register it with ViewBinder under that screen's Context.
 */
public interface Releasable {
    void release();
}
