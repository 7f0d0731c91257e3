/*
 * Horizontal game list item that doubles as a download button. initViews binds the icon, title,
 * info, description and flag views plus the inherited button. setEntityGameBean registers the bean
 * with the base class and fills icon, title, a "category | size" info line and the summary, while
 * progress updates only pass the state code to setDownloadStatus.
 */
package com.garnorio.app.widget.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.view.GameFlagView;
import com.garnorio.m25258.widget.download.ApkDownloadButton;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.SizeFormatter;

/**
 * 横向的游戏item
 */
public class GameInfoItemHorizontalLayout extends ApkDownloadButton {

    /**
     * icon
     */
    private ImageView iconView;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 信息 cate | size
     */
    private TextView infoView;

    /**
     * 描述
     */
    private TextView descView;

    /**
     * 标签
     */
    private GameFlagView flagView;

    public GameInfoItemHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        iconView = (ImageView) findViewById(R.id.layout_game_horizontal_item_icon);
        titleView = (TextView) findViewById(R.id.layout_game_horizontal_item_title);
        infoView = (TextView) findViewById(R.id.layout_game_horizontal_item_info);
        descView = (TextView) findViewById(R.id.layout_game_horizontal_item_desc);
        button = (TextView) findViewById(R.id.layout_game_horizontal_item_down);
        flagView = (GameFlagView) findViewById(R.id.layout_game_horizontal_item_flag);
    }

    @Override
    protected void updateProgress(String id, int progress, int total, String status, int currentProgress) {
        // Only the state code is used here; progress and total are not drawn.
        setDownloadStatus(currentProgress);
    }

    @Override
    protected void applyStyle(boolean isGame, int status, int fraction) {
    }

    public void setEntityGameBean(GameSummaryBean gameItemBean) {
        // Hands the bean to the base download logic first; the views are filled afterwards.
        super.setDownloadInfoBean(gameItemBean);
        // 显示图标
        ImageLoaderUtils.displayImage(gameItemBean.filePath, iconView,
                ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
        // 显示标题
        titleView.setText(gameItemBean.iconUrl);
        // 显示信息
        StringBuffer sb = new StringBuffer();
        // A null or empty category drops the name and separator, so the line shows "<size>"
        // instead of "<category> | <size>".
        if (!TextUtils.isEmpty(gameItemBean.categoryName)) {
            sb.append(gameItemBean.categoryName);
            sb.append(" | ");
        }
        sb.append(SizeFormatter.formatFileSize(gameItemBean.totalSize));
        // No download count is shown here, unlike the diamond and detail layouts.
        infoView.setText(sb);
        // 显示描述
        descView.setText(gameItemBean.summary);
    }
}
