/*
 * Handles UC SDK login results. On success it shows the float button and sends the sid, with app,
 * channel and version data, to the game server through ComReq. LoginResponseListener handles the
 * reply, but UCSdkBuilder is told the sid before that reply arrives. On -10 it reinitialises the
 * SDK and reports an invalid session. On -600 it reports a closed login only while loggedIn is
 * false.
 */
package com.branovex.superstar.UC.stub;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import com.branovex.superstar.UC.base.ComReq;
import com.branovex.superstar.UC.base.IUtils;
import com.branovex.superstar.UC.base.PacketWriter;

final class SessionCallback implements UCCallbackListener {
	UCSdkBuilder owner;

	SessionCallback(UCSdkBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void callback(int code, Object msg) {
		switch (code) {
		case 0:

			final String sid = UCGameSDK.defaultSDK().getSid();
			this.owner.createFloatButton();
			this.owner.showFloatButton();

			ComReq cr = new ComReq();
			// The server reads fields in this order: two IUtils strings, channel and app ids as
			// 32-bit values, server name, version as a 16-bit value, the sid and a fixed version
			// string; every string has a 2-byte length.
			PacketWriter w = new PacketWriter();
			w.writeUTF8WithLength(IUtils.getAppId(owner.activity), 2);
			w.writeUTF8WithLength(IUtils.getChannelId(owner.activity), 2);
			w.writeU32(GameConfig.getInstance().channelId);
			w.writeU32(GameConfig.getInstance().appId);
			w.writeUTF8WithLength(GameConfig.getInstance().serverName, 2);
			w.writeU16(GameConfig.getInstance().versionCode);
			w.writeUTF8WithLength(sid, 2);
			w.writeUTF8WithLength("1.2.3", 2);
			LoginResponseListener rl = new LoginResponseListener(this, sid);
			cr.request(owner.activity, w, 0x43, 0x44, rl);

			UCSdkBuilder.onSidReceived(this.owner, sid);

			// Set when the request is sent, not when the reply arrives, so a later -600 is ignored
			// even if the server rejects the login.
			this.owner.loggedIn = true;
			break;
		case -10:
			this.owner.initSdk();
			UCSdkBuilder.onSessionInvalid(this.owner);
			break;
		case -600:
			if (!this.owner.loggedIn) {
				UCSdkBuilder.onLoginClosed(owner);
			}
			break;
		}
	}
}
