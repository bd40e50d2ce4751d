/*
 * Base for REST DAOs built on RestDao, where a subclass supplies a resource URI, optional headers
 * and doNet. Each HTTP verb builds a fresh ClientResource from getResourceUri and
 * constructHeadList. It asks that resource to map the reply to the Resp class found by reflection,
 * and turns ResourceException into DaoException. getObservable runs doNet on the IO scheduler,
 * resubscribes under the Retry limit, and delivers on the Android main thread.
 * getObservableByPolling repeats that on a fixed interval until unsubscribed.
 */
package com.torsavio.smartbaseutils.net;

import android.util.Log;

import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Dao基类定义
 */
public abstract class MarsBaseDao<Resp extends MarsNetEntity, Req> extends RestDao<Resp> {

    public MarsBaseDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 定时轮询请求
     */
    public Observable<Resp> getObservableByPolling(int millis, final Req request) {
        // interval waits millis before its first tick and then ticks every millis without
        // completing. flatMap subscribes to each tick's request at once, so a request slower than
        // the interval overlaps the next one.
        return Observable.interval(millis, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<Resp>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Resp> call(Long aLong) {
                return getObservable(request);
            }
        });
    }

    /**
     * Rx异步回调
     */
    public Observable<Resp> getObservable(final Req request) {
        // Nothing runs until subscription, and each subscription or resubscription calls doNet
        // again. subscribeOn puts that call on an IO-pool thread, and observeOn delivers results
        // and errors on the Android main thread.
        return Observable.create(new Observable.OnSubscribe<Resp>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Resp> subscriber) {
                try {
                    Logger.d("BaseDao", "doNet : " + getResourceUri());
                    // Any exception from doNet, checked or unchecked, goes to onError, which lets
                    // the retry operator below decide whether to resubscribe.
                    Resp entity = doNet(request);
                    subscriber.onNext(entity);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 网络回调
     */
    protected abstract Resp doNet(final Req request) throws DaoException;

    /**
     * @return 请求路径
     */
    protected abstract String getResourceUri();

    /**
     * Walks up from the runtime class past non-generic superclasses to the first parameterized one
     * and returns its first type argument. For example, with SubDao extends FooDao extends
     * MarsBaseDao<FooResp, FooReq>, it skips SubDao's raw superclass FooDao and returns FooResp.
     * The response class must be a concrete class listed first in that supertype.
     */
    @SuppressWarnings("unchecked")
    protected Class<Resp> getTargetClass() {
        Class<?> cls = getClass();
        Type type = cls.getGenericSuperclass();
        while (type instanceof Class) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
            if (cls == Object.class) {
                break;
            }
        }
        ParameterizedType ts = (ParameterizedType) type;
        return (Class<Resp>) ts.getActualTypeArguments()[0];
    }

    @SuppressWarnings("unchecked")
    private ClientResource getClientResource() {
        ClientResource clientResource = new ClientResource(getResourceUri());
        // The default constructHeadList returns null, so headers are added only when a subclass
        // overrides it. The method is called twice here, so an override should give the same list
        // on both calls.
        if (constructHeadList() != null) {
            clientResource.addHeader(constructHeadList());
        }
        return clientResource;
    }

    /**
     * 重写该对象实现 {@link org.apache.http.Header}
     */
    @SuppressWarnings("unchecked")
    public List<Header> constructHeadList() {
        return null;
    }

    @Override
    public Resp get() throws DaoException {
        // A new ClientResource per call means a changed URI or header list takes effect on the
        // next request.
        ClientResource cr = getClientResource();
        try {
            return cr.get(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Resp post(Object data) throws DaoException {
        ClientResource cr = getClientResource();
        try {
            return cr.post(data, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    @Override
    public Resp patch(Object data) throws DaoException {
        ClientResource cr = getClientResource();
        try {
            return cr.patch(data, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    @Override
    public Resp put(Object data) throws DaoException {
        ClientResource cr = getClientResource();
        try {
            return cr.put(data, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    @Override
    public Resp delete() throws DaoException {
        ClientResource cr = getClientResource();
        try {
            return cr.delete(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    /**
     * Logs the class name and URI, prints the trace, and returns the wrapped exception rather than
     * throwing it, so each verb can write throw processError(e).
     */
    private DaoException processError(ResourceException e) {
        Log.w(getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();
        return new DaoException(e);
    }

    /**
     * @return 资源路径
     */
    @Override
    public String getUri() {
        // Exposes the subclass's resource path as the RestDao URI.
        return getResourceUri();
    }


}
