/*
 * Lifecycle adapter for the UC game SDK. onCreate creates or reuses the UCSdkBuilder singleton and
 * starts SDK initialization, and onDestroy tears that singleton down. It also tracks whether the
 * app is in the foreground: onStop clears the flag when no running process with the app's package
 * name has foreground importance, and onResume sets it again.
 */
package com.branovex.superstar.UC.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.branovex.superstar.UC.base.IActivityStub;

import java.util.List;

public final class ActivityStubImpl implements IActivityStub {
    /**
     * Starts true; only onStop sets it false and only onResume sets it back.
     */
    private boolean inForeground = true;

    public final void applicationInit(Activity activity) {
    }

    public final void applicationDestroy(Activity activity) {
    }

    public final void onCreate(Activity activity) {
        Log.e("sdk", "ActivityStubImpl onCreate!!! activity =" + activity);
        // create keeps the first builder ever made, so a later activity reaches initSdk on that
        // existing instance.
        UCSdkBuilder.create(activity);
        UCSdkBuilder.getInstance().initSdk();

    }

    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public final void onRestart(Activity activity) {
    }

    public final void onResume(Activity activity) {
        if (!inForeground) {
            inForeground = true;
        }
    }

    public final void onPause(Activity activity) {

    }

    public final void onNewIntent(Intent intent) {

    }

    public final void onStop(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getApplicationContext().getSystemService(Context
                .ACTIVITY_SERVICE);
        String packageName = activity.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        boolean isAppInForeground = false;
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
                if (runningProcess.processName.equals(packageName) && runningProcess.importance == ActivityManager
                        .RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isAppInForeground = true;
                    break;
                }
            }
        }

        if (!isAppInForeground) {
            inForeground = false;
        }
    }

    public final void onDestroy(Activity activity) {
        destroy();
    }

    private void destroy() {
        UCSdkBuilder.getInstance().destroy();
    }

}
