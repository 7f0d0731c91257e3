/*
 * Static helpers around the system AudioManager: read a stream's current and maximum volume, set
 * it, and log both values for seven stream types. Each call looks up the service again from the
 * given context, so nothing is cached.
 */
package com.garnorio.video.play;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class VolumeHelper {
    /**
     * 获取当前声音值
     */
    public static int getStreamVolume(Context context, int type) {
        // type is an AudioManager stream constant such as STREAM_MUSIC; the result is a step index
        // no higher than getStreamMaxVolume for that stream.
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return mAudioManager.getStreamVolume(type);
    }

    /**
     * 设置声音
     */
    public static void setStreamVolume(Context context, int type, int index, int flags) {
        // flags are AudioManager flags such as FLAG_SHOW_UI; 0 sets the volume without showing the
        // volume panel.
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // index is expected to be within 0 and getStreamMaxVolume for the same stream.
        mAudioManager.setStreamVolume(type, index, flags);
    }

    /**
     * 获取某个type音量的最大值
     */
    public static int getStreamMaxVolume(Context context, int type) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 获取最大值
        return mAudioManager.getStreamMaxVolume(type);
    }

    public static void getAllAudioInfo(Context context) {
        // name and type are parallel arrays: name[i] labels type[i], so both must keep the same
        // length and order.
        String[] name = {"STREAM_MUSIC", "STREAM_ALARM", "STREAM_DTMF", "STREAM_NOTIFICATION", "STREAM_RING", "STREAM_SYSTEM", "STREAM_VOICE_CALL"};
        int[] type = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM,
                AudioManager.STREAM_DTMF, AudioManager.STREAM_NOTIFICATION,
                AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM,
                AudioManager.STREAM_VOICE_CALL};

        // Writes three log lines per stream: label and constant, current value, maximum.
        for (int i = 0; i < type.length; i++) {
            Log.i("TAG", name[i] + ":" + type[i]);
            Log.i("TAG", "currentValue:" + getStreamVolume(context, type[i]));
            Log.i("TAG", "maxValue:" + getStreamMaxVolume(context, type[i]));
        }
    }
}
