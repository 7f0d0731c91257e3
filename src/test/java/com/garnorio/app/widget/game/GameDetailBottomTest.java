/*
 * Opens the detail screen for game 1001 through GameRouter, launches the activity that Robolectric
 * recorded, and taps the bottom bar's share and download buttons where they are drawn. Share must
 * open a ShareDialog and leave a title and link on the bottom layout, built from the game name and
 * the server URL. The dialog is dismissed before the download tap. Because Robolectric reports a
 * mobile network, download must start the Wi-Fi notice activity.
 */
package com.garnorio.app.widget.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.setttings.WifiDownNoticeActivity;
import com.garnorio.m25258.dialog.ShareDialog;
import com.garnorio.m25258.nav.router.GameRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The game detail's share and download buttons, tapped where the screen shows them, reach their services. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailBottomTest extends ServerTest {
    @Test
    public void shareOffersTheGamesLinkAndDownloadStartsTheDownloadPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GameRouter only starts the intent. The test launches the activity itself from
        // Robolectric's recorded intents.
        GameRouter.startGameDetailActivity(app, "1001", "星际突围VR");
        Activity detail = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        AppScreens.settle();

        // tapAt sends the touch at the view's position on screen, so the button must actually be
        // visible there.
        AppScreens.tapAt(detail, detail.findViewById(R.id.activity_game_detail_bottom_layout_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        GameDetailBottomLayout bottom = detail.findViewById(R.id.activity_game_detail_bottom_layout);
        assertEquals("星际突围VR", bottom.shareTitle);
        // The share link is the server base URL followed by /game/ and the game id.
        assertEquals(server.url() + "/game/1001", bottom.shareUrl);
        ShadowDialog.getLatestDialog().dismiss();

        // On mobile data (Robolectric's network) a download first asks about Wi-Fi.
        AppScreens.tapAt(detail, detail.findViewById(R.id.activity_game_detail_bottom_layout_download));
        // The intent is only read from Robolectric's record and is not launched.
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiDownNoticeActivity.class.getName(), download.getComponent().getClassName());
    }
}
