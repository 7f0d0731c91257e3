/*
 * Top-three item of the ranking header that is also a download button. bindRanking registers the
 * bean with the base class, loads the icon, sets a rank badge and shows bean.iconUrl as the name.
 * Views are found in initViews and dropped in release() after the base class releases.
 */
package com.garnorio.app.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.widget.download.ApkDownloadButton;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ImageLoaderUtils;

public class GameRankingHeaderItemLayout extends ApkDownloadButton implements Releasable {
    private ImageView iconView;
    private ImageView rankView;
    private TextView nameView;

    public GameRankingHeaderItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindRanking(GameSummaryBean gameItemBean, int ranking) {
        // The bean goes to the base class before any view is touched.
        super.setDownloadInfoBean(gameItemBean);
        // 显示图标
        ImageLoaderUtils.displayImage(gameItemBean.filePath, iconView,
                ImageLoaderUtils.buildDisplayOptions(R.color.common_basic_gray));
        // 显示排名图标
        if (ranking == 1) {
            // Rank 1 alone gets 7.5dp top padding on the item and 2.5dp bottom padding under the
            // name; ranks 2 and 3 only change the badge.
            setPadding(0, DensityUtils.dipToPx(getContext(), 7.5f), 0, 0);
            nameView.setPadding(0, 0, 0, DensityUtils.dipToPx(getContext(), 2.5f));
            rankView.setBackgroundResource(R.drawable.lion_icon_m25258_game_rank_top_1);
        } else if (ranking == 2) {
            rankView.setBackgroundResource(R.drawable.lion_icon_m25258_game_rank_top_2);
        } else if (ranking == 3) {
            rankView.setBackgroundResource(R.drawable.lion_icon_m25258_game_rank_top_3);
        }
        // Rankings outside 1 to 3 set no badge but still get the name.
        nameView.setText(gameItemBean.iconUrl);
    }

    @Override
    protected void updateProgress(String id, int progress, int total, String status, int currentProgress) {
        // Progress numbers are not drawn; only the state code reaches setDownloadStatus.
        setDownloadStatus(currentProgress);
    }

    @Override
    protected void applyStyle(boolean isGame, int status, int fraction) {
    }

    @Override
    protected void initViews() {
        iconView = (ImageView) findViewById(R.id.fragment_game_ranking_header_item_icon);
        rankView = (ImageView) findViewById(R.id.fragment_game_ranking_header_item_ranking);
        nameView = (TextView) findViewById(R.id.fragment_game_ranking_header_item_name);
        button = (TextView) findViewById(R.id.fragment_game_ranking_header_item_down);
    }

    @Override
    public void release() {
        super.release();
        iconView = null;
        rankView = null;
        nameView = null;
    }
}
