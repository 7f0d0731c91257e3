/*
 * Formats a count of seconds as zero-padded hours:minutes:seconds, for example 3725 gives
 * 01:02:05. Hours don't wrap, so 360000 gives 100:00:00.
 */
package com.garnorio.video.play;

public class TimeFormatter {
    /**
     * 格式化时间
     */
    public static String formatTime(long time) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("%02d", time / 3600)).append(":");
        sb.append(String.format("%02d", time / 60 % 60)).append(":");
        sb.append(String.format("%02d", time % 60));
        return sb.toString();
    }
}
