/* Stand-in for Umeng analytics' AnalyticsConfig (the served versions lack these members): keeps the app key and channel. */
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig {
    private static String appkey;
    private static String channel;

    public static void setAppkey(String key) {
        appkey = key;
        Log.i("Umeng", "app key " + key);
    }

    public static void setChannel(String name) {
        channel = name;
        Log.i("Umeng", "channel " + name);
    }
}
