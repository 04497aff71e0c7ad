/*
 * Shows the UC SDK float button on the builder's activity with the fixed arguments 100.0, 50.0 and
 * true. If the SDK throws its null-listener exception, the exception is printed and swallowed.
 */
package com.branovex.superstar.UC.stub;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

final class ShowFloatButtonTask implements Runnable {
	private UCSdkBuilder owner;

	ShowFloatButtonTask(UCSdkBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			UCGameSDK.defaultSDK().showFloatButton(owner.activity, 100.0, 50.0,
					true);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

}
