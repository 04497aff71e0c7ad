package com.branovex.superstar.UC.stub;

import android.app.Activity;

import com.branovex.superstar.UC.base.IExiter;
import com.branovex.superstar.UC.helper.SFOnlineExitListener;

public final class ExiterImpl implements IExiter {

    /**
     * The listener's onNoExiterProvide always runs first, and the SDK exit flow is then started as
     * well.
     */
    public final void exit(final Activity activity, final SFOnlineExitListener exitListener) {
        if (exitListener != null) {
            exitListener.onNoExiterProvide();
        }
        UCSdkBuilder.getInstance().exit(activity, exitListener);
    }
}
