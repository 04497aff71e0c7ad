package com.branovex.superstar.UC.base;

import com.branovex.superstar.UC.helper.SFOnlinePayResultListener;

/**
 * One pay or charge request; unitPrice is in fen.
 */
public class PayInfo {
    public int unitPrice;
    public int defaultCount;
    public String productName;
    public String productId;
    public String zoneId;
    public String callbackInfo;
    public String callbackUrl;
    public boolean isCharge;
    public SFOnlinePayResultListener payCallback;
}
