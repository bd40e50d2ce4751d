/*
 * Base for small REST calls whose response type is the subclass's generic argument. A subclass
 * supplies only getResourceUri. Each verb method builds a fresh ClientResource for that URI, asks
 * it to convert the reply into the response class, and turns any ResourceException into a
 * DaoException. Nothing is cached between calls, so every request reads the URI again.
 */
package com.nd.sdp.android.im.push.dao;

import android.util.Log;

import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

public abstract class SimpleDao<T> {

    public SimpleDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected abstract String getResourceUri();

    /**
     * Passes the runtime subclass to ReflectUtils.getTypicalClass to get the class that replies
     * are converted into. For BindUserIdDao that class is BindResult.
     */
    private Class<T> resolveResponseClass() {
        Class<?> clazz = getClass();
        return ReflectUtils.<T>getTypicalClass(clazz);
    }

    public T get() throws DaoException {
        // A new client per call means no headers or state carry over between requests.
        ClientResource client = new ClientResource(getResourceUri());
        try {
            return client.get(resolveResponseClass());
        } catch (ResourceException e) {
            throw wrapException(e);
        }
    }

    public T post(Object entity) throws DaoException {
        ClientResource client = new ClientResource(getResourceUri());
        try {
            return client.post(entity, resolveResponseClass());
        } catch (ResourceException e) {
            throw wrapException(e);
        }
    }

    public T patch(Object entity) throws DaoException{
        ClientResource client = new ClientResource(getResourceUri());
        try {
            return client.patch(entity, resolveResponseClass());
        } catch (ResourceException e) {
            throw wrapException(e);
        }
    }

    public T put(Object entity) throws DaoException{
        ClientResource client = new ClientResource(getResourceUri());
        try {
            return client.put(entity, resolveResponseClass());
        } catch (ResourceException e) {
            throw wrapException(e);
        }
    }

    public void delete() throws DaoException{
        ClientResource client = new ClientResource(getResourceUri());
        try {
            // The parsed reply is discarded; only failure matters here.
            client.delete(resolveResponseClass());
        } catch (ResourceException e) {
            throw wrapException(e);
        }
    }
    /**
     * Logs the class name and URI, prints the stack trace and wraps the original exception.
     * Callers throw the result, so only DaoException leaves the verb methods.
     */
    private DaoException wrapException(ResourceException e) {
        Log.w(getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();
        return new DaoException(e);
    }

    /**
     * Exposes the protected URI to outside callers.
     */
    public String getUri() {
        return getResourceUri();
    }
}
