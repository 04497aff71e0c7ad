/*
 * Runs a channel's exit flow and reports the choice to the listener.
 */
package com.branovex.superstar.UC.base;

import android.app.Activity;

import com.branovex.superstar.UC.helper.SFOnlineExitListener;

public interface IExiter {
    void exit(Activity activity, SFOnlineExitListener exitListener);
}
