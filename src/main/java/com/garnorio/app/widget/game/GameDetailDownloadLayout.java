/*
 * Download button of the game detail bottom bar that pairs the inherited button text view with a
 * progress bar. Each progress update sizes the bar to total, fills it to progress, switches
 * between a transparent button over a visible bar and a framed button with the bar gone, then
 * passes the state code to setDownloadStatus.
 */
package com.garnorio.app.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.widget.download.ApkDownloadButton;

public class GameDetailDownloadLayout extends ApkDownloadButton {
    private ProgressBar progressBar;

    public GameDetailDownloadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        button = (TextView) findViewById(R.id.activity_game_detail_bottom_layout_download);
        progressBar = (ProgressBar) findViewById(R.id.activity_game_detail_bottom_layout_progress);
    }

    @Override
    protected void updateProgress(String id, int progress, int total, String status, int currentProgress) {
        // Max is reset on every update, so e.g. total 200 and progress 50 fill a quarter of the
        // bar.
        progressBar.setMax(total);
        progressBar.setProgress(progress);

        // Codes 1, 2, 4, 5, 6 and -4 show the bar; any other code, for example 3 or 0, hides it
        // and restores the yellow frame.
        if (2 == currentProgress || 4 == currentProgress
                || 1 == currentProgress || 5 == currentProgress
                || 6 == currentProgress || -4 == currentProgress) {
            button.setBackgroundResource(R.color.common_transparent);
            progressBar.setVisibility(VISIBLE);
        } else {
            button.setBackgroundResource(R.drawable.common_yellow_frame_round_selector);
            progressBar.setVisibility(GONE);
        }

        setDownloadStatus(currentProgress);
    }

    @Override
    protected void applyStyle(boolean isGame, int status, int fraction) {
    }

    @Override
    public void release() {
        super.release();
        progressBar = null;
    }
}
