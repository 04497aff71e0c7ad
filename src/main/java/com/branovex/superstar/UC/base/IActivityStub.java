/*
 * Activity lifecycle hooks that a channel adapter implements; SdkCore passes onCreate, onResume,
 * onPause, onStop, onRestart and onDestroy straight through, and onNewIntent alone gets no
 * activity.
 */
package com.branovex.superstar.UC.base;

import android.app.Activity;
import android.content.Intent;

public interface IActivityStub {
    void applicationInit(Activity activity);

    void applicationDestroy(Activity activity);

    void onCreate(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onNewIntent(Intent intent);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
