/*
 * Robolectric tests of login from the "me" tab, run against the test server. Before each test the
 * stored user is cleared and the main screen is opened at tab index 4, so every test starts logged
 * out. Helpers open the login activity from the header and fill in the account and password. The
 * tests check the header after login, the back button, local and server refusals, rows that
 * require login, and third-party login failing in the test environment.
 */
package com.garnorio.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.community.CommunityScreens;
import com.garnorio.m25258.login.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The "me" tab and login: account and password, the login prompt, WeChat and QQ. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {
    private Activity main;

    @Before
    public void openMeTab() throws Exception {
        // Clears any user left behind by another test, so the header starts with only the login
        // and register buttons.
        UserManager.getInstance().clearUser();
        main = CommunityScreens.mainTab(4);
    }

    private String header() {
        return AppScreens.text(main.findViewById(R.id.fragment_user_header_layout));
    }

    private Activity openLogin() throws Exception {
        main.findViewById(R.id.fragment_user_header_login).performClick();
        // Launches the activity that the header click started from main.
        return AppScreens.launch(shadowOf(main).getNextStartedActivity());
    }

    private static void logIn(Activity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.activity_login_input_account)).setText(account);
        ((EditText) login.findViewById(R.id.activity_login_input_pwd)).setText(password);
        login.findViewById(R.id.layout_login_btn).performClick();
        // Waits for the server's reply so that the toast and the finishing state can be checked
        // right after.
        AppScreens.settle();
    }

    @Test
    public void logInFromMeTabShowsNickname() throws Exception {
        assertEquals("登录\n注册\n", header());
        Activity login = openLogin();
        logIn(login, "13800000000", "123456");
        assertTrue(login.isFinishing());
        assertTrue(header(), header().startsWith("小明\n"));
        // The level comes from the user data returned by the server, which shows that login stored
        // it.
        assertEquals("Lv2", UserManager.getInstance().getUserInfo().level);
    }

    @Test
    public void backButtonShowsAndClosesTheScreen() throws Exception {
        Activity login = openLogin();
        AppScreens.assertShowsImages(login.getWindow().getDecorView(), R.id.layout_actionbar_back);
        AppScreens.tapAt(login, login.findViewById(R.id.layout_actionbar_back));
        assertTrue(login.isFinishing());
    }

    @Test
    public void badFieldsAndWrongPasswordAreRefused() throws Exception {
        Activity login = openLogin();
        // Each step corrects the previous field, so the toasts follow the order of the checks:
        // account length, password length, wrong password, then unknown user from the server.
        logIn(login, "138", "123456");
        assertEquals("账号长度不够", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000000", "123");
        assertEquals("密码长度必须大于等于6个字~", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000000", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        logIn(login, "13811112222", "123456");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // None of these attempts logs in or leaves the screen.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("登录\n注册\n", header());
    }

    @Test
    public void rowsNeedingLoginOpenTheLoginPage() throws Exception {
        main.findViewById(R.id.fragment_user_collection).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        // The collection row fires the implicit "start_login_activity" intent along with a toast,
        // instead of opening its own screen.
        assertEquals("start_login_activity", prompt.getAction());
        assertEquals("用户未登录,请登录后操作~", ShadowToast.getTextOfLatestToast());
        // The prompt is implicit, so it is resolved to a concrete activity through the package
        // manager before it is launched.
        Intent resolved = new Intent(prompt).setComponent(
                prompt.resolveActivity(app.getPackageManager()));
        Activity login = AppScreens.launch(resolved);
        logIn(login, "13800000000", "123456");
        // After login, the same row starts CollectionActivity directly.
        main.findViewById(R.id.fragment_user_collection).performClick();
        assertEquals("com.garnorio.m25258.app.user.CollectionActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatAndQqReportNotInstalled() throws Exception {
        Activity login = openLogin();
        login.findViewById(R.id.layout_three_part_login_weixin).performClick();
        AppScreens.settle();
        // WeChat login is refused with a toast and QQ reports a failed login; neither logs in or
        // closes the screen.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.layout_three_part_login_qq).performClick();
        AppScreens.settle();
        assertEquals("QQ登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
