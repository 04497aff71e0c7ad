/*
 * Opens the UC SDK login on the builder's activity and reports to its loginCallback. If the SDK
 * throws its null-listener exception, the exception is printed and no login result follows.
 */
package com.branovex.superstar.UC.stub;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

final class LoginTask implements Runnable {
	private UCSdkBuilder owner;

	LoginTask(UCSdkBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			UCGameSDK.defaultSDK().login(this.owner.activity,
					this.owner.loginCallback);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}
}
