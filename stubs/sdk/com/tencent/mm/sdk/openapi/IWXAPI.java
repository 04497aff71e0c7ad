/* Stand-in for the WeChat SDK (the registry serves only its later form, in other packages): only the members this app calls. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean openWXApp();

    boolean sendReq(SendMessageToWX.Req req);
}
