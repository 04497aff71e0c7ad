/* Stand-in for the game's native library (the C++ side of JavaCallCplusFuncs), which can't be had here:
 * a Robolectric shadow that logs, under the tag "native", each value the game receives. */
package standin;

import android.util.Log;

import org.cocos2dx.cpp.JavaCallCplusFuncs;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JavaCallCplusFuncs.class)
public class ShadowJavaCallCplusFuncs {
    private static final String TAG = "native";

    @Implementation
    public static void nativeRequestUserData() {
        Log.i(TAG, "nativeRequestUserData");
    }

    @Implementation
    public static void nativeSetPlatId(String platId) {
        Log.i(TAG, "nativeSetPlatId " + platId);
    }

    @Implementation
    public static void nativeSetChnnelId(String channelId) {
        Log.i(TAG, "nativeSetChnnelId " + channelId);
    }

    @Implementation
    public static void nativeSetMacAddress(String macAddress) {
        Log.i(TAG, "nativeSetMacAddress " + macAddress);
    }

    @Implementation
    public static void nativeReInitConfigData() {
        Log.i(TAG, "nativeReInitConfigData");
    }
}
