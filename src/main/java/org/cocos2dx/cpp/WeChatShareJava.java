/*
 * Shares content to WeChat through the SDK's IWXAPI and also offers helpers that read an asset
 * text file and derive a device identifier. The constructor stores the activity and creates and
 * registers the API in static fields, so it must run before any share or asset method is called. A
 * friend share sends a webpage message whose thumbnail comes from a picture in the app's files
 * directory. A timeline share copies that picture to external storage through writeToPhone and
 * sends it as an image message, with the app icon as its thumbnail. Both sends happen only when
 * openWXApp returns true, and each request is tagged by buildTransaction.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.branovex.superstar.UC.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WeChatShareJava
{
	// 微信应用ID
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * Static, so every instance and the static helpers share the activity set by the most recent
	 * constructor call.
	 */
	private static Activity mActivity = null;
	// WeChat API
	public static IWXAPI api;
	
	public WeChatShareJava(Activity activity)
	{
		mActivity = activity;
		api = WXAPIFactory.createWXAPI(mActivity, APP_ID, true);
		api.registerApp(APP_ID);
	}
	
	// 分享网页给朋友，缩略图取自应用 files 目录下的 photoName
	public void sendMsgToFriend(String url, String title, String description, String photoName) {
		// When openWXApp returns false, nothing is sent and the caller gets no signal.
		if (api.openWXApp()) {
			WXWebpageObject webpage = new WXWebpageObject();
			System.out.println("-----------------------sendMsgToFriend-----11-----------------");
			// On a typical device the data directory is "/data", so a photoName of "a.jpg" gives
			// "/data/data/<package>/files/a.jpg".
			String path="/data"+Environment.getDataDirectory().getAbsolutePath()+"/"+mActivity.getPackageName()+"/files/"+photoName;

			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = description;
			System.out.println("-----------------------sendMsgToFriend-----12-----------------");
			Bitmap bmp = BitmapFactory.decodeFile(path);
			System.out.println("-----------------------sendMsgToFriend-----13-----------------");
			// The 50x50 thumbnail is scaled from the shared picture itself, and left out when the
			// picture is missing or unreadable. The Timeline share instead takes a 200x200
			// thumbnail from the app icon.
			if (bmp != null) {
				// The picture is scaled to exactly 50x50 whatever its aspect ratio, and the
				// full-size source is recycled once the thumbnail exists.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 50, true);
				bmp.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
			}
			System.out.println("-----------------------sendMsgToFriend-----14-----------------");
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			// 分享给朋友
			req.scene = SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);
		}
	}

	/**
	 * 分享到朋友圈
	 */
	public void sendMsgToTimeLine(String url, String title, String description, String photoName) {
		if (api.openWXApp()) {
			sendImgToTimeLine(photoName);
		}
	}

	/**
	 * Sends only the picture; the url, title and description given to sendMsgToTimeLine do not
	 * reach this message.
	 */
	private void sendImgToTimeLine(String photoName) {
		String photoPath = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/"
				+ mActivity.getPackageName() + "/files/" + photoName;

		try {

			// The image object gets the copy's external path rather than the private one, and a
			// null return means the copy failed, so nothing is sent.
			String path = writeToPhone(photoPath);
			if (path == null) {
				return;
			}
			WXImageObject imgObj = new WXImageObject();
			imgObj.imagePath = path;

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			// 设置缩略图
			InputStream is = mActivity.getResources().openRawResource(R.drawable.icon);
			BitmapDrawable bmpDraw = new BitmapDrawable(is);
			is.close();
			Bitmap bmp = bmpDraw.getBitmap();
			// The icon is scaled to 200x200, and its decoded source bitmap is recycled afterwards.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img"); // transaction字段用于唯一标识一个请求(必传参数)
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈场景
			api.sendReq(req);

		} catch (Exception e) {
			// Any failure, such as an I/O error while reading the icon, is only printed; no
			// request is sent and the caller is not told.
			e.printStackTrace();
		}

	}

	/**
	 * 读取assest文件夹中的文本内容
	 * @param fileName  文件名
	 */
	public String getFromAssets(String fileName){

		try {
			// Joins the lines with no separator, so an asset holding "a", newline, "b" yields
			// "ab". Any exception, including a missing asset, returns null.
			InputStreamReader inputReader = new InputStreamReader(mActivity.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			String result = "";
			while((line = bufReader.readLine()) != null){
				result += line ;
			}
			bufReader.close();
			return  result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	
	/**
	 * 将图片复制到 SDCard 下的 sstar_share.jpg，返回新路径
	 */
	private String writeToPhone(String photoPath){
		// Copies photoPath byte by byte to sstar_share.jpg on external storage and returns that
		// path. It returns null on any exception. An existing copy is deleted and recreated first,
		// so old contents never remain.
		String path = android.os.Environment.getExternalStorageDirectory().getPath();
		try {
			// The source is opened before the destination is touched, so a missing source throws
			// here and yields null without removing an earlier copy.
			InputStream in = new FileInputStream(photoPath);
			
			//Variables to help writing to file.
			String newFilePath = path+"/sstar_share.jpg";
			File file = new File(newFilePath);
			if(!file.exists()){
				file.createNewFile();
				//Read input form ssourcePath and write to newFilePath.
				FileOutputStream fo = new FileOutputStream(file);
				// Copies one byte per read and write call; read returns -1 at end of stream.
				int len = in.read();
				while(len != -1){
					fo.write(len);
					len = in.read();
				}
				//Flush the stream and close everything.
				fo.flush();
				fo.close();
				in.close();
			}else{
				//if-exists
				if(file != null){
					file.delete();
					file = new File(newFilePath);
					file.createNewFile();
				}

				//Write to existing
				FileOutputStream fo = new FileOutputStream(file);
				int len = in.read();
				while(len != -1){
					fo.write(len);
					len = in.read();
				}
				//Flush the stream and close everything.
				fo.flush();
				fo.close();
				in.close();
			}
			return newFilePath;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	
	/**
	 * Returns the type followed by the current time in milliseconds, or just the digits for a null
	 * type. Two calls with one type in the same millisecond give equal strings.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	
	public static String getDevId(Context context){
		String devid = "";
		// Always true because devid starts empty; the chain below tries the device ID, then the
		// SIM serial number, then the subscriber ID.
		if (checkIsEmpty(devid)) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				devid = telephonyManager.getDeviceId();
				if (checkIsEmpty(devid)) {
					devid = telephonyManager.getSimSerialNumber();
					if (checkIsEmpty(devid)) {
						devid = telephonyManager.getSubscriberId();
					}
				}
			} catch (Exception e) {
				// Only an exception from the telephony calls leads here to the Android ID, with a
				// random number if that lookup also throws.
				try {
					devid = Settings.Secure.getString(
							context.getContentResolver(), Settings.Secure.ANDROID_ID);
				} catch (Exception e1) {
					devid =String.valueOf(buildRandom(12));
				}
			}
			// Covers every path that still ends with null or an empty string, such as a device
			// that reports no telephony IDs.
			if (checkIsEmpty(devid)) {
				devid = String.valueOf(buildRandom(12));
			}
		}
		return devid;
	}
	public static boolean checkIsEmpty(String str) {
		// For a non-null string all three tests agree, so this is true exactly for null or zero
		// length.
		return null == str || "".equals(str) || str.length() <= 0;
	}
	
	/**
	 * Returns a number with exactly length digits: 10^length times a random value in [0.1, 1). For
	 * length 12, a draw of 0.05 becomes 0.15, giving 150000000000. Length 0 gives 0, and above 18
	 * the power of ten overflows long.
	 */
	public static long buildRandom(int length) {
		long num = 1;
		double random = Math.random();
		if (random < 0.1) {
			random += 0.1;
		}
		for (int i = 0; i < length; i++) {
			num *= 10;
		}
		return (long) (num * random);
	}
}
