/*
 * Sends an order request to the SDK server through ComReq and reports the outcome to a DoAfter.
 * The body holds the map as a two-byte entry count followed by key and string pairs. Then come the
 * price, the count and five strings in a fixed order, and the server must read them in exactly
 * that order. A reply with state 1 carries the order id, which goes to payCallback.onOderNo, when
 * one is set, before afterSuccess runs.
 */
package com.branovex.superstar.UC.base;

import android.content.Context;

import java.util.Map;

/**
 * Asks the SDK server for an order (0x45, answered with 0x46: state 1 and the order id, or
 * another state and the reason).
 */
public abstract class Charger implements ICharger {

    protected void createOrder(Context context, final PayInfo payInfo, final DoAfter doAfter, Map<Integer, String> map) {
        PacketWriter w = new PacketWriter();
        w.writeU16(map.size());
        for (Integer key : map.keySet()) {
            w.writeU16(key);
            w.writeUTF8WithLength(map.get(key), 2);
        }
        w.writeU32(payInfo.unitPrice);
        w.writeU32(payInfo.defaultCount);
        w.writeUTF8WithLength(payInfo.productName, 2);
        w.writeUTF8WithLength(payInfo.productId, 2);
        w.writeUTF8WithLength(payInfo.zoneId, 2);
        w.writeUTF8WithLength(payInfo.callbackInfo, 2);
        w.writeUTF8WithLength(payInfo.callbackUrl, 2);
        new ComReq().request(context, w, 0x45, 0x46, new IHttpListener() {
            public void response(boolean ok, PacketReader reply, String message) {
                if (!ok) {
                    doAfter.afterFailed(message, null);
                    return;
                }
                int state;
                String text;
                // A short or cut-off reply makes PacketReader throw a RuntimeException such as
                // BufferUnderflowException, and this turns it into afterFailed instead of letting
                // it escape on the main thread.
                try {
                    state = reply.readU8();
                    text = reply.readUTF8AsStringWithLength(2);
                } catch (RuntimeException e) {
                    doAfter.afterFailed(e.getMessage(), e);
                    return;
                }
                if (state != 1) {
                    doAfter.afterFailed(text, null);
                    return;
                }
                if (payInfo.payCallback != null) {
                    payInfo.payCallback.onOderNo(text);
                }
                doAfter.afterSuccess(new SFOrder(text));
            }
        });
    }
}
