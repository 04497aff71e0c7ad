/*
 * When run, creates UC's float button on the owner builder's activity with a new
 * FloatButtonCallback; a UCCallbackListenerNullException is printed and not rethrown.
 */
package com.branovex.superstar.UC.stub;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

final class CreateFloatButtonTask implements Runnable {
	private UCSdkBuilder owner;

	CreateFloatButtonTask(UCSdkBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			UCGameSDK.defaultSDK().createFloatButton(owner.activity,
					new FloatButtonCallback());
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

}
