/*
 * Holds the order id that the SDK server returns for a successful order.
 */
package com.branovex.superstar.UC.base;

public class SFOrder {
    public final String orderId;

    public SFOrder(String orderId) {
        this.orderId = orderId;
    }
}
