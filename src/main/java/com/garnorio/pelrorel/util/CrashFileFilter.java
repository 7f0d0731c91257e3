/*
 * Filename filter that picks out crash reports by the ".ex" suffix that CrashHandler gives the
 * files it writes.
 */
package com.garnorio.pelrorel.util;

import java.io.File;
import java.io.FilenameFilter;

class CrashFileFilter implements FilenameFilter {

	CrashFileFilter(CrashHandler crashHandler) {
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".ex");
	}
}
