/*
 * Reads the app id and channel id as strings through AppUtils.readMetaString under fixed meta-data
 * keys; AppUtilsTest shows that a missing key gives null.
 */
package com.branovex.superstar.UC.base;

import android.app.Activity;

import com.branovex.superstar.UC.util.AppUtils;

public class IUtils {
    public static String getAppId(Activity activity) {
        return AppUtils.readMetaString(activity, "com.snowfish.appid");
    }

    public static String getChannelId(Activity activity) {
        return AppUtils.readMetaString(activity, "com.snowfish.channelid");
    }
}
