/*
 * Base for REST DAOs that attach a cached login token to every request. Each of get, post, patch,
 * put and delete builds a fresh ClientResource through getClientResource. That method reads the
 * token from per-user SharedPreferences and calls RequestAndSaveToken to log in again when the
 * token is missing or close to expiry. Responses are deserialized into the class bound to T, which
 * getTargetClass finds by reflection. Subclasses supply only the endpoint through getResourceUri.
 */
package com.nd.sdp.live.core.play.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.host.core.alarm.bean.TokenEntity;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDaoByChatRoom;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.IJsonConverter;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 互动直播基础dao请求
 */
public abstract class BaseDao<T> extends RestDao<T> {

    public BaseDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Walks up from the runtime class to the first superclass declared with type arguments and
     * returns its first argument. For ChatRoomAccountDao, declared as BaseDao<String>, that
     * superclass is found at once and the result is String.class. If no class in the chain binds a
     * type argument, the loop stops at Object and the cast to ParameterizedType throws.
     */
    @SuppressWarnings("unchecked")
    protected Class<T> getTargetClass() {
        // 反射拿到真正的泛型参数
        Class<?> superclass = getClass();
        Type type = superclass.getGenericSuperclass();
        while (type instanceof Class) {
            superclass = superclass.getSuperclass();
            type = superclass.getGenericSuperclass();
            if (superclass == Object.class) {
                break;
            }
        }
        Class<T> t = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        AppDebugUtils.logd(getClass().getSimpleName(), "t=" + t);
        return t;
    }

    /**
     * 加token
     */
    private ClientResource getClientResource() {
        ClientResource cr = null;
        try {
            cr = new ClientResource(getResourceUri());
            // The file name combines the current user id, the business type and a fixed suffix, so
            // each user and business type keeps its own token, clock offset and expiry.
            SharedPreferences tokenSpf = AppContextUtils.getContext().getSharedPreferences(UCManager.getInstance().getCurrentUserId() + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE + "imbroadcaststoken", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = tokenSpf.edit();

            // RequestAndSaveToken writes all three keys in one commit; if any of them is missing,
            // the cache is ignored and a new login is made.
            if (tokenSpf.contains("token") && tokenSpf.contains("timeDif") && tokenSpf.contains("expiresTime")) {

                String token = tokenSpf.getString("token", "");
                long timeDif = tokenSpf.getLong("timeDif", Long.MAX_VALUE);
                long expiresTime = tokenSpf.getLong("expiresTime", Long.MIN_VALUE);
                // Local time plus the stored offset estimates server time, and the token is
                // renewed when it expires within 600000 ms. For example, with now 1,000,000,
                // timeDif 2,000 and expiresTime 1,500,000, the sum is 1,602,000, which is past
                // expiry, so a new token is fetched.
                if (System.currentTimeMillis() + timeDif + 600000 > expiresTime) {
                    token = RequestAndSaveToken(editor);
                }
                cr = addTokenToResoureHeader(token, cr);
            } else {
                String token = RequestAndSaveToken(editor);
                cr = addTokenToResoureHeader(token, cr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            cr.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        }
        return cr;
    }

    /**
     * Logs in at the live server's login endpoint, stores the server clock offset, the expiry and
     * the token through the given editor, and returns the token. It returns an empty string when
     * the login or the parsing fails.
     */
    public String RequestAndSaveToken(SharedPreferences.Editor editor) {
        String token = "";
        ClientResource cr2 = new ClientResource(MarsBaseDaoByChatRoom.getTrueLoginUrl(SmartLiveEnvironment.getLiveServerHost()) + "/api/login");
        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            cr2.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        }
        TokenEntity tokenEntity = null;
        try {
            // The converter's toObject maps the response JSON straight to TokenEntity with
            // Jackson; a parse error is printed and yields null.
            tokenEntity = (TokenEntity) cr2.post(new IJsonConverter() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public String toJson(Object obj) {
                    return null;
                }

                @Override
                public Object toObject(String json) {
                    ObjectMapper mapper = new ObjectMapper();
                    Object o = null;
                    try {
                        o = mapper.readValue(json, new TypeReference<TokenEntity>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return o;
                }
            });
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        // If the login post failed or parsing failed, tokenEntity is null and an empty token is
        // returned.
        if (tokenEntity == null) {
            return token;
        }
        Map<String, Object> entity = new HashMap<>();
        entity.put("server_time", tokenEntity.server_time);
        entity.put("token", tokenEntity.token);

        if (entity.containsKey("server_time")) {
            long server_time = (long) entity.get("server_time");
            // This value is positive when the server clock is ahead of the device;
            // getClientResource adds it to local time before comparing with the expiry.
            long timeDif = server_time - System.currentTimeMillis();
            //设置time_dif
            editor.putLong("timeDif", timeDif);
        }

        if (entity.containsKey("token")) {
            token = (String) entity.get("token");
            // The expiry is the third dash-separated segment of the token, later compared as
            // milliseconds: a token "a-b-5000-c" stores 5000. A token with fewer than three
            // segments throws here, and getClientResource catches the exception.
            long expiresTime = Long.valueOf(Long.valueOf(token.split("-")[2]));
            editor.putLong("expiresTime", expiresTime);
            //设置token
            editor.putString("token", token);
        }
        // commit writes synchronously, so the next getClientResource call reads the new values.
        editor.commit();
        return token;
    }

    public ClientResource addTokenToResoureHeader(String token, ClientResource cr) {
        // An empty token, which RequestAndSaveToken returns after a failed login, adds no header.
        if (!TextUtils.isEmpty(token)) {
            cr.addHeader("imbroadcaststoken", token);
        }
        return cr;
    }

    @Override
    protected abstract String getResourceUri();

    public T get() throws DaoException {
        ClientResource cr = getClientResource();
        // Endpoints on the gift profit or gift order hosts get an extra sdp-biz-type header with
        // the fixed value im-broadcasts, in addition to any added by getClientResource.
        if (getResourceUri().contains(SmartLiveEnvironment.getLiveGiftProfitServerHost()) || getResourceUri().contains(SmartLiveEnvironment.getLiveGiftOrderServerHost())) {
            cr.addHeader("sdp-biz-type", "im-broadcasts");
        }
        try {
            return cr.get(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    /**
     * Like get, each verb builds its own resource, so the token freshness check runs on every
     * call.
     */
    public T post(Object obj) throws DaoException {
        ClientResource cr = getClientResource();
        try {
            return cr.post(obj, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public T patch(Object obj) throws DaoException {
        ClientResource cr = getClientResource();
        try {
            return cr.patch(obj, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public T put(Object obj) throws DaoException {
        ClientResource cr = getClientResource();
        try {
            return cr.put(obj, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public T delete() throws DaoException {
        ClientResource cr = getClientResource();
        try {
            return cr.delete(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    /**
     * Logs the failing endpoint and wraps the error so callers only ever handle DaoException.
     */
    private DaoException processError(ResourceException e) {
        //error handling
        Log.w(getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();
        return new DaoException(e);
    }
    public String getUri(){
        return getResourceUri();
    }
}
