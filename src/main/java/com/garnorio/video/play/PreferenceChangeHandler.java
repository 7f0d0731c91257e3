/*
 * Network-change listener for a VideoView: on each change it checks connectivity and either shows
 * the surface and resumes playback, or hides the surface, pauses and shows the error text.
 */
package com.garnorio.video.play;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.garnorio.pelrorel.util.NetworkStateHandler;

class PreferenceChangeHandler implements SharedPreferences.OnSharedPreferenceChangeListener {
    final VideoView videoView;

    PreferenceChangeHandler(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.i("TAG", "OnSharedPreferenceChangeListener-----------:" + NetworkStateHandler.isNetworkAvailable(this.videoView.getContext()));
        // onPauseView shows the player surface and restarts playerWrap, while onResumeView below
        // hides it and pauses; both do nothing when no data source was set.
        if (NetworkStateHandler.isNetworkAvailable(this.videoView.getContext())) {
            this.videoView.onPauseView();
        } else {
            this.videoView.onResumeView();
            // The error text replaces the loading animation, since showText makes onDraw draw only
            // the text.
            this.videoView.statusView.setOnError(true);
            // 没有播放地址时播放器未创建
            if (this.videoView.playerManager != null) {
                this.videoView.playerManager.setVisibility(View.GONE);
            }
        }
    }
}
