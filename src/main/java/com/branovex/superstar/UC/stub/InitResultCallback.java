/*
 * Handles the UC SDK initialisation result. It always dismisses the progress dialog first. On -100
 * it retries initialisation. On 0 it marks the builder initialized and starts any login that
 * UserManagerImpl.login deferred by setting loginRequested.
 */
package com.branovex.superstar.UC.stub;

import android.app.ProgressDialog;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

final class InitResultCallback implements UCCallbackListener {
	private UCSdkBuilder owner;
	private final ProgressDialog dialog;

	InitResultCallback(UCSdkBuilder owner, final ProgressDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void callback(int code, Object msg) {
		this.dialog.dismiss();

		Log.e(getClass().getSimpleName(), "UCGameSDK初始化接口返回数据 msg:" + msg
				+ ",code:" + code + ",debug:" + GameConfig.debug + "\n");
		switch (code) {
		case -100:
			this.owner.initSdk();
			break;
		case 0:
			this.owner.initialized = true;
			if (this.owner.loginRequested) {
				this.owner.switchActivity(this.owner.activity);
			}
			break;
		// Other codes leave initialized unset, so later login calls keep being deferred.
		default:
			break;
		}
	}
}
