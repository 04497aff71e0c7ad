/* Stand-in for the UC game SDK (sign-in and billing service), which no registry serves: only the members this app calls.
 * Sign-in is a small dialog with a session id per log-in; billing answers unpaid unless a test's own call sets it to pay. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public final class UCGameSDK {
    private static final String TAG = "UCGameSDK";
    private static final UCGameSDK SDK = new UCGameSDK();

    private boolean initialised;
    private String sid;
    private UCCallbackListener logoutListener;
    private boolean floatButtonCreated;
    private boolean paysForTest;

    public static UCGameSDK defaultSDK() {
        return SDK;
    }

    /** Tests only: makes pay answer paid. */
    public void setPaysForTest(boolean pays) {
        paysForTest = pays;
    }

    private static void check(UCCallbackListener listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
    }

    public void setLogoutNotifyListener(UCCallbackListener listener) throws UCCallbackListenerNullException {
        check(listener);
        logoutListener = listener;
    }

    public void setOrientation(UCOrientation orientation) {
        Log.i(TAG, "orientation " + orientation);
    }

    public void setLoginUISwitch(UCLoginFaceType type) {
        Log.i(TAG, "login face " + type);
    }

    /** Answers on the main thread: 0 with a cp id and a game id, else -2. */
    public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
                        final UCCallbackListener listener) throws UCCallbackListenerNullException {
        check(listener);
        initialised = info.getCpId() != 0 && info.getGameId() != 0;
        final int code = initialised ? 0 : -2;
        Log.i(TAG, "init answers " + code);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.callback(code, code == 0 ? "init done" : "cp id or game id missing");
            }
        });
    }

    public void login(Activity activity, final UCCallbackListener listener) throws UCCallbackListenerNullException {
        check(listener);
        if (!initialised) {
            listener.callback(-10, "not initialised");
            return;
        }
        Log.i(TAG, "login dialog shown");
        new AlertDialog.Builder(activity)
                .setTitle("UC")
                .setMessage("UC account login")
                .setPositiveButton("Log in", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sid = UUID.randomUUID().toString();
                        Log.i(TAG, "logged in, new session");
                        listener.callback(0, "login done");
                    }
                })
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "login closed");
                        listener.callback(-600, "login closed");
                    }
                })
                .setCancelable(false)
                .show();
    }

    public String getSid() {
        return sid;
    }

    public void logout() throws UCCallbackListenerNullException {
        check(logoutListener);
        sid = null;
        Log.i(TAG, "session ended");
        logoutListener.callback(0, "logout done");
    }

    public void exitSDK(Activity activity, final UCCallbackListener listener) {
        Log.i(TAG, "exit dialog shown");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-702, "exit");
                    }
                })
                .setNegativeButton("Go on", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-703, "go on");
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * This stub only sets a flag and logs, and no floating button is drawn, unlike the UC SDK,
     * which puts its floating button on the activity.
     */
    public void createFloatButton(Activity activity, UCCallbackListener listener)
            throws UCCallbackListenerNullException {
        check(listener);
        floatButtonCreated = true;
        Log.i(TAG, "float button created");
    }

    public void showFloatButton(Activity activity, double x, double y, boolean visible)
            throws UCCallbackListenerNullException {
        Log.i(TAG, floatButtonCreated ? "float button " + (visible ? "shown" : "hidden") + " at " + x + "," + y
                : "no float button to show");
    }

    public void destoryFloatButton(Activity activity) {
        Log.i(TAG, floatButtonCreated ? "float button destroyed" : "no float button to destroy");
        floatButtonCreated = false;
    }

    /**
     * This stub only logs the key and data, and nothing is sent on to UC.
     */
    public void submitExtendData(String key, JSONObject data) {
        Log.i(TAG, "extend data " + key + " " + data);
    }

    /**
     * Unlike the UC SDK, which opens its own payment screen and answers once the player is done
     * there, this stub answers at once on the caller's thread, with -500 and a null message unless
     * setPaysForTest(true), else 0 and an OrderInfo whose pay way is fixed at 1.
     */
    public void pay(Context context, PaymentInfo info, UCCallbackListener listener)
            throws UCCallbackListenerNullException {
        check(listener);
        Log.i(TAG, "pay " + info.getAmount() + " yuan, custom info " + info.getCustomInfo()
                + ", CP transaction " + info.getTransactionNumCP() + (paysForTest ? ": paid" : ": unpaid"));
        if (paysForTest) {
            listener.callback(0, new OrderInfo(info.getTransactionNumCP(), info.getAmount(), 1, "stand-in"));
        } else {
            listener.callback(-500, null);
        }
    }
}
