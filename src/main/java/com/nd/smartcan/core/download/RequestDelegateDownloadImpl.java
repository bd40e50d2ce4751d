/*
 * Adapts a DownloadManager request and its URL string to IRequestDelegate: host and path are
 * parsed from the URL, and headers are added straight to the download request.
 */
package com.nd.smartcan.core.download;

import android.annotation.TargetApi;
import android.app.DownloadManager;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.IRequestDelegate;

import java.net.URI;

public class RequestDelegateDownloadImpl implements IRequestDelegate{

	private DownloadManager.Request request;
	private String url;

	public RequestDelegateDownloadImpl(DownloadManager.Request request, String url) {
		this.request = request;
		this.url = url;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public String getHost() {
		String host = "";
    	try {
    		URI uri = URI.create( url);
    		// java.net.URI gives a null host when the URL has none; a malformed URL is logged and
    		// yields an empty string.
    		host = uri.getHost();
    	} catch (Exception e) {
    		Logger.w(getClass(), "" + e.getMessage());
    	}
		return host;
	}

	@Override
	public String getURI() {
		String uri = "";
		String host = getHost();
        if (host == null || host.length() == 0) {
        	return uri;
        }
        int pos = url.indexOf(host);
        if (pos == -1) {
        	return uri;
        }
        // Everything after the first occurrence of the host is returned, so a port, path and query
        // all stay, as in :8080/a?b=1.
        uri = url.substring(pos+host.length());
		return uri;
	}

    @TargetApi(9)
	@Override
	public void setRequestHead(String name, String value) {
		request.addRequestHeader(name, value);
	}

}
