/*
 * Process-wide holder of the UC game SDK session, bound to one Activity. create makes the single
 * instance, and initSdk checks the network and initializes the SDK from GameConfig. Later calls
 * route payment, exit, logout, float-button and role-data requests to the SDK using the current
 * activity. SDK callback objects get this builder and report back through the static helpers,
 * which pass events to the registered LoginResultHandlers. destroy drops the instance, after which
 * getInstance returns null until create runs again.
 */
package com.branovex.superstar.UC.stub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.branovex.superstar.UC.base.PayInfo;
import com.branovex.superstar.UC.helper.SFOnlineExitListener;

import java.util.ArrayList;

import org.json.JSONObject;

public final class UCSdkBuilder {
    /**
     * Set only by create and cleared only by destroy; null before the first create and after
     * destroy.
     */
    private static UCSdkBuilder instance = null;
    PayInfo pendingPayInfo;
    /**
     * Handlers are notified in insertion order; duplicates are kept and notified once per entry.
     */
    ArrayList<LoginResultHandler> listeners = new ArrayList<LoginResultHandler>();
    public boolean initialized = false;
    public boolean loginRequested = false;
    UCCallbackListener loginCallback = new SessionCallback(this);
    private UCCallbackListener payListener = new PayCallback(this);
    boolean loggedIn = false;
    /**
     * Activity used for dialogs, SDK calls and UI-thread posting; switchActivity replaces it.
     */
    Activity activity;

    private UCSdkBuilder(Activity activity) {
        this.activity = activity;
    }

    public static UCSdkBuilder create(Activity activity) {
        Log.e("sdk","UCSdkBuilder mSelf  ="+instance);
        // A later call with another activity returns the existing builder and leaves its activity
        // unchanged.
        if (instance == null)
            instance = new UCSdkBuilder(activity);
        Log.e("sdk","UCSdkBuilder 2222  mSelf  ="+instance);
        return instance;
    }

    public static UCSdkBuilder getInstance() {
        return instance;
    }

    public final void initSdk() {
        Log.e("sdk","ucSdkInit mActivity ="+activity);
        // The progress dialog cannot be cancelled; it is handed to InitResultCallback, or dismissed
        // here when there is no network.
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", "正在初始化", true);
        Log.e("sdk","ucSdkInit mActivity2222 ="+activity);
        progressDialog.setCancelable(false);


        ConnectivityManager conManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        boolean netStatus = (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED);
        // Without a connected active network, the dialog is dismissed, a prompt offers settings or
        // exit, and initialization returns early.
        if (!netStatus) {
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("网络未连接,请设置网络");
            builder.setPositiveButton("设置", new OpenSettingsListener(this));
            builder.setNegativeButton("退出", new ExitDialogListener());
            builder.show();
        }
        if (!netStatus) {
            Log.e("sdk", "checkNetwork");
            return;
        }

        try {
            Log.e("sdk","statuscode-------------------------");
            // The logout listener is registered before initSDK; a registration failure is only
            // logged and initialization continues.
            UCGameSDK.defaultSDK().setLogoutNotifyListener(new LogoutNoticeCallback(this));
        }catch (UCCallbackListenerNullException e){
            Log.e("sdk","e="+e);
        }

        try {
            // Builds the init parameters from GameConfig; any exception from here through initSDK
            // is printed and not rethrown.
            GameParamInfo gameParamInfo = new GameParamInfo();
            gameParamInfo.setCpId(GameConfig.getInstance().appId);
            gameParamInfo.setGameId(GameConfig.getInstance().channelId);
            gameParamInfo.setServerId(GameConfig.getInstance().versionCode);
            gameParamInfo.setFeatureSwitch(new FeatureSwitch(true, false));
            // Mode 0 selects landscape; any other value selects portrait.
            if (GameConfig.getInstance().mode == 0) {
                UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
            } else {
                UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
            }
            UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);

            // 调用SDK初始化接口
            UCGameSDK.defaultSDK().initSDK(activity, UCLogLevel.DEBUG,
                    GameConfig.debug, gameParamInfo,
                    new InitResultCallback(this, progressDialog));

        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves later UI work to the new Activity, clears loggedIn and runs LoginTask on that
     * Activity's UI thread.
     */
    public final void switchActivity(Activity activity) {

        this.activity = activity;

        // 重置状态
        loggedIn = false;
        activity.runOnUiThread(new LoginTask(this));
    }


    public final void exit(Activity activity, final SFOnlineExitListener exitListener) {
        // The game's listener is wrapped in SdkExitCallback together with this builder.
        UCGameSDK.defaultSDK().exitSDK(activity, new SdkExitCallback(this, exitListener));

    }

    public static void logout() {
        // Static, so it needs no instance; a missing-listener exception from the SDK is ignored.
        try {
            UCGameSDK.defaultSDK().logout();
        } catch (UCCallbackListenerNullException e) {
        }
    }

    public final void createFloatButton() {
        // Each float-button task is posted to the current activity's UI thread, so these methods
        // can be called from any thread.
        activity.runOnUiThread(new CreateFloatButtonTask(this));
    }

    public final void showFloatButton() {
        activity.runOnUiThread(new ShowFloatButtonTask(this));
    }

    public final void hideFloatButton() {
        activity.runOnUiThread(new DestroyFloatButtonTask(this));
    }


    /**
     * Keeps payInfo for PayCallback; a newer payment overwrites it.
     */
    public final void pay(PaymentInfo paymentInfo, PayInfo payInfo) {
        this.pendingPayInfo = payInfo;
        try {
            // 调用SDK支付接口
            UCGameSDK.defaultSDK().pay(activity, paymentInfo, payListener);
        } catch (UCCallbackListenerNullException e) {

        }
    }

    public final void submitRoleData(String roleId, String roleName, String
            roleLevel, String zoneId, String zoneName) {
        try {
            // Reports the role under the event name loginGameRole with five string fields. Any
            // exception, whether from building the JSON or from the SDK, is swallowed. The success
            // log is reached only when submitExtendData returns normally.
            JSONObject data = new JSONObject();
            data.put("roleId", roleId);
            data.put("roleName", roleName);
            data.put("roleLevel", roleLevel);
            data.put("zoneId", zoneId);
            data.put("zoneName", zoneName);

            UCGameSDK.defaultSDK().submitExtendData(
                    "loginGameRole", data);// 玩家角色信息上报
            Log.e(
                    getClass().getSimpleName(),
                    "提交游戏扩展数据功能调用成功");
        } catch (Exception e) {
        }
    }

    public final void addListener(LoginResultHandler listener) {
        listeners.add(listener);
    }

    /**
     * Calls loginFailed() with no arguments, so message does not reach the handlers.
     */
    static void notifyLoginFailed(UCSdkBuilder builder, String message) {
        for (LoginResultHandler listener : builder.listeners) {
            listener.loginFailed();
        }
    }

    static void notifyLogout(UCSdkBuilder builder) {
        for (LoginResultHandler listener : builder.listeners) {
            listener.onLogout();
        }
    }

    static void notifyLoginCanceled(UCSdkBuilder builder) {
        for (LoginResultHandler listener : builder.listeners) {
            listener.loginCancelled();
        }
    }

    /**
     * Passes the same SessionInfo object to every handler.
     */
    static void notifyLoginSuccess(UCSdkBuilder builder, SessionInfo session) {
        for (LoginResultHandler listener : builder.listeners) {
            listener.onUserInfoReceived(session);
        }
    }

    /**
     * Login success, session loss and closing the login screen map to success, logout and failure
     * notifications respectively.
     */
    static void onLoginSuccess(UCSdkBuilder builder, SessionInfo session) {
        notifyLoginSuccess(builder, session);
    }

    static void onSidReceived(UCSdkBuilder builder, String sid) {
        // Only logs; no handler is notified for the sid.
        Log.e("sdk", "sid received, checking it with the server");
    }

    static void onSessionInvalid(UCSdkBuilder builder) {
        notifyLogout(builder);
    }

    static void onLoginClosed(UCSdkBuilder builder) {
        notifyLoginFailed(builder, "login closed");
    }

    public final void destroy() {
        // Removes the float button from the current activity, then clears the singleton;
        // ActivityStubImpl calls this from onDestroy.
        UCGameSDK.defaultSDK().destoryFloatButton(activity);
        // 销毁单例对象
        instance = null;
    }
}
