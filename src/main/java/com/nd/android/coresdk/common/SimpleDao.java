/*
 * Base class for a single REST resource: a subclass gives the uri, and the response type comes
 * from the class's generic argument. get, post, patch, put and delete each create a new HTTP proxy
 * and call the matching method, passing null as the extra argument. Any ProxyException is logged
 * with the uri and rethrown wrapped in a new ProxyException.
 */
package com.nd.android.coresdk.common;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 *
 * Simple Dao<br>
 * !Only for sdk!!!
 * <br>user should not use!!!!
 */


@Keep
public abstract class SimpleDao<T> {

    public SimpleDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // url maybe different
    protected abstract String getResourceUri();

    /**
     * Resolved through ReflectUtils.getTypicalClass on the runtime subclass on every call; no
     * result is cached.
     */
    private Class<T> getTargetClass() {
        return ReflectUtils.getTypicalClass(getClass());
    }

    public T get() throws ProxyException {
        try {
            // Here the proxy is created inside the try, so in get a ProxyException from
            // createProxy is also wrapped; in the other methods, it propagates without wrapping.
            IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
            return proxy.get(getResourceUri(), null, getTargetClass());
        } catch (ProxyException e) {
            throw processError(e);
        }

    }

    public T post(Object object) throws ProxyException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.post(getResourceUri(), object, null, getTargetClass());
        } catch (ProxyException e) {
            throw processError(e);
        }
    }

    public T patch(Object object) throws ProxyException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.patch(getResourceUri(), object, null, getTargetClass());
        } catch (ProxyException e) {
            throw processError(e);
        }
    }

    public T put(Object object) throws ProxyException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.put(getResourceUri(), object, null, getTargetClass());

        } catch (ProxyException e) {
            throw processError(e);
        }
    }

    public void delete() throws ProxyException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            // The response is parsed as T and then discarded.
            proxy.delete(getResourceUri(), null, getTargetClass());
        } catch (ProxyException e) {
            throw processError(e);
        }
    }

    /**
     * Returns the wrapper rather than throwing it, so that each caller writes throw
     * processError(e) and the compiler sees that the method ends there.
     */
    private ProxyException processError(ProxyException e) {
        Logger.w(this.getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();
        return new ProxyException(e);
    }

    /**
     * Exposes the protected resource uri to other classes.
     */
    public String getUri() {
        return getResourceUri();
    }
}
