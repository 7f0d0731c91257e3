/*
 * Opens the settings screen from the me tab's header and walks its entries: the feedback form's
 * checks and submit, the about screen's version title, and logout. openSettings is the common
 * entry and stores the main activity in a field, so the logout test can read the me tab's header
 * afterwards. Login state lives in the UserManager singleton, so tests that depend on it set it
 * first.
 */
package com.garnorio.m25258.app.setttings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;
import com.garnorio.m25258.login.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings from the "me" header: feedback, about and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {
    /**
     * Set by openSettings; read after logout to check the me tab's header.
     */
    private Activity main;

    private Activity openSettings() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();
        main.findViewById(R.id.activity_main_tab_me).performClick();
        main.findViewById(R.id.fragment_user_header_set).performClick();
        // The header's settings click only records an intent, which launch then starts.
        return AppScreens.launch(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sendFeedbackAfterItsChecks() throws Exception {
        // Logged out, the settings screen hides its logout entry.
        UserManager.getInstance().clearUser();
        Activity settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.activity_settings_logout).getVisibility());
        settings.findViewById(R.id.activity_settings_feedback).performClick();
        Activity feedback = AppScreens.launch(shadowOf(settings).getNextStartedActivity());
        // The feedback form's submit button; each press before the form is complete only shows a
        // toast.
        View commit = feedback.findViewById(R.id.activity_user_wallet_balance_withdraw_commit);
        commit.performClick();
        assertEquals(feedback.getString(R.string.toast_feedback_content_no), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.activity_feedback_info)).setText("视频偶尔卡顿");
        commit.performClick();
        // With content filled but no contact, the second check fires, so the checks run content
        // first, contact second.
        assertEquals(feedback.getString(R.string.toast_feedback_constact_no), ShadowToast.getTextOfLatestToast());
        feedback.findViewById(R.id.activity_feedback_type_2).performClick();
        // A feedback type and a contact kind are chosen before the contact itself is entered.
        feedback.findViewById(R.id.activity_feedback_contact_2).performClick();
        ((EditText) feedback.findViewById(R.id.activity_feedback_contact_info)).setText("13912345678");
        commit.performClick();
        // Only the complete form sends a request, so only this press needs the settle.
        AppScreens.settle();
        assertEquals("提交成功，感谢您的建议和意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.activity_settings_about).performClick();
        Activity about = AppScreens.launch(shadowOf(settings).getNextStartedActivity());
        // The expected title is built from the package's own version name, so the test holds for
        // any version.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(about.getString(R.string.text_about_title, version),
                ((TextView) about.findViewById(R.id.about_title_tv)).getText().toString());
    }

    @Test
    public void logoutShowsLoginOnMeTab() throws Exception {
        // This account must log in on the stub server for the logout entry to appear.
        AppScreens.logIn("13800000000", "123456");
        Activity settings = openSettings();
        View logout = settings.findViewById(R.id.activity_settings_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        AppScreens.settle();
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        // The same view is hidden in place after logout, without the screen being reopened.
        assertEquals(View.GONE, logout.getVisibility());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The me tab's header in the kept main activity now shows only its two button texts.
        assertEquals("登录\n注册\n", AppScreens.text(main.findViewById(R.id.fragment_user_header_layout)));
    }
}
