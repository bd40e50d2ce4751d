package com.nd.uc.thirdLogin.userInterface;

/**
 * 第三方授权的结果回调；from 为操作标志（ThirdPlatformOperateFlag）。
 */
public interface IThirdPlatformLoginListener {

    void onSuccess(IThirdPlatformLoginInfo loginInfo, int from, IThirdLoginParam loginParam);

    void onCancel(int from, IThirdLoginParam loginParam);

    /**
     * @param errorCode ThirdPlatformAuthErrCode 中的错误码
     */
    void onFail(int errorCode, int from, IThirdLoginParam loginParam);
}
