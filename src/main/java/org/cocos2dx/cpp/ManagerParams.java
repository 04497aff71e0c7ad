/*
 * Holds device and network values in static fields that the constructor fills and static getters
 * serve to the rest of the program. Construction with the activity comes first: it stores the
 * activity and a Handler that getDeviceId and removeImgView depend on, lays a full-screen splash
 * image over the content, records the database path and stores a carrier code taken from the
 * subscriber ID. Device ids come from telephony ids with fallbacks, and getNetIp fills NET_IP from
 * a blocking HTTP request that the relaxed StrictMode policy allows on the calling thread.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branovex.superstar.UC.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

public class ManagerParams {
	private static Activity mActivity = null;
	private static ManagerParams mParams = null;
	
	private static String DB_PATH = null;
	private static String deviceId = null;
	private static String IMSI_ID = null;
	//取当前网络IP
	private static String NET_IP = null;
	private Context mContext = null;
	private static ImageView imageView = null;
	private static Handler mUIHandler = null;

	/**
	 * The Handler binds to the looper of the constructing thread, and addContentView touches the
	 * view tree, so build this on the UI thread.
	 */
	public ManagerParams(Activity activity) {
		super();
		mActivity = activity;
		mContext = mActivity.getApplicationContext();
		mUIHandler = new Handler();
		
		
		DB_PATH = mContext.getApplicationInfo().dataDir + "/data.db3";
		
		System.out.println("---##--android---db_path"+DB_PATH);
		mActivity.addContentView(createLogoImg(), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		setCurIMSI();

		// Above Gingerbread, permitAll lifts the thread policy so blocking network calls such as
		// getNetIp's are not rejected on this thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 
		}
	}

	/**
	 * Keeps the view in the static imageView so both hide methods can reach it later; CENTER_CROP
	 * fills the screen while keeping the image's aspect ratio.
	 */
	public ImageView createLogoImg() {
		imageView = new ImageView(mActivity);
		imageView.setImageResource(R.drawable.splash);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;

	}

	/**
	 * Hides the splash directly, so call it on the UI thread; removeImgView is the form for other
	 * threads.
	 */
	public void setImageViewVisibleFalse() {
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
	}
	/**
	 * Posts the hide to mUIHandler, so it needs a constructed instance first.
	 */
	public  static void removeImgView() {
		
		mUIHandler.post(new Runnable() {
			
			public void run() {
				
				if(imageView!=null)
					imageView.setVisibility(View.GONE);				
			}
		});
	}


	public static String getCurDB_PATH() {
		return DB_PATH; 
	}

	

	public static String getIMSI_ID() {
		 
        return IMSI_ID;  
   }
   
  public static void setIMSI_ID( String imsiId) {
      IMSI_ID = imsiId;
  }
   
  /**
   * Computes the id anew on every call and forwards it to native code through nativeSetMacAddress
   * before returning it.
   */
  public static String getDeviceId() {
      
	  String id = getDevId(mActivity.getApplicationContext());
	  JavaCallCplusFuncs.nativeSetMacAddress(id);
        return  id;
   }
   
  public static void setDeviceId(String deviceId) {
  }
  
  //取IP
  public static String getNET_IP() {
      return NET_IP;
 }
  
 public static void setNET_IP(String netIp) {
     NET_IP = netIp;
 }
   /**
    * Tries the telephony device ID, then the SIM serial, then the subscriber ID, moving on while
    * the result is null or empty. If a telephony call throws, for example without permission, it
    * tries ANDROID_ID; if that throws too or the result is still empty, a 12-digit random number
    * is used.
    */
   public static String getDevId(Context ctx) {
       String devId = "";

      
	
        // devId starts empty, so this test passes on every call.
        if( checkIsEmpty(devId)) {
            try {
           	TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            devId = telephonyManager.getDeviceId();
            if( checkIsEmpty(devId)) {//获取SimId
            	devId = telephonyManager.getSimSerialNumber();
                if(checkIsEmpty(devId)) 
                devId = telephonyManager.getSubscriberId();
            }
            
            }catch(Exception e) {
            	
            	//获取androidId
               try{
            	 devId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
               }catch(Exception e1) {
            	   devId = String.valueOf(buildRandom(12));
               }
        	 
            }

            if(checkIsEmpty(devId))
         	   devId = String.valueOf(buildRandom(12));

        }

        return devId;
    }
   
   
   
   public static boolean checkIsEmpty(String str) {
       return str==null || "".equals(str) || str.length()<=0;
   }
   
   /**
    * A draw below 0.1 is raised by 0.1, so random lies in [0.1, 1) and the result has length
    * digits. For length 12, a draw of 0.05 becomes 0.15 and gives 150000000000. Lengths above 18
    * overflow the long multiplier.
    */
   public static long buildRandom(int length) {
       long num = 1;
       double random = Math.random();
       if (random < 0.1) {
           random = random + 0.1;
       }
       for (int i = 0; i < length; i++) {
           num = num * 10;
       }
       return (long) ((random * num));
   }
   
   
   /**
    * Maps the subscriber ID prefix to a carrier code: 46000 and 46002 both store 46002, while
    * 46001 and 46003 keep their own. A null ID or any other prefix stores null, so getIMSI_ID then
    * returns null.
    */
   private void setCurIMSI() {
   		
   		String IMSI = "";
           String curIMSIStr = null;
           
           TelephonyManager telephonyManager = (TelephonyManager) mContext
                   .getSystemService(Context.TELEPHONY_SERVICE);
           IMSI = telephonyManager.getSubscriberId();
   		
   		//移动国际移动用户识别码（IMSI）：46000  46002；联通国际移动用户识别码（IMSI）：46001；电信国际移动用户识别码（IMSI）：46003
   		 if (IMSI != null) {
   			 
                if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {    
                    //中国移动    
                	curIMSIStr = "46002";
                } else if (IMSI.startsWith("46001")) {    
                    //中国联通    
                	curIMSIStr = "46001";
                } else if (IMSI.startsWith("46003")) {    
                    //中国电信    
                	curIMSIStr = "46003";
                }   
               
                
            } 
   		setIMSI_ID(curIMSIStr);
   	}
   

   

	/**
	 * Returns false when deleting every match and trimming leaves fewer characters than the input,
	 * so any leading or trailing whitespace alone makes it false; the pattern is compiled again on
	 * each call.
	 */
	public static boolean CCSpecialString(String str) throws PatternSyntaxException {
		// Create a pattern from regex
		String regEx = "";
		Pattern pattern = Pattern.compile(regEx);
		// Create a matcher with an input string
		Matcher matcher = pattern.matcher(str);
	    System.out.println("---user----name--"+matcher.replaceAll("").trim());
	    	
		    // 替换后长度变短则返回false
		    if(matcher.replaceAll("").trim().length()<str.length()){
		    	return false;
		    }				
        return true;
	}
	

	/**
	 * Needs HTTP 200 and a code field equal to "0" before reading an address from the data object.
	 * Any failure, including bad JSON or a missing field, is logged and leaves IP empty, and
	 * NET_IP is overwritten with that result either way.
	 */
	public void getNetIp() 
	{ 
		URL infoUrl = null; 
		InputStream inStream = null; 
		String IP = "";
		try 
		{
			infoUrl = new URL("");
			
			HttpURLConnection httpConnection = (HttpURLConnection)infoUrl.openConnection();
			//不缓存
			httpConnection.setUseCaches(false);
			//得到返回的http状态值
	        int respCode = httpConnection.getResponseCode();
	        if(respCode == HttpURLConnection.HTTP_OK)
	        {
	        	//建立输入流，用于从连接读取
	            inStream = httpConnection.getInputStream();
	            //把输入流写入到bufferReader中
	            BufferedReader bReader = new BufferedReader(new InputStreamReader(inStream));
	            //用来保存把bufferReader中读入的数据组合起来
	            StringBuilder strBuilder = new StringBuilder();
	            //临时bufferReader[bReader]的var[line]
	            String tmpString = "";
	            while ((tmpString = bReader.readLine()) != null) {
	                strBuilder.append(tmpString + "\n");
	            }
	            bReader.close();
	            
	            JSONObject jsonObject = new JSONObject(strBuilder.toString());
	            if(jsonObject.getString("code").equals("0"))
	            {
	            	JSONObject ipDataJSONObject = jsonObject.getJSONObject("data");
	            	IP = ipDataJSONObject.getString("");
	            	Log.e("", "您的IP地址是：" + IP);
	            }
	            else
	            {
	            	Log.e("", "");
	            }
	        }
	        else
	        {
	            Log.e("", "网络连接异常，无法获取IP地址！");
	        }
	        httpConnection.disconnect();
		}
		catch (Exception e) 
		{ 
			Log.e("", "获取IP地址时出现异常，异常信息是：" + e.toString()); 
		} 
		
		setNET_IP(IP);
	} 
	
}
