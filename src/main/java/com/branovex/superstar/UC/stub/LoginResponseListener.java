/*
 * Parses the game server's reply to the login request sent by SessionCallback and reports success
 * or failure to UCSdkBuilder.
 */
package com.branovex.superstar.UC.stub;

import android.util.Log;

import com.branovex.superstar.UC.base.IHttpListener;
import com.branovex.superstar.UC.base.PacketReader;

final class LoginResponseListener implements IHttpListener {
	private final String sid;
	private SessionCallback owner;

	LoginResponseListener(SessionCallback owner, String sid) {
		this.owner = owner;
		this.sid = sid;
	}

	@Override
	public final void response(boolean ok, PacketReader reply, String msg) {
		// The reply must hold a user id string and a nickname string, each with a 2-byte length,
		// then one unsigned state byte; only state 1 counts as success.
		if (ok) {
			String ucId = reply.readUTF8AsStringWithLength(2);
			String nickName = reply.readUTF8AsStringWithLength(2);
			int state = reply.readU8();
			Log.e("sdk", "state = " + state);
			if (state == 1) {
				// The nickname goes into sessionToken and the SDK sid into userName, and
				// LoginResultHandler passes them on in that arrangement.
				SessionInfo session = new SessionInfo();
				session.userId = ucId;
				Log.e("sdk", "ucId = " + ucId);
				session.sessionToken = nickName;
				Log.e("sdk", "nickName = " + nickName);
				session.userName = sid;
				Log.e("sdk", "sid received");
				UCSdkBuilder.onLoginSuccess(this.owner.owner, session);
				return;
			}
		}
		// Reached when the request failed or the state is not 1; msg is forwarded unchanged.
		UCSdkBuilder.notifyLoginFailed(this.owner.owner, msg);
	}
}
