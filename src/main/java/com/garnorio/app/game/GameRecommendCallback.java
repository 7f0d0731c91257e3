/*
 * Handles the related-apps response, the last step of GameDetailActivity's load chain. It hands
 * the stored detail bean and the related list to every view on that screen, then removes the
 * loading page.
 */
package com.garnorio.app.game;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * 相关推荐回调
 */

class GameRecommendCallback extends ProtocolListener {

    final GameDetailActivity activity;

    GameRecommendCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // A failure at this step shows the same fail page as a failed detail request, even though
        // the detail itself was loaded.
        if (!activity.isFinishing()) {
            //显示错误页
            activity.showLoadFailLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        // Casts the payload to a raw List and routes it to the typed overload.
        onSuccess(response, (List) data);
    }

    public void onSuccess(ApiResponse response, List data) {
        // gameDetailBean must already be set by GameDetailInfoCallback, because its fields are
        // read for the share data. The order matters: the fragment gets its list and bean before
        // lazyLoadData, tab 0 is selected, the bookmark state is requested, and the loading page
        // is removed last, once every view has been filled.
        if (!activity.isFinishing()) {
            //添加到fragment里面
            activity.recommendFragment.setGameRecommendList(data);
            //添加详情对象
            activity.recommendFragment.setEntityGameDetailBean(activity.gameDetailBean);
            //加载详情对象
            activity.headerInfoLayout.setEntityGameDetailBean(activity.gameDetailBean);
            //加载下载
            activity.downloadLayout.setDownloadInfoBean(activity.gameDetailBean);
            //设置分享相关参数
            activity.bottomLayout.setShareData(activity.gameDetailBean.iconUrl, activity.gameDetailBean.summary, activity.gameDetailBean.shareUrl);
            //设置评论
            activity.commentView.setGameInfo(2, activity.gameId);
            //开始加载数据
            activity.recommendFragment.lazyLoadData(activity.context);
            //切换到第一个按钮
            activity.setCurrentFragment(0);
            //加载关注状态
            activity.loadCommentList();
            //去掉进度页
            activity.hideLoadingLayout();
        }
    }
}
