/*
 * Builds JavaScript source strings for the Java side to run in a WebView. Page-scanning scripts
 * gather the title, URL, description and icon links, and getContentModel merges in page-supplied
 * values. The result is posted through Bridge.sendMessageToNative, and other strings call Bridge
 * callbacks or page lifecycle hooks. getPageInfo joins the script constants so that each
 * definition comes before the code that uses it. Each Java string placed inside a single-quoted JS
 * literal goes through StringUtils.addSlashes first.
 */
package com.nd.smartcan.webview;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Map;

public class JsMethodUtil {

	private static final String TAG = "JsMethodUtil";

	public JsMethodUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Defines FaviconsInstance. Its getAll maps each matched link href to a type code: 0 for icon,
	 * 1 for apple-touch, 2 for precomposed. When nothing matches, it guesses origin plus
	 * "/favicon.ico" with code 3. The icon selector uses ~=, so rel="shortcut icon" also counts as
	 * code 0. An href matched by two selectors keeps the code of whichever selector is enumerated
	 * later.
	 */
	public static final String JS_BASIC_IMAGES_ = "var FaviconsInstance = function() {\n" +
			"    var ICON = 0;\n" +
			"    var APPLE = 1;\n" +
			"    var APPLE_PRECOMPOSED = 2;\n" +
			"    var GUESS = 3;\n" +
			"    \n" +
			"    var Favicons = {\n" +
			"    selectors: { \"link[rel~='icon']\": ICON,\n" +
			"        \"link[rel='apple-touch-icon']\": APPLE,\n" +
			"        \"link[rel='apple-touch-icon-precomposed']\": APPLE_PRECOMPOSED\n" +
			"    },\n" +
			"    init: function() {\n" +
			"        \n" +
			"    },\n" +
			"    getAll: function() {\n" +
			"        var res = {};\n" +
			"        var foundIcons = false;\n" +
			"        \n" +
			"        for (selector in this.selectors) {\n" +
			"            var icons = document.querySelectorAll(selector);\n" +
			"            for (var i = 0; i < icons.length; i++) {\n" +
			"                var href = icons[i].href;\n" +
			"                res[href] = this.selectors[selector];\n" +
			"                foundIcons = true;\n" +
			"            }\n" +
			"        }\n" +
			"        \n" +
			"        if (!foundIcons) {\n" +
			"            var href = document.location.origin + \"/favicon.ico\";\n" +
			"            res[href] = GUESS;\n" +
			"        }\n" +
			"        \n" +
			"        return res;\n" +
			"    }\n" +
			"    };\n" +
			"    return Favicons;\n" +
			"}();\n" +
			"\n";

	/**
	 * Defines IconsInstance. Its getAll groups results by type code, so each key from 0 to 4 holds
	 * an array of {url, size} objects, with size only when a sizes attribute exists. Keys appear
	 * only for selectors that matched. Key 5 holds the guessed favicon.ico, and only when no
	 * selector matched. Here rel='icon' is an exact match, so "shortcut icon" falls only under
	 * code 3.
	 */
	public static final String JS_FULL_IMAGES_ = "var IconsInstance = function() {\n" +
			"    var ICON = 0;\n" +
			"    var APPLE = 1;\n" +
			"    var APPLE_PRECOMPOSED = 2;\n" +
			"    var SHORTCUT_ICON = 3;\n" +
			"    var BOOKMARK = 4;\n" +
			"    var GUESS = 5;\n" +
			"    \n" +
			"    var Favicons = {\n" +
			"    selectors: {\n" +
			"        \"link[rel='icon']\": ICON,\n" +
			"        \"link[rel='apple-touch-icon']\": APPLE,\n" +
			"        \"link[rel='apple-touch-icon-precomposed']\": APPLE_PRECOMPOSED,\n" +
			"        \"link[rel='shortcut icon']\": SHORTCUT_ICON,\n" +
			"        \"link[rel='bookmark']\": BOOKMARK\n" +
			"    },\n" +
			"    init: function() {\n" +
			"        \n" +
			"    },\n" +
			"    getAll: function() {\n" +
			"        var res = {};\n" +
			"        var foundIcons = false;\n" +
			"        \n" +
			"        for (selector in this.selectors) {\n" +
			"            var icons = document.querySelectorAll(selector);\n" +
			"            if (icons.length) {\n" +
			"                iconsFound = [];\n" +
			"                for (var i = 0; i < icons.length; i++) {\n" +
			"                    var href = icons[i].href;\n" +
			"                    var iconInfo = {\"url\": href};\n" +
			"                    var size = icons[i].getAttribute(\"sizes\");\n" +
			"                    if (size) {\n" +
			"                        iconInfo[\"size\"] = size;\n" +
			"                    }\n" +
			"                    iconsFound.push(iconInfo);\n" +
			"                    foundIcons = true;\n" +
			"                }\n" +
			"                res[this.selectors[selector]] = iconsFound;\n" +
			"            }\n" +
			"        }\n" +
			"        \n" +
			"        if (!foundIcons) {\n" +
			"            var href = document.location.origin + \"/favicon.ico\";\n" +
			"            res[GUESS] = [{\"url\": href}];\n" +
			"        }\n" +
			"        return res;\n" +
			"    }\n" +
			"    }\n" +
			"    return Favicons;\n" +
			"}();\n" +
			"\n";
	/**
	 * Relies on FaviconsInstance being defined earlier in the same script; returns the title, the
	 * URL and the href-to-code favicon map.
	 */
	public static final String JS_SCAN_DOCUMENT_BASIC = "function scanDocumentModel() {    \n" +
			"    var info = {};\n" +
			"    \n" +
			"    var title = document.title;\n" +
			"    info[\"key_current_title\"] = title;\n" +
			"    \n" +
			"    var URL = window.location.href;\n" +
			"    info[\"key_current_url\"] = URL;\n" +
			"\n" +
			"\n" +
			"    info[\"key_current_favicon\"]  = FaviconsInstance.getAll();\n" +
			"\n" +
			"    console.log(info);\n" +
			"\n" +
			"    return info;\n" +
			"}\n" +
			"\n";
	/**
	 * Uses both FaviconsInstance and IconsInstance. "image" is overwritten by each later match, so
	 * the priority is icon, then apple-touch, precomposed, shortcut, bookmark, then the guessed
	 * favicon. For example, a page with a shortcut icon and an apple-touch-icon gets the
	 * apple-touch URL. "description" is null when the page has no meta description.
	 */
	public static final String JS_SCAN_DOCUMENT_FULL = "function scanDocumentModel() {\n" +
			"    var ICON = 0;\n" +
			"    var APPLE = 1;\n" +
			"    var APPLE_PRECOMPOSED = 2;\n" +
			"    var SHORTCUT_ICON = 3;\n" +
			"    var BOOKMARK = 4;\n" +
			"    var GUESS = 5;\n" +
			"    var info = {};\n" +
			"    var title = document.title;\n" +
			"    info[\"title\"] = title;\n" +
			"    info[\"key_current_title\"] = title;\n" +
			"    var URL = window.location.href;\n" +
			"    info[\"url\"] = URL;\n" +
			"    info[\"key_current_url\"] = URL;\n" +
			"    info[\"key_current_favicon\"]  = FaviconsInstance.getAll();\n" +
			"    var meta = document.querySelector(\"meta[name='description']\");\n" +
			"    if (meta) {\n" +
			"        meta = meta.getAttribute(\"content\");\n" +
			"    }\n" +
			"    info[\"description\"] = meta;\n" +
			"    var allIcons = IconsInstance.getAll();\n" +
			"    var favIcons = allIcons[GUESS];\n" +
			"    if (favIcons && favIcons[0]) {\n" +
			"        info[\"fav_icon\"] = favIcons[0][\"url\"];\n" +
			"         info[\"image\"] = info[\"fav_icon\"] ;\n" +
			"    }\n" +
			"    var bookmarkIcons = allIcons[BOOKMARK];\n" +
			"    if (bookmarkIcons && bookmarkIcons[0]) {\n" +
			"        info[\"image\"] = bookmarkIcons[0][\"url\"];\n" +
			"    }\n" +
			"    var shortcutIcons = allIcons[SHORTCUT_ICON];\n" +
			"    if (shortcutIcons && shortcutIcons[0]) {\n" +
			"        info[\"image\"] = shortcutIcons[0][\"url\"];\n" +
			"    }\n" +
			"    var appleIconPrecomposed = allIcons[APPLE_PRECOMPOSED];\n" +
			"    if (appleIconPrecomposed && appleIconPrecomposed[0]) {\n" +
			"        info[\"image\"] = appleIconPrecomposed[0][\"url\"];\n" +
			"    }\n" +
			"    var appleIcon = allIcons[APPLE];\n" +
			"    if (appleIcon && appleIcon[0]) {\n" +
			"        info[\"image\"] = appleIcon[0][\"url\"];\n" +
			"    }\n" +
			"    var icons = allIcons[ICON];\n" +
			"    if (icons && icons[0]) {\n" +
			"        info[\"image\"] = icons[0][\"url\"];\n" +
			"    }\n" +
			"    console.log(info);\n" +
			"    return info;\n" +
			"}\n" +
			"\n";

	/**
	 * Keys from window.contentModel overwrite same-named scan results, letting a page supply its
	 * own values. A scanDocumentModel definition must already have been evaluated.
	 */
	public static final String JS_GET_CONTENT_MODEL = "function getContentModel() {\n" +
			"    var model = scanDocumentModel();\n" +
			"    var customModel = window.contentModel;\n" +
			"    if(customModel != undefined) {\n" +
			"        for(var k in customModel) {\n" +
			"            model[k] = customModel[k];\n" +
			"        }\n" +
			"    }\n" +
			"    return model;\n" +
			"}\n" +
			"\n";

	/**
	 * Returns null for a null map. Each missing key becomes an empty string, and any other value
	 * is turned into text by concatenation. The script then overwrites four fields on the content
	 * model, so these menu values win over anything the page set in window.contentModel. The
	 * "code" value becomes the first argument to Bridge.sendMessageToNative.
	 */
	public static String sendMessageToNative(Map param) {
		String sendMsgToNativeScript = null;
		if (param == null) {
			return sendMsgToNativeScript;
		}
		String menuEventName = "";
		String messageExt = "";
		String currentTitle = "";
		String currentUrl = "";
		String event_name = "";
		if(param.get("key_menu_click_event_name") == null) {
			menuEventName = "";
		}
		else {
			menuEventName = "" + param.get("key_menu_click_event_name");
		}

		if(param.get("key_menu_extend_message") == null) {
			messageExt = "";
		}
		else {
			messageExt = "" + param.get("key_menu_extend_message");
		}

		if(param.get("key_current_title") == null) {
			currentTitle = "";
		}
		else {
			currentTitle = "" + param.get("key_current_title");
		}

		if(param.get("key_current_url") == null) {
			currentUrl = "";
		}
		else {
			currentUrl = "" + param.get("key_current_url");
		}

		if(param.get("code") == null) {
			event_name = "";
		}
		else {
			event_name = "" + param.get("code");
		}

		// values are escaped so they stay inside the single-quoted JS literals
		sendMsgToNativeScript = "var finalModelParam = getContentModel();\n" +
				"finalModelParam.key_menu_click_event_name = '" + StringUtils.addSlashes(menuEventName) + "';\n" +
				"finalModelParam.key_menu_extend_message = '" + StringUtils.addSlashes(messageExt) + "';\n" +
				"finalModelParam.key_current_title = '" + StringUtils.addSlashes(currentTitle) + "';\n" +
				"finalModelParam.key_current_url = '" + StringUtils.addSlashes(currentUrl) + "';\n" +
				"Bridge.sendMessageToNative('" + StringUtils.addSlashes(event_name) + "', finalModelParam);\n";
		return sendMsgToNativeScript;
	}

	/**
	 * Returns null for a null map. Otherwise it assembles one script: FaviconsInstance first,
	 * since both scans use it. For "FULL" it adds IconsInstance and the full scan, and otherwise
	 * the basic scan. getContentModel comes next, then the sending script from
	 * sendMessageToNative.
	 */
	public static String getPageInfo(Map param) {
		String pageInfoScript = null;
		if (param == null) {
			return pageInfoScript;
		}
		// A missing key concatenates to the text "null" instead of throwing, so it falls through
		// to the basic branch like any value other than exactly "FULL".
		String menuParameterType = "" + param.get("key_menu_parameter_type");
		pageInfoScript = JS_BASIC_IMAGES_;
		if(menuParameterType.equals("FULL")) {
			pageInfoScript += JS_FULL_IMAGES_;
			pageInfoScript += JS_SCAN_DOCUMENT_FULL;
		}
		else {
			pageInfoScript += JS_SCAN_DOCUMENT_BASIC;
		}
		pageInfoScript += JS_GET_CONTENT_MODEL;
		pageInfoScript +=sendMessageToNative(param);
		return pageInfoScript;
	}

	/**
	 * Both arguments become single-quoted JS literals; toErrorCallbackString and
	 * toListenCallbackString build the same shape for the fail and listen callbacks.
	 */
	public static String toSuccessCallbackString(String callbackId, String message) {
		return "Bridge.callbackSuccess('" + StringUtils.addSlashes(callbackId) + "'" + "," + "'" + StringUtils.addSlashes(message) + "');";
	}

	public static String toErrorCallbackString(String callbackId, String message) {
		return "Bridge.callbackFail('" + StringUtils.addSlashes(callbackId) + "', '" + StringUtils.addSlashes(message) + "');";
	}

	public static String toListenCallbackString(String callbackId, String message) {
		return "Bridge.callbackListen('" + StringUtils.addSlashes(callbackId) + "', '" + StringUtils.addSlashes(message) + "');";
	}

	/**
	 * The typeof guard makes the script do nothing on pages that define no onPageShow function,
	 * instead of raising a JS error.
	 */
	public static String onActivityResume() {
		return "if (typeof window.onPageShow === 'function') {\n" +
				"    window.onPageShow();\n" +
				"}";
	}

	/**
	 * Same guard as onActivityResume, for the onPageHide hook.
	 */
	public static String onActivityPause() {
		return "if (typeof window.onPageHide === 'function') {\n" +
				"    window.onPageHide();\n" +
				"}";
	}

}
