/*
 * Writes a message to Android's error-level log under the given tag.
 */
package com.branovex.superstar.UC.base;

import android.util.Log;

public class ILog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
