/*
 * Declares a public final class with no members.
 */
package com.garnorio.video.play;

public final class PlayRes {

}
