/*
 * Logs in, opens the messages screen from main tab 4, and checks the text of both tabs: the
 * default tab first, then the by-me tab after a tap. Each expected block is one row's lines joined
 * by newlines, so changing the order of the fields in a row breaks the contains checks.
 */
package com.garnorio.m25258.community.user.message;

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

/** My messages (tab 4, "消息"): replies to me, then my replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MessageListsTest extends ServerTest {

    @Test
    public void repliesToMeAndMyReplies() throws Exception {
        CommunityScreens.login();
        Activity main = CommunityScreens.mainTab(4);
        main.findViewById(R.id.fragment_user_msg).performClick();
        Activity messages = CommunityScreens.next();
        AppScreens.settle();
        String toMe = CommunityScreens.text(messages);
        assertTrue(toMe, toMe.contains("阿杰\n2016-07-11 14:30\n哈哈，我也是。\n回复我的：同推荐，看完腿都软了。\nVR影院\n"));
        assertTrue(toMe, toMe.contains("记得留一个护盾。\n原贴：第三关怎么过？\n星际突围\n"));

        // The second tab is read from the same activity, after settle, once its list has loaded.
        messages.findViewById(R.id.tab_msg_by_me).performClick();
        AppScreens.settle();
        String byMe = CommunityScreens.text(messages);
        assertTrue(byMe, byMe.contains("试了一下果然可以，谢谢！\n原贴：第三关怎么过？\n星际突围\n"));
        assertTrue(byMe, byMe.contains("炮台怎么打得快一点？\n回复阿杰的：先打掉两边的炮台再打核心。\n"));
    }
}
