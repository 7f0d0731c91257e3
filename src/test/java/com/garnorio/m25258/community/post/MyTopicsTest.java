/*
 * Logs in, opens main tab 4, taps the my-posts entry and reads the text of the screen that this
 * starts, expecting one published topic title as a line of its own. The tall screen qualifier
 * gives the list room to lay out more rows at once.
 */
package com.garnorio.m25258.community.post;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.community.CommunityScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My posts (tab 4, "我的话题"): the published topics, title only. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyTopicsTest extends ServerTest {

    @Test
    public void publishedTopicsAreListed() throws Exception {
        CommunityScreens.login();
        Activity main = CommunityScreens.mainTab(4);
        main.findViewById(R.id.fragment_user_post).performClick();
        Activity subjects = CommunityScreens.next();
        AppScreens.settle();
        String shown = CommunityScreens.text(subjects);
        assertTrue(shown, shown.contains("第三关怎么过？\n"));
    }
}
