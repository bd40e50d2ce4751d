/*
 * Declares, with no behavior of its own, the web view helper contract: default WebSettings setup,
 * URL and path conversions, component id and name lookups, network checks, menu skins, URL loading
 * interception, SSL certificate text and a proxy call. What each method returns rests entirely on
 * the implementation supplied.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.webkit.WebSettings;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.io.File;
import java.util.ArrayList;

public interface IWebViewUtils {

	public boolean doDefaultWebSetting(WebSettings webSettings);

	@Deprecated
	public String getSdPath();

	public String changeSdPathToOnlinePath(String url);

	public File getLocalResource(String path, String aliasDir);

	public boolean isSdCardPath(String path, String dir);

	/**
	 * The final on componentId is not part of the contract and does not bind implementations.
	 */
	public String getH5DataDir(final String componentId, Context context);

	public String getPathByLocalUrl(String url);

	public String getComponentIdByUrl(String url);

	public boolean isNetworkConnected(Context context);

	public String getNoAppWebUrl(Context context, String webUrl);

	public String getWebUrl(Context context, String url);

	public String parseOnLineUrl(String url);

	public boolean isAssetFile(Context context, String path);

	public Drawable getMenuItemSkin(IWebViewMenuItem menu);

	public boolean shouldOverrideUrlLoading(Context context, IWebView view,
			String strUrl);

	public boolean setStartIntentExtra(Context context, PageUri pageUri,
			Intent intent);

	public void showConsoleMessage(CommonConsoleMessage cm);

	/**
	 * Methods written without public are still public, as every interface method is.
	 */
	void registerDefaultMenu(Context context);

	String dealWithMoreInfo(String url);

	boolean isCrushWhenInitX5(String model);

	boolean isSpecialWebViewCore(Context context, ISslError sslError);

	public String buildSecurityCertificateString(Context context,
			ISslError ISslError);

	public String getNameByComId(String componentId);

	public String getNameSpaceByComId(String componentId);

	public String getUrlParam(String urlPath);

	public boolean isSpecialModel();

	String splitHexStringByColon(String hexStr);

	public String getComponentIdByUrlStartWithLocal(String url);

	boolean isSpecialVersion(String mModel, String mReleaseVersion);

	/**
	 * type is a raw Class, so nothing at compile time ties it to params or to the returned String.
	 */
	public String proxyCall(Context context,String url,
			String transType, Object params, Class type);

	public ArrayList<String> parseJsonArrayStrToArray(String str);
}
