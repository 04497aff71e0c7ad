package com.branovex.superstar.UC.helper;

/**
 * Registered through SFOnlineHelper.setLoginListener; extra is returned exactly as it was given.
 */
public interface SFOnlineLoginListener {
    /**
     * 登录成功事件
     * @param extra 由调用SFOnlineHelper.login时传入的值
     */
    void onLoginSuccess(SFOnlineUser user, Object extra);
    /**
     * 登录失败事件
     * @param error 失败原因
     * @param extra 由调用SFOnlineHelper.login时传入的值
     */
    void onLoginFailed(String error, Object extra);
    /**
     * 注销事件
     * @param extra 由调用SFOnlineHelper.logout时传入的值
     */
    void onLogout(Object extra);
}
