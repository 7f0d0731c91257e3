package com.garnorio.community.app;

import static com.garnorio.m25258.community.CommunityScreens.find;
import static com.garnorio.m25258.community.CommunityScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.community.CommunityIdRes;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.community.CommunityScreens;
import com.garnorio.m25258.community.parse.CommentPraisePrefs;
import com.garnorio.m25258.community.util.IntentLauncher;
import com.garnorio.m25258.login.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Topic detail: header, comments and their order, praise, the reply box with pictures; the floor page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SubjectDetailTest extends ServerTest {

    private static Activity open(String topicId) throws Exception {
        IntentLauncher.openSubjectDetail(MyApplication.instance, "", topicId, "1");
        Activity detail = CommunityScreens.next();
        AppScreens.settle();
        return detail;
    }

    @Test
    public void tappedTopicShowsItsCommentsInEitherOrder() throws Exception {
        Activity main = CommunityScreens.mainTab(3);
        tap(main, "第三关的BOSS一直打不过");
        Activity detail = CommunityScreens.next();
        AppScreens.settle();
        String shown = CommunityScreens.text(detail);
        assertTrue(shown, shown.contains("小明\n发表于2016-07-10\n第三关怎么过？\n第三关的BOSS一直打不过，求攻略。\n星际突围\n"));
        assertTrue(shown, shown.contains("正序\n阿杰\n1楼 \n先打掉两边的炮台再打核心。\n"));

        tap(detail, "正序");
        AppScreens.settle();
        shown = CommunityScreens.text(detail);
        // The last floor comes first now.
        assertTrue(shown, shown.contains("倒序\n阿杰\n3楼 \n记得留一个护盾。\n"));
    }

    @Test
    public void praiseCountsOnceAndNeedsLogin() throws Exception {
        Activity detail = open("7006");
        TextView praise = (TextView) detail.findViewById(CommunityIdRes.activity_community_subject_detail_header_praise);
        int before = Integer.parseInt(praise.getText().toString());
        praise.performClick();
        AppScreens.settle();
        assertEquals("start_login_activity", shadowOf(MyApplication.instance).getNextStartedActivity().getAction());

        CommunityScreens.login();
        praise.performClick();
        AppScreens.settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // Kept as the topic's praise, not as that of a comment with the same id.
        assertFalse(CommentPraisePrefs.isPraised(MyApplication.instance, "7006", UserManager.getInstance().getUserId()));
        praise.performClick();
        AppScreens.settle();
        assertEquals("你已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + 1), praise.getText().toString());
        // The server counted it once too.
        assertEquals(String.valueOf(before + 1), ((TextView) open("7006")
                .findViewById(CommunityIdRes.activity_community_subject_detail_header_praise)).getText().toString());
    }

    @Test
    public void commentWithPictureIsPostedAndListed() throws Exception {
        CommunityScreens.login();
        Activity detail = open("7012");
        EditText box = (EditText) detail.findViewById(CommunityIdRes.fragment_reply_content);
        // Empty content sends nothing.
        tap(detail, "发送");
        AppScreens.settle();
        assertEquals("请输入回复内容~", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        pickGalleryPicture(detail);
        box.setText("晚上再去坐一次过山车");
        tap(detail, "发送");
        AppScreens.settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", box.getText().toString());
        TextView comment = find(detail.getWindow().getDecorView(), "晚上再去坐一次过山车");
        assertNotNull(CommunityScreens.text(detail), comment);
        // The new comment shows the uploaded picture; a fresh page lists it too.
        View row = comment;
        while (row.findViewById(CommunityIdRes.layout_comment_item_content_imgs_layout) == null) {
            row = (View) row.getParent();
        }
        ViewGroup pictures = (ViewGroup) row.findViewById(CommunityIdRes.layout_comment_item_content_imgs_layout);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(1, pictures.getChildCount());
        assertNotNull(find(open("7012").getWindow().getDecorView(), "晚上再去坐一次过山车"));
    }

    @Test
    public void failedPictureUploadPostsNoComment() throws Exception {
        CommunityScreens.login();
        Activity detail = open("7013");
        File picture = pickGalleryPicture(detail);
        assertTrue(picture.delete());
        ((EditText) detail.findViewById(CommunityIdRes.fragment_reply_content)).setText("两款都试过了");
        tap(detail, "发送");
        AppScreens.idleFor(3000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片上传失败："));
        assertEquals(null, find(open("7013").getWindow().getDecorView(), "两款都试过了"));
    }

    /** Photo icon, "add" tile, the gallery's first picture, "确定". */
    private static File pickGalleryPicture(Activity host) throws Exception {
        File picture = CommunityScreens.galleryImage();
        AppScreens.assertShowsImages(host.getWindow().getDecorView(), CommunityIdRes.fragment_reply_photo, CommunityIdRes.fragment_reply_emoji);
        host.findViewById(CommunityIdRes.fragment_reply_photo).performClick();
        tap(((ViewGroup) host.findViewById(CommunityIdRes.fragment_reply_photo_content)).getChildAt(0));
        Activity photos = AppScreens.launch(shadowOf(host).getNextStartedActivity());
        AppScreens.settle();
        tap(((ViewGroup) photos.findViewById(CommunityIdRes.activity_community_choice_photo)).getChildAt(1));
        tap(photos, "确定");
        assertTrue(photos.isFinishing());
        AppScreens.idleFor(200);
        assertNotNull(find(host.getWindow().getDecorView(), "已选1张"));
        return picture;
    }

    @Test
    public void replyOnFloorPageIsPostedAndListed() throws Exception {
        CommunityScreens.login();
        Activity detail = open("7001");
        tap(detail, "先打掉两边的炮台再打核心。");
        Activity floor = CommunityScreens.next();
        AppScreens.settle();
        String shown = CommunityScreens.text(floor);
        assertTrue(shown, shown.contains("先打掉两边的炮台再打核心。\n"));
        assertTrue(shown, shown.contains("阿杰:  回复小明：用蓄力射击，两发就够。"));
        ((EditText) floor.findViewById(CommunityIdRes.fragment_reply_content)).setText("蓄力要按多久");
        floor.findViewById(CommunityIdRes.fragment_reply_send).performClick();
        AppScreens.settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CommunityScreens.text(floor).contains("小明:  回复阿杰：蓄力要按多久"));
    }
}
