package com.garnorio.pelrorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.nav.router.AccountRouter;
import com.garnorio.m25258.nav.router.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** In-app web pages: Robolectric's WebView loads nothing, so the test reads what the screen asks of it. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends ServerTest {

    private static String fetch(String url) throws Exception {
        // With the delimiter \A, next returns the entire stream as one token; an empty body makes
        // next throw NoSuchElementException.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    private static String text(Activity activity) {
        return AppScreens.text(activity.getWindow().getDecorView());
    }

    @Test
    public void disclaimerLinkOpensTheWebPage() throws Exception {
        AccountRouter.startRegiestActivity(RuntimeEnvironment.getApplication());
        Activity register = AppScreens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppScreens.settle();
        register.findViewById(R.id.layout_user_regiest_bottom_notice).performClick();
        WebViewActivity web = AppScreens.launch(shadowOf(register).getNextStartedActivity());
        AppScreens.settle();
        // The loading line stays until the page reports that it has finished.
        assertEquals("用户协议\n正在加载…\n", text(web));

        WebView view = (WebView) web.findViewById(R.id.layout_webview);
        ShadowWebView shadow = shadowOf(view);
        assertTrue(fetch(shadow.getLastLoadedUrl()).contains("<title>免责声明</title>"));
        // The disclaimer page is loaded with no extra headers, unlike the evaluation page below.
        assertNull(shadow.getLastAdditionalHttpHeaders());
        WebViewClient client = shadow.getWebViewClient();
        // a plain link inside the page stays in the web view
        assertFalse(client.shouldOverrideUrlLoading(view, server.url() + "/news/3001"));
        // The test calls onPageFinished itself, as the WebView would, and the loading line must
        // then go away.
        client.onPageFinished(view, shadow.getLastLoadedUrl());
        assertEquals("用户协议\n", text(web));
    }

    @Test
    public void evaluationPageSendsDeviceTypeAndDownloadsFromItsSchemeLink() throws Exception {
        String page = server.url() + "/news/3002";
        AppRouter.openLink(RuntimeEnvironment.getApplication(), "evaluating", "《龙之传说》深度评测", "3002", page, "");
        Activity evaluation = AppScreens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppScreens.settle();
        WebView view = (WebView) evaluation.findViewById(R.id.layout_webview);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(page, shadow.getLastLoadedUrl());
        // The evaluation screen adds a device_type header with the value android to its request.
        assertEquals("android", shadow.getLastAdditionalHttpHeaders().get("device_type"));
        assertTrue(text(evaluation), text(evaluation).contains("正在加载…"));
        WebViewClient client = shadow.getWebViewClient();
        client.onPageFinished(view, page);
        assertFalse(text(evaluation).contains("正在加载…"));

        // tapping the page's m25258:// download link starts the game's download instead of loading it
        Matcher link = Pattern.compile("href=\"(m25258://[^\"]+)\"").matcher(fetch(page));
        assertTrue(link.find());
        // true means the client handled the link itself instead of letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(view, link.group(1)));
        DownloadInfo info = DownloadManager.getInstance(evaluation).queryDownloadInfo(server.url() + "/files/game-1003.apk");
        assertEquals("龙之传说", info.apkName);
        assertEquals("com.garnorio.game.dragon", info.packageName);
        // The download is registered under the game's file url on the stub server, with its name,
        // package and a size of 298 * 1024 = 305152 bytes.
        assertEquals(298 * 1024, info.totalBytes);
        // The download ends inside this test: its end toast, run at the next test's start, finds no application.
        AppScreens.settle();
        // State 3 is the value the stored download is expected to hold once settle has let it run
        // to its end.
        assertEquals(3, DownloadManager.getInstance(evaluation).queryDownloadInfo(info.downloadUrl).state);
    }
}
