/*
 * Opens a game detail while the stub server is stopped, so the screen's loading layout shows its
 * failed state. The test then restores the address on ApiClient and taps the retry view.
 * Screens.state reads the layout's current state text, and stateView finds the view showing a
 * given text. The retry must show the loading text at once, on the click itself. After settling,
 * no state text should remain and the detail content should be shown.
 */
package com.garnorio.pelrorel.app.base;

import static com.garnorio.pelrorel.fragment.Screens.state;
import static com.garnorio.pelrorel.fragment.Screens.stateView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.nav.router.GameRouter;
import com.garnorio.pelrorel.fragment.Screens;
import com.garnorio.pelrorel.http.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loading layout of a screen that loads its data (BaseTabFragmentActivity): fail, then retry. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends ServerTest {

    @Test
    public void gameDetailShowsFailThenLoadsAgainOnRetry() throws Exception {
        // stopServer returns the address in use, kept so ApiClient can be pointed back at it.
        String address = Screens.stopServer();
        GameRouter.startGameDetailActivity(RuntimeEnvironment.getApplication(), "1001", "星际突围VR");
        Activity detail = AppScreens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The outermost loading layout is the screen's; the fragments' ones sit inside it.
        View screen = detail.findViewById(R.id.loading_layout);
        AppScreens.settle();
        assertEquals("加载失败，点击重试", state(screen));

        // The address is restored before the tap, so the retry's request goes to it.
        ApiClient.getInstance().setBaseUrl(address);
        stateView(screen, "加载失败，点击重试").performClick();
        assertEquals("正在加载…", state(screen));
        AppScreens.settle();
        // An empty state text means neither the loading nor the failed state is shown.
        assertEquals("", state(screen));
        String text = AppScreens.text(screen);
        assertTrue(text, text.contains("驾驶战机突破星际封锁") && text.contains("相关推荐"));
    }
}
