package com.branovex.superstar.UC.helper;

/**
 * 支付结果回调接口
 */
public abstract class SFPayResultListener {

    /**
     * 支付结果：成功。需要关注返回参数
     *
     * @param s 返回的透传参数
     */
    public abstract void onSuccess(String s);

    /**
     * 支付结果：失败。需要关注返回参数
     *
     * @param s 返回的透传参数
     */
    public abstract void onFailed(String s);

    /**
     * 支付结果：取消。需要关注返回参数
     *
     * @param s 返回的透传参数
     */
    public abstract void onCanceled(String s);

    /**
     * 游戏应该在这里执行自己的退出逻辑。
     */
    public abstract void onNoExiterProvide();
    /**
     * @param providerOrNot true: sdk自己实现退出逻辑
     *     otherwise: 游戏实现自己的退出逻辑，之后执行退出
     */
    public abstract void onSDKExit(boolean providerOrNot);

}
