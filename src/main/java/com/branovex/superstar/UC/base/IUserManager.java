/*
 * Channel login and logout, each with parameters from the caller, plus the listener that hears the
 * outcome; SdkCore registers that listener with a null activity.
 */
package com.branovex.superstar.UC.base;

import android.app.Activity;

import com.branovex.superstar.UC.helper.SFOnlineLoginListener;

public interface IUserManager {
    void login(Activity activity, Object customParams);

    void logout(Activity activity, Object customParams);

    void setUserListener(Activity activity, SFOnlineLoginListener userListener);
}
