/*
 * Lets ScreenOrientationListener ask whether automatic rotation is currently locked.
 */
package com.garnorio.video.play;

/**
 * 屏幕方向是否被锁定
 */
public interface OrientationLockCheck {
    boolean isLocked();
}
