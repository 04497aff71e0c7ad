/*
 * Runnable that removes the UC SDK floating button from the builder's current activity.
 */
package com.branovex.superstar.UC.stub;

import cn.uc.gamesdk.UCGameSDK;

final class DestroyFloatButtonTask implements Runnable {
	private UCSdkBuilder owner;

	DestroyFloatButtonTask(UCSdkBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		UCGameSDK.defaultSDK().destoryFloatButton(owner.activity);
	}

}
