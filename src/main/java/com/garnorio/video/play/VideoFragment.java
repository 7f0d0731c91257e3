/*
 * Fragment that hosts one VideoView and starts playback once two things have happened: the view is
 * inflated in onCreateView and onShow has been called. The setters for path, title, type and
 * community mode store values that playIfReady reads, so they must be called before the later of
 * those two events. onCreate and onDestroy keep the screen on for the fragment's lifetime, and
 * most public methods answer false or do nothing once the view is gone.
 */
package com.garnorio.video.play;

import com.garnorio.app.R;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garnorio.pelrorel.util.ViewUtil;

public class VideoFragment extends Fragment {

    /**
     * Null before onCreateView and again after onDestroy.
     */
    private VideoView videoView;
    private Activity activity;
    private boolean viewReady;
    private boolean started;

    private boolean communityPlayer;
    private String videoPath;
    private int videoType;
    private String videoTitle;

    /**
     * Runs from both onShow and onCreateView, so whichever comes second does the work; onShow
     * first leaves viewReady false and nothing happens until the view exists.
     */
    private void playIfReady() {
        if(this.started && this.viewReady) {
            if (!TextUtils.isEmpty(videoPath)) {
                // Order matters: setVideoType creates the playerManager that onPauseView and
                // onResumeView use once setDataSource has stored a non-empty path.
                this.videoView.setTitle(videoTitle);
                this.videoView.setVideoType(videoType);
                this.videoView.setDataSource(videoPath);
                // Community players get a data source but are not started here; their status view
                // shows a play button instead.
                if(!this.communityPlayer) {
                    // 播放
                    this.videoView.start();
                }
            } else {
                // 显示出错
                this.videoView.showStatus(true, getString(R.string.toast_unplay_video));
            }
        }
    }

    public void onShow() {
        started = true;
        playIfReady();
    }

    public boolean handleBackPressed() {
        // True means the view consumed the back press, which happens only in full screen.
        return this.videoView != null && this.videoView.handleBackPressed();
    }

    public boolean isFullScreenEnabled() {
        // Non-community players always allow full screen; a community player reports its view's
        // current full-screen state.
        return !this.communityPlayer || (this.videoView != null && this.videoView.isFullScreen());
    }

    public boolean isVideoVisible() {
        // isCommunityMode always returns true, so this is false only for a community player whose
        // view is gone.
        return !this.communityPlayer || (this.videoView != null && this.videoView.isCommunityMode());
    }

    public boolean isPlaying() {
        return this.videoView != null && this.videoView.playerWrap != null && this.videoView.playerWrap.isPlaying();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the activity stored in onCreate; the community flag is passed on right
        // away so the status view can show its play button.
        this.videoView = (VideoView) ViewUtil.inflate(this.activity, R.layout.layout_video_view);
        this.videoView.setCommunityPlayer(this.communityPlayer);
        this.viewReady = true;
        this.playIfReady();
        return this.videoView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume calls onPauseView, which shows the player surface and resumes playback; onPause
        // below calls onResumeView, which hides it and pauses.
        if (this.videoView != null) {
            this.videoView.onPauseView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.videoView != null) {
            this.videoView.onResumeView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the keep-screen-on flag added in onCreate.
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.videoView != null) {
            // Releasing the view stops its listeners and frees the player; nulling the field makes
            // later isPlaying and handleBackPressed calls return false.
            this.videoView.release();
            this.videoView.removeAllViews();
            this.videoView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this.getActivity();
        // Keeps the display awake while this fragment exists; onDestroy clears it.
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setCommunityPlayer(boolean isCommunityPlayer) {
        // Read in onCreateView and playIfReady, so it must be set before the view is created.
        this.communityPlayer = isCommunityPlayer;
    }

    public void setFullScreen(boolean fullScreen) {
        // Only community players switch full screen here, and the view must already exist.
        if(this.communityPlayer) {
            this.videoView.setFullScreen(fullScreen);
        }
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVoiceValue(int voiceValue) {
        // Ignored before onCreateView and after onDestroy.
        if(this.videoView != null) {
            this.videoView.setVoiceValue(voiceValue);
        }
    }
}
