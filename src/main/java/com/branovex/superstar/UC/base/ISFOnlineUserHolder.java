/*
 * Wraps a login's id, token and user name in the SFOnlineUser that is passed to login listeners.
 */
package com.branovex.superstar.UC.base;

import android.app.Activity;

import com.branovex.superstar.UC.helper.SFOnlineUser;

public class ISFOnlineUserHolder {
    public static SFOnlineUser createUser(Activity activity, String id, String token, String userName) {
        return new SFOnlineUser(id, token, userName);
    }
}
