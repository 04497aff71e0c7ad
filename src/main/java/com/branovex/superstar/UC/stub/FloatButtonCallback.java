/*
 * SDK callback for float-button events; it only writes the status code and payload to the debug
 * log.
 */
package com.branovex.superstar.UC.stub;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

final class FloatButtonCallback implements UCCallbackListener {
	@Override
	public final void callback(int code, Object msg) {
		Log.d("SelectServerActivity`floatButton Callback", "statusCode == "
				+ code + "  data == " + msg);
	}
}
