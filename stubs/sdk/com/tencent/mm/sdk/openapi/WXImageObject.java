/* Stand-in for the WeChat SDK (the registry serves only its later form, in other packages): only the members this app calls. */
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
}
