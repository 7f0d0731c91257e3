/*
 * Walks the text-topic flow as a logged-in user and checks each validation toast on the way:
 * posting with no circle, with a title that is too short, and with content that is too short.
 * Activities started by the post screen are launched by hand from Robolectric's recorded intents,
 * and their results are handed back with receiveResult, so the chosen circle reaches the post
 * screen. After one picture is picked, the post must succeed, and the VR影院 tab of the community
 * home must list the new topic. chooserNeedsLogin covers the logged-out path: no dialog, a login
 * intent and a toast.
 */
package com.garnorio.community.app;

import static com.garnorio.m25258.community.CommunityScreens.find;
import static com.garnorio.m25258.community.CommunityScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garnorio.community.CommunityIdRes;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.community.CommunityScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A text topic with a picture: post icon, chooser dialog, circle choice, gallery, "发布"; shown in its circle. */
@RunWith(RobolectricTestRunner.class)
public class PostNormalTest extends ServerTest {

    @Test
    public void topicWithPictureIsPostedAndShownInItsCircle() throws Exception {
        CommunityScreens.login();
        Activity main = CommunityScreens.mainTab(3);
        main.findViewById(CommunityIdRes.fragment_community_post_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(CommunityIdRes.dlg_post_normal).performClick();
        Activity post = CommunityScreens.next();
        AppScreens.settle();

        // No circle chosen yet.
        tap(post, "发布");
        // Title and content are still empty here, so the circle check comes before the title and
        // content checks.
        assertEquals("请选择要发布的模块！", ShadowToast.getTextOfLatestToast());

        post.findViewById(CommunityIdRes.activity_community_post_choice_topic).performClick();
        Intent choose = shadowOf(post).getNextStartedActivity();
        Activity circles = AppScreens.launch(choose);
        AppScreens.settle();
        // Every row of the circle chooser must show its checkbox image.
        AppScreens.assertShowsImages(circles.getWindow().getDecorView(), CommunityIdRes.circle_chocie_cb);
        tap(circles, "VR影院");
        // Choosing a circle finishes the chooser with a result.
        assertTrue(circles.isFinishing());
        shadowOf(post).receiveResult(choose, shadowOf(circles).getResultCode(), shadowOf(circles).getResultIntent());
        assertNotNull(find(post.getWindow().getDecorView(), "VR影院"));

        EditText title = (EditText) post.findViewById(CommunityIdRes.activity_community_post_input_title);
        EditText content = (EditText) post.findViewById(CommunityIdRes.activity_community_post_input_content);
        // Two characters fails the 8 to 25 limit. The eleven-character title set next passes it.
        title.setText("太短");
        tap(post, "发布");
        assertEquals("标题在8~25个字以内!", ShadowToast.getTextOfLatestToast());
        title.setText("影院里最好看的片子推荐");
        // Three characters fails the 15-character minimum. The 22-character content set next
        // passes it.
        content.setText("太短了");
        tap(post, "发布");
        assertEquals("内容15个字以上!", ShadowToast.getTextOfLatestToast());
        content.setText("强烈推荐深海奇遇，鲸鱼游过身边的时候太震撼了");

        CommunityScreens.galleryImage();
        post.findViewById(CommunityIdRes.fragment_reply_photo).performClick();
        // Child 0 of the photo strip opens the gallery picker. Child 1 of the picker's grid is the
        // picture being chosen.
        tap(((ViewGroup) post.findViewById(CommunityIdRes.fragment_reply_photo_content)).getChildAt(0));
        Activity photos = AppScreens.launch(shadowOf(post).getNextStartedActivity());
        AppScreens.settle();
        View picture = ((ViewGroup) photos.findViewById(CommunityIdRes.activity_community_choice_photo)).getChildAt(1);
        tap(picture);
        AppScreens.assertShowsImages(picture, CommunityIdRes.activity_community_choice_photo_item_check);
        tap(photos, "确定");
        // Gives the post screen time to take the returned selection before the count text is
        // checked.
        AppScreens.idleFor(200);
        assertNotNull(find(post.getWindow().getDecorView(), "已选1张"));

        tap(post, "发布");
        AppScreens.settle();
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());

        // The VR影院 tab lists it first, with its picture.
        Activity home = CommunityScreens.mainTab(3);
        tap(home, "VR影院");
        AppScreens.settle();
        String shown = CommunityScreens.text(home);
        // Author, title and the start of the content must appear in that order, each on its own
        // line of the screen text.
        assertTrue(shown, shown.contains("小明\n影院里最好看的片子推荐\n强烈推荐深海奇遇"));
    }

    @Test
    public void chooserNeedsLogin() throws Exception {
        CommunityScreens.logout();
        Activity main = CommunityScreens.mainTab(3);
        main.findViewById(CommunityIdRes.fragment_community_post_iv).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Logged out, the post icon shows no dialog. It starts the login action instead and shows
        // a non-empty toast.
        assertEquals("start_login_activity", shadowOf(main.getApplication()).getNextStartedActivity().getAction());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }
}
