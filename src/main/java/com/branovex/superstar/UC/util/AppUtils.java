/*
 * Static helpers shared by the SDK layer: the application context and a main-thread Handler,
 * choice of storage directory, network checks, manifest meta-data reads, quiet stream closing, a
 * shared Random and a hash of the app signature. init must run first, because getStorageDir,
 * getMainHandler, the network helpers and getSignature read the stored application context. Many
 * helpers catch failures and return a fallback (empty string, false, 0 or null) instead of
 * throwing.
 */
package com.branovex.superstar.UC.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;

import com.branovex.superstar.UC.core.SignatureHasher;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public final class AppUtils {
	public static Object lock = new Object();
	
	private static Context appContext;
	private static Handler mainHandler;

	public static void init(Context context) {
		// Keeps the application context rather than the one passed in, so an Activity passed here
		// is not retained.
		appContext = context.getApplicationContext();
	}

	/**
	 * 上下文
	 */
	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * 主线程Handler
	 */
	public static Handler getMainHandler() {
		if (mainHandler == null) {
			try {
				// If init has not run, this throws, the field stays null, and the next call tries
				// again.
				mainHandler = new Handler(getAppContext().getMainLooper());
			} catch (Throwable ex) {
				mainHandler = null;
			}
		}
		return mainHandler;
	}

	/**
	 * 储存目录
	 */
	public static String getStorageDir() {
		String dir;
		// External storage is used only when more than 300 KB is free there; otherwise a private
		// app directory with the same folder name is used.
		if (hasEnoughStorage()) {
			dir = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/" + "Sonnenblume";
		} else {
			dir = getAppContext().getDir("Sonnenblume", Context.MODE_PRIVATE)
					.getAbsolutePath();
		}
		File f = new File(dir);
		// Creates the directory and any missing parents on first use.
		if (!f.exists())
			f.mkdirs();
		return dir;
	}

	/**
	 * 判断SDCARD是否有300KB以上的空余空间
	 * 
	 * @return
	 */
	public static final boolean hasEnoughStorage() {
		return hasFreeSpace(300);
	}

	/**
	 * 判断SDCARD是否有空余空间（单位KB）
	 */
	public static boolean hasFreeSpace(int requiredSpace) {
		try {
			boolean hasSpace = false;
			// Any state other than mounted, including read-only, yields false.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = Environment.getExternalStorageDirectory()
						.getPath();
				StatFs status = new StatFs(path);
				long size = status.getBlockSize();
				// Free space in KB: 100 available blocks of 4096 bytes give 409600 / 1024 = 400
				// KB, which passes a 300 KB check; a value equal to the requirement does not pass.
				long availableSize = status.getAvailableBlocks() * size / 1024;
				if (availableSize > requiredSpace) {
					hasSpace = true;
				}
			}
			return hasSpace;
		} catch (Throwable ex) {
			return false;
		}
	}

	/**
	 * 返回meta-data中配置的客户名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getCustomerName(Context context) {
		String customer = readMetaString(context, "com.snowfish.customer");
		// Falls back to a fixed default name when the meta-data key is absent or unreadable.
		return customer != null ? customer : "SNOWFISH";
	}

	/**
	 * @return
	 */
	public static String getSdkId() {
		// Returns a fixed literal; no configuration is read.
		return "YOUR_SDK_ID";
	}

	/**
	 * @return
	 */
	public static String getSdkSecret() {
		return "YOUR_SDK_SECRET";
	}

	/**
	 * 返回游戏包中预留字段，long类型值。
	 * 
	 * @return
	 */
	public static long getReservedValue() {

		// Always 0; nothing is read from the package.
		return 0L;
	}

	/**
	 * 获取当前网络的附加信息
	 * 
	 * @return 无网络时返回空字符串
	 */
	public static String getNetworkExtraInfo() {
		try {
			// Returns empty text before init, with no active network, or on any error.
			if (getAppContext() == null)
				return "";
			ConnectivityManager manager = (ConnectivityManager) getAppContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net = manager.getActiveNetworkInfo();
			if (net == null)
				return "";

			return net.getExtraInfo();
		} catch (Throwable e) {
			return "";
		}
	}

	/**
	 * 检测网络连通状况
	 * 
	 * @return
	 */
	public static boolean isNetworkConnected() {
		try {
			ConnectivityManager manager = (ConnectivityManager) getAppContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// 判断TYPE_MOBILE, TYPE_WIFI 和TYPE_WIMAX
			for (int type : networkTypes) {
				if (manager.getNetworkInfo(type) == null)
					return true;

				NetworkInfo.State state = manager.getNetworkInfo(type)
						.getState();
				// Checks mobile, Wi-Fi and WiMAX in that order and returns true at the first one
				// that is connected or connecting; if none is, the result is false.
				if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
					return true;
				}
			}
			return false;
		} catch (Throwable ex) {
			return false;
		}
	}

	/**
	 * The order of this array sets which network type isNetworkConnected checks first.
	 */
	private static final int networkTypes[] = new int[] {
			ConnectivityManager.TYPE_MOBILE // 手机网络
			, ConnectivityManager.TYPE_WIFI // wifi网络
			, ConnectivityManager.TYPE_WIMAX, };

	/**
	 * 获取apk包名中配置的字符串常量。
	 * 
	 * @param c
	 *            调用的{@link Activity}等Context实例。
	 * @param key
	 *            配置字符串的常量键。
	 * @return 键对应的字符串，如果键不存在或者读取了非字符串类型，返回空。
	 */
	public static String readMetaString(Context c, String key) {
		String v = null;
		try {
			// Any failure, including a package with no meta-data bundle, leaves v null; a
			// non-string value also yields null from getString.
			v = c.getPackageManager()
					.getApplicationInfo(c.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString(key);
		} catch (Throwable e) {

		}

		return v;
	}

	/**
	 * 获取apk包名中配置的整数常量。
	 * 
	 * @param c
	 *            调用的{@link Activity}等Context实例。
	 * @param key
	 *            配置整数的常量键。
	 * @return 键对应的整数，如果键不存在或者读取了非整数类型，或值为0，返回0。
	 */
	public static int readMetaInt(Context c, String key) {
		int v = 0;
		try {
			v = c.getPackageManager()
					.getApplicationInfo(c.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getInt(key);
		} catch (Throwable e) {

		}

		return v;
	}

	/**
	 * 把byte转换为字符串
	 */
	public static String bytesToString(byte[] bs) {
		// Decodes with the platform default charset.
		return new String(bs);
	}

	/**
	 * Both overloads skip null streams and ignore errors from close.
	 */
	public static void closeQuietly(InputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (Exception e) {
			}
		}
	}

	public static void closeQuietly(OutputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (Exception e) {
			}
		}
	}

	private static Random random;

	/**
	 * Created on the first call and shared afterwards.
	 */
	public static Random getRandom() {
		if (random == null)
			random = new Random();
		return random;
	}

	/**
	 * Get signature hash code
	 * 
	 * @return
	 */
	public static String getSignature() {
		String signature;
		try {
			PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(
					appContext.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Only the first signing certificate is used; its bytes are turned into a String with
			// the default charset before hashing.
			Signature sign = packageInfo.signatures[0];
			signature = new String(sign.toByteArray());
			LogHelper.log("sign",signature);
			Log.v("sig", signature);
			// The hash of that string is the result; any exception along the way, including init
			// not having run, yields an empty string.
			signature = SignatureHasher.hash(signature);
			Log.v("sig", signature);
		} catch (Exception e) {
			signature = "";
		}
		return signature;
	}
}
