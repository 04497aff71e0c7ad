package com.branovex.superstar.UC.stub;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

final class PayCallback implements UCCallbackListener {
	PayCallback(UCSdkBuilder owner1) {
		this.owner = owner1;
	}

	private UCSdkBuilder owner;

	@Override
	public final void callback(int code, Object msg) {
		OrderInfo mOrderinfo = (OrderInfo) msg;
		if (code == 0 && mOrderinfo != null) {
			// 购买成功
			// 订单ID
			String i = mOrderinfo.getOrderId();
			// 充值金额
			float b = mOrderinfo.getOrderAmount();
			// 充值渠道
			int c = mOrderinfo.getPayWay();
			// 充值渠道名称
			String cn = mOrderinfo.getPayWayName();
			System.out.print(i + "," + b + "," + c + "," + cn);
			this.owner.pendingPayInfo.payCallback.onSuccess("success");

		}
	}
}
