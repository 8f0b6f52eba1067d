/*
 * Accepts every file name except exactly ".nomedia", compared case-sensitively.
 */
package kr.lorvelor.pplib.util;

import java.io.File;
import java.io.FilenameFilter;

public class NoMediaFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String name) {
		if (name.equals(".nomedia")) {
			return false;
		}

		return true;
	}
	
}
