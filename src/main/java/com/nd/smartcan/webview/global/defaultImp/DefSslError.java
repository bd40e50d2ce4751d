/*
 * Adapts an android.net.http.SslError to ISslError by forwarding each call to the wrapped error,
 * so SSL callbacks can inspect the certificate and error flags without webkit types.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.net.http.SslCertificate;
import android.net.http.SslError;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.ISslError;

public class DefSslError implements ISslError {
	private SslError sslError;

	public DefSslError(SslError error) {
		this.sslError = error;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public SslCertificate getCertificate() {
		return sslError.getCertificate();
	}

	@Override
	public boolean addError(int error) {
		// Adds the flag to the wrapped SslError itself, not to a copy.
		return sslError.addError(error);
	}

	@Override
	public boolean hasError(int error) {
		return sslError.hasError(error);
	}

	@Override
	public int getPrimaryError() {
		return sslError.getPrimaryError();
	}

}
