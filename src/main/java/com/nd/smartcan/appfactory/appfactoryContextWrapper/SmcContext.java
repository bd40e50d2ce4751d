/*
 * Adapts an Android Context to the JS bridge's INativeContext so native component code can answer
 * a JS call. Results reported through success and fail go to the IJsCallBack given to
 * setJsCallBack, so that setter must be called before either. getValue answers only the data_path
 * key. Activity, container, listener, notify and context-object calls do nothing or return null.
 * The component id and event name are only stored for callers to read back.
 */
package com.nd.smartcan.appfactory.appfactoryContextWrapper;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.frame.js.INativeContext;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public final class SmcContext implements INativeContext {
	/**
	 * Stays null until setJsCallBack runs; until then all four success and fail overloads throw
	 * NullPointerException.
	 */
	private IJsCallBack jsCallBack;
	private Context context;
	private String componentId;
	private String eventName;
	
	public void setJsCallBack(IJsCallBack jsCallBack){
		this.jsCallBack = jsCallBack;
	}
	
	@Deprecated
	public SmcContext(Context context) {
		this.context = context;
	}
	
	public SmcContext(Context context, String componentId) {
		this.context = context;
		this.componentId = componentId;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Deprecated
	public String getComponentId() {
		return componentId;
	}

	@Deprecated
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	@Override
	public Context getContext() {
		return context;
	}
	
	@Override
	public IActivityProxy getActivity() {
		
		return null;
	}
	
	@Override
	public IContainerProxy getContainer() {
		
		return null;
	}
	
	@Override
	public Object getValue(String arg0) {
		String result = null;
		// arg0 must be non-null because equals is called on it. Any other key, or a null context,
		// yields null.
		if (arg0.equals("data_path") && this.context != null){
			Logger.w("SmcContext", "SDCARD SmcContext getValue");
			Logger.d("BootStorageUtil", "SmcContext getValue");
			// Appends a separator to the storage directory, so a directory D comes back as D +
			// File.separator and a file name can be concatenated directly.
			result = Tools.getExternalFileOrBoot(this.context)+File.separator;
		}
		return result;
	}

	@Override
	public void putContextObject(String arg0, Object arg1) {
		
	}

	@Override
	public void putContextObjectMap(Map<String, Object> arg0) {
	}

	@Override
	public void success(String arg0) throws IllegalStateException {
		jsCallBack.success(arg0);
	}

	@Override
	public void success(JSONObject arg0) throws IllegalStateException {
		jsCallBack.success(arg0);
	}

	@Override
	public void fail(String arg0) throws IllegalStateException {
		jsCallBack.fail(arg0);
	}

	@Override
	public void fail(JSONObject arg0) throws IllegalStateException {
		jsCallBack.fail(arg0);
	}

	@Override
	public void callListener(String param) throws IllegalStateException {
	}

	@Override
	public void callListener(JSONObject param) throws IllegalStateException {
		
	}

	@Override
	public void notify(String arg0) throws IllegalStateException {
		
	}

	@Override
	public void notify(JSONObject arg0) throws IllegalStateException {
		
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 获取回调事件名
	 */
	public String getEventName() {
		return eventName;
	}
	/**
	 * 设置回调事件名
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
}
