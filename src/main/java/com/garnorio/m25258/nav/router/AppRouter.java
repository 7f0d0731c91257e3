/*
 * Provides static launchers for general screens, plus openLink, which maps a server-supplied jump
 * type to a game, video, forum, evaluating or web target. Every launcher adds
 * FLAG_ACTIVITY_NEW_TASK so any Context can start it. openLink only picks the router and the order
 * of arguments.
 */
package com.garnorio.m25258.nav.router;

import android.content.Context;
import android.content.Intent;

import com.garnorio.pelrorel.app.WebViewActivity;
import com.garnorio.pelrorel.util.IntentUtils;
import com.garnorio.m25258.app.MainActivity;
import com.garnorio.m25258.app.PictureActivity;
import com.garnorio.m25258.app.SearchActivity;
import com.garnorio.m25258.community.util.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 跳转app的相关的activity
 */
public class AppRouter {
    /**
     * @function: 打开图片浏览页面
     * @param context Context
     * @param position int
     * @param imageList List<String>
     * @param orientation int
     */
    public static void startPictureActivity(Context context, int position, List<String> imageList, int orientation) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("position", position);
        // Copies the list into an ArrayList because putStringArrayListExtra accepts only that
        // type. A null list throws at addAll.
        ArrayList<String> data = new ArrayList<String>();
        data.addAll(imageList);
        intent.putStringArrayListExtra("data", data);
        intent.putExtra("orientation", orientation);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开内置浏览器加载URL
     *
     * @param context Context
     * @param title String
     * @param url String
     */
    public static void startWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // 标题
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开链接
     * @param context Context
     * @param jumpType String
     * @param name String
     * @param url String
     * @param jump String
     * @param summary String
     */
    public static void openLink(Context context, String jumpType, String name, String url, String jump,String summary) {
        // Calls equals on the literal, so a null or unknown jumpType matches nothing and the
        // method does nothing.
        if ("game_detail".equals(jumpType)) {
            // For game and video details, url carries the item id and name carries the title.
            GameRouter.startGameDetailActivity(context, url, name);
        } else if ("video_detail".equals(jumpType)) {
            VideoRouter.startVideoDetailActivity(context, url, name);
        } else if ("url_link".equals(jumpType)) {
            // Web links open jump, not url.
            IntentUtils.openUrl(context, jump);
        } else if ("forum_detail".equals(jumpType)) {
            IntentLauncher.openSubjectDetail(context, name, url, summary);
        } else if ("evaluating".equals(jumpType)) {
            // Arguments map to title, url, summary, shareUrl and id. name becomes the title, jump
            // serves as both page and share URL, and url becomes the id.
            GameRouter.startGameDiamondDetailActivity(context, name, jump, summary, jump, url);
        }
    }

    /**
     * @function: 打开首页
     * @param context Context
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开搜索页面
     * @param context Context
     */
    public static void startSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
