/*
 * Splits URLs into query-and-fragment, host, port and path using java.net.URL, after
 * replaceProtocolHeader rewrites a leading cmp, local or online scheme to file so URL accepts it.
 * Each getter returns "" (or DEFAULT_PORT) for a null input, and catches MalformedURLException,
 * logs it and returns the same. getUrlHostPortPath joins the three getters' results, parsing the
 * input three times, and isHtmlUrl is a plain substring test.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {

    /**
     * 用于日志message的TAG.
     */
    private static final String TAG = UrlUtils.class.getSimpleName();
	/**
	 * "?"
	 */
	public static final String QUERY_SEPARATOR = "?";
	/**
	 * 锚节点 "#"
	 */
	public static final String HASH_TAG = "#";

	// 端口
	public static int DEFAULT_PORT = -1;

	public UrlUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 返回Url参数(问号后的查询部分及锚节点部分)
	 * @param urlPath url
	 */
	public static String getUrlParam(final String urlPath) {

		String result = "";
		if (urlPath != null) {
			// The rewrite is needed because new URL throws MalformedURLException for a scheme it
			// has no handler for, such as cmp, while file is always handled.
			String url = replaceProtocolHeader(urlPath);
			try {
				URL urlInstance = new URL(url);
				String urlQueryString = urlInstance.getQuery();
				String urlRef = urlInstance.getRef();
				if (urlQueryString == null) {
					if (urlRef == null) {
						result = "";
					} else {
						result = HASH_TAG + urlRef;
					}
				} else {
					if (urlRef == null) {
						result = QUERY_SEPARATOR + urlQueryString;
					} else {
						result = QUERY_SEPARATOR + urlQueryString + HASH_TAG + urlRef;
					}
				}
			} catch (MalformedURLException e) {
                Logger.e(TAG, "getUrlParam 解析出错：" + url + e.getMessage());
				result = "";
			}
		}
		return result;
	}

	/**
	 * 解析url得到host，如http://www.baidu.cn/news/index.html，则返回：www.baidu.cn
	 * @param urlPath url
	 */
	public static String getUrlHost(final String urlPath) {

		String result = "";
		if (urlPath != null) {
			String url = replaceProtocolHeader(urlPath);
			try {
				URL urlInstance = new URL(url);
				result = urlInstance.getHost();
				if (ProtocolUtils.isEmpty(result)) {
					result = "";
				}
			} catch (MalformedURLException e) {
                Logger.e(TAG, "getUrlHost 解析出错：" + url + e.getMessage());
				result = "";
			}
		}
		return result;
	}

	/**
	 * 解析url得到端口号，url中未指定端口时返回DEFAULT_PORT
	 * @param urlPath url
	 */
	public static int getUrlPort(final String urlPath) {

		int result = DEFAULT_PORT;
		if (urlPath != null) {
			String url = replaceProtocolHeader(urlPath);
			try {
				URL urlInstance = new URL(url);
				// getPort returns -1 when no port is written, which equals DEFAULT_PORT; an
				// explicit port such as :80 comes back as 80.
				result = urlInstance.getPort();
			} catch (MalformedURLException e) {
                Logger.e(TAG, "getUrlPort 解析出错：" + url + e.getMessage());
			}
		}
		return result;
	}

	/**
	 * 解析url得到路径，如http://www.baidu.cn/news/index.html，则返回：/news/index.html
	 * @param urlPath url
	 */
	public static String getUrlPath(final String urlPath) {

		String result = "";
		if (urlPath != null) {
			String url = replaceProtocolHeader(urlPath);
			try {
				URL urlInstance = new URL(url);
				result = urlInstance.getPath();
				if (ProtocolUtils.isEmpty(result)) {
					result = "";
				}
			} catch (MalformedURLException e) {
                Logger.e(TAG, "getUrlPort 解析出错：" + url + e.getMessage());
				result = "";
			}

		}
		return result;
	}

	/**
	 * 解析url一级超链接对应的本地地址,为拼接HOST,PORT,PATH所得的路径，如StringBuilder(host):StringBuilder(port)/StringBuilder(path)
	 * @param urlPath url
	 */
	public static String getUrlHostPortPath(final String urlPath) {

		String host = UrlUtils.getUrlHost(urlPath);
		int port = UrlUtils.getUrlPort(urlPath);
		String path = UrlUtils.getUrlPath(urlPath);

		if(ProtocolUtils.isEmpty(host) || ProtocolUtils.isEmpty(path)){
			return null;
		}else if(port == UrlUtils.DEFAULT_PORT){
			return host + path;
		}else{
			return host + ":" + port + path;
		}
	}

	/**
	 * 将URL中的cmp,local,online开头协议头替换为file，以便通过Java原生包解析
	 * @param originUrl 解析来源
	 */
	public static String replaceProtocolHeader(final String originUrl) {

		String result = originUrl;
		// Only a leading prefix is rewritten, and the three checks run in sequence; http and https
		// pass through unchanged. A null originUrl throws NullPointerException here, which is why
		// the getters test for null first.
		if (result.startsWith("cmp")) {
			result = result.replaceFirst("cmp", "file");
		}

		if (result.startsWith("local")) {
			result = result.replaceFirst("local", "file");
		}

		if (result.startsWith("online")) {
			result = result.replaceFirst("online", "file");
		}
		return result;
	}

	/**
	 * 是否是指定的html文件
	 */
	public static boolean isHtmlUrl(String url)
	{
		// True when .html is followed by #, / or ?, or ends the trimmed string: a.html#x and
		// b.html match, b.htm and a.html.bak do not. A null url throws NullPointerException.
		return url.contains(".html#")||url.contains(".html/")||url.contains(".html?")||url.trim().endsWith(".html");
	}
}
