package com.garnorio.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.PictureActivity;
import com.garnorio.m25258.nav.router.GameRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Game detail (info, comments, collect) and the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity open(String id, String title) throws Exception {
        GameRouter.startGameDetailActivity(app, id, title);
        Activity detail = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        AppScreens.settle();
        return detail;
    }

    private static ListView visibleList(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = visibleList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int commentCount(Activity detail) {
        String tab = ((TextView) detail.findViewById(R.id.tab_game_comment)).getText().toString();
        return Integer.parseInt(tab.substring(tab.indexOf('(') + 1, tab.indexOf(')')));
    }

    private static Dialog writeComment(Activity detail, String comment) {
        detail.findViewById(R.id.activity_game_detail_bottom_layout_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_game_detail_comment_input)).setText(comment);
        dialog.findViewById(R.id.dlg_sure).performClick();
        return dialog;
    }

    @Test
    public void detailShowsTheGameAndPagesAndPostsComments() throws Exception {
        AppScreens.logIn("13800000000", "123456");
        Activity detail = open("1001", "星际突围VR");
        String text = AppScreens.text(detail.getWindow().getDecorView());
        assertTrue(text, text.startsWith("星际突围VR\n星际突围VR\n射击 | 296.0KB | 5.2万下载\n详情\n评论("));
        assertTrue(text, text.contains(")\n截图\n小编推荐\n驾驶战机突破星际封锁\n简介\n"));
        // The seed data has 11 comments on this game; tests sharing the server may have added more.
        int count = commentCount(detail);
        assertTrue(count >= 11);
        // Related games: the same category first.
        assertTrue(text, text.contains("适配信息\nAndroid 4.0 及以上"));
        assertEquals(4.5f, ((android.widget.RatingBar) detail.findViewById(R.id.activity_game_detail_info_ratingbar)).getRating(), 0f);
        assertTrue(text, text.contains("相关推荐\n丧尸围城\n空战王牌\n末日狙击\n"));

        detail.findViewById(R.id.tab_game_comment).performClick();
        AppScreens.settle();
        ListView comments = visibleList(detail.findViewById(R.id.layout_framelayout));
        assertEquals(10, comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount());
        comments.setSelection(comments.getAdapter().getCount() - 1);
        AppScreens.settle();
        assertEquals(Math.min(20, count), comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount());

        Dialog dialog = writeComment(detail, "很好玩的游戏");
        AppScreens.settle();
        assertFalse(dialog.isShowing());
        assertEquals("评论提交成功", ShadowToast.getTextOfLatestToast());
        comments.setSelection(0);
        AppScreens.settle();
        text = AppScreens.text(detail.getWindow().getDecorView());
        assertTrue(text, text.contains("评论(" + (count + 1) + ")\n小明\n刚刚\n很好玩的游戏\n"));
    }

    @Test
    public void commentNeedsLoginAndThreeCharacters() throws Exception {
        Activity detail = open("1001", "星际突围VR");
        int count = commentCount(detail);
        detail.findViewById(R.id.tab_game_comment).performClick();
        AppScreens.settle();
        detail.findViewById(R.id.activity_game_detail_bottom_layout_comment).performClick();
        assertEquals("start_login_activity", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(ShadowDialog.getLatestDialog());

        AppScreens.logIn("13800000000", "123456");
        Dialog dialog = writeComment(detail, "");
        assertEquals(app.getString(R.string.toast_detail_comment_none), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dlg_game_detail_comment_input)).setText("好玩");
        dialog.findViewById(R.id.dlg_sure).performClick();
        assertEquals(app.getString(R.string.toast_detail_comment_to_small), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        AppScreens.settle();
        assertEquals(count, commentCount(detail));
    }

    @Test
    public void collectTogglesTheBookmarkOnTheServer() throws Exception {
        AppScreens.logIn("13800000000", "123456");
        Activity detail = open("1008", "太空漫步");
        View mark = detail.findViewById(R.id.activity_game_detail_bottom_layout_mark);
        boolean marked = mark.isSelected();
        mark.performClick();
        AppScreens.settle();
        assertEquals(!marked, mark.isSelected());
        assertEquals(marked ? "取消收藏成功~" : "收藏成功~", ShadowToast.getTextOfLatestToast());
        // A new detail screen asks the server, which has kept the change.
        View again = open("1008", "太空漫步").findViewById(R.id.activity_game_detail_bottom_layout_mark);
        assertEquals(!marked, again.isSelected());
        again.performClick();
        AppScreens.settle();
        assertEquals(marked, again.isSelected());
    }

    @Test
    public void collectThatFailsOfflineClosesItsDialogAndCanBeTappedAgain() throws Exception {
        AppScreens.logIn("13800000000", "123456");
        Activity detail = open("1008", "太空漫步");
        View mark = detail.findViewById(R.id.activity_game_detail_bottom_layout_mark);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.beforeCall = call -> {
            if (call.endsWith("Bookmark")) {
                throw new IllegalStateException("connection lost");
            }
        };
        try {
            mark.performClick();
            AppScreens.settle();
        } finally {
            server.beforeCall = null;
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(mark.isClickable());
    }

    @Test
    public void unknownGameShowsTheLoadFailure() throws Exception {
        Activity detail = open("9999", "");
        assertTrue(AppScreens.text(detail.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }

    @Test
    public void screenshotTapOpensThePictureViewerAtThatPicture() throws Exception {
        Activity detail = open("1001", "星际突围VR");
        ((ViewGroup) detail.findViewById(R.id.layout_screen_shot_content)).getChildAt(1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), intent.getComponent().getClassName());
        Activity pictures = AppScreens.launch(intent);
        ViewPager pager = pictures.findViewById(R.id.layout_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(server.url() + "/img/game-1001-shot2.png", intent.getStringArrayListExtra("data").get(1));
    }
}
