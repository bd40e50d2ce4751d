/*
 * Adapts a webkit SslErrorHandler to ISslErrorHandler; proceed and cancel forward to the wrapped
 * handler and do nothing when it is null.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.webkit.SslErrorHandler;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;

public class DefSslErrorHandler implements ISslErrorHandler {

	/**
	 * Package-private, so code in this package can reach the handler directly.
	 */
	SslErrorHandler sslErrorHandler;
	
	public DefSslErrorHandler(SslErrorHandler handler){
		this.sslErrorHandler=handler;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void proceed() {
		if(sslErrorHandler!=null){
			sslErrorHandler.proceed();
		}
		
	}

	@Override
	public void cancel() {
		if(sslErrorHandler!=null){
			sslErrorHandler.cancel();
		}
	}

}
