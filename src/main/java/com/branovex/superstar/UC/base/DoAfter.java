/*
 * Receives an order's outcome: either a failure message with an optional exception, or the order.
 */
package com.branovex.superstar.UC.base;

public interface DoAfter {
    void afterFailed(String message, Exception e);

    void afterSuccess(SFOrder order);
}
