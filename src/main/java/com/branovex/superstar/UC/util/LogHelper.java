/*
 * Writes a message to Android's debug-level log under the given tag.
 */
package com.branovex.superstar.UC.util;

import android.util.Log;

public final class LogHelper {
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
