package com.nd.smartcan.appfactory.businessInterface.config;

import org.json.JSONObject;

/**
 * 配置变化的通知类，用于通知组件接收当前运行期配置变化，重新调整配置值
 */
public interface IConfigChangeObserver {
	/**
	 * 配置值发生变化执行的操作
	 * @param config
	 */
	public void notify(JSONObject config);
}
