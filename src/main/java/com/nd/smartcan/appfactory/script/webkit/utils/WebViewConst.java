/*
 * Defines the shared string keys, values, names and paths that the web container code uses for
 * intent extras, route parameters, menu entries, events and local file locations. Nearly every
 * member is a compile-time constant. The one exception is isUseX5, a mutable static flag that is
 * shared process-wide. A private constructor keeps the class from being instantiated, so its
 * members are only reached statically.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import java.io.File;

/**
 * WebView常量值工厂
 */
public final class WebViewConst
{
	/**
	 * 容器类型标识，为H5城型
	 */
	public static final String CONTAINER_H5 = "h5";
	/**
	 * 容器类型标识，为React城型
	 */
	public static final String CONTAINER_REACT = "react";
	/**
	 * 本地动态则暑的文件夹名称
	 */
	public static final String LOCAL_DYNAMIC_FOLDER = "dynamic-style";
    /**
     * Key under which extra HTTP request headers are carried; it uses the same "_maf_" prefix as
     * the other route parameters.
     */
    public static final String KEY_ADDITIONAL_HTTP_HEADERS = "_maf_android_http_headers";

	public static final String IS_USE_X5 = "_maf_is_use_x5";

	/**
	 * Unlike the fields around it, this is a non-final static that starts as true. Any assignment
	 * from any class changes it for the whole process, and nothing here synchronizes those writes.
	 */
	public static boolean isUseX5 = true;

	/**
	 * Holds three device model strings. The final modifier fixes only the array reference, so the
	 * elements themselves can still be reassigned.
	 */
	public static final String[] X5_INIT_PREVENT_LIST = {"MIX 2", "MI 5", "R9s"};

	/* H5容器打开Factory路由协议 begin */
	public static final String MENU_MORE = "_maf_menu";
	/**
	 * Has the same text as COOKIE_POLICY_ALL, so a value alone cannot tell which key it came from;
	 * the key decides its meaning.
	 */
	public static final String MENU_ALL = "all";
	public static final String LEFT_BUTTON = "left_button";
	/**
	 * The values LEFT_BUTTON_BACK, LEFT_BUTTON_CLOSE and LEFT_BUTTON_NONE are the accepted
	 * settings for the LEFT_BUTTON key.
	 */
	public static final String LEFT_BUTTON_BACK = "back";
	public static final String LEFT_BUTTON_CLOSE = "close";
	public static final String LEFT_BUTTON_NONE = "none";
	public static final String MAF_SHOW_NAVIGATIONBAR = "_maf_show_navigationbar";
	public static final String MAF_SHOW_PROGRESS_BAR = "_maf_show_progress_bar";
	public static final String MAF_SHOW_NAVIGATIONBAR_DIVIDER = "_maf_show_navigationbar_divider";
	public static final String MAF_BG_TRANSPARENT = "_maf_bg_transparent";
	public static final String MAF_IN_OTHER_CONTAINER = "_maf_in_other_container";
	public static final String MAF_STATUSBAR_TEXTCOLOR = "_maf_statusbar_textcolor";
	public static final String MAF_NAVIGATIONBAR_TEXTCOLOR = "_maf_navigationbar_textcolor";
	public static final String MAF_NAVIGATIONBAR_BACKGROUNDCOLOR = "_maf_navigationbar_backgroundcolor";
	public static final String IS_SCROLL_GRADIENT = "_maf_navigationbar_is_scroll_gradient";
	public static final String GRADIENT_DIVIDING_INDEX = "_maf_navigationbar_opaque_dividing_index";

	/**
	 * These menu ids carry a "maf." prefix, and each one has a counterpart event name with an
	 * "event_" prefix further down, for example "maf.refresh" and "event_refresh".
	 */
	public static final String MENU_REFRESH = "maf.refresh";
	public static final String MENU_COPY = "maf.copyUrl";
	public static final String MENU_OPEN_WITH_BROWSER = "maf.openWithBrowser";
	public static final String MENU_SET_FONT = "maf.setFont";
	/* H5容器打开Factory路由协议 end */

    public enum MenuType {
        BASIC("basic"),
        FULL("full");

		/**
		 * Holds the string form of each constant ("basic" or "full"). The field is only assigned
		 * in the constructor and is returned as is by getValue.
		 */
		private String value;

        MenuType(String value) {
            this.value = value;
        }

        public String getValue(){
            return value;
        }
    }


	public static final String ENABLE_NESTED_SCROLL = "_maf_enable_nested_scroll";

	/**
	 * COOKIE_POLICY is the key, and COOKIE_POLICY_NEVER or COOKIE_POLICY_ALL are the values paired
	 * with it.
	 */
	public static final String COOKIE_POLICY = "_maf_cookie_policy";
	public static final String COOKIE_POLICY_NEVER = "never";
	public static final String COOKIE_POLICY_ALL = "all";

	//激活的页面是否使用缓存
	public static final String CACHE_OPEN = "_maf_android_temp_cache_open";

	// 不允许重入
	public static final String KEY_NOT_REPEAT_ACTIVITY = "not_repeat_activity";

	// 激活的Activity的设置
	public static final String ACTIVITY_TASK_FLAG = "_android_task_flag";

    public static final String KEY_EXTEND_MSG = "key_menu_extend_message";

    public static final String KEY_MENU_NAME = "key_menu_name";
    public static final String KEY_MENU_NAME_ID = "key_menu_name_id";
    public static final String KEY_MENU_TYPE = "key_menu_parameter_type";
    public static final String KEY_CALLBACK_EVENT_NAME = "key_menu_activity_callback_event_name";
    public static final String KEY_ONCLICK_EVENT_NAME = "key_menu_click_event_name";
    public static final String KEY_MENU_ICON_RES_NAME = "key_menu_icon_res_name";
    public static final String KEY_MENU_ID = "key_menu_id";
    public static final String KEY_MENU_ICON = "key_menu_icon";

    /**
     * Ends in a hard-coded "/", whereas FILE_STORAGE_RELATIVE_PATH below is built with the
     * platform separator and has no trailing separator.
     */
    public static final String H5_APP = "h5_app/";

	public static final String GEOTRUST_CERTIFICATE = "GeoTrust";
	public static final String SYMANTEC_CERTIFICATE = "Symantec";
	public static final String THAWTE_CERTIFICATE = "Thawte";

	/**
	 * The Chromium versions are kept as strings, so any check against them is a text comparison
	 * rather than a numeric one.
	 */
	public static final String CHROMIUM_VERSION_53 = "53";
	public static final String CHROMIUM_VERSION_54 = "54";

    /**
	 * JS的调用对象
	 */
	public static final String KEY_JS_NAME = "key_js_name";
	public static final String KEY_JS_OBJECT = "key_js_object";

	public static final String REMOVE_USERANGENT_WV = "_maf_android_remove_useragent_wv";

	/**
	 * Activity -> Webview 需要加载的URL地址
	 */
	public static final String WANT_LOAD_URL = "wantLoadURL";

	public static final String EVENT_MENU_COPY = "event_copyUrl";
	public static final String EVENT_MENU_OPEN_WITH_BROWSER = "event_openWithBrowser";
	public static final String EVENT_MENU_REFRESH = "event_refresh";
	public static final String EVENT_MENU_SET_FONT = "event_setFont";

	/**
	 * 注册菜单组件的名称
	 */
	public static final String EVENT_REGISTER_APPFACTORY_MENU = "event_register_appfactory_menu";
	/**
	 * 注册JS桥组件的名称
	 */
	public static final String EVENT_REGISTER_APPFACTORY_JSBRIDGE = "event_register_appfactory_jsbridge";


    /**
     * The lowercase names in this group hold "_maf_"-prefixed route keys. Each sits next to a
     * plain key for the same item, for example "_maf_webview_title" beside "webview_title".
     */
    public static final String maf_webview_title = "_maf_webview_title";
    public static final String WEBVIEW_TITLE = "webview_title";

	public static final String maf_left_button = "_maf_left_button";
	public static final String KEY_CURRENT_TITAL = "key_current_title";

	public static final String MENU_IDS = "menu_ids";
	public static final String maf_menu_ids = "_maf_menu_ids";

	/**
	 * Names the extras for a download start event: the URL, user agent, content disposition, MIME
	 * type and content length.
	 */
	public static final String key_down_start_url = "key_down_start_url";
	public static final String key_down_start_user_agent = "key_down_start_user_agent";
	public static final String key_down_start_content_disposition = "key_down_start_content_disposition";
	public static final String key_down_start_mimetype = "key_down_start_mimetype";
	public static final String key_down_start_content_length = "key_down_start_content_length";
	public static final String maf_down_start_event_name = "_maf_down_start_event_name";

    public static final String maf_btn_ids = "_maf_btn_ids";

	public static final String KEY_EXTEND_URL = "key_current_url";
	public static final String KEY_CURRENT_FAVICON = "key_current_favicon";

    // webview内的请求码和结果码
	public static final String REQUEST_CODE = "requestCode";
	public static final String RESULT_CODE ="resultCode";

	public static final String KEY_RELOAD_EVENT_NAME = "appfactory_webcom_reload_event_name";

	public static final String DATA = "data";
	public static final String DATA_PATH = "data_path";
	public static final String COMPONENT_ID = "component_id";
	public static final String CONTAINER_TYPE = "type";
	public static final String APP_FACTORY = "app_factory";
	/**
	 * Computed when the class is initialized. On a platform whose separator is "/", it evaluates
	 * to "app_factory/h5_app".
	 */
	public static final String FILE_STORAGE_RELATIVE_PATH = APP_FACTORY + File.separator + "h5_app";

	/**
	 * 劫持的key以style/nd-dynamic 为准
	 */
	public static final String INTERCEPT_KEY_DYNAMIC  = "style" + File.separator + "nd-dynamic";

	/**
	 * 依赖的bridge
	 */
    public static final String INJECT_BRIDGE = "Bridge.require('webcontainer');\n" +
            "Bridge.require('sdp.webcontainer');\n" +
            "Bridge.require('sys');\n" +
            "Bridge.require('sdp.sys');";

	/**
	 * link标签中的http开头
	 */
	public static final String HTTP = "http";

	/**
	 * 前缀
	 */
	public static final String FILE = "file:";

	/**
	 * public访问权限的
	 */
	public static final String PUBLIC = "public";

	/**
	 * Private, so nothing outside the class can create an instance, and the class is also final.
	 */
	private WebViewConst() {
	}
}
