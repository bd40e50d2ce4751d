/*
 * Base for REST data access objects that wraps each HTTP verb in an RxJava Observable whose work
 * runs when subscribed. Each call builds a ClientResource from the subclass's getResourceUri, adds
 * a broadcast token via addTokenToResoure and an sdp-biz-type header, then maps the response to
 * the type argument found by getTargetClass. The token is cached per user and business type in
 * SharedPreferences and reused until close to expiry; otherwise RequestAndSaveToken logs in and
 * stores the token, its expiry and the server-to-device clock offset. ResourceExceptions reach
 * subscribers through onError, wrapped by processError.
 */
package com.nd.sdp.live.core.base.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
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

import rx.Observable;
import rx.Subscriber;

/**
 * T is the type each response is mapped to; subclasses give it as a concrete type argument so
 * getTargetClass can read it at runtime.
 */
public abstract class RxDao<T> extends RestDao<T> {
    public RxDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Full URL of the resource; every verb here requests it, and the get variants append query
     * parameters to it.
     */
    @Override
    protected abstract String getResourceUri();

    /**
     * Climbs from the runtime class until a superclass is declared with type arguments, then
     * returns the first one. For SubDao extends FooDao extends RxDao<Foo>, SubDao's superclass
     * FooDao is a plain Class, so the walk moves up, finds RxDao<Foo> and returns Foo. If that
     * first argument is itself generic, such as List<Foo>, or no parameterized superclass exists,
     * the cast or dereference below throws at runtime.
     */
    protected Class<T> getTargetClass() {
        Class clazz = getClass();
        Type type = clazz.getGenericSuperclass();
        // 向父类查找泛型
        while (true) {
            if (type instanceof Class) {
                clazz = clazz.getSuperclass();
                type = clazz.getGenericSuperclass();
                if (clazz != Object.class) {// 到一直找到父类为Object时终止
                    continue;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        // 得到泛型实际类型
        ParameterizedType typeParser = (ParameterizedType) type;
        @SuppressWarnings("unchecked")
        Class<T> t = (Class<T>) typeParser.getActualTypeArguments()[0];
        AppDebugUtils.logd(this.getClass().getSimpleName(), "t=" + t);
        return t;
    }

    /**
     * Like get, but first writes org_id into the caller's map, so the map keeps that entry
     * afterwards and any caller-supplied org_id is replaced.
     */
    public Observable<T> getAppendOrgid(@NonNull final ArrayMap<String, String> formatArgument) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                Uri uri = Uri.parse(getResourceUri());
                Uri.Builder builder = uri.buildUpon();
                // A null map produces onError with a bare Exception instead of a request.
                if (builder != null && formatArgument != null) {

                    formatArgument.put("org_id", String.valueOf(SmartLiveSDPManager.instance.getOrgID()));

                    for (String key : formatArgument.keySet()) {
                        builder.appendQueryParameter(key, formatArgument.get(key));
                    }

                    uri = builder.build();

                    ClientResource cr = new ClientResource(uri.toString());
                    cr = addTokenToResoure(cr);
                    try {
                        if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
                            cr.addHeader("sdp-biz-type",SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                        }
                        T result = cr.get(getTargetClass());
                        subscriber.onNext(result);
                    } catch (ResourceException e) {
                        subscriber.onError(processError(e));
                    }
                    subscriber.onCompleted();
                } else
                    subscriber.onError(new Exception());
            }
        });
    }

    /**
     * Logs in to the live server with no body and, on success, stores the token, its expiry and
     * the clock offset in the given editor and commits. Returns an empty string when the post or
     * parsing fails, and callers then send their request without a token header.
     */
    public static String RequestAndSaveToken(final SharedPreferences.Editor tokenEditor) {
        String token = "";
        String liveserverhost = SmartLiveEnvironment.getLiveServerHost();
        String loginUrl = MarsBaseDaoByChatRoom.getTrueLoginUrl(liveserverhost) + "/api/login";
        ClientResource cr = new ClientResource(loginUrl);
        if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
            cr.addHeader("sdp-biz-type",SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        }

        // If the post or parsing fails, tokenEntity stays null and an empty token is returned.
        TokenEntity tokenEntity = null;
        try {
            // toObject maps the login response text onto a TokenEntity with Jackson.
            tokenEntity = (TokenEntity) cr.post(new IJsonConverter() {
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
                public Object toObject(String str) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        return mapper.readValue(str, new TypeReference<TokenEntity>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // On a parse failure null is returned, as for a failed post.
                    return null;
                }
            });
        } catch (ResourceException e1) {
            e1.printStackTrace();
        }

        if (tokenEntity == null) {
            return token;
        }
        //map赋值，方便统一取tokenEntity
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("server_time", tokenEntity.server_time);
        resultMap.put("token", tokenEntity.token);

        if (resultMap.containsKey("server_time")) {
            long serverTime = (long) resultMap.get("server_time");
            long currentTime = System.currentTimeMillis();
            // Server time minus device time in milliseconds: 5,000,000 against 4,998,000 stores
            // 2,000, which addTokenToResoure adds to device time to estimate server time.
            long timeDif = serverTime - currentTime;
            tokenEditor.putLong("timeDif", timeDif);
        }
        if (resultMap.containsKey("token")) {
            token = (String) resultMap.get("token");
            // The expiry is the third '-'-separated field, so 'a-b-9000' gives 9000. A token with
            // fewer fields or a non-numeric third field throws before commit, so nothing is saved,
            // and the catch in addTokenToResoure leaves the request without a token header.
            String[] sr = token.split("-");
            long expiresTime = Long.valueOf(sr[2]);
            tokenEditor.putLong("expiresTime", expiresTime);
            tokenEditor.putString("token", token);
        }
        // commit writes all the values together and blocks until they are saved.
        tokenEditor.commit();
        return token;
    }

    /**
     * An empty token, as returned after a failed login, adds no header rather than an empty one.
     */
    public static ClientResource addTokenToResoureHeader(String token, ClientResource resource) {
        if (!TextUtils.isEmpty(token)) {
            resource.addHeader("imbroadcaststoken", token);
        }
        return resource;
    }

    /**
     * GET with the map as query parameters. The gift profit and gift order hosts get biz-type
     * "im-broadcasts". The header set in the try block applies only to the other hosts.
     */
    public Observable<T> get(@NonNull final ArrayMap<String, String> formatArgument) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                Uri uri = Uri.parse(getResourceUri());
                Uri.Builder builder = uri.buildUpon();
                if (builder != null && formatArgument != null) {

                    // Each map entry becomes a query parameter in the map's iteration order;
                    // appendQueryParameter encodes keys and values.
                    for (String key : formatArgument.keySet()) {
                        builder.appendQueryParameter(key, formatArgument.get(key));
                    }

                    uri = builder.build();
                    ClientResource cr = new ClientResource(uri.toString
                            ());
                    cr = addTokenToResoure(cr);

                    if (uri.toString().contains(SmartLiveEnvironment.getLiveGiftProfitServerHost()) || uri.toString().contains(SmartLiveEnvironment.getLiveGiftOrderServerHost())) {
                        cr.addHeader("sdp-biz-type", "im-broadcasts");
                    } else if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                        cr.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    try {

                        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)
                                && !uri.toString().contains(SmartLiveEnvironment.getLiveGiftProfitServerHost())
                                && !uri.toString().contains(SmartLiveEnvironment.getLiveGiftOrderServerHost())) {
                            cr.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                        }
                        T result = cr.get(getTargetClass());
                        subscriber.onNext(result);
                    } catch (ResourceException e) {
                        subscriber.onError(processError(e));
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                    subscriber.onCompleted();
                } else
                    subscriber.onError(new Exception());
            }
        });
    }

    /**
     * POST with no request body; the response is mapped to T.
     */
    public Observable<T> post() {
        return Observable.create(new Observable.OnSubscribe<T>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                ClientResource cr = new ClientResource(getResourceUri());
                cr = addTokenToResoure(cr);
                try {
                    if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
                        cr.addHeader("sdp-biz-type",SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    T result = cr.post(getTargetClass());
                    subscriber.onNext(result);
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * PATCH that hands param to ClientResource as the body and maps the response to T.
     */
    public Observable<T> patch(final Object param) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                ClientResource cr = new ClientResource(getResourceUri());
                cr = addTokenToResoure(cr);
                try {
                    if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
                        cr.addHeader("sdp-biz-type",SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    T result = cr.patch(param, getTargetClass());
                    subscriber.onNext(result);
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * PUT with param as the body; apart from the verb it follows the same steps as patch.
     */
    public Observable<T> put(final Object param) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                ClientResource cr = new ClientResource(getResourceUri());

                cr = addTokenToResoure(cr);
                try {
                    if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
                        cr.addHeader("sdp-biz-type",SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    T result = cr.put(param, getTargetClass());
                    subscriber.onNext(result);
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * DELETE on the resource; success is signalled by a single null item because Void carries no
     * value, so subscribers must accept null.
     */
    public Observable<Void> delete() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Void> subscriber) {
                ClientResource cr = new ClientResource(getResourceUri());
                cr = addTokenToResoure(cr);
                try {
                    if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
                        cr.addHeader("sdp-biz-type",SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    cr.delete(getTargetClass());
                    subscriber.onNext(null);
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Logs the failing URI as a warning, prints the cause's stack trace and wraps the exception in
     * a DaoException for the subscriber.
     */
    private DaoException processError(ResourceException e) {
        Log.w(this.getClass().getSimpleName(), getResourceUri());
        e.getCause().printStackTrace();
        return new DaoException(e);
    }

    /**
     * Public view of the protected resource URI.
     */
    public String getUri() {
        return getResourceUri();
    }

    /**
     * Adds the stored broadcast token as the imbroadcaststoken header, logging in again first when
     * no token is stored or it is close to expiry. Tokens live in a private SharedPreferences file
     * named from the user ID, the business type and 'imbroadcaststoken', so different users and
     * business types keep separate tokens.
     */
    public static ClientResource addTokenToResoure(ClientResource resource) {
        try {
            String userId = String.valueOf(UCManager.getInstance().getCurrentUserId());
            SharedPreferences tokenSpf = AppContextUtils.getContext().getSharedPreferences(userId+SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE +"imbroadcaststoken", Context.MODE_PRIVATE);
            SharedPreferences.Editor tokenEditor = tokenSpf.edit();

            // All three keys must be present; if any one is missing a login is done, so a partly
            // written file is not read.
            if (!tokenSpf.contains("token") || !tokenSpf.contains("timeDif") || !tokenSpf.contains("expiresTime")) {

                resource = addTokenToResoureHeader(RequestAndSaveToken(tokenEditor), resource);

            } else {
                String token = tokenSpf.getString("token", "");
                long timeDif = tokenSpf.getLong("timeDif", Long.MAX_VALUE);
                long expiresTime = tokenSpf.getLong("expiresTime", Long.MIN_VALUE);
                long currentTime = System.currentTimeMillis();

                //检查是否过期,去掉过期前10分钟
                if ((currentTime + timeDif + 10 * 60 * 1000) > expiresTime) {
                    // Reached when estimated server time, device time plus timeDif, is within
                    // 600,000 ms of expiry: device time 1,000,000, timeDif 2,000 and expiresTime
                    // 1,500,000 give 1,602,000, which exceeds the expiry, so a new token is
                    // requested.
                    token = RequestAndSaveToken(tokenEditor);
                }
                // If the renewal failed, token is now empty and no header is added, even though an
                // older token was stored.
                resource = addTokenToResoureHeader(token, resource);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After any caught exception the resource comes back without a new token header, since the
        // header is added only as the last step.
        return resource;
    }
}
