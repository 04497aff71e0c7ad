/*
 * Maps the UC SDK exit result onto the game's exit listener.
 */
package com.branovex.superstar.UC.stub;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

import com.branovex.superstar.UC.helper.SFOnlineExitListener;

final class SdkExitCallback implements UCCallbackListener {
	private UCSdkBuilder owner;
	private final SFOnlineExitListener exitListener;

	SdkExitCallback(UCSdkBuilder owner, SFOnlineExitListener exitListener) {
		this.owner = owner;
		this.exitListener = exitListener;
	}

	@Override
	public final void callback(int code, Object msg) {
		// Only -703 and -702 reach the listener; on -702 the float button is hidden before the
		// listener is told, and any other code is ignored.
		if (-703 == code) {
			this.exitListener.onSDKExit(false);
		} else if (-702 == code) {
			Log.e(getClass().getSimpleName(), "退出SDK");
			owner.hideFloatButton();
			this.exitListener.onSDKExit(true);
		}
	}
}
