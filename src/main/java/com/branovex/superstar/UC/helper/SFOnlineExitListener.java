package com.branovex.superstar.UC.helper;

/**
 * 退出接口
 *
 */
public interface  SFOnlineExitListener {

    /**
     * 游戏应该在这里执行自己的退出逻辑。
     */
    void onNoExiterProvide();
    /**
     * @param providerOrNot true: sdk自己实现退出逻辑
     *                      otherwise: 游戏实现自己的退出逻辑，之后执行退出
     */
    void onSDKExit(boolean providerOrNot);

}
