/*
 * Shows short or long toasts from a text or a string resource, from any thread. Every public entry
 * builds a ToastTask. If the calling thread has a Looper, the task runs at once; otherwise post
 * hands it to a main-thread Handler that all callers share and that is created on first use. When
 * the task runs, the text wins over the resource id, and it does nothing when it has neither.
 */
package com.garnorio.pelrorel.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts use the application context. From a thread without a Looper the toast is posted to the
 * main thread.
 */
public class ToastUtils {

	/**
	 * Created by the first post that gets no handler and reused after that; post is synchronized
	 * so that two threads cannot each create one.
	 */
	private static Handler mainHandler;

	public static void show(Context context, CharSequence text) {
		showToast(context, text);
	}

	public static void showToast(Context context, CharSequence text) {
		// Passing 0 as resId means "use the text"; ToastTask falls back to the id only when the
		// text is null.
		makeToast(context, text, 0, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId) {
		makeToast(context, null, resId, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(Context context, CharSequence text) {
		makeToast(context, text, 0, Toast.LENGTH_LONG);
	}

	public static void showLongToast(Context context, int resId) {
		makeToast(context, null, resId, Toast.LENGTH_LONG);
	}

	/**
	 * Shows the toast from handler's thread; a null handler means the main thread.
	 */
	public static void postToast(Handler handler, Context context, CharSequence text, int duration) {
		post(handler, new ToastTask(context, text, 0, duration));
	}

	public static void postToast(Handler handler, Context context, int resId, int duration) {
		post(handler, new ToastTask(context, null, resId, duration));
	}

	private static void makeToast(Context context, CharSequence text, int resId, int duration) {
		ToastTask task = new ToastTask(context, text, resId, duration);
		// Any thread with a Looper, including a background HandlerThread, shows the toast at once
		// on that looper; only a thread without one goes through the main thread.
		if (Looper.myLooper() == null) {
			post(null, task);
		} else {
			task.run();
		}
	}

	private static synchronized void post(Handler handler, Runnable task) {
		if (handler == null) {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}
			handler = mainHandler;
		}
		handler.post(task);
	}

	private static final class ToastTask implements Runnable {

		final Context context;
		final CharSequence text;
		final int resId;
		final int duration;

		ToastTask(Context context, CharSequence text, int resId, int duration) {
			this.context = context;
			this.text = text;
			this.resId = resId;
			this.duration = duration;
		}

		@Override
		public void run() {
			// A null context drops the toast without any error.
			if (context == null) {
				return;
			}
			// Uses the given context itself when getApplicationContext returns null.
			Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			// With text "Saved" and resId 5, only "Saved" is shown; with null text and resId 0,
			// nothing is shown.
			if (text != null) {
				Toast.makeText(appContext, text, duration).show();
			} else if (resId != 0) {
				Toast.makeText(appContext, resId, duration).show();
			}
		}
	}
}
