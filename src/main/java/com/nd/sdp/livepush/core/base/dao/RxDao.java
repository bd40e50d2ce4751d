/*
 * Base for REST data-access objects that wrap each HTTP call on one resource in an RxJava
 * Observable, which emits the response parsed as T. Subclasses supply the address through
 * getResourceUri and the response type through their generic type argument, which getTargetClass
 * recovers by reflection. Before each request, addTokenToResoure reads a per-user token from
 * shared preferences and adds it as a header. When the token is missing or within ten minutes of
 * expiry, it first gets a new one through RequestAndSaveToken. The biz-type header is added when a
 * value is configured, and request failures reach the subscriber as DaoException.
 */
package com.nd.sdp.livepush.core.base.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.common.dao.bean.dao.bean.TokenEntity;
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

import rx.Observable;
import rx.Subscriber;

public abstract class RxDao<T> extends RestDao<T> {

    /**
     * Walks up from the runtime class until it finds a superclass declared with type arguments,
     * then returns the first argument. For class FooDao extends RxDao<Foo> this is Foo; for a
     * subclass of FooDao the loop climbs one more level and reaches the same answer.
     */
    protected Class<T> getTargetClass() {

        Class<?> clazz = getClass();
        Type type = clazz.getGenericSuperclass();
        while (type instanceof Class) {
            clazz = clazz.getSuperclass();
            type = clazz.getGenericSuperclass();

            // Stopping at Object ends the loop, but the cast below still needs a parameterized
            // type, so some class in the chain must bind T to a concrete class.
            if (clazz == Object.class) {
                break;
            }
        }

        return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    /**
     * Fetches a fresh token, stores it with the expiry and clock offset through the given editor,
     * and commits. If the post or parsing fails, tokenEntity stays null and an empty token is
     * returned.
     */
    public static String RequestAndSaveToken(SharedPreferences.Editor tokenEditor) {

        String token = "";
        // The login address is derived from the live server host, so it only reflects configured
        // hosts once SmartLivePushEnvironment.setBaseURL has run.
        ClientResource tokenResource = new ClientResource(MarsBaseDaoByChatRoom.getTrueLoginUrl(SmartLivePushEnvironment.getLiveServerHost()) + "/api/login");
        if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) == false) {
            tokenResource.addHeader(SmartLivePushEnvironment.SDP_BIZ_TYPE,SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
        }
        TokenEntity tokenEntity = null;
        try {
            tokenEntity = (TokenEntity) tokenResource.post(new IJsonConverter() {
                @Override
                public Object toObject(String json) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    // If parsing fails, null is returned, and the call site handles it like a
                    // failed post.
                    Object mapper = null;

                    try {
                        mapper = objectMapper.readValue(json, new TypeReference<TokenEntity>() {
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return mapper;
                }

                @Override
                public String toJson(Object obj) {
                    return null;
                }
            });
        } catch (ResourceException e) {
            e.printStackTrace();
        }

        // Returning the empty token here makes addTokenToResoureHeader skip the header, and since
        // nothing is committed the stored values stay as they were.
        if (tokenEntity == null) {
            return token;
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("server_time", tokenEntity.server_time);
        resultMap.put("token", tokenEntity.token);

        if (resultMap.containsKey("server_time") == true) {
            // timeDif is the server clock minus the local clock, e.g. server 1,005,000 and local
            // 1,000,000 store 5,000; adding it to local time later estimates server time.
            long server_time = (long) resultMap.get("server_time");
            long current_time = System.currentTimeMillis();
            long time_dif = server_time - current_time;
            tokenEditor.putLong("timeDif", time_dif);
        }

        if (resultMap.containsKey("token") == true) {
            token = (String) resultMap.get("token");
            // The third dash-separated field of the token is parsed as the expiry. A token with
            // fewer than three fields, or a non-numeric third field, throws here before commit, so
            // nothing from this call is saved.
            String[] res = token.split("-");
            long expiresTime = Long.valueOf(res[2]);
            tokenEditor.putLong("expiresTime", expiresTime);//过期时间
            tokenEditor.putString("token", token);//存新token
        }
        // commit writes synchronously, so the next addTokenToResoure call finds all three keys and
        // can reuse the token instead of logging in again.
        tokenEditor.commit();
        return token;
    }

    /**
     * Adds the token as the imbroadcaststoken header only when it is non-empty, so a failed token
     * fetch still lets the request go out without it.
     */
    public static ClientResource addTokenToResoureHeader(String token, ClientResource resource){
        if (TextUtils.isEmpty(token) == false) {
            resource.addHeader("imbroadcaststoken", token);
        }
        return resource;
    }

    /**
     * Like get, but first puts org_id from SmartLiveSDPManager into the caller's map, replacing
     * any org_id already there; the map is changed in place and keeps that entry afterwards.
     */
    public Observable<T> getAppendOrgid(@NonNull final ArrayMap<String, String> query) {

        // Nothing runs until subscription; each subscriber triggers its own blocking request on
        // the thread that subscribes.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T bean = null;
                Uri.Builder builder = Uri.parse(getResourceUri()).buildUpon();
                // A null query ends the stream with a plain Exception instead of issuing a
                // request.
                if (builder == null || query == null) {
                    subscriber.onError(new Exception());
                } else {

                    query.put("org_id", String.valueOf(SmartLiveSDPManager.instance.getOrgID()));

                    for (String key : query.keySet()) {
                        builder.appendQueryParameter(key, query.get(key));
                    }
                    Uri uri = builder.build();

                    ClientResource resource = new ClientResource(uri.toString());

                    // The token header goes on before the biz-type header, and fetching the token
                    // may itself make a blocking login request.
                    resource = addTokenToResoure(resource);

                    try {
                        if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) == false) {
                            resource.addHeader(SmartLivePushEnvironment.SDP_BIZ_TYPE,SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                        }


                        bean = resource.get(getTargetClass());

                        subscriber.onNext(bean);
                    } catch (ResourceException e) {
                        subscriber.onError(processError(e));
                    }
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Appends every query entry as a URI parameter to the resource address and sends a GET that is
     * parsed into the target class; query must be non-null, since unlike getAppendOrgid it is not
     * checked.
     */
    public Observable<T> get(@NonNull final ArrayMap<String, String> query) {

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T bean = null;
                Uri.Builder builder = Uri.parse(getResourceUri()).buildUpon();

                for (String key : query.keySet()) {
                    builder.appendQueryParameter(key, query.get(key));
                }
                Uri uri = builder.build();

                ClientResource resource = new ClientResource(uri.toString());

                resource = addTokenToResoure(resource);

                try {

                    if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) == false) {
                        resource.addHeader(SmartLivePushEnvironment.SDP_BIZ_TYPE,SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    }

                    bean = resource.get(getTargetClass());

                    subscriber.onNext(bean);
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }

        });
    }

    /**
     * Posts to the resource address with no request object and emits the parsed reply once.
     */
    public Observable<T> post() {

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T bean = null;

                ClientResource resource = new ClientResource(getResourceUri());

                resource = addTokenToResoure(resource);

                try {
                    if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) == false) {
                        resource.addHeader(SmartLivePushEnvironment.SDP_BIZ_TYPE,SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    }

                    bean = resource.post(getTargetClass());
                    subscriber.onNext(bean);
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });

    }

    /**
     * Sends param as the PATCH body to the resource address; the reply is parsed into the target
     * class and emitted once.
     */
    public Observable<T> patch(final Object param) {

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T bean = null;

                ClientResource resource = new ClientResource(getResourceUri());

                resource = addTokenToResoure(resource);

                try {
                    if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) == false) {
                        resource.addHeader(SmartLivePushEnvironment.SDP_BIZ_TYPE,SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    }

                    bean = resource.patch(param, getTargetClass());
                    subscriber.onNext(bean);
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Sends param as the PUT body; apart from the verb it works like patch.
     */
    public Observable<T> put(final Object param) {

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T bean = null;

                ClientResource resource = new ClientResource(getResourceUri());

                resource = addTokenToResoure(resource);

                try {
                    if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) == false) {
                        resource.addHeader(SmartLivePushEnvironment.SDP_BIZ_TYPE, SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    }

                    bean = resource.put(param, getTargetClass());
                    subscriber.onNext(bean);
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits a single null, since Void has no value, so subscribers learn of success through onNext
     * as well as completion.
     */
    public Observable<Void> delete() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {

                ClientResource resource = new ClientResource(getResourceUri());

                resource = addTokenToResoure(resource);

                try {
                    if (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) == false) {
                        resource.addHeader(SmartLivePushEnvironment.SDP_BIZ_TYPE,SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    }

                    resource.delete(getTargetClass());
                    subscriber.onNext(null);
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Logs the URI and wraps the failure. If the exception has no cause, the exception itself is
     * printed.
     */
    private DaoException processError(ResourceException e) {

        // The tag is the concrete subclass name, so the log shows which DAO and which address
        // failed.
        Log.w(getClass().getSimpleName(), getResourceUri());
        (e.getCause() != null ? e.getCause() : e).printStackTrace();
        return new DaoException(e);
    }

    public String getUri() {
        return getResourceUri();
    }

    /**
     * Each user and biz type gets its own preferences file, named from the current user id, then
     * SDP_BIZ_TYPE_VALUE, then a fixed suffix. A stored token is reused only while all three keys
     * are present and it is not close to expiry.
     */
    public static ClientResource addTokenToResoure(ClientResource resource){
        try {
            SharedPreferences tokenSpf = AppContextUtils.getContext().getSharedPreferences(UCManager.getInstance().getCurrentUserId() + SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE + "imbroadcaststoken", Context.MODE_PRIVATE);
            SharedPreferences.Editor tokenEditor = tokenSpf.edit();

            if (tokenSpf.contains("token") == false
                    || tokenSpf.contains("timeDif") == false
                    || tokenSpf.contains("expiresTime") == false) {//本地没有存过任何和token相关的信息
                String token = RequestAndSaveToken(tokenEditor);
                resource = addTokenToResoureHeader(token, resource);
            } else {

                String token = tokenSpf.getString("token", "");
                // These defaults are never used, because the check above confirmed all three keys
                // exist.
                long timeDif = tokenSpf.getLong("timeDif", Long.MAX_VALUE);
                long expiresTime = tokenSpf.getLong("expiresTime", Long.MIN_VALUE);
                long current_time = System.currentTimeMillis();
                // Refreshes when estimated server time plus ten minutes passes the expiry: local
                // 1,000,000 with timeDif 5,000 gives 1,605,000, so an expiry of 1,600,000
                // refreshes while 1,700,000 reuses the stored token.
                if (current_time + timeDif + 1000 * 60 * 10 > expiresTime) {//token即将过期是要更新
                    token = RequestAndSaveToken(tokenEditor);
                    resource = addTokenToResoureHeader(token, resource);
                } else {//token还没过期就可以继续用
                    resource = addTokenToResoureHeader(token, resource);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a caught failure, such as a malformed expiry field, the resource comes back
        // without a token header and the request still proceeds.
        return resource;
    }

    /**
     * Full resource address for every request and for error logging; get and getAppendOrgid append
     * their query parameters to it.
     */
    @Override
    protected abstract String getResourceUri();
}
