/*
 * Wraps one fixed URL, given at construction, and sends PUT, GET, POST, PATCH or DELETE requests
 * to it through a proxy fetched from HttpDaoProxyFactory on each call. No query parameters are
 * ever sent, because every method passes null for them. The typed overloads let the caller pick
 * the result class. The put, patch and delete overloads without a class read the response as a
 * String. Any ProxyException reaches the caller as a GroupException, so callers such as
 * GroupInvitationDao.modify only handle the group exception type.
 */
package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.group.GroupException;

/**
 * 客户端的客户端
 *
 */
public class ClientResource {

    /**
     * Target of every request; set once in the constructor and never changed, so one instance
     * addresses exactly one resource.
     */
    private String mUrl;

    public ClientResource(String url) {
        this.mUrl = url;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public <R> R put(Object data, Class<R> returnClass) throws GroupException {

        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.put(mUrl, data, null, returnClass);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }

    }

    /**
     * Same request as the typed put with String.class, for callers that want the raw response
     * text.
     */
    public String put(Object data) throws GroupException {

        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.put(mUrl, data, null, String.class);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }

    }

    public <R> R get(Class<R> returnClass) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.get(mUrl, null, returnClass);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }

    }

    public <R> R post(Object data, Class<R> returnClass) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.post(mUrl, data, null, returnClass);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }

    }

    public <R> R patch(Object data, Class<R> returnClass) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.patch(mUrl, data, null, returnClass);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }

    }

    public String patch(Object data) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.patch(mUrl, data, null, String.class);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }

    }


    public <R> R delete(Class<R> returnClass) throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.delete(mUrl, null, returnClass);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }

    }

    /**
     * DELETE with no body that reads the response as a String; delete(Class) is the typed form.
     */
    public String delete() throws GroupException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        try {
            return proxy.delete(mUrl, null, String.class);
        } catch (ProxyException e) {
            throw new GroupException(e);
        }

    }
}
