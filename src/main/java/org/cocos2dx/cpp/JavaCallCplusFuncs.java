/*
 * Declares static native methods through which Java passes the platform id, channel id and device
 * id, and requests user data or a config reload, to the C++ side.
 */
package org.cocos2dx.cpp;

public class JavaCallCplusFuncs {

	// 设置用户个人信息数据
	public static native void nativeRequestUserData();

	// 设置platid 和 渠道号
	public static native void nativeSetPlatId(String platId);

	public static native void nativeSetChnnelId(String channelId);

	public static native void nativeSetMacAddress(String macAddress);

	public static native void nativeReInitConfigData();
}
