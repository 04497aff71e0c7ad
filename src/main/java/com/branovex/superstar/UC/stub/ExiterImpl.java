package com.branovex.superstar.UC.stub;

import android.app.Activity;

import com.branovex.superstar.UC.base.IExiter;
import com.branovex.superstar.UC.helper.SFOnlineExitListener;

public final class ExiterImpl implements IExiter {

    /**
     * The SDK exit flow asks the player; only without the UC builder is the game told that no
     * exiter is provided.
     */
    public final void exit(final Activity activity, final SFOnlineExitListener exitListener) {
        if (exitListener != null && UCSdkBuilder.getInstance() == null) {
            exitListener.onNoExiterProvide();
            return;
        }
        UCSdkBuilder.getInstance().exit(activity, exitListener);
    }
}
