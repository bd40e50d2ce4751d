/*
 * Decides whether a page may call a JS bridge method. A per-component whitelist is tried first and
 * grants access outright; if it does not, permission annotations on the bridge class and then on
 * its method are checked against URL patterns. Both lists are static and shared by every caller,
 * and setAccessAllowedList must run before a Limited permission can match any URL.
 */
package com.nd.smartcan.webview.utils;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsObject;
import com.nd.smartcan.frame.js.annotation.JsBridgePermission;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JssdkAccessControlManager，注意，在需要使用控制json规则的项目中，需要setAccessAllowedList()方法，传入json规则列表
 * 
 */
public class JssdkAccessControlManager implements IJsAccessControl {

	private static final String TAG = JssdkAccessControlManager.class
			.getSimpleName();
	private static JssdkAccessControlManager instance = null;
	/**
	 * URL regexes used for Limited permissions; the list is empty until setAccessAllowedList fills
	 * it, so Limited checks deny until then.
	 */
	private static List<String> mAccessAllowedList = new ArrayList<String>();

	/**
	 * Entries with app_namespace, app_name and an objects map from each entry name to its allowed
	 * method names.
	 */
	private static List<JSONObject> mFunctionAccessAllowedList = new ArrayList<JSONObject>();// 监听组件ID控制
																								// 规则列表

	public static JssdkAccessControlManager getInstance() {
		if (instance == null) {
			instance = new JssdkAccessControlManager();
		}
		return instance;
	}

	private JssdkAccessControlManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 是否允许访问此方法
	 */
	@Override
	public boolean allowAccessMethod(
			Class<? extends IJsObject> jssdkClass, String entry,
			String methodName, String url) {
		boolean accessable = true;
		/** 组件调用控权 */
		if (allowAccessMethod(mComponentId, entry, methodName)) {
			return true;
		} else {
			/** URL控权 */
			if (TextUtils.isEmpty(url)) {
				// An empty or null URL grants access without consulting any annotation.
				Logger.e(JssdkAccessControlManager.class,
						"Cannot get current web's url");
				return accessable;
			}
			JsBridgePermission jssdkClassPermission = jssdkClass
					.getAnnotation(JsBridgePermission.class);
			// A denial at class level ends the check, and when the method name is empty the class
			// result is the answer.
			accessable = checkJsBridgePermission(jssdkClassPermission, url);
			if (!accessable || TextUtils.isEmpty(methodName)) {
				return accessable;
			}
			// 获取Class方法
			Method[] jssdkClassMethods = jssdkClass.getMethods();
			// The first public method with this name that has @JsMethod decides by its own
			// annotation, and a missing annotation there means allowed; if no such method exists,
			// the class result stands. For example, an unannotated class (true) with a method
			// marked OnlyAllowed gives false.
			for (Method m : jssdkClassMethods) {
				if (!methodName.equals(m.getName())) {
					continue;
				}
				JsMethod jsmethod = m.getAnnotation(JsMethod.class);
				if (null == jsmethod) {
					continue;
				}
				JsBridgePermission jssdkMethodPermission = m
						.getAnnotation(JsBridgePermission.class);
				accessable = checkJsBridgePermission(jssdkMethodPermission, url);
				break;
			}
		}
		return accessable;
	}

	/**
	 * 在需要使用控制json规则的项目中，需要setAccessAllowedList()方法，传入json规则列表
	 * 
	 * @param accessAllowedList
	 */
	public void setAccessAllowedList(List<String> accessAllowedList) {
		// A null list is ignored and the current patterns are kept; otherwise the caller's
		// patterns replace the old ones and the built-in global patterns are appended after them.
		if (null == accessAllowedList) {
			return;
		}
		mAccessAllowedList.clear();
		mAccessAllowedList.addAll(accessAllowedList);
		mAccessAllowedList.addAll(mGlobalAccessAllowedList);
	}

	private static List<String> mGlobalAccessAllowedList = new ArrayList<String>() {
		{
			add("\\Ahttp:\\/\\/([a-zA-Z0-9-]+\\.)*vendor\\.example((\\/)+|\\z|\\?|\\#)");
			add("\\Ahttps:\\/\\/([a-zA-Z0-9-]+\\.)*vendor\\.example((\\/)+|\\z|\\?|\\#)");
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	};

	/**
	 * No annotation or Pass allows; Limited allows only when the URL matches a stored pattern;
	 * OnlyAllowed always denies; any other level allows.
	 */
	private boolean checkJsBridgePermission(
			JsBridgePermission jsBridgePermission, String url) {
		boolean accessable = true;
		if (null == jsBridgePermission) {
			return accessable;
		}
		if (jsBridgePermission.level() == JsBridgePermission.JsBridgePermissionLevel.Pass) {
			return accessable;
		}
		if (jsBridgePermission.level() == JsBridgePermission.JsBridgePermissionLevel.Limited) {
			accessable = this.isLimitedByRule(url);
		} else if (jsBridgePermission.level() == JsBridgePermission.JsBridgePermissionLevel.OnlyAllowed) {
			/** 控制版本暂不支持 */
			accessable = false;
		}
		return accessable;
	}

	/**
	 * Each pattern is compiled on every call and tested with find(), so it needs to match only
	 * part of the URL unless it is anchored; an empty list yields false.
	 */
	private boolean isLimitedByRule(String url) {
		boolean result = false;
		for (String item : mAccessAllowedList) {
			Pattern pattern = Pattern.compile(item,
					Pattern.MULTILINE);
			if (pattern.matcher(url).find() == true) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Compared with app_namespace + "." + app_name; a null or empty id makes the component check
	 * fail.
	 */
	private String mComponentId;

	/**
	 * 设置当前轻应用的ComponentId
	 *
	 * @param componentId
	 */
	public void setCurrentLightComponentId(String componentId) {
		mComponentId = componentId;
	}

	/**
	 * 监听组件ID 控制
	 * 
	 * @param functionAccessAllowedList
	 */
	public void setJsBridgeFunctionAccessAllowedList(List<JSONObject> functionAccessAllowedList) {
		// Replaces the previous whitelist entirely rather than merging with it.
		mFunctionAccessAllowedList.clear();
		mFunctionAccessAllowedList.addAll(functionAccessAllowedList);
	}

    /**
     * 监听组件id控制
     * @param componentId 传入componentId
     */
	private boolean allowAccessMethod(String componentId, String entry, String methodName) {
		// Returns true only when an entry's app_namespace.app_name equals the id and its objects
		// map lists methodName under entry. For example, id com.x.app matches namespace com.x with
		// name app, and objects {"ui":["open"]} allows entry ui with method open.
		if (!TextUtils.isEmpty(componentId)) {
			for (JSONObject jObjects : mFunctionAccessAllowedList) {
				String appNamespace = jObjects.optString("app_namespace");
				String appName = jObjects.optString("app_name");
				if (TextUtils.equals(componentId, appNamespace + "." + appName)) {
                    JSONObject objects = jObjects.optJSONObject("objects");
					if (objects != null && objects.has(entry)) {
                        JSONArray object = objects.optJSONArray(entry);
						for (int i = 0; i < object.length(); i++) {
                            if (TextUtils.equals(methodName, object.optString(i))) {
								Logger.i(TAG, "allowAccessMethod return true");
                                return true;
							}
						}
					}
				}
			}
		}
		Logger.w(TAG, "allowAccessMethod return false, componentId = " + componentId + ", entry = " + entry + ", methodName = " + methodName);
		return false;
	}

}
