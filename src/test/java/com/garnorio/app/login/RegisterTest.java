/*
 * Robolectric tests of phone and email registration and of password reset, run against the test
 * server. Each test starts logged out on the "me" tab. The SMS code a request produced is read
 * back with server.smsCode, so the flows run end to end without a phone. Validation tests step
 * through the fields in order and check the toast each mistake produces. Success is shown by the
 * screen finishing and by a later login with the new credentials.
 */
package com.garnorio.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/** Register by phone with the SMS code the server sends, and reset a password the same way. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServerTest {
    private Activity main;

    @Before
    public void openMeTab() throws Exception {
        // Logged out first so that the header shows the register and login buttons.
        UserManager.getInstance().clearUser();
        main = CommunityScreens.mainTab(4);
    }

    /**
     * Replaces the field's whole text; used for every form field.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private Activity openRegister() throws Exception {
        main.findViewById(R.id.fragment_user_header_regiest).performClick();
        Activity register = AppScreens.launch(shadowOf(main).getNextStartedActivity());
        AppScreens.settle();
        return register;
    }

    private Activity openReset() throws Exception {
        // The reset screen is reached only through the login screen's reset link.
        main.findViewById(R.id.fragment_user_header_login).performClick();
        Activity login = AppScreens.launch(shadowOf(main).getNextStartedActivity());
        login.findViewById(R.id.activity_login_reset_pwd).performClick();
        return AppScreens.launch(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        Activity register = openRegister();
        type(register, R.id.fragment_regiest_input_phone, "13700000001");
        TextView codeButton = register.findViewById(R.id.fragment_regiest_input_get_security_code);
        codeButton.performClick();
        AppScreens.settle();
        // After the request, the button shows a countdown of digits followed by "s" and stays
        // disabled.
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("\\d+s"));
        assertFalse(codeButton.isEnabled());
        // Types the code that the server generated for this phone, as a user would copy it from
        // the SMS.
        type(register, R.id.fragment_regiest_input_security_code, server.smsCode("13700000001"));
        type(register, R.id.fragment_regiest_input_pwd, "abcdef");
        type(register, R.id.fragment_regiest_input_nick_name, "新玩家");
        register.findViewById(R.id.layout_regiest_btn).performClick();
        AppScreens.settle();
        assertTrue(register.isFinishing());
        String header = AppScreens.text(main.findViewById(R.id.fragment_user_header_layout));
        // Registration also logs the new user in, so the header shows the new nickname.
        assertTrue(header, header.startsWith("新玩家\n"));

        // Logging out and back in with the new password shows that the server stored the account.
        UserManager.getInstance().logoutUser();
        AppScreens.logIn("13700000001", "abcdef");
        assertEquals("新玩家", UserManager.getInstance().getUserInfo().displayName);
    }

    @Test
    public void registerChecksFieldsAndCode() throws Exception {
        Activity register = openRegister();
        // A five-digit number is refused both when requesting a code and when submitting.
        type(register, R.id.fragment_regiest_input_phone, "12345");
        register.findViewById(R.id.fragment_regiest_input_get_security_code).performClick();
        assertEquals("电话号码输入有误~", ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.layout_regiest_btn).performClick();
        assertEquals("电话号码输入有误~", ShadowToast.getTextOfLatestToast());
        type(register, R.id.fragment_regiest_input_phone, "13700000003");
        // A three-character code fails the length check before the server is asked.
        type(register, R.id.fragment_regiest_input_security_code, "123");
        register.findViewById(R.id.layout_regiest_btn).performClick();
        assertEquals("验证码长度不够~", ShadowToast.getTextOfLatestToast());
        // "000000" passes the length check; it stays in place while the password is fixed, so the
        // next submit reaches the server.
        type(register, R.id.fragment_regiest_input_security_code, "000000");
        type(register, R.id.fragment_regiest_input_pwd, "abc");
        register.findViewById(R.id.layout_regiest_btn).performClick();
        assertEquals("密码长度必须大于等于6个字~", ShadowToast.getTextOfLatestToast());
        type(register, R.id.fragment_regiest_input_pwd, "abcdef");
        register.findViewById(R.id.layout_regiest_btn).performClick();
        AppScreens.settle();
        // Settled here because this refusal comes from the server.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());

        register.findViewById(R.id.layout_user_regiest_bottom_notice).performClick();
        Intent page = shadowOf(register).getNextStartedActivity();
        // The expected URL is the server base plus "//api/help/disclaimer", double slash included.
        assertEquals(server.url() + "//api/help/disclaimer", page.getStringExtra("url"));
    }

    @Test
    public void emailTabShowsItsFormAndChecksTheAddress() throws Exception {
        Activity register = openRegister();
        TextView emailTab = register.findViewById(R.id.tab_regiest_email);
        emailTab.performClick();
        AppScreens.settle();
        assertTrue(emailTab.isSelected());
        // The email form is the register activity's fragment at index 1.
        View form = ((RegiestActivity) register).getFragmentAt(1).getView();
        assertTrue(form.findViewById(R.id.fragment_regiest_input_email).isShown());
        ((EditText) form.findViewById(R.id.fragment_regiest_input_email)).setText("player.example.com");
        form.findViewById(R.id.layout_regiest_btn).performClick();
        assertEquals("邮箱地址输入有误~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        // Registers the account on the server and logs out, so the reset starts from the login
        // screen.
        AppScreens.registerUser(server, "13700000002", "");
        UserManager.getInstance().logoutUser();

        Activity reset = openReset();
        type(reset, R.id.activity_reset_password_phone, "13700000002");
        reset.findViewById(R.id.activity_reset_password_get_code).performClick();
        AppScreens.settle();
        type(reset, R.id.activity_reset_password_code, server.smsCode("13700000002"));
        type(reset, R.id.activity_reset_password_pwd, "newpwd1");
        type(reset, R.id.activity_reset_password_pwd_second, "newpwd2");
        reset.findViewById(R.id.activity_reset_password_btn).performClick();
        AppScreens.settle();
        // Mismatched passwords are refused with a toast, and the reset screen stays open.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        type(reset, R.id.activity_reset_password_pwd_second, "newpwd1");
        reset.findViewById(R.id.activity_reset_password_btn).performClick();
        AppScreens.settle();
        // The latest toast is the assertion message, so a failed reset shows why the screen did
        // not finish.
        assertTrue(ShadowToast.getTextOfLatestToast(), reset.isFinishing());
        // The used code is removed from the server.
        assertNull(server.smsCode("13700000002"));

        // After the reset, "123456" is refused and only the new password logs in.
        AppScreens.logIn("13700000002", "123456");
        assertFalse(UserManager.getInstance().isLoggedIn());
        AppScreens.logIn("13700000002", "newpwd1");
        assertTrue(UserManager.getInstance().isLoggedIn());
    }
}
