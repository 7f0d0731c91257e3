/*
 * Singleton whose hasRoot forwards to RootChecker.isRooted and so shares its one cached answer.
 */
package com.garnorio.pelrorel.root;

/**
 * The same check as RootChecker.
 */
public class RootManager {

	private static RootManager instance;

	public static synchronized RootManager getInstance() {
		if (instance == null) {
			instance = new RootManager();
		}
		return instance;
	}

	public boolean hasRoot() {
		return RootChecker.getInstance().isRooted();
	}
}
