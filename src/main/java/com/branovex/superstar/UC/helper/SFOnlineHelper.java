package com.branovex.superstar.UC.helper;

import android.app.Activity;
import android.content.Context;

import com.branovex.superstar.UC.core.SdkCore;

/**
 * sdk的整个生命周期:在相关的activity的方法onCreate,onResume,onStop,onRestart,onPause,onDestroy
 * 
 * 需要调用当前类对应的静态方法
 * 
 * 
 */
public class SFOnlineHelper {

    public static void onCreate(Activity activity) {
        SdkCore.getInstance().onCreate(activity);
    }

    public static void onStop(Activity activity) {
        SdkCore.getInstance().onStop(activity);
    }

    public static void onResume(Activity activity) {
        SdkCore.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        SdkCore.getInstance().onPause(activity);
    }

    public static void onRestart(Activity activity) {
        SdkCore.getInstance().onRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        SdkCore.getInstance().onDestroy(activity);
    }

    public static void exit(Activity activity, SFOnlineExitListener exitListener) {
        SdkCore.getInstance().exit(activity,exitListener);
    }

    /**
     * 登陆
     * 
     * @param activity
     * @param params
     *            用于传递到上下文
     */
    public static void login(Activity activity, Object params) {
        SdkCore.getInstance().login(activity, params);
    }

    /**
     * 注销
     * 
     * @param activity
     * @param params
     *            用于传递到上下文
     */
    public static void logout(Activity activity, Object params) {
        SdkCore.getInstance().logout(activity, params);
    }

    /**
     * 设置sdk登录相关回调
     * 
     * @param loginListener
     */
    public static void setLoginListener(Activity act, SFOnlineLoginListener loginListener) {
        SdkCore.getInstance().setLoginListener(loginListener);
    }

    /**
     * 返回SDK 中music设置状态。
     * 
     */
    public static boolean isMusicEnabled(Activity activity) {
        return SdkCore.getInstance().isMusicEnabled(activity);
    }

    /**
     * @param context
     * @param productName 游戏定义的服务代码（或商品名字，标题），提交后会显示给用户
     * @param productPrice 商品价格，以分为单位
     * @param productCount 商品数量
     * @param callbackinfo
     * @param callbackurl 回调的url，若不需要，可以传null
     * @param listener 支付回调listener
     */
    public static void charge(Context context, String productName, int productPrice, int productCount,
                              String callbackinfo, String callbackurl, SFOnlinePayResultListener listener) {
        SdkCore.getInstance().charge(context, productName, productPrice, productCount,callbackinfo, callbackurl, listener);
    }

    /**
     * 此对应正常支付逻辑. productName不可空，为商品名字，用以提交给用户看的。
     * @param context
     * @param price 价格，以分为单位
     * @param productName 游戏定义的服务代码（或商品名字，标题），提交后会显示给用户
     * @param count 数量
     * @param callbackInfo
     * @param callbackUrl 回调的url，若不需要，可以传null
     * @param listener 支付回调listener
     */
    public static void pay(Context context, int price, String productName, int count, String callbackInfo,
                           String callbackUrl, SFOnlinePayResultListener listener) {
        SdkCore.getInstance().pay(context, price, productName, count, callbackInfo, callbackUrl, listener);
    }

    /**
     * 此对应正常支付逻辑. productName不可空，为商品名字，用以提交给用户看的。
     * @param context
     * @param price 价格，以分为单位
     * @param productName 游戏定义的服务代码（或商品名字，标题），提交后会显示给用户
     * @param productId 商品ID
     * @param count 数量
     * @param callbackInfo
     * @param callbackUrl 回调的url，若不需要，可以传null
     * @param listener 支付回调listener
     */
    public static void payExtend(Context context, int price, String productName, String productId,
                                 String zoneId, int count, String callbackInfo, String callbackUrl, SFOnlinePayResultListener listener) {
        SdkCore.getInstance().payExtend(context, price, productName, productId, zoneId, count, callbackInfo, callbackUrl, listener);
    }



    /**
     * 上报角色数据
     * @param context
     * @param roleId
     * @param roleName
     * @param roleLevel
     * @param serverId
     * @param serverName
     */
    public static void setRoleData(Context context, String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        SdkCore.getInstance().setRoleData(context, roleId, roleName, roleLevel, serverId, serverName);
    }
    /**
     * 设置扩展数据
     * @param context
     * @param event
     * @param data
     */
    public static void setData(Context context, String event, Object data) {
        SdkCore.getInstance().setData(context, event, data);
    }
}
