/* Stand-in for the WeChat SDK (the registry serves only its later form, in other packages): only the members this app calls. */
/* The WeChat app is a host program: the API it hands out keeps the registered id and logs what would be shared. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
    private static final String TAG = "WXAPI";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, final String appId, boolean check) {
        return new IWXAPI() {
            private String registeredId = appId;

            public boolean registerApp(String id) {
                registeredId = id;
                Log.i(TAG, "registered " + id);
                return true;
            }

            public boolean openWXApp() {
                return true;
            }

            public boolean sendReq(SendMessageToWX.Req req) {
                WXMediaMessage msg = req.message;
                String target = msg.mediaObject instanceof WXWebpageObject
                        ? "page " + ((WXWebpageObject) msg.mediaObject).webpageUrl
                        : "image " + ((WXImageObject) msg.mediaObject).imagePath;
                Log.i(TAG, "share as " + registeredId + " to scene " + req.scene + ": " + msg.title + " / "
                        + msg.description + ", " + target + ", thumb " + (msg.thumbData == null ? "none" : msg.thumbData.length + " bytes"));
                return true;
            }
        };
    }
}
