package com.nd.im.friend.sdk.baseSupplier.dao;

import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;

import java.util.Map;

/**
 * REST access of the friend SDK. Each subclass names its resource; the helpers send JSON through
 * the HTTP proxy with the common IM headers (authorization and so on), and errors arrive as
 * ProxyException carrying the HTTP status in getCode().
 *
 * @param <T> the type the DAO mainly returns
 */
public abstract class BaseDao<T> {

    public abstract String getResourceUri();

    protected IHttpDaoProxy proxy() throws ProxyException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        if (proxy == null) {
            throw new ProxyException("no IHttpDaoProxy implementation");
        }
        return proxy;
    }

    private static Map<String, String> headers() {
        return PubFunction.getCommonHeader();
    }

    public <R> R get(String url, Map<String, Object> params, Class<R> resultType) throws ProxyException {
        return proxy().get(url, params, headers(), resultType);
    }

    public <R> R post(String url, Object data, Map<String, Object> params, Class<R> resultType)
            throws ProxyException {
        return proxy().post(url, data, params, headers(), resultType);
    }

    public <R> R put(String url, Object data, Map<String, Object> params, Class<R> resultType)
            throws ProxyException {
        return proxy().put(url, data, params, headers(), resultType);
    }

    public <R> R patch(String url, Object data, Map<String, Object> params, Class<R> resultType)
            throws ProxyException {
        return proxy().patch(url, data, params, headers(), resultType);
    }

    public <R> R delete(String url, Map<String, Object> params, Class<R> resultType) throws ProxyException {
        return proxy().delete(url, params, headers(), resultType);
    }
}
