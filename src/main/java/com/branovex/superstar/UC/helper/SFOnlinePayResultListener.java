/*
 * Receives payment outcomes: a trade sequence on success, error text on failure, or an order
 * number.
 */
package com.branovex.superstar.UC.helper;

public interface SFOnlinePayResultListener {
    void onSuccess(String tradeSeq);
    void onFailed(String error);
    void onOderNo(String orderNo);
}
