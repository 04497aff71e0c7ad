package com.branovex.superstar.UC.stub;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

final class ShowFloatButtonRunnable implements Runnable {
	private UCSdkBuilder owner;

	ShowFloatButtonRunnable(UCSdkBuilder owner) {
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
