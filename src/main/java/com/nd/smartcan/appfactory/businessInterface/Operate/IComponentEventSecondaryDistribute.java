/*
 * Contract for a second dispatch stage. Components register handlers under an event name and a
 * code, and another component later invokes that event with a parameter map for those listeners to
 * handle.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Unregistering uses the same event name and code pair given at registration.
 */
public interface IComponentEventSecondaryDistribute{
	/**
	 * 注册事件监听，事件触发后派发给监听者进行业务处理
	 */
	public String registerEventHandler(Object component, String eventName, String code, MapScriptable<String, String> param);
	/**
	 * @return true 执行成功
	 * 删除监听
	 */
	public boolean unregisterEventHandler(String eventName, String code);
		
	/**
	 * @return true 事件派发成功
	 * 由组件派发消息给那些注册消息监听的组件进行处理
	 */
	public boolean invokeEvent(Context activityContext, String eventName, MapScriptable<String, String> param);
}
