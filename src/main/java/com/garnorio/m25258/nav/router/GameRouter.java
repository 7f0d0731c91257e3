package com.garnorio.m25258.nav.router;

import android.content.Context;
import android.content.Intent;

import com.garnorio.app.game.GameCategoryItemListActivity;
import com.garnorio.app.game.GameDetailActivity;
import com.garnorio.app.game.GameDiamondDetailActivity;
import com.garnorio.app.game.GameDiamondListActivity;
import com.garnorio.app.game.GameListActivity;

/**
 * @function: 跳转Game的相关的activity
 */
public class GameRouter {
    /**
     * @function: 打开游戏列表
     * @param context Context
     * @param title String
     * @param slug String
     */
    public static void startGameListActivity(Context context, String title, String slug) {
        // The extra keys "title" and "slug" must match the names the target activity reads.
        Intent intent = new Intent(context, GameListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("slug", slug);
        // NEW_TASK lets callers pass a non-Activity context, such as the application, without
        // startActivity throwing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开钻石详情
     * @param context Context
     * @param title String
     * @param url String
     * @param summary String
     * @param shareUrl String
     * @param id String
     */
    public static void startGameDiamondDetailActivity(Context context, String title, String url, String summary, String shareUrl, String id) {
        // Both url and shareUrl are passed separately; AppRouter.openLink passes the same jump
        // value for both.
        Intent intent = new Intent(context, GameDiamondDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // "id" carries the record id, which openLink takes from its url argument for the
        // "evaluating" type.
        intent.putExtra("id", id);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("summary", summary);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开游戏分类列表
     * @param context Context
     * @param title String  
     * @param categoryId String
     */
    public static void startGameCategoryItemListActivity(Context context, String title, String categoryId) {
        Intent intent = new Intent(context, GameCategoryItemListActivity.class);
        intent.putExtra("title", title);
        // The category id is sent under "category_id", not "id".
        intent.putExtra("category_id", categoryId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开游戏详情页面
     * @param context Context
     * @param _id String
     * @param title String
     */
    public static void startGameDetailActivity(Context context, String _id, String title) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        // The id goes under "_id"; openLink passes its url argument here for "game_detail" links.
        intent.putExtra("_id", _id);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开钻石列表
     * @param context Context
     */
    public static void startGameDiamondListActivity(Context context) {
        Intent intent = new Intent(context, GameDiamondListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
