package com.nd.smartcan.webview.outerInterface;

import android.net.http.SslCertificate;

/**
 * An ssl error met while loading a page, mirroring android.net.http.SslError.
 */
public interface ISslError {
    SslCertificate getCertificate();

    boolean addError(int error);

    boolean hasError(int error);

    int getPrimaryError();
}
