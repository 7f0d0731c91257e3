/*
 * Checks the me-tab header of a logged-in user on MainActivity against the stub server.
 * meTabOfNewUser clears the current user, registers a new one and opens the tab. Each test passes
 * its own phone number, so the accounts never collide. The tests change the nickname through its
 * dialog, replace the avatar by answering the album-pick and crop requests themselves, and post
 * experience until the level rises. Results are read from the header text and from UserManager's
 * user info.
 */
package com.garnorio.m25258.widget.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.m25258.request.user.ExperienceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The "me" header of a logged-in user: nickname, avatar and experience level. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterHeaderTest extends ServerTest {
    /** A new user of its own, so the seeded ones keep their names. */
    private Activity meTabOfNewUser(String phone) throws Exception {
        UserManager.getInstance().clearUser();
        // substring(9) of an 11-digit phone keeps its last two digits: "13600000011" gives "11",
        // which is the nickname the first test expects.
        AppScreens.registerUser(server, phone, "玩家" + phone.substring(9));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();
        main.findViewById(R.id.activity_main_tab_me).performClick();
        return main;
    }

    private static String header(Activity main) {
        return AppScreens.text(main.findViewById(R.id.fragment_user_header_layout));
    }

    @Test
    public void changeNickname() throws Exception {
        Activity main = meTabOfNewUser("13600000011");
        assertTrue(header(main), header(main).startsWith("玩家11\n"));
        main.findViewById(R.id.fragment_user_header_modify_nickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dlg_input_nickname);
        assertEquals("玩家11", input.getText().toString());
        // A one-character name must be refused with a toast while the dialog stays open for
        // another try.
        input.setText("a");
        dialog.findViewById(R.id.dlg_sure).performClick();
        assertEquals("昵称长度必须大于等于2个字~", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText("飞天小猪");
        dialog.findViewById(R.id.dlg_sure).performClick();
        AppScreens.settle();
        assertEquals("修改昵称成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(header(main), header(main).startsWith("飞天小猪\n"));
        // Logging out and in again means the name checked comes from a new login, not from the
        // session that changed it.
        UserManager.getInstance().logoutUser();
        AppScreens.logIn("13600000011", "123456");
        assertEquals("飞天小猪", UserManager.getInstance().getUserInfo().displayName);
    }

    @Test
    public void avatarFromAlbumIsCroppedAndUploaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = meTabOfNewUser("13600000012");
        // Kept only for the failure message, to show the old and new avatar values.
        String before = UserManager.getInstance().getUserInfo().avatar;
        main.findViewById(R.id.fragment_user_header_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_photo_album).performClick();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the pick as a gallery would, with a content uri; the app's next step is the crop
        // request read below.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request names its output file in EXTRA_OUTPUT. The test writes a 100 by 100
        // JPEG there itself, as the crop app would.
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream o = new FileOutputStream(out)) {
            android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The result intent is null, so the app must take the cropped image from the output file.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Allows time for the upload request and its reply.
        AppScreens.idleFor(3000);
        String avatar = UserManager.getInstance().getUserInfo().avatar;
        // The new avatar must be a url under the stub server's uploads path.
        assertTrue(before + " -> " + avatar, avatar.startsWith(server.url() + "/uploads/"));
        assertEquals(main.getString(R.string.toast_update_user_icon_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void experienceRaisesTheLevel() throws Exception {
        meTabOfNewUser("13600000013");
        assertEquals("Lv1", UserManager.getInstance().getUserInfo().level);
        for (int i = 0; i < 10; i++) {
            // Ten shareGame posts must be enough experience to move a new user from Lv1 to Lv2.
            ExperienceRequest.postExperience("shareGame");
        }
        AppScreens.settle();
        // The level is read only after a new MainActivity has been set up and settled.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppScreens.settle();
        assertEquals("Lv2", UserManager.getInstance().getUserInfo().level);
    }
}
