/*
 * Decides once whether root is reachable. No su binary means false; otherwise it runs id through
 * RootShell and looks for uid=0 in the output.
 */
package com.garnorio.pelrorel.root;

import com.garnorio.pelrorel.shell.RootShell;

/**
 * Whether the device is rooted: an su binary exists and a command run through it gets uid 0.
 * The answer is worked out once and then kept, since callers ask from the main thread too.
 */
public class RootChecker {

	private static final long CHECK_TIMEOUT = 10 * 1000L;

	private static RootChecker instance;

	private Boolean rooted;

	public static synchronized RootChecker getInstance() {
		if (instance == null) {
			instance = new RootChecker();
		}
		return instance;
	}

	/**
	 * The method is synchronized, so a concurrent caller waits while the first check runs, which
	 * can take up to CHECK_TIMEOUT. A false answer is cached too, so the result never changes for
	 * the life of the process.
	 */
	public synchronized boolean isRooted() {
		if (rooted == null) {
			RootShell shell = RootShell.getInstance();
			if (shell.findSu() == null) {
				rooted = Boolean.FALSE;
			} else {
				RootShell.Result result = shell.run("id", CHECK_TIMEOUT);
				rooted = Boolean.valueOf(result.isSucceeded() && result.getOutput().contains("uid=0"));
			}
		}
		return rooted.booleanValue();
	}
}
