/*
 * Singleton that only forwards isRooted to RootChecker, sharing its one cached answer.
 */
package com.garnorio.pelrorel.root;

/**
 * The same check as RootChecker.
 */
public class RootHelper {

	private static RootHelper instance;

	public static synchronized RootHelper getInstance() {
		if (instance == null) {
			instance = new RootHelper();
		}
		return instance;
	}

	public boolean isRooted() {
		return RootChecker.getInstance().isRooted();
	}
}
