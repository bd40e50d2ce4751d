/*
 * Base for the REST DAOs. A subclass supplies the address through getResourceUri. Each verb method
 * then builds a ClientResource for it, adds a chat room token header, sends the request and maps
 * the reply to the class named by the subclass's type argument. The token is fetched again with
 * LoginGetTokenDao before every request. A failed request comes back as DaoException after its
 * address is logged.
 */
package com.nd.android.im.chatroom_sdk.dao.simpleDao;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.chatroom_sdk.bean.chatroom.LoginToken;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.login.LoginGetTokenDao;
import com.nd.android.im.chatroom_sdk.dao.chatRoom.login.LoginGetTokenRequest;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 简单dao
 */

public abstract class SimpleDao<T> {

    /**
     * 最近一次获取login token时间
     */
    protected static long getLoginTokenMillis = 0;

    public SimpleDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取目标class
     */
    @SuppressWarnings("unchecked")
    protected Class<T> getTargetClass() {
        // This walks up from the runtime class until it reaches a superclass declared with a type
        // argument. For example, GetNoticeDao's generic superclass is SimpleDao<ChatHallNotice>,
        // so the first lookup already gives a ParameterizedType. The reflection runs again on
        // every request.
        Class<?> subClass = getClass();
        Type type = subClass.getGenericSuperclass();
        while (type instanceof Class) {
            subClass = subClass.getSuperclass();
            type = subClass.getGenericSuperclass();
            if (subClass == Object.class) {
                break;
            }
        }

        ParameterizedType pt = (ParameterizedType) type;
        // Takes the first type argument, which is T for a direct SimpleDao subclass.
        return (Class<T>) pt.getActualTypeArguments()[0];
    }

    public T get() throws DaoException {
        ClientResource clientResource = new ClientResource(getResourceUri());
        try {
            // addHeader makes its own login-token requests first, so one call here can mean
            // several network round trips.
            addHeader(clientResource);
            // Only ResourceException is turned into DaoException.
            return clientResource.get(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    /**
     * post, patch and put follow the same steps as get, with entity sent as the request body.
     */
    public T post(Object entity) throws DaoException {
        ClientResource clientResource = new ClientResource(getResourceUri());
        try {
            addHeader(clientResource);
            return clientResource.post(entity, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public T patch(Object entity) throws DaoException {
        ClientResource clientResource = new ClientResource(getResourceUri());
        try {
            addHeader(clientResource);
            return clientResource.patch(entity, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public T put(Object entity) throws DaoException {
        ClientResource clientResource = new ClientResource(getResourceUri());
        try {
            addHeader(clientResource);
            return clientResource.put(entity, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public void delete() throws DaoException {
        ClientResource clientResource = new ClientResource(getResourceUri());
        try {
            addHeader(clientResource);
            // The reply is converted to the target class, but the result is discarded.
            clientResource.delete(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    /**
     * Logs the address under the subclass's simple name, so the failing DAO can be told apart,
     * then passes e to the new DaoException.
     */
    private DaoException processError(ResourceException e) {
        Log.w(getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();

        return new DaoException(e);
    }

    protected abstract String getResourceUri();

    /**
     * Returns the address the subclass builds, computed again on each call.
     */
    public String getUri() {
        return getResourceUri();
    }

    protected void addHeader(ClientResource clientResource) {
        LoginToken loginToken = null;
        // A null resource gets no token request and no header.
        if (clientResource != null) {
            int tryTimes = 0;
            // Makes at most three attempts. Each DaoException raises tryTimes and retries while
            // the count is under 3. After the third failure the code falls through to the break
            // with no header. A reply that arrives without an exception ends the loop after one
            // attempt, even if its token is empty.
            while (loginToken == null || TextUtils.isEmpty(loginToken.getToken())) {
                try {
                    LoginGetTokenRequest request = new LoginGetTokenRequest();
                    loginToken = LoginGetTokenDao.newInstance().post(request);
                } catch (DaoException e) {
                    Logger.v("chat-room", "addHeader get login token is failed");
                    tryTimes++;
                    e.printStackTrace();

                    if (tryTimes < 3) {
                        continue;
                    }
                }

                if (loginToken != null && !TextUtils.isEmpty(loginToken.getToken())) {
                    // The token is set only when a non-empty one came back. Otherwise the request
                    // is still sent, without this header.
                    clientResource.addHeader("imchatroomstoken", loginToken.getToken());
                }

                break;
            }
        }
    }
}
