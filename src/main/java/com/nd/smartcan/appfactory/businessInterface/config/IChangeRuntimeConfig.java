/*
 * Contract for adjusting runtime config: observers are registered or removed, and getConfig
 * returns the current config as a JSONObject.
 */
package com.nd.smartcan.appfactory.businessInterface.config;

import org.json.JSONObject;

/**
 * 可改变运行期间配置值的业务接口，外层可以调整当前运行期配置
 */
public interface IChangeRuntimeConfig {
	/**
	 * 注册一配置变化通知者,当前JS通信方式还未调用该服务接口不涉及类型转换问题，在使用场景处进行类型转换
	 * @param observer
	 */
	public void registerObserver(IConfigChangeObserver observer);
	public void unRregisterObserver(IConfigChangeObserver observer);
	
	public JSONObject getConfig();
}
