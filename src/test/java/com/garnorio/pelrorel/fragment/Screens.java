/*
 * Shared steps for the fragment tests: opening the search screen through AppRouter and running a
 * search, finding a fragment anywhere in a fragment tree, reading which LoadingLayout state view
 * is shown, and pointing ApiClient at a closed port. state and stateView accept either the
 * LoadingLayout itself or a view holding one with the id loading_layout. stopServer changes the
 * ApiClient singleton's base URL for the rest of the run, so the caller must set the returned
 * address back.
 */
package com.garnorio.pelrorel.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.nav.router.AppRouter;
import com.garnorio.m25258.search.GameSearchFragment;
import com.garnorio.pelrorel.http.ApiClient;
import com.garnorio.pelrorel.widget.LoadingLayout;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

/** Shared steps of the framework tests: the search screen, the loading layout's state, a dead server. */
public final class Screens {
    private Screens() {
    }

    /** The search screen, started by its router, after searching games for keyword. */
    public static GameSearchFragment searchGames(String keyword) throws Exception {
        AppRouter.startSearchActivity(RuntimeEnvironment.getApplication());
        // The router only starts an intent, which Robolectric records rather than launching, so
        // the next started intent is taken from the application's shadow and launched by hand.
        FragmentActivity search = AppScreens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppScreens.settle();
        search(search, keyword);
        // The search fragment may sit inside another fragment, hence the recursive find; the
        // result is null if none is found.
        return find(search.getSupportFragmentManager().getFragments(), GameSearchFragment.class);
    }

    /**
     * Types the keyword into the action bar input and clicks its search button; callers settle
     * afterwards before reading results.
     */
    public static void search(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.layout_actionbar_search_input)).setText(keyword);
        search.findViewById(R.id.layout_actionbar_search_btn).performClick();
    }

    /**
     * Depth-first in fragment-manager order: each fragment is tested before its child fragments,
     * and the first match wins; an empty list gives null.
     */
    public static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The state view of the loading layout that is shown ("" when none is), by its text. */
    public static String state(View root) {
        LoadingLayout layout = root instanceof LoadingLayout ? (LoadingLayout) root
                : (LoadingLayout) root.findViewById(R.id.loading_layout);
        String shown = "";
        // Starts at child 1, so the layout's first child is never counted; visible state views are
        // joined with no separator, each trimmed.
        for (int i = 1; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                shown += AppScreens.text(child).trim();
            }
        }
        return shown;
    }

    /** The view of the loading layout under root that shows text. */
    public static View stateView(View root, String text) {
        ViewGroup layout = root instanceof LoadingLayout ? (ViewGroup) root : (ViewGroup) root.findViewById(R.id.loading_layout);
        return AppScreens.findText(layout, text);
    }

    /** Points the app's requests at a closed port; returns the address to restore. */
    public static String stopServer() throws Exception {
        String address = ApiClient.getInstance().getBaseUrl();
        // Port 0 lets the system pick a free port; the socket closes at the end of the try block,
        // so the URL names a port with nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiClient.getInstance().setBaseUrl("http://127.0.0.1:" + socket.getLocalPort() + "/api");
        }
        return address;
    }
}
