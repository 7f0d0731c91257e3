/*
 * Background thread that shows the crash toast for CrashHandler.
 */
package com.garnorio.pelrorel.util;

import android.os.Looper;
import android.widget.Toast;

class ExitToastThread extends Thread {

	final CrashHandler crashHandler;

	ExitToastThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		// A Toast needs a Looper on its thread; loop() then keeps this thread running so the toast
		// can be processed.
		Looper.prepare();
		Toast.makeText(this.crashHandler.context, "程序异常退出", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
