/*
 * Receives the UC SDK payment result and reports success to the pay callback stored in the
 * builder's pendingPayInfo.
 */
package com.branovex.superstar.UC.stub;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

final class PayCallback implements UCCallbackListener {
	PayCallback(UCSdkBuilder owner) {
		this.owner = owner;
	}

	private UCSdkBuilder owner;

	@Override
	public final void callback(int code, Object msg) {
		OrderInfo orderInfo = (OrderInfo) msg;
		// Only code 0 with an order reaches the game; any other code or a null order produces no
		// callback.
		if (code == 0 && orderInfo != null) {
			// 购买成功
			// 订单ID
			String orderId = orderInfo.getOrderId();
			// 充值金额
			float amount = orderInfo.getOrderAmount();
			// 充值渠道
			int payWay = orderInfo.getPayWay();
			// 充值渠道名称
			String payWayName = orderInfo.getPayWayName();
			// The order details are only printed to standard output and are not passed on.
			System.out.print(orderId + "," + amount + "," + payWay + "," + payWayName);
			this.owner.pendingPayInfo.payCallback.onSuccess("success");

		}
	}
}
