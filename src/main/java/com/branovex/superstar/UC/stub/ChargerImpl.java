/*
 * Starts a payment by first creating an order, then forwarding it to the UC SDK. pay and charge
 * mark the request, keep it as pending and pass this object as the DoAfter for createOrder.
 * afterSuccess builds the UC PaymentInfo from the returned order and hands it to UCSdkBuilder.pay.
 * afterFailed reports the message to the request's callback.
 */
package com.branovex.superstar.UC.stub;

import android.content.Context;

import cn.uc.gamesdk.info.PaymentInfo;

import com.branovex.superstar.UC.base.Charger;
import com.branovex.superstar.UC.base.DoAfter;
import com.branovex.superstar.UC.base.PayInfo;
import com.branovex.superstar.UC.base.SFOrder;

public final class ChargerImpl extends Charger implements DoAfter {
    /**
     * Only the latest request is kept; starting another before the order result arrives replaces
     * it.
     */
    private PayInfo pendingPayInfo;

    public final void pay(Context context, PayInfo payInfo) {
        payInfo.isCharge = false;
        pendingPayInfo = payInfo;
        createOrder(context, payInfo, this, GameConfig.toMap());
    }

    public final void charge(Context context, PayInfo payInfo) {
        payInfo.isCharge = true;
        pendingPayInfo = payInfo;
        createOrder(context, payInfo, this, GameConfig.toMap());
    }

    public final void afterFailed(String message, Exception e) {
        if (pendingPayInfo.payCallback != null) {
            pendingPayInfo.payCallback.onFailed(message);
        }
    }

    public final void afterSuccess(SFOrder order) {
        pendingPayInfo.callbackInfo = order.orderId;
        // 支付参数
        PaymentInfo paymentInfo = new PaymentInfo();

        paymentInfo.setCustomInfo(order.orderId);
        paymentInfo.setServerId(GameConfig.getInstance().versionCode);
        paymentInfo.setNotifyUrl(GameConfig.getInstance().secret);
        if(pendingPayInfo.isCharge){
            // Prices are in cents and the SDK amount is in whole units. A charge of 600 cents × 2
            // gives 12.0, while pay uses the unit price alone, so 600 gives 6.0.
            paymentInfo.setAmount(pendingPayInfo.unitPrice * pendingPayInfo.defaultCount * 1.0f / 100);
        }else{
            paymentInfo.setAmount(pendingPayInfo.unitPrice * 1.0f / 100);
        }

        paymentInfo.setTransactionNumCP(order.orderId);


        UCSdkBuilder.getInstance().pay(paymentInfo,pendingPayInfo);
    }
}
