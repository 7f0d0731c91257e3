/*
 * Records uncaught exceptions as JSON reports on disk. init must run first: it stores the context,
 * remembers the previous default handler, installs this one and picks the report folder, which
 * every later read or write relies on. On a crash, uncaughtException starts a toast and puts app
 * version, Build fields and the stack trace into JSON. It writes that JSON to a timestamped ".ex"
 * file, then hands off to the previous handler or ends the process itself. processSavedReports
 * walks the ".ex" files already in the folder.
 */
package com.garnorio.pelrorel.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;
	private File crashDir;

	/**
	 * Lazily creates the single instance, taking the class lock only while none exists yet.
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	public static File getCrashDir(Context context) {
		File crashDir = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			crashDir = createCrashDir(context);
		}
		// Falls back to internal app storage when external storage is not mounted or the folder
		// could not be created.
		return crashDir == null ? context.getFilesDir() : crashDir;
	}

	private CrashHandler() {
	}

	public static String getStackTraceString(Throwable tr) {
		String trace = "";
		try {
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			tr.printStackTrace(printWriter);
			Throwable cause = tr.getCause();
			// Each cause is printed again as its own full trace, after the "Caused by" sections
			// that printStackTrace already writes.
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.close();
			trace = writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns an empty string if writing the trace fails.
		return trace;
	}

	private String saveCrashReport(Throwable ex, JSONObject json) {
		String fileName = "";
		try {
			json.put("STACK_TRACE", getStackTraceString(ex));
			// Name is the millisecond timestamp plus ".ex"; that suffix is what CrashFileFilter
			// matches when reports are listed later.
			fileName = System.currentTimeMillis() + ".ex";
			BufferedOutputStream fos = new BufferedOutputStream(
					new FileOutputStream(new File(crashDir, fileName)));
			fos.write(json.toString().getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The name is returned even if the file write failed, and stays empty if putting the trace
		// into the JSON failed.
		return fileName;
	}

	private void onReportLoaded(String fileName, String result) {
	}

	private void loadSavedReports(Context context) {
		String[] fileList = listCrashFiles(context);
		if ((fileList != null) && (fileList.length > 0)) {
			for (String fileName : fileList) {
				try {
					File report = new File(crashDir, fileName);
					BufferedInputStream is = new BufferedInputStream(new FileInputStream(report));
					// available() is taken as the file length, so each report is read with a
					// single call.
					byte[] datas = new byte[is.available()];
					is.read(datas);
					onReportLoaded(report.getName(), new String(datas));
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Always returns true; a null throwable only skips the report.
	 */
	private boolean handleException(Throwable ex) {
		if (ex != null) {
			// The toast thread starts before the report is built, so the message can appear while
			// the file is still being written.
			new ExitToastThread(this).start();
			JSONObject json = new JSONObject();
			putDeviceInfo(context, json);
			String fileName = saveCrashReport(ex, json);
			onReportLoaded(fileName, json.toString());
		}
		return true;
	}

	private String[] listCrashFiles(Context context) {
		// Uses the crashDir set by init; File.list returns null if the folder cannot be listed,
		// which the caller checks.
		return crashDir.list(new CrashFileFilter(this));
	}

	private static File createCrashDir(Context context) {
		File root = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
		File dir = new File(new File(root, context.getPackageName()), "exception");
		// An existing folder is reused; null tells the caller that creation failed so it can fall
		// back.
		boolean success = dir.exists() || dir.mkdirs();
		return success ? dir : null;
	}

	public static void setupExceptionHandler(Context context) {
		CrashHandler handler = CrashHandler.getInstance();
		handler.init(context);
		// Order matters: init sets crashDir and context, which processSavedReports reads.
		handler.processSavedReports();
	}

	public void putDeviceInfo(Context context, JSONObject json) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				json.put("versionCode", pi.versionCode);
				json.put("versionName", pi.versionName);
			}
			// Copies each declared field of Build by reflection under its own name, such as MODEL
			// or BRAND; an exception stops the copying but keeps what was already put.
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				json.put(field.getName(), field.get(null));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void processSavedReports() {
		loadSavedReports(this.context);
	}

	public void init(Context context) {
		this.context = context;
		// The previous handler is kept so the normal system crash handling still runs afterwards.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.crashDir = CrashHandler.getCrashDir(this.context);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		handleException(ex);
		// Shows the exception message in a long toast before delegating.
		ToastUtils.showLongToast(this.context, "ex.getMessage():"+ex.getMessage());
		// With no previous handler, waits three seconds so the toasts can show, then ends the
		// process with exit code 10.
		if (this.defaultHandler != null) {
			this.defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
			}
			Process.killProcess(Process.myPid());
			System.exit(10);
		}
	}

}
