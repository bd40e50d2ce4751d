package com.nd.uc.thirdLogin;

import com.nd.uc.thirdLogin.common.ErrorParamException;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;

/**
 * 一个第三方登录平台：登录列表里的名称与图标，以及按参数创建授权处理。由接入该平台的组件通过
 * {@link ThirdLoginManager#setFactory(String, IThirdPlatformAuthFactory)} 登记。
 */
public interface IThirdPlatformAuthFactory {

    /**
     * @throws ErrorParamException 参数不全（如缺少 app key）
     */
    IThirdPlatformAuthBase getThirdLoginHandler(IThirdLoginParam loginParam) throws ErrorParamException;

    /** 平台名称的字符串资源 */
    int getTextId();

    /** 平台图标的资源 */
    int getLogoId();

    /** 平台类型，如 "weixin" */
    String getPlatform();
}
