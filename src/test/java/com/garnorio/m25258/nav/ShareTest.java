/*
 * Opens a game detail screen and an evaluation page through AppRouter.openLink, opens each one's
 * share dialog and runs the same checks on it. shareThroughDialog reads the latest dialog, so each
 * screen's share button must be clicked just before it is called.
 */
package com.garnorio.m25258.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.dialog.ShareDialog;
import com.garnorio.m25258.nav.router.AppRouter;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a game and an evaluation: the share dialog, WeChat (real SDK, not installed here) and QQ (stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ServerTest {

    private Activity open(String jumpType, String name, String id, String jump) throws Exception {
        // openLink only starts an intent; launch and settle turn it into a loaded screen.
        AppRouter.openLink(RuntimeEnvironment.getApplication(), jumpType, name, id, jump, "");
        Activity screen = AppScreens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppScreens.settle();
        return screen;
    }

    /** WeChat answers "not installed" and the dialog stays; QQ's stand-in fails the share and the dialog closes. */
    private void shareThroughDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        dialog.findViewById(R.id.dlg_share_weixin).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dlg_share_weixin_friend).performClick();
        // The WeChat friends button is also expected to leave the dialog open; no toast is checked
        // for it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dlg_share_qq).performClick();
        // The dialog is expected to close after 200 ms of looper time, and the failure toast to be
        // shown.
        AppScreens.idleFor(200);
        assertFalse(dialog.isShowing());
        assertEquals("分享失败~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareGameAndEvaluation() throws Exception {
        Activity game = open("game_detail", "星际突围VR", "1001", "");
        game.findViewById(R.id.activity_game_detail_bottom_layout_share).performClick();
        shareThroughDialog();

        // The evaluation link carries the page's URL on the test server.
        Activity evaluation = open("evaluating", "《龙之传说》深度评测", "3002", server.url() + "/news/3002");
        ViewGroup bar = (ViewGroup) evaluation.findViewById(R.id.layout_actionbar_title).getParent();
        // Every image menu item in the action bar is clicked, since the share item is not picked
        // out by id; the dialog check then uses whichever dialog came last.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View item = bar.getChildAt(i);
            if (item instanceof ActionbarMenuImageView) {
                item.performClick();
            }
        }
        shareThroughDialog();
    }
}
