/*
 * Helpers for launching and tracking web view activities. getFlagByParam and
 * dealWithMultiWebInstance turn an intent extra and main-component properties from AppFactory into
 * Intent flags, allowMultiWeb reads another such property, and getLightAppComponentTimestamp pulls
 * the numeric folder out of a light app file URL. Activities to close at logout sit as weak
 * references in one static list guarded by the class lock: register adds, unregister removes one
 * entry, and finishActivityWhenLogout finishes each live activity and empties the list.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivityUtils {

	private static final String TAG = WebViewActivityUtils.class.getSimpleName();

	/**
	 * Weak references let a registered activity be garbage collected even if it never unregisters;
	 * entries whose activity is gone stay until finishActivityWhenLogout clears the list.
	 */
	private static List<WeakReference<Activity>> mFinishActivitiesWhenLogout = new ArrayList<>();

	public WebViewActivityUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static IWebConfigManager getWebConfigManager() {
		// A new instance on each call; DefWebConfigManager has no fields, so instances are
		// interchangeable.
		return new DefWebConfigManager();
	}

	/**
	 * 分析参数中的 flag task内容(支持int 和多个string 拼接两种形式)
	 * 
	 * @param intent
	 *            格式为：intent.putExtra("_android_task_flag","FLAG_ACTIVITY_MULTIPLE_TASK|FLAG_ACTIVITY_CLEAR_TASK");
	 */
	public static int getFlagByParam(Intent intent) {
		int flag = 0;
		String multiFlagStr = intent.getStringExtra("_android_task_flag");
		// A null, empty or blank extra leaves the result at 0, meaning no flags.
		if (multiFlagStr != null && !TextUtils.isEmpty(multiFlagStr.trim())) {
			try {
				// A decimal integer is taken as the whole flag mask, e.g. "32768" gives 32768. The
				// untrimmed string is parsed, so " 12 " fails here and ends as 0 through the name
				// branch below.
				flag = Integer.valueOf(multiFlagStr);
			} catch (NumberFormatException e) {
				Log.i(TAG, "addFlagByParam: 当前的task flag参数不是一个int类型");
				// The extra is URL-decoded and split on |, and each trimmed known name ORs in its
				// Intent constant; unknown names are ignored, so "FLAG_ACTIVITY_NEW_TASK%7CFOO"
				// gives only FLAG_ACTIVITY_NEW_TASK, and repeated names add nothing more.
				String[] param_value_array = Uri.decode(multiFlagStr).split("\\|");
				if (param_value_array != null && param_value_array.length != 0) {
					for (String s : param_value_array) {
						s = s.trim();
						if (s.equals("FLAG_ACTIVITY_MULTIPLE_TASK")) {
							flag |= Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
						} else if (s.equals("FLAG_ACTIVITY_CLEAR_TASK")) {
							flag |= Intent.FLAG_ACTIVITY_CLEAR_TASK;
						} else if (s.equals("FLAG_ACTIVITY_CLEAR_TOP")) {
							flag |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
						} else if (s.equals("FLAG_ACTIVITY_NEW_TASK")) {
							flag |= Intent.FLAG_ACTIVITY_NEW_TASK;
						} else if (s.equals("FLAG_ACTIVITY_SINGLE_TOP")) {
							flag |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
						} else if (s.equals("FLAG_ACTIVITY_BROUGHT_TO_FRONT")) {
							flag |= Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
						} else if (s.equals("FLAG_ACTIVITY_NO_HISTORY")) {
							flag |= Intent.FLAG_ACTIVITY_NO_HISTORY;
						}
					}
				} else {
					Log.w(TAG, "addFlagByParam: 当前未传入flag task参数");
				}
			}
		} else {
			Log.w(TAG, "addFlagByParam: 当前未传入flag task参数");
		}
		return flag;
	}

	/**
	 * 是否允许启用多个webview
	 */
	public static boolean allowMultiWeb() {
		// Stays false when the main component is not registered or lacks the
		// KEY_USE_FRAGMENT_WEBVIEW property.
		boolean allowMultiWeb = false;
		ComponentBase component = AppFactory.instance().getComponent(Constant.KEY_MAIN_COMPONENT);
		if (null != component) {
			allowMultiWeb = component.getPropertyBool(Constant.KEY_USE_FRAGMENT_WEBVIEW, false);
		}
		return allowMultiWeb;
	}

	/**
	 * 由业务配置项，获取向Intent中添加的标志位
	 */
	public static Intent dealWithMultiWebInstance(Intent intent) {
		boolean multiInstance = false;
		ComponentBase component = AppFactory.instance().getComponent(Constant.KEY_MAIN_COMPONENT);
		if (null != component) {
			multiInstance = component.getPropertyBool(Constant.KEY_IS_MULTI_WEB_INSTANCE, false);
		}
		if (multiInstance) {
			Log.i(TAG, "dealWithMultiWebInstance: 当前应用启用了webview多实例");
			// CLEAR_TOP is added to the intent's existing flags; the same intent object is changed
			// and returned.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		return intent;
	}

	/**
	 * 从轻应用的url中获取轻应用的时间戳
	 * 轻应用url的格式如下：
	 * file:///data/data/[包名]/app_factory/h5_app/[组件id]/[时间戳]/default_layout.html
	 *
	 * @param url          从webview的url获取的轻应用资源地址
	 * @param componentId  轻应用的id
	 * @return 轻应用的时间戳，解析失败返回-1
	 */
	public static long getLightAppComponentTimestamp(String url, String componentId) {
			final Pattern PATTERN_LIGHT_APP_TIMESTAMP =
			Pattern.compile(String.format(LIGHT_PATH_TIMESTAMP_REGEX, componentId),
					Pattern.MULTILINE);

		Matcher matcher = PATTERN_LIGHT_APP_TIMESTAMP.matcher(url);
		if (matcher.find()) {
			String strTimestamp = matcher.group(1);
			try {
				// A digit run too long for a long throws NumberFormatException and ends at -1, as
				// does a URL that does not match.
				return Long.valueOf(strTimestamp);
			} catch (NumberFormatException ignored) {
			}
		}
		return -1;
	}

	/**
	 * Group 1 is the digit run between /h5_app/<componentId>/ and the next slash, with at least
	 * one non-space character required on both sides.
	 */
	private static final String LIGHT_PATH_TIMESTAMP_REGEX =
			"file:\\/\\/\\/\\S+app_factory\\/h5_app\\/%s\\/(\\d+)\\/\\S+";

	public static void registerFinishActivityWhenLogout(Activity activity) {
		// Register, unregister and finish all lock the class object, so the shared ArrayList stays
		// consistent when they run on different threads.
		synchronized (WebViewActivityUtils.class) {
			if (mFinishActivitiesWhenLogout != null) {
				mFinishActivitiesWhenLogout.add(new WeakReference<>(activity));
			}
		}
	}

	public static void unRegisterFinishActivityWhenLogout(Activity activity) {
		synchronized (WebViewActivityUtils.class) {
			if (mFinishActivitiesWhenLogout == null || mFinishActivitiesWhenLogout.isEmpty()) {
				return;
			}
			WeakReference<Activity> delRef = null;
			for (WeakReference<Activity> weakReference : mFinishActivitiesWhenLogout) {
				if (weakReference == null) {
					continue;
				}
				Activity refActivity = weakReference.get();
				// Compares by identity and stops at the first match, so an activity registered
				// twice is still registered once after one call.
				if (activity == refActivity) {
					delRef = weakReference;
					break;
				}
			}
			// Removal happens after the loop, since changing the list while iterating it would
			// throw ConcurrentModificationException.
			if (delRef != null) {
				mFinishActivitiesWhenLogout.remove(delRef);
			}
		}
	}

	public static void finishActivityWhenLogout() {
		synchronized (WebViewActivityUtils.class) {
			if (mFinishActivitiesWhenLogout != null && !mFinishActivitiesWhenLogout.isEmpty()) {
				for (WeakReference<Activity> weakReference : mFinishActivitiesWhenLogout) {
					if (weakReference == null) {
						continue;
					}
					Activity activity = weakReference.get();
					// Activities already collected or already finishing are skipped rather than
					// finished again.
					if (activity == null || activity.isFinishing()) {
						Log.d(TAG, "activity is null or has finished!");
						continue;
					}
					activity.finish();
				}
				// The list is emptied after the pass, so each activity must register again to be
				// closed at a later logout.
				mFinishActivitiesWhenLogout.clear();
			}
		}
	}
}
