/*
 * Loads game configuration from a remote endpoint, caches it in shared preferences and applies it
 * to analytics, WeChat registration, AppActivity and native code. The constructor saves itself as
 * the static instance and calls setConfigParameter, which runs getConfigParameterInfo: a worker
 * thread checks connectivity, downloads and stores the config, then sends mHandler a code. Code 1
 * applies the stored values through setConfigParam, 0 shows the no-network dialog, and 2, sent
 * when no umengkey is stored even after the download, shows a retry dialog whose confirm button
 * restarts the sequence. Static helpers such as curNetStatue need a constructed instance first.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.umeng.analytics.AnalyticsConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RequestParameterManager {

	public static final String CONFIGINFO = "config_info";
	private static Activity mActivity = null;
	private static RequestParameterManager requestParameterManager = null;
	/**
	 * Becomes true only in setConfigParam; nothing in this class sets it back to false.
	 */
	private static boolean initConfigDataSuccess = false;
	/**
	 * Set by showInitDialog so that the next successful setConfigParam tells native code to reload
	 * its config data; cleared there.
	 */
	private static boolean isReInitConfig = false;
	private Context mContext = null;
	private Handler mUIHandler = null;
	private SharedPreferences configurationFile = null;

	/**
	 * The gameinfo.url system property can replace this template; its %s receives the game id.
	 */
	private final String configUrl = System.getProperty("gameinfo.url", "https://config.example/gameinfo.php?gameid=%s");

	//得到应用程序的PackageManager
	private PackageManager manager = null;
	//得到应用程序信息
	private PackageInfo info = null;

	private AlertDialog netDialog = null;// 没有网络链接时
	private AlertDialog initConfigDialog = null;
	private ProgressDialog progressDialog = null;
	private Thread thread = null;

	public static boolean isInitConfigDataSuccess() {
		return initConfigDataSuccess;
	}

	public static void setInitConfigDataSuccess(boolean initConfigDataSuccess) {
		RequestParameterManager.initConfigDataSuccess = initConfigDataSuccess;
	}

	/**
	 * Both mUIHandler and the field-initialised mHandler bind to the constructing thread's looper,
	 * so this must run on a thread that has one. The new instance replaces any earlier one used by
	 * the static methods.
	 */
	public RequestParameterManager(Activity activity) {
		mActivity = activity;
		mContext = mActivity.getApplicationContext();
		//SharedPreferences
		configurationFile = mContext.getSharedPreferences("superStarConfig", Context.MODE_PRIVATE);
		mUIHandler = new Handler();
		requestParameterManager = this;
		
		setConfigParameter();
	}

	/**
	 * Both branches start the download. When umengkey and wx_key are already cached, package info
	 * is looked up first, and a NameNotFoundException there skips the download entirely.
	 */
	public void setConfigParameter() {

		String umengkey = configurationFile.getString("umengkey", null);
		String wx_key = configurationFile.getString("wx_key", null);
		if (umengkey != null && wx_key != null) {
			try {
				manager = mActivity.getPackageManager();
				info = manager.getPackageInfo(mActivity.getPackageName(), 0);
				getConfigParameterInfo();
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(CONFIGINFO, "");
				e.printStackTrace();
			}
		} else {
			getConfigParameterInfo();
		}
	}

	/**
	 * Returns whether any network is connected and otherwise shows the no-network dialog on the
	 * static instance.
	 */
	public static boolean curNetStatue() {

		boolean flag = false;
		if (isNetworkAvailable()) {
			flag = true;
		} else {
			requestParameterManager.showNetDialog();
		}
		return flag;
	}

	public void showNetDialog() {
		// The check runs on the caller's thread before posting, while netDialog is only assigned
		// once the posted work runs on the handler thread.
		if (netDialog == null || !netDialog.isShowing()) {
			mUIHandler.post(new Runnable() {

				public void run() {
					AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
					dialog.setTitle("")
							.setMessage("当前无可用的网络，请设置网络")
							.setPositiveButton("",	new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int which) {
									// Opens general settings on API levels above 10 and wireless
									// settings on older ones, then finishes the activity either
									// way.
									if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
										mActivity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
									} else {
										mActivity.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
									}
									mActivity.finish();
								}
							}).create();
					dialog.setCancelable(false);
					netDialog = dialog.show();
					netDialog.setCanceledOnTouchOutside(false);
				}
			});
		}
	}

	/**
	 * Called from the worker thread; the dialog itself is built in the posted Runnable on
	 * mUIHandler's thread.
	 */
	public void showProgressDialog() {
		if (progressDialog == null || !progressDialog.isShowing()) {
			mUIHandler.post(new Runnable() {

				public void run() {
					progressDialog = new ProgressDialog(mActivity);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage("");
					progressDialog.setCancelable(false);
					progressDialog.show();
				}
			});
		}
	}

	

	public static void reInitDiaogShow(){
		requestParameterManager.showInitDialog();
	}

	/**
	 * Setting isReInitConfig here makes the next successful apply also call
	 * nativeReInitConfigData. Confirm dismisses the dialog and reruns setConfigParameter, the
	 * negative button finishes the activity, and neither back nor an outside touch can cancel it.
	 */
	public void showInitDialog() {
		if (initConfigDialog == null ||	!initConfigDialog.isShowing()) {
			isReInitConfig = true;
			mUIHandler.post(new Runnable() {

				public void run() {
					AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
					dialog.setTitle("")
							.setMessage("")
							.setPositiveButton("", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int which) {
									initConfigDialog.dismiss();
									setConfigParameter();
								}
							}).setNegativeButton("", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,	int which) {
									mActivity.finish();
								}
							}).create();
					dialog.setCancelable(false);
					initConfigDialog = dialog.show();
					initConfigDialog.setCanceledOnTouchOutside(false);
				}
			});
		}
	}

	/**
	 * 判断当前网络是否可用
	 * 
	 * @return
	 */
	public static boolean isNetworkAvailable() {
		// Returns true at the first network whose state is CONNECTED; a null manager, a null or
		// empty info array, or no connected entry gives false.
		ConnectivityManager connectivity = (ConnectivityManager) mActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					System.out.println(i + ""+ info[i].getState() + ""+ info[i].getTypeName());
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断当前是否WIFI网络
	 * 
	 * @return
	 */
	public static boolean checkHasWifi() {
		ConnectivityManager conMan = (ConnectivityManager) mActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		// A Wi-Fi network still CONNECTING counts as present, not only one already CONNECTED.
		return NetworkInfo.State.CONNECTING == wifi || NetworkInfo.State.CONNECTED == wifi;
	}

	/**
	 * Code 1 is sent whenever a network is up and a umengkey is stored, even if this download
	 * failed and the key is from an earlier run. Example: a first launch with the server down
	 * stores nothing, so code 2 brings up the retry dialog; a later launch with the same outage
	 * finds the cached key and applies it with code 1.
	 */
	public void getConfigParameterInfo() {
		thread = new Thread(new Runnable() {

			public void run() {
				Log.e(CONFIGINFO, "");

				Message message = new Message();
				if (isNetworkAvailable()) {
					message.what = 1;
					showProgressDialog();
					getNetConfig();
					// No config from this download nor from an earlier one: ask to try again.
					if (configurationFile.getString("umengkey", null) == null) {
						message.what = 2;
					}
				} else
					message.what = 0;
				mHandler.sendMessage(message);
			}

		});
		thread.start();
	}

	/**
	 * Built in a field initialiser, so it handles messages on the looper of the thread that
	 * constructed this manager; the worker only sends codes, and all dialog and config work
	 * happens here.
	 */
	public Handler mHandler = new Handler(){

		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Log.e("NET_REQUEST","\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				showNetDialog();
				break;
			case 1:
				Log.e("NET_REQUEST", "");
				setConfigParam();
				dissmissDialog();
				break;
			case 2:
				dissmissDialog();
				showInitDialog();
				break;
			default:
				Log.e("NET_REQUEST", "------------");
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Only a 200 response with non-empty umengkey and wx_key is stored; other status codes are
	 * logged. org.json's getString throws for a missing key, and since commit is the editor's last
	 * call, such a response leaves the stored config unchanged while the exception is printed.
	 */
	public void getNetConfig() {
		try {

			String urlPath = "";
			String IP = "";
			//默认gameId = 88
			String GameId = "88";
			String appWX_key = "";

			ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 when GameId is absent or not an int, which fails the test
			// and keeps the default 88.
			if(appInfo != null && appInfo.metaData != null && appInfo.metaData.getInt("GameId") > 0)
			{
				GameId = "" + appInfo.metaData.getInt("GameId");
				Log.e(CONFIGINFO, "-application--GameId:" + GameId);
			}
			urlPath = String.format(configUrl, GameId);
			Log.e(CONFIGINFO, "---GameId:" + GameId);

			URL url = new URL(urlPath);
			HttpURLConnection httpConnection = (HttpURLConnection) url
					.openConnection();
			httpConnection.setUseCaches(false);
			int code = httpConnection.getResponseCode();

			if (code == HttpURLConnection.HTTP_OK) {
				// 通过输入流获取数据
				InputStream inStream = httpConnection.getInputStream();
				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(inStream));
				StringBuilder strBuilder = new StringBuilder();
				String tmpString = "";
				// Each line gets a newline appended, so the parser sees the body with its line
				// breaks restored.
				while ((tmpString = bReader.readLine()) != null) {
					strBuilder.append(tmpString + "\n");
				}
				bReader.close();
				SharedPreferences.Editor editorConfigEditor = configurationFile.edit();

				JSONObject jsonObject = new JSONObject(strBuilder.toString());

				Log.e(CONFIGINFO, "---jsonData--:" + jsonObject.toString());
				if (jsonObject.getString("umengkey") != null
						&& !jsonObject.getString("umengkey").equals("")
						&& jsonObject.getString("wx_key") != null
						&& !jsonObject.getString("wx_key").equals("")) {

					editorConfigEditor.putString("wx_key",
							jsonObject.getString("wx_key"));
					editorConfigEditor.putString("umengkey",
							jsonObject.getString("umengkey"));
					editorConfigEditor.putString("chnid",
							jsonObject.getString("chnid"));
					editorConfigEditor.putString("plat_id",
							jsonObject.getString("plat_id"));
					editorConfigEditor.putString("",
							jsonObject.getString(""));
					editorConfigEditor.putString("gameid",
							jsonObject.getString("gameid"));
					editorConfigEditor.putString("reveiwing",
							jsonObject.getString("reveiwing"));
					
					editorConfigEditor.putString("gw_url",
							jsonObject.getString("gw_url"));
					manager=mActivity.getPackageManager();
					//得到应用程序信息
					info=manager.getPackageInfo(mActivity.getPackageName(), 0);
					String curVersion = info.versionName;
					Log.e(CONFIGINFO, "---version:" + curVersion);
					editorConfigEditor.putString("version", curVersion);
					editorConfigEditor.commit();

					AppActivity.WXRegisterApp(appWX_key);
					AppActivity.setIpInfo(IP);
					// Unlike the other values, gw_url and reveiwing go straight onto AppActivity's
					// static fields, not through setConfigParam.
					AppActivity.gw_url = jsonObject.getString("gw_url");
					AppActivity.reveiwing = jsonObject.getString("reveiwing");		
				}
			} else {
				Log.e(CONFIGINFO, Integer.toString(httpConnection.getResponseCode()));
			}
			httpConnection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the values stored by getNetConfig; keys never stored reach Umeng, native code and
	 * AppActivity as null.
	 */
	public void setConfigParam(){
		final String m_umengkey = configurationFile.getString("umengkey", null);
		final String m_wx_key = configurationFile.getString("wx_key", null);
		final String m_chnid = configurationFile.getString("chnid", null);
		final String m_plat_id = configurationFile.getString("plat_id", null);
		final String m_ip = configurationFile.getString("", null);
		String gameId = configurationFile.getString("gameid", null);
		AnalyticsConfig.setAppkey(m_umengkey);
		AnalyticsConfig.setChannel(m_chnid);
		JavaCallCplusFuncs.nativeSetChnnelId(m_chnid);
		JavaCallCplusFuncs.nativeSetPlatId(m_plat_id);
						
		AppActivity.WXRegisterApp(m_wx_key);
		AppActivity.setIpInfo(m_ip);
		RequestParameterManager.setInitConfigDataSuccess(true);
		Log.e(CONFIGINFO, "--------initConfigSuccess");
		dissmissDialog();			
		// Clearing the flag first means each retry dialog leads to one native reload.
		if(isReInitConfig){
			isReInitConfig = false;
			
			JavaCallCplusFuncs.nativeReInitConfigData();
		}
	}

	/**
	 * Dismisses whichever of the three dialogs is showing, then interrupts the worker thread if it
	 * is still alive and drops the reference.
	 */
	public void dissmissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();// 销毁掉
		}
		if (netDialog != null && netDialog.isShowing()) {
			netDialog.dismiss();
		}
		if (initConfigDialog != null && initConfigDialog.isShowing()) {
			initConfigDialog.dismiss();
		}
		if (thread != null) {
			if (thread.isAlive()) {
				thread.interrupt();
			}
			thread = null;
		}
	}
}
