/*
 * Implements the game's user manager on top of UCSdkBuilder and also serves as the login listener
 * it feeds. login registers a fresh LoginResultHandler. If the SDK is initialized it starts the
 * login now; if not, it sets loginRequested so InitResultCallback starts the login later. Results
 * come back through the handler into the three listener methods here, which forward them to the
 * listener set by setUserListener.
 */
package com.branovex.superstar.UC.stub;

import android.app.Activity;
import android.util.Log;

import com.branovex.superstar.UC.base.IUserManager;
import com.branovex.superstar.UC.helper.SFOnlineLoginListener;
import com.branovex.superstar.UC.helper.SFOnlineUser;

public final class UserManagerImpl implements IUserManager,
		SFOnlineLoginListener {
	/**
	 * While this is null, logout, success and failure events are dropped.
	 */
	private SFOnlineLoginListener userListener;

	@Override
	public final void login(Activity activity, Object customParams) {
		// The newest login's handler replaces the earlier ones, so each event arrives once.
		UCSdkBuilder.getInstance().listeners.clear();
		UCSdkBuilder.getInstance().addListener(
				new LoginResultHandler(this, customParams, activity));
		if (UCSdkBuilder.getInstance().initialized) {
			UCSdkBuilder.getInstance().switchActivity(activity);
		} else {
			// Only the flag is set here; the handler registered above still receives the result
			// once initialisation succeeds.
			UCSdkBuilder.getInstance().loginRequested = true;
		}
	}

	@Override
	public final void logout(Activity activity, Object customParams) {
		// Neither the activity nor customParams is used, because UCSdkBuilder.logout takes no
		// arguments.
		UCSdkBuilder.logout();
	}

	@Override
	public final void setUserListener(Activity activity,
			SFOnlineLoginListener userListener) {
		Log.e("sdk", "UserManagerImpl setUserListener ");
		this.userListener = userListener;
	}

	@Override
	public final void onLogout(Object customParams) {
		if (this.userListener != null) {
			this.userListener.onLogout(customParams);
		}
	}

	@Override
	public final void onLoginSuccess(SFOnlineUser user, Object customParams) {
		Log.e("sdk", "UserManagerImpl onLoginSuccess ");
		if (this.userListener != null) {
			Log.e("sdk", "loginListener.onLoginSuccess(user, customParams); ");
			this.userListener.onLoginSuccess(user, customParams);
		}
	}

	@Override
	public final void onLoginFailed(String failedCause, Object customParams) {
		if (this.userListener != null) {
			this.userListener.onLoginFailed(failedCause, customParams);
		}
	}
}
