/*
 * Per-login adapter that forwards UCSdkBuilder's login events to UserManagerImpl, adding the
 * customParams and activity from that login call. Cancellation and failure differ only in the
 * cause strings "Cancel" and "Failed".
 */
package com.branovex.superstar.UC.stub;

import android.app.Activity;
import android.util.Log;

import com.branovex.superstar.UC.base.ISFOnlineUserHolder;
import com.branovex.superstar.UC.helper.SFOnlineUser;

public class LoginResultHandler {
	UserManagerImpl manager;
	final Object customParams;
	final Activity activity;

	LoginResultHandler(UserManagerImpl manager, Object customParams,
			Activity activity) {
		this.manager = manager;
		this.customParams = customParams;
		this.activity = activity;
	}

	public void loginCancelled() {
		manager.onLoginFailed("Cancel", customParams);
	}

	public void loginFailed() {
		Log.e("sdk", "onLogInFailed");
		manager.onLoginFailed("Failed", customParams);
	}

	public void onLogout() {
		manager.onLogout(customParams);
	}

	public void onUserInfoReceived(SessionInfo info) {
		Log.e("sdk", "login onUserInfoRequest");

		// The SessionInfo userId, sessionToken and userName are passed in that order when the
		// SFOnlineUser is built.
		SFOnlineUser user = ISFOnlineUserHolder.createUser(activity, info.userId, info.sessionToken,
				info.userName);
		Log.e("aa", info.userId + info.sessionToken);

		manager.onLoginSuccess(user, customParams);
	}
}
