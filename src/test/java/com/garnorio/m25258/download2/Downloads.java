/*
 * Shared helpers for the download tests. freshStart resets the app singletons and wires them
 * again, started drains the intents Robolectric recorded, and fetch reads a file straight from the
 * server so that tests can compare bytes.
 */
package com.garnorio.m25258.download2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.nav.InstalledAppManager;
import com.garnorio.m25258.notice.NoticeManager;
import com.garnorio.m25258.notification.DownloadNotificationManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;

/**
 * Test helper for the download tests. Robolectric keeps app statics across tests in one sandbox, so
 * the singletons that hold the first test's Application are dropped and MyApplication wires them
 * again to this test's Application, as one process start would.
 */
public final class Downloads {
    private Downloads() {
    }

    public static void freshStart(Application app) throws Exception {
        // Each of these classes must keep a private static field named instance; if one is
        // renamed, getDeclaredField throws and every download test fails in setUp.
        for (Class<?> type : new Class<?>[]{DownloadManager.class, InstalledAppManager.class,
                DownloadNotificationManager.class, NoticeManager.class}) {
            Field f = type.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // initComponents runs only after all four fields are null, so it builds new instances for
        // the given app rather than reusing old ones.
        Method init = MyApplication.class.getDeclaredMethod("initComponents");
        init.setAccessible(true);
        init.invoke(app);
    }

    /** The activities started since the last call, oldest first. */
    public static java.util.List<Intent> started(Application app) {
        java.util.List<Intent> out = new java.util.ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            // Each intent drawn is put before the ones drawn earlier, which reverses the order in
            // which getNextStartedActivity hands them out.
            out.add(0, i);
        }
        return out;
    }

    /** The file as the stub server serves it. */
    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
