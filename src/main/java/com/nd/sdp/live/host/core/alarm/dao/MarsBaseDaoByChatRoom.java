/*
 * Provides an abstract REST DAO for chat room services that adds a cached chat room token to every
 * request. getClientResource keeps the token, its expiry and a server clock offset in per-user
 * preferences named with a chatroom suffix, so this cache stays apart from MarsBaseDao's. It
 * refreshes the token from the chat room host's login endpoint within ten minutes of expiry and
 * sends it as the imchatroomstoken header. Subclasses give the URI and doNet; the Rx helpers run
 * doNet on an io thread with Retry and return results on the main thread.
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
 * Resp is the deserialized response type; Req is passed unchanged to doNet.
 */
public abstract class MarsBaseDaoByChatRoom<Resp extends MarsNetEntity, Req> extends RestDao<Resp> {

    /**
     * Starts a new getObservable(req) on each tick, the first after ms milliseconds. Slow calls
     * overlap because flatMap merges them, and an error that outlasts Retry stops the polling.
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
     * Subscribing runs doNet on an io thread and emits its result on the main thread. Retry(3)
     * judges each failure, and a retry calls doNet again.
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
     * May block, since the Rx helpers call it on an io thread; a thrown DaoException goes to
     * onError.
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
     * Builds a resource for each request and checks the cached chat room token before every call.
     * The preferences name joins the user id, the biz type and a chatroom suffix.
     */
    private ClientResource getClientResource() {
        ClientResource resource = null;
        try {
            resource = new ClientResource(getResourceUri());

            //-------------token机制
            SharedPreferences tokenSpf = AppContextUtils.getContext().getSharedPreferences(
                    UCManager.getInstance().getCurrentUserId() + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE + "chatroomimbroadcaststoken", Context.MODE_PRIVATE);
            SharedPreferences.Editor tokenEditor = tokenSpf.edit();
            // All of token, timeDif and expiresTime must be present before the cached token is
            // trusted.
            if (tokenSpf.contains("token") && tokenSpf.contains("timeDif") && tokenSpf.contains("expiresTime")) {
                String imbroadcaststoken = tokenSpf.getString("token", "");
                long timeDif = tokenSpf.getLong("timeDif", Long.MAX_VALUE);
                long currentLocalExpires = tokenSpf.getLong("expiresTime", Long.MIN_VALUE);
                // Estimated server time is local time plus timeDif. The token is renewed once that
                // time plus ten minutes passes expiresTime; for example, 500,000 + 600,000 >
                // 1,000,000 triggers a renewal.
                if (System.currentTimeMillis() + timeDif + 10 * 60 * 1000 > currentLocalExpires) {
                    // A failed renewal yields an empty string, which leaves the request without
                    // the token header.
                    imbroadcaststoken = RequestAndSaveToken(tokenEditor);
                }
                resource = addTokenToResoureHeader(imbroadcaststoken, resource);
                // Subclass headers are added after the token header.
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
        // getTrueLoginUrl strips a final /v2 from the chat room host before /api/login is
        // appended.
        ClientResource tokenResource = new ClientResource(getTrueLoginUrl(SmartLiveEnvironment.getChatroomUrlHost())+"/api/login");
        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            tokenResource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        }
        TokenEntity tokenEntity = null;
        try {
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
            // Offset example: server_time 1,005,000 with a local clock of 1,000,000 stores 5,000.
            long mServerTimeDifferential = server_time - System.currentTimeMillis();
            tokenEditor.putLong("timeDif", mServerTimeDifferential);
        }
        if (map.containsKey("token")) {
            imbroadcaststoken = (String) map.get("token");
            // The third '-'-separated token field becomes expiresTime; "x-y-900000" gives 900000.
            // With fewer than three fields this throws and commit is skipped.
            tokenEditor.putLong("expiresTime", Long.valueOf(Long.valueOf(imbroadcaststoken.split("-")[2])));
            tokenEditor.putString("token", imbroadcaststoken);
        }
        // Synchronous commit, so the saved values are visible to the next getClientResource.
        tokenEditor.commit();
        return imbroadcaststoken;
    }

    /**
     * @功能描述: 地址以/v2结尾时，login请求需要去掉/v2；否则直接返回原地址
     */
    public static String getTrueLoginUrl(String url) {
        String lastPath = url.substring(url.lastIndexOf("/"));
        url = (lastPath.equals("/v2")) ? url.substring(0, url.lastIndexOf("/")) : url;
        return url;
    }

    /*
    *functionname: addTokenToResoureHeader
    *description:  在请求header中添加Token
    *input: imbroadcaststoken
    *input: ClientResource
    * */
    public ClientResource addTokenToResoureHeader(String imbroadcaststoken,ClientResource resource) {
        // Skips empty or null tokens and returns the same resource.
        if (!TextUtils.isEmpty(imbroadcaststoken)) {
            resource.addHeader("imchatroomstoken", imbroadcaststoken);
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
     * Converts the body into getTargetClass() and wraps a ResourceException in DaoException after
     * logging the URI. post, patch, put and delete work the same way.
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
     * Returned rather than thrown so that callers can throw it inline.
     */
    private DaoException processError(ResourceException e) {
        Log.w(getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();
        return new DaoException(e);
    }

    public String getUri() {
        return getResourceUri();
    }

    @Override
    protected abstract String getResourceUri();
}
