/*
 * Locates su and runs shell commands through it in a child process. run starts su -c, drains the
 * merged output on an OutputReader thread and polls for exit until a deadline. install builds a
 * quoted pm command on top of run. Every failure path returns a Result with exit code -1 instead
 * of throwing.
 */
package com.garnorio.pelrorel.shell;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs commands as root through the device's su binary. Without an su binary every command
 * fails at once.
 */
public class RootShell {

	/**
	 * These directories are searched in this order, and only after every PATH entry has been
	 * tried.
	 */
	private static final String[] SU_DIRS = {"/system/bin", "/system/xbin", "/sbin", "/system/sbin",
			"/vendor/bin", "/su/bin", "/system/su.d", "/data/local/xbin", "/data/local/bin", "/data/local"};

	private static final long INSTALL_TIMEOUT = 120 * 1000L;

	private static RootShell instance;

	public static synchronized RootShell getInstance() {
		if (instance == null) {
			instance = new RootShell();
		}
		return instance;
	}

	/**
	 * The path of an su binary on the PATH or in a usual su location, or null when there is none.
	 */
	public String findSu() {
		// An empty PATH entry is skipped. For PATH "/sbin::/system/bin" the checks are /sbin/su,
		// then /system/bin/su.
		String path = System.getenv("PATH");
		if (path != null) {
			String[] dirs = path.split(":");
			for (int i = 0; i < dirs.length; i++) {
				File su = new File(dirs[i], "su");
				if (dirs[i].length() > 0 && su.isFile()) {
					return su.getAbsolutePath();
				}
			}
		}
		for (int i = 0; i < SU_DIRS.length; i++) {
			File su = new File(SU_DIRS[i], "su");
			if (su.isFile()) {
				return su.getAbsolutePath();
			}
		}
		return null;
	}

	/**
	 * Runs command through "su -c", waiting up to timeout ms; a command still running then is
	 * killed and counts as failed.
	 */
	public Result run(String command, long timeout) {
		// The lookup is repeated on every call, so each run does a fresh file-system check.
		String su = findSu();
		if (su == null) {
			return new Result(-1, "su not found");
		}
		Process process = null;
		try {
			// Merging stderr into stdout lets one reader drain everything. Closing stdin gives the
			// child end of input at once.
			process = new ProcessBuilder(su, "-c", command).redirectErrorStream(true).start();
			process.getOutputStream().close();
			// The reader thread empties the pipe while this thread polls. Without it, a command
			// with a lot of output could fill the pipe and never exit.
			OutputReader reader = new OutputReader(process.getInputStream());
			reader.start();
			long deadline = System.currentTimeMillis() + timeout;
			while (true) {
				try {
					// exitValue throws IllegalThreadStateException while the child still runs,
					// which drives the 50 ms poll below. After exit, the reader gets up to 1 s to
					// hand over the remaining output.
					int exitCode = process.exitValue();
					reader.join(1000L);
					return new Result(exitCode, reader.getOutput());
				} catch (IllegalThreadStateException running) {
					if (System.currentTimeMillis() > deadline) {
						process.destroy();
						// A timed-out command is killed and reports -1 with whatever output was
						// read so far.
						return new Result(-1, reader.getOutput());
					}
					Thread.sleep(50L);
				}
			}
		} catch (IOException e) {
			return new Result(-1, String.valueOf(e.getMessage()));
		} catch (InterruptedException e) {
			// process is already set here, because only the join and the sleep can be interrupted.
			// The interrupt flag is restored for the caller.
			process.destroy();
			Thread.currentThread().interrupt();
			return new Result(-1, "interrupted");
		}
	}

	/**
	 * Installs (or replaces) the APK at apkPath with "pm install -r" as root.
	 */
	public Result install(String apkPath) {
		// Each single quote in the path is rewritten as '\'' so the whole path stays one quoted
		// word; for example, a'b.apk becomes 'a'\''b.apk'.
		Result result = run("pm install -r '" + apkPath.replace("'", "'\\''") + "'", INSTALL_TIMEOUT);
		// A zero exit counts only when the output also contains Success. Otherwise exit code 1 is
		// reported together with pm's output.
		if (result.exitCode == 0 && !result.output.contains("Success")) {
			return new Result(1, result.output);
		}
		return result;
	}

	public static class Result {

		/**
		 * The fields are package-private so install can read them. -1 marks failures produced
		 * inside RootShell itself.
		 */
		final int exitCode;
		final String output;

		Result(int exitCode, String output) {
			this.exitCode = exitCode;
			// Null output is stored as an empty string, so callers can call contains without a
			// null check.
			this.output = output == null ? "" : output;
		}

		public boolean isSucceeded() {
			return exitCode == 0;
		}

		public String getOutput() {
			return output;
		}
	}

	/**
	 * Collects the child's output in memory until end of stream or a read error, keeping whatever
	 * was read before an error.
	 */
	private static final class OutputReader extends Thread {

		private final InputStream in;
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();

		OutputReader(InputStream in) {
			this.in = in;
		}

		@Override
		public void run() {
			byte[] buffer = new byte[1024];
			int count;
			try {
				while ((count = in.read(buffer)) != -1) {
					// Writes and getOutput both lock out, so the caller gets a consistent snapshot
					// even while the reader is still running after a timeout.
					synchronized (out) {
						out.write(buffer, 0, count);
					}
				}
			} catch (IOException e) {
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		/**
		 * Decodes the bytes with the platform default charset.
		 */
		String getOutput() {
			synchronized (out) {
				return out.toString();
			}
		}
	}
}
