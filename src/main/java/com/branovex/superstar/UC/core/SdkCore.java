/*
 * Process-wide entry point that forwards lifecycle, login, exit, payment and role-data calls to
 * the part of the channel adapter that handles each. Payment calls first pack their arguments into
 * a fresh PayInfo. pay and payExtend both reach the charger's pay, while charge reaches its
 * charge. The music query is answered here without asking the adapter.
 */
package com.branovex.superstar.UC.core;

import android.app.Activity;
import android.content.Context;

import com.branovex.superstar.UC.base.IAdapterFactory;
import com.branovex.superstar.UC.base.PayInfo;
import com.branovex.superstar.UC.helper.SFOnlineExitListener;
import com.branovex.superstar.UC.helper.SFOnlineLoginListener;
import com.branovex.superstar.UC.helper.SFOnlinePayResultListener;
import com.branovex.superstar.UC.stub.AdapterFactory;
import com.branovex.superstar.UC.util.AppUtils;

/**
 * Hands every SFOnlineHelper call to the channel adapter.
 */
public final class SdkCore {
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static SdkCore instance;
    /**
     * Each forwarding method asks this factory for its part at call time rather than storing it.
     */
    private final IAdapterFactory factory = new AdapterFactory();

    public static SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        // AppUtils is set up before the adapter sees onCreate, so AppUtils is ready during the
        // adapter's own onCreate.
        AppUtils.init(activity);
        factory.activityStub().onCreate(activity);
    }

    public void onStop(Activity activity) {
        factory.activityStub().onStop(activity);
    }

    public void onResume(Activity activity) {
        factory.activityStub().onResume(activity);
    }

    public void onPause(Activity activity) {
        factory.activityStub().onPause(activity);
    }

    public void onRestart(Activity activity) {
        factory.activityStub().onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        factory.activityStub().onDestroy(activity);
    }

    public void exit(Activity activity, SFOnlineExitListener exitListener) {
        factory.exiter().exit(activity, exitListener);
    }

    public void login(Activity activity, Object params) {
        factory.userManager().login(activity, params);
    }

    public void logout(Activity activity, Object params) {
        factory.userManager().logout(activity, params);
    }

    public void setLoginListener(SFOnlineLoginListener loginListener) {
        // This method takes no activity, so the user manager receives null for it.
        factory.userManager().setUserListener(null, loginListener);
    }

    /**
     * The UC layer has no music switch, so music stays on.
     */
    public boolean isMusicEnabled(Activity activity) {
        return true;
    }

    public void charge(Context context, String productName, int productPrice, int productCount,
                       String callbackInfo, String callbackUrl, SFOnlinePayResultListener listener) {
        // charge takes the product name before the price, unlike pay; in PayTest a charge of 150
        // with count 3 is billed as 4.5 yuan.
        factory.charger().charge(context,
                payInfo(productPrice, productName, null, null, productCount, callbackInfo, callbackUrl, listener));
    }

    public void pay(Context context, int price, String productName, int count, String callbackInfo,
                    String callbackUrl, SFOnlinePayResultListener listener) {
        // Without a product id or zone these fields stay null in PayInfo, and Charger.createOrder
        // writes them as empty strings.
        factory.charger().pay(context,
                payInfo(price, productName, null, null, count, callbackInfo, callbackUrl, listener));
    }

    public void payExtend(Context context, int price, String productName, String productId, String zoneId,
                          int count, String callbackInfo, String callbackUrl, SFOnlinePayResultListener listener) {
        factory.charger().pay(context,
                payInfo(price, productName, productId, zoneId, count, callbackInfo, callbackUrl, listener));
    }

    private static PayInfo payInfo(int price, String productName, String productId, String zoneId, int count,
                                   String callbackInfo, String callbackUrl, SFOnlinePayResultListener listener) {
        // isCharge keeps its default false for all three callers; which charger method runs is
        // decided by the caller instead.
        PayInfo payInfo = new PayInfo();
        payInfo.unitPrice = price;
        payInfo.defaultCount = count;
        payInfo.productName = productName;
        payInfo.productId = productId;
        payInfo.zoneId = zoneId;
        payInfo.callbackInfo = callbackInfo;
        payInfo.callbackUrl = callbackUrl;
        payInfo.payCallback = listener;
        return payInfo;
    }

    public void setRoleData(Context context, String roleId, String roleName, String roleLevel, String serverId,
                            String serverName) {
        // The server id and name fill the adapter's zoneId and zoneName parameters.
        factory.extend().setRoleData(context, roleId, roleName, roleLevel, serverId, serverName);
    }

    public void setData(Context context, String event, Object data) {
        // The event string is passed in the adapter's playerId position.
        factory.extend().setData(context, event, data);
    }
}
