/*
 * Wrappers around Handler that build messages and send, post or remove work. Each send, post or
 * remove call does nothing when the handler is null, so callers need no null checks.
 */
package com.garnorio.pelrorel.util;

import android.os.Handler;
import android.os.Message;

public class HandlerUtils {

	public static final Message obtainMessage(int what, int arg1, int arg2) {
		// Builds a new Message instead of taking one from the shared pool.
		Message message = new Message();
		message.what = what;
		message.arg1 = arg1;
		message.arg2 = arg2;
		return message;
	}

	public static final void removeMessages(Handler handler, int what) {
		if (handler != null) {
			handler.removeMessages(what);
		}
	}

	public static final void sendEmptyMessageDelayed(Handler handler, int what, long delay) {
		if (handler != null) {
			handler.sendEmptyMessageDelayed(what, delay);
		}
	}

	public static final void sendMessage(Handler handler, Message message) {
		// A zero delay queues the message behind any already due.
		sendMessageDelayed(handler, message, 0L);
	}

	public static final void sendMessageDelayed(Handler handler, Message message, long delay) {
		if (handler != null) {
			handler.sendMessageDelayed(message, delay);
		}
	}

	public static final void postRunnable(Handler handler, Runnable runnable) {
		postRunnableDelayed(handler, runnable, 0L);
	}

	public static final void postRunnableDelayed(Handler handler, Runnable runnable, long delay) {
		if (handler != null) {
			handler.postDelayed(runnable, delay);
		}
	}

	public static final void removeRunnable(Handler handler, Runnable runnable) {
		if (handler != null)
			handler.removeCallbacks(runnable);
	}

	public static final void release(Handler handler) {
		// Same as removeCallbacksAndMessages: all pending work for the handler is dropped, so none
		// of it runs after release.
		removeCallbacksAndMessages(handler);
	}

	public static final void removeCallbacksAndMessages(Handler handler) {
		// A null token matches every pending callback and message.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}

}
