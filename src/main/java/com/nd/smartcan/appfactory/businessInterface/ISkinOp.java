package com.nd.smartcan.appfactory.businessInterface;

import java.util.Locale;

/**
 * 皮肤相关操作接口
 *
 *
 */
public interface ISkinOp {
	
	/**
	 * Called after login with the user id and the key of the skin to use.
	 */
	void afterLogin(long UID, Object skinKey);
	
	/**
	 * 设置app使用语言
	 * 需要APP在config配置文件中添加如下属性，简体中文为例
	 * "is_proj_support_customize_language": true,
     * "config_eqf_app_language": "zh-CN",
     * "config_eqf_app_country": "120",
	 * @param local：
	 */
	void setAppLocale(Locale local);

	/**
	 * 调用方法
	 * @param params
	 */
	public String invoke(Object params);

}
