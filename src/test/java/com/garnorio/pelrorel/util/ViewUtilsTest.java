/*
 * Walks the login screen and then its reset-password screen through one bad input at a time,
 * reading the toast that each submit click raises. Each field is mended before the next is broken,
 * so each toast names the first check still failing in the order the screen checks them. Both
 * screens are reached by starting intents (AccountRouter, then the login screen's reset link) and
 * launching the recorded intent by hand.
 */
package com.garnorio.pelrorel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.nav.router.AccountRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ViewUtils' input checks on the login and reset-password screens. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    /**
     * With from null the application's started intents are read, else those of from's application;
     * it must follow the call that starts the screen, since it launches the next recorded intent.
     */
    private static Activity open(Activity from) throws Exception {
        return AppScreens.launch(shadowOf(from == null ? RuntimeEnvironment.getApplication() : from.getApplication())
                .getNextStartedActivity());
    }

    /**
     * Toasts are cleared first so the returned text belongs to this click; it is null if the click
     * raised none.
     */
    private static String submit(Activity screen, int button) {
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static EditText input(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        return field;
    }

    @Test
    public void loginAndResetPasswordRefuseBadInputUntilItIsMended() throws Exception {
        AccountRouter.startLoginActivity(RuntimeEnvironment.getApplication());
        Activity login = open(null);
        int black = login.getResources().getColor(R.color.common_black);
        // A three-digit account is too short, and the refused field is also coloured red.
        EditText account = input(login, R.id.activity_login_input_account, "138");
        assertEquals("账号长度不够", submit(login, R.id.layout_login_btn));
        assertEquals(Color.RED, account.getCurrentTextColor());
        // Typing again puts the normal colour back.
        account.append("00000000");
        // Appending makes the account 11 digits, and the edit alone brings back the common_black
        // colour, before any new submit.
        assertEquals(black, account.getCurrentTextColor());
        input(login, R.id.activity_login_input_pwd, "12345");
        assertEquals("密码长度必须大于等于6个字~", submit(login, R.id.layout_login_btn));

        login.findViewById(R.id.activity_login_reset_pwd).performClick();
        Activity reset = open(login);
        input(reset, R.id.activity_reset_password_phone, "12800000000");
        // An 11-digit number beginning 128 is refused, while the 138 number below passes this
        // check.
        assertEquals("电话号码输入有误~", submit(reset, R.id.activity_reset_password_btn));
        input(reset, R.id.activity_reset_password_phone, "13800000000");
        input(reset, R.id.activity_reset_password_code, "12345");
        assertEquals("验证码长度不够~", submit(reset, R.id.activity_reset_password_btn));
        input(reset, R.id.activity_reset_password_code, "1234567");
        // Both 5 and 7 digits fail the code-length check, so only 6 passes.
        assertEquals("验证码长度不够~", submit(reset, R.id.activity_reset_password_btn));
        input(reset, R.id.activity_reset_password_code, "123456");
        input(reset, R.id.activity_reset_password_pwd, "1234567890123456789");
        // 19 characters fail the upper password limit, while the 18 below pass.
        assertEquals("密码长度小于18个字~", submit(reset, R.id.activity_reset_password_btn));
        input(reset, R.id.activity_reset_password_pwd, "123456789012345678");
        input(reset, R.id.activity_reset_password_pwd_second, "12345");
        // The second password has its own minimum of 6, checked before the two are compared.
        assertEquals("密码长度必须大于等于6个字~", submit(reset, R.id.activity_reset_password_btn));
        input(reset, R.id.activity_reset_password_pwd_second, "123456");
        assertEquals("两次输入的密码不一致", submit(reset, R.id.activity_reset_password_btn));
        // No refused submit started another screen from the reset screen.
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
