/*
 * Main game activity that starts the channel SDK through SFOnlineHelper and builds the helper
 * objects kept in static fields. It then registers a login listener and asks for login at once. A
 * successful login calls into native code to request user data. The back key runs the SDK's exit
 * flow and finishes only when the SDK reports exit, and each lifecycle callback is forwarded to
 * SFOnlineHelper.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.branovex.superstar.UC.helper.SFOnlineExitListener;
import com.branovex.superstar.UC.helper.SFOnlineHelper;
import com.branovex.superstar.UC.helper.SFOnlineLoginListener;
import com.branovex.superstar.UC.helper.SFOnlineUser;

/**
 * The game's main activity: starts the channel SDK, the logo, WeChat, the config download and the
 * web view, and asks for login.
 */
public class AppActivity extends Activity {
	// Read by the game once the config is downloaded.
	public static String gw_url = null;
	public static String reveiwing = null;

	/**
	 * Each onCreate replaces these with objects built on the new activity.
	 */
	public static ManagerParams managerParams = null;
	public static WeChatShareJava weChatShareJava = null;
	public static RequestParameterManager requestParameterManager = null;
	public static WebViewCocos webViewCocos = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SFOnlineHelper.onCreate(this);
		managerParams = new ManagerParams(this);
		weChatShareJava = new WeChatShareJava(this);
		requestParameterManager = new RequestParameterManager(this);
		webViewCocos = new WebViewCocos(this);

		// The listener is set before the login call below, so the login outcome always has a
		// listener.
		SFOnlineHelper.setLoginListener(this, new SFOnlineLoginListener() {
			public void onLoginSuccess(SFOnlineUser user, Object extra) {
				JavaCallCplusFuncs.nativeRequestUserData();
			}

			public void onLoginFailed(String error, Object extra) {
				Log.e("sdk", "login failed: " + error);
			}

			public void onLogout(Object extra) {
				Log.e("sdk", "logged out");
			}
		});
		SFOnlineHelper.login(this, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// When there is no exiter the callback does nothing, so the back key is consumed and the
		// activity stays open.
		SFOnlineHelper.exit(this, new SFOnlineExitListener() {
			public void onNoExiterProvide() {
			}

			public void onSDKExit(boolean providerOrNot) {
				if (providerOrNot) {
					finish();
				}
			}
		});
		// Returning true stops the default back handling, which would finish the activity without
		// asking.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SFOnlineHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SFOnlineHelper.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}

	@Override
	protected void onDestroy() {
		// Unlike the other hooks, the SDK is told here before super runs.
		SFOnlineHelper.onDestroy(this);
		super.onDestroy();
	}

	public static void WXRegisterApp(String key) {
		WeChatShareJava.api.registerApp(key);
	}

	public static void setIpInfo(String ip) {
		ManagerParams.setNET_IP(ip);
	}
}
