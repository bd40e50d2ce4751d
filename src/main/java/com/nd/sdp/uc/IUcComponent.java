package com.nd.sdp.uc;

/**
 * 标记用户中心组件（登录、注册、帐号），供按类型查找组件时识别。
 */
public interface IUcComponent {
}
