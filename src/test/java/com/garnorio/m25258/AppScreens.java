/*
 * Helpers shared by the Robolectric tests. The app's requests answer on their own threads and post
 * back to the main looper, which Robolectric runs only when told. idleFor therefore alternates
 * looper idling with real sleeps, and settle, logIn and registerUser build on it. text and
 * findText walk the view tree depth-first, skipping any view that is not VISIBLE together with its
 * whole subtree.
 */
package com.garnorio.m25258;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Assert;

import org.robolectric.Robolectric;

/** Test helpers: start screens as the app does and let the main looper and request threads finish. */
public final class AppScreens {
    /**
     * Only static helpers; no instances.
     */
    private AppScreens() {
    }

    /** Runs the main looper for ms of clock time, letting request threads post back meanwhile. */
    public static void idleFor(long ms) throws InterruptedException {
        // The deadline uses the real clock rather than the looper's, so request threads get real
        // time to answer.
        long end = System.currentTimeMillis() + ms;
        do {
            // Each round advances the looper's clock 50 ms and runs what falls due, then sleeps 20
            // ms. idleFor(100) thus makes about five rounds and moves the looper clock about 250
            // ms; the loop runs at least once even for 0.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // A last idle runs whatever was posted during the final sleep, without advancing the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending requests answer. */
    public static void settle() throws InterruptedException {
        idleFor(1500);
    }

    /** Logs in through the app's own login request (the profile request follows it), then settles. */
    public static void logIn(String phone, String password) throws InterruptedException {
        // The null listener means the result shows only through the app's own login state once
        // settle has run.
        new com.garnorio.m25258.request.user.LoginRequest(com.garnorio.m25258.application.MyApplication.instance,
                phone, password, null).send();
        settle();
    }

    /** Registers a new user (password 123456) with the SMS code the server sent, which logs it in. */
    public static void registerUser(stubserver.ContentServer server, String phone, String nickname) throws InterruptedException {
        android.content.Context app = com.garnorio.m25258.application.MyApplication.instance;
        new com.garnorio.m25258.request.user.SendSmsCodeRequest(app, phone, null).send();
        settle();
        // The code is read from the stub server, which records it when the SMS request arrives, so
        // the settle before this line is needed.
        new com.garnorio.m25258.request.user.RegisterByPhoneRequest(app, phone, server.smsCode(phone), "123456", nickname, null).send();
        settle();
    }

    /**
     * Starts the activity an intent names the way the system would, taking it through setup, and
     * returns it typed as the caller expects; the cast is unchecked because the class is loaded by
     * name.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            // An implicit intent starts the activity whose manifest filter matches it.
            intent.setComponent(intent.resolveActivity(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()));
        }
        // If no activity matches an implicit intent, the component stays null and this line
        // throws.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible text views under root, one a line. */
    public static String text(View root) {
        // A layout showing "登录" and "注册" gives "登录\n注册\n", in depth-first order.
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The first visible text view under root showing exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of whatever CharSequence the view holds, spans
        // included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fails unless each image view under root with one of ids shows a picture. */
    public static void assertShowsImages(View root, int... ids) {
        for (int id : ids) {
            // The resource entry name labels a failure with the view's id; an id absent under root
            // makes findViewById return null and the line throw.
            Assert.assertNotNull(root.getResources().getResourceEntryName(id),
                    ((ImageView) root.findViewById(id)).getDrawable());
        }
    }

    /**
     * Taps the window at the centre of view as a finger would: the point must lie inside the window,
     * and the window decides which view takes it.
     */
    public static void tapAt(Activity activity, View view) {
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre point is taken in window coordinates, the frame the decor view's touch
        // dispatch uses.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Only the vertical range is checked, the direction in which views scroll out of a window.
        Assert.assertTrue("outside the window at y " + at[1], at[1] >= 0 && at[1] + view.getHeight() <= window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one down time, and the up comes 50 ms after the down.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click a view performs on ACTION_UP is posted rather than run at once, so the looper
        // must idle before the tap has any effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so that they leave no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
