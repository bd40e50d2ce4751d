/*
 * Provides an abstract REST DAO whose requests carry a cached login token. Each get, post, patch,
 * put or delete first calls getClientResource. It reads the token, its expiry and a server clock
 * offset from per-user SharedPreferences, fetches a new token from the login endpoint when one is
 * missing or near expiry, and adds it as a header. Subclasses supply the resource URI and doNet,
 * which the Rx helpers run on an io thread with Retry and deliver on the Android main thread.
 * getTargetClass picks the class that response bodies are converted into from the subclass's
 * generic arguments.
 */
package com.nd.sdp.live.host.core.alarm.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.live.host.core.alarm.bean.TokenEntity;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Resp is the bean type that the HTTP helpers deserialize into; Req is only handed through to
 * doNet.
 */
public abstract class MarsBaseDao<Resp extends MarsNetEntity, Req> extends RestDao<Resp> {

    /**
     * Each interval tick subscribes a fresh getObservable(req), and the first tick comes only
     * after one full ms delay. flatMap merges the inner streams, so a call slower than ms overlaps
     * the next one and results can arrive out of order. An error that outlasts the retries ends
     * the whole polling stream.
     */
    public Observable<Resp> getObservableByPolling(final int ms, final Req req) {
        return Observable.interval(ms, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<Resp>>() {
                    @Override
                    public Observable<Resp> call(Long aLong) {
                        return getObservable(req);
                    }
                });
    }

    /**
     * doNet runs on an io scheduler thread at subscription time and its single result is observed
     * on the main thread. After each failure, Retry(3) decides whether to subscribe again, which
     * calls doNet anew.
     */
    public Observable<Resp> getObservable(final Req req) {
        return Observable
                .create(new Observable.OnSubscribe<Resp>() {
                    @Override
                    public void call(Subscriber<? super Resp> subscriber) {
                        try {
                            Resp response = doNet(req);
                            subscriber.onNext(response);
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                            subscriber.onCompleted();
                    }
                })
                .retry(new Retry(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Behaves like getObservable except that anyTime sets the Retry limit. With anyTime 0 or
     * below, Retry answers false for every count, so the first error goes straight to the
     * subscriber.
     */
    public Observable<Resp> getObservableAnyTime(final Req req,final int anyTime) {
        return Observable
                .create(new Observable.OnSubscribe<Resp>() {
                    @Override
                    public void call(Subscriber<? super Resp> subscriber) {
                        try {
                            Resp response = doNet(req);
                            subscriber.onNext(response);
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .retry(new Retry(anyTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * When reached through the Rx helpers this runs on an io thread, so it may block; any
     * exception it throws becomes onError and is offered to Retry.
     */
    protected abstract Resp doNet(Req req) throws DaoException;

    @SuppressWarnings("unchecked")
	protected Class<Resp> getTargetClass() {
        Class clazz = getClass();
        Type type = clazz.getGenericSuperclass();
        while(clazz != Object.class && !(type instanceof ParameterizedType)) {
            clazz = clazz.getSuperclass();
            type = clazz.getGenericSuperclass();
        }

        Class<Resp> t = (Class<Resp>) ((ParameterizedType) type).getActualTypeArguments()[0];
        return t;
    }

    /**
     * A new resource and a fresh token check are made for every request. The preferences name
     * combines the current user id and the biz type, so each user and business type keeps its own
     * cached token.
     */
    private ClientResource getClientResource() {
        ClientResource resource = null;
        try {
            resource = new ClientResource(getResourceUri());

            //-------------token机制
            SharedPreferences tokenSpf = AppContextUtils.getContext().getSharedPreferences(
                    UCManager.getInstance().getCurrentUserId() + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE + "imbroadcaststoken", Context.MODE_PRIVATE);
            SharedPreferences.Editor tokenEditor = tokenSpf.edit();
            // A token is reused only when all three keys exist; otherwise the else branch fetches
            // one first.
            if (tokenSpf.contains("token") && tokenSpf.contains("timeDif") && tokenSpf.contains("expiresTime")) {
                String imbroadcaststoken = tokenSpf.getString("token", "");
                long timeDif = tokenSpf.getLong("timeDif", Long.MAX_VALUE);
                long currentLocalExpires = tokenSpf.getLong("expiresTime", Long.MIN_VALUE);
                // Local time plus timeDif estimates server time, and a refresh starts ten minutes
                // before expiry. Example: estimated server time 500,000 plus 600,000 gives
                // 1,100,000, which exceeds an expiresTime of 1,000,000, so a new token is
                // requested.
                if (System.currentTimeMillis() + timeDif + 10 * 60 * 1000 > currentLocalExpires) {
                    // If the refresh fails, this returns an empty string and no token header is
                    // added, so the cached token is not sent either.
                    imbroadcaststoken = RequestAndSaveToken(tokenEditor);
                }
                resource = addTokenToResoureHeader(imbroadcaststoken, resource);
                // Extra headers from subclasses are added on both the cached-token and the
                // fresh-token paths.
                if(constructHeadList()!=null) {
                    resource.addHeader(constructHeadList());
                }
                return resource;
            } else {
                String imbroadcaststoken = RequestAndSaveToken(tokenEditor);
                resource = addTokenToResoureHeader(imbroadcaststoken, resource);
                if(constructHeadList()!=null) {
                    resource.addHeader(constructHeadList());
                }
            }
            //---------------end
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resource;

    }

    /*
    *functionname: RequestAndSaveToken
    *description:  请求Token并保存到SharedPreferences中
    *input: tokenEditor
    * */
    public String RequestAndSaveToken(SharedPreferences.Editor tokenEditor) {
        String imbroadcaststoken = "";
        // Uses the live server host with a trailing /v2 segment removed by getTrueLoginUrl.
        ClientResource tokenResource = new ClientResource(MarsBaseDaoByChatRoom.getTrueLoginUrl(SmartLiveEnvironment.getLiveServerHost())+"/api/login");
        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            tokenResource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        }
        TokenEntity tokenEntity = null;
        try {
            // If the post or parsing fails, tokenEntity stays null and an empty token is returned.
            tokenEntity = (TokenEntity) tokenResource.post(new IJsonConverter() {
                @Override
                public String toJson(Object o) {
                    return null;
                }
                @Override
                public Object toObject(String s) {
                    ObjectMapper mapper = new ObjectMapper();
                    Object result=null;
                    try {
                        result=mapper.readValue(s, new TypeReference<TokenEntity>() {});
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } catch (ResourceException e1) {
            e1.printStackTrace();
        }
        if (tokenEntity == null) {
            return imbroadcaststoken;
        }
        Map map = new HashMap();
        map.put("server_time", tokenEntity.server_time);
        map.put("token", tokenEntity.token);
        if (map.containsKey("server_time")) {
            long server_time = (long) map.get("server_time");
            // The offset is server time minus local time. For example, server_time 1,005,000
            // against a local 1,000,000 stores 5,000.
            long mServerTimeDifferential = server_time - System.currentTimeMillis();
            tokenEditor.putLong("timeDif", mServerTimeDifferential);
        }
        if (map.containsKey("token")) {
            imbroadcaststoken = (String) map.get("token");
            // The expiry is the third '-'-separated field of the token, parsed as a long and
            // compared in milliseconds. For example, a token "x-y-900000" stores 900000. A token
            // with fewer fields throws here, before commit.
            tokenEditor.putLong("expiresTime", Long.valueOf(Long.valueOf(imbroadcaststoken.split("-")[2])));
            tokenEditor.putString("token", imbroadcaststoken);
        }
        // commit writes the three keys together and synchronously, so a later getClientResource
        // sees them at once.
        tokenEditor.commit();
        return imbroadcaststoken;
    }
    /*
    *functionname: addTokenToResoureHeader
    *description:  在请求header中添加Token
    *input: imbroadcaststoken
    *input: ClientResource
    * */
    public ClientResource addTokenToResoureHeader(String imbroadcaststoken,ClientResource resource) {
        if (!TextUtils.isEmpty(imbroadcaststoken)) {
            resource.addHeader("imbroadcaststoken", imbroadcaststoken);
        }
        return resource;
    }

    /*
    *functionname: constructHeadList
    *description:  继承后，可以在此添加自己所需的header
    * */
    public List<Header> constructHeadList(){
        return null;
    }

    /**
     * The body is converted into getTargetClass(). A ResourceException is logged with the URI and
     * rethrown as DaoException. post, patch, put and delete below follow the same pattern.
     */
    public Resp get() throws DaoException{
        ClientResource resource = getClientResource();

        Resp response = null;
        try {
            response = resource.get(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
        return response;
    }

    public Resp post(Object data) throws DaoException {
        ClientResource resource = getClientResource();

        Resp response = null;
        try {
            response = resource.post(data, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
        return response;
    }

    public Resp patch(Object data) throws DaoException{
        ClientResource resource = getClientResource();

        Resp response = null;
        try {
            response = resource.patch(data, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
        return response;
    }

    public Resp put(Object data) throws DaoException{
        ClientResource resource = getClientResource();

        Resp response = null;
        try {
            response = resource.put(data, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
        return response;
    }

    public Resp delete() throws DaoException{
        ClientResource resource = getClientResource();

        Resp response = null;
        try {
            response = resource.delete(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
        return response;
    }

    /**
     * Returns instead of throwing so that callers can write throw processError(e) and the compiler
     * sees the path end.
     */
    private DaoException processError(ResourceException e) {
        Log.w(getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();
        return new DaoException(e);
    }

    /**
     * Public access to the subclass's resource URI.
     */
    public String getUri() {
        return getResourceUri();
    }

    @Override
    protected abstract String getResourceUri();
}
