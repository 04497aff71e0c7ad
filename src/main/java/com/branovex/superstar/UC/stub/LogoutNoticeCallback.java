/*
 * Handles UC's logout notices by logging the message and status, then acting on the code. -10
 * reinitializes the SDK, -11 switches the owner's activity, and 0 hides the float button before
 * switching; other codes only log.
 */
package com.branovex.superstar.UC.stub;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

final class LogoutNoticeCallback implements UCCallbackListener {
	private UCSdkBuilder owner;

	LogoutNoticeCallback(UCSdkBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void callback(int statuscode, Object msg) {
		Log.e("sdk", "游戏接收到用户退出通知。" + msg + statuscode);
		Log.e("sdk", "statuscode=" + statuscode);
		if (statuscode == -10) {
			this.owner.initSdk();
		}
		if (statuscode == -11) {
			this.owner.switchActivity(this.owner.activity);
		}
		if (statuscode == 0) {
			this.owner.hideFloatButton();
			this.owner.switchActivity(this.owner.activity);
		}
	}
}
