package com.branovex.superstar.UC.stub;

import android.util.Log;

import com.branovex.superstar.UC.base.IHttpListener;
import com.branovex.superstar.UC.base.IPR;

final class LoginResponseListener implements IHttpListener {
	private final String sid;
	private SessionCallback owner;

	LoginResponseListener(SessionCallback owner, String sid1) {
		this.owner = owner;
		this.sid = sid1;
	}

	@Override
	public final void response(boolean bOK, IPR r, String msg) {
		if (bOK) {
			String ucId = r.readUTF8AsStringWithLength(2);
			String nickName = r.readUTF8AsStringWithLength(2);
			int state = r.readU8();
			Log.e("sdk", "state = " + state);
			if (state == 1) {
				SessionInfo st = new SessionInfo();
				st.userId = ucId;
				Log.e("sdk", "ucId = " + ucId);
				st.sessionToken = nickName;
				Log.e("sdk", "nickName = " + nickName);
				st.userName = sid;
				Log.e("sdk", "sid received");
				UCSdkBuilder.onLoginSuccess(this.owner.owner, st);
				return;
			}
		}
		UCSdkBuilder.notifyLoginFailed(this.owner.owner, msg);
	}
}
