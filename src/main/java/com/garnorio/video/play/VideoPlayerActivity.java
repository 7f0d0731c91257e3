/*
 * Full-screen activity that hosts a VideoFragment. It builds the fragment from the intent's data
 * path, title and type, and routes the back and volume keys to it.
 */
package com.garnorio.video.play;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import com.garnorio.pelrorel.util.ToastUtils;

/**
 * 播放器
 */
public class VideoPlayerActivity extends FragmentActivity {
    private VideoFragment videoPlayer;


    @Override
    public void onBackPressed() {
        // When the fragment reports that it handled back, the activity stays open and shows a
        // toast; otherwise normal back handling runs.
        if (this.videoPlayer == null || !this.videoPlayer.handleBackPressed()) {
            super.onBackPressed();
        } else {
            ToastUtils.showLongToast(this, StringIds.toast_backPress_unable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is FEATURE_NO_TITLE, which the platform requires before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.layout_framelayout);
        // Strips the scheme and its colon, so file:/sdcard/a.mp4 gives /sdcard/a.mp4; the intent
        // must carry a data URI with a scheme.
        String path = getIntent().getDataString().substring(getIntent().getScheme().length() + 1);
        this.videoPlayer = new VideoFragment();
        this.videoPlayer.setVideoPath(path);
        this.videoPlayer.setVideoTitle(getIntent().getStringExtra("video_title"));
        // Type defaults to 2 when the extra is missing.
        this.videoPlayer.setVideoType(getIntent().getIntExtra("video_type", 2));
        this.videoPlayer.onShow();
        getSupportFragmentManager().beginTransaction().add(IdIds.layout_framelayout, this.videoPlayer).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed and passed to the fragment as ±1 steps; without a fragment they
        // fall through to the default handling.
        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            if (this.videoPlayer != null) {
                this.videoPlayer.setVoiceValue(1);
                return true;
            }
        } else if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode && this.videoPlayer != null) {
            this.videoPlayer.setVoiceValue(-1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
