/*
 * Holds a decision on whether to intercept a web request, together with the stream to serve when
 * it is intercepted. Both values are fixed by the constructor, since no setters exist, and the two
 * getters return them unchanged.
 */
package com.nd.smartcan.appfactory.script.webkit;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;

import java.io.InputStream;

/**
 * @brief WebKit向UI传递是否拦截资源标志信息和拦截内容InputStream
 *
 */
public final class HttpRequestInterceptBeanImp implements IHttpRequestInterceptionBean {

    private boolean isIntercept = false;

    private InputStream inputStream = null;

    public HttpRequestInterceptBeanImp(boolean isIntercept, InputStream inputStream) {

        this.isIntercept = isIntercept;
        this.inputStream = inputStream;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isInterception() {

        return isIntercept;
    }

    @Override
    public InputStream getInterceptionInputStream() {

        return inputStream;
    }

}
