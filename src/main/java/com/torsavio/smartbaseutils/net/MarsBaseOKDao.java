/*
 * Base for DAOs that call HTTP directly through OkHttp and map JSON replies with JackJsonParser.
 * Subclasses implement doNet and may override the config, interceptor and header hooks. get, post
 * and delete all end in executeRequest, which lazily builds and caches one OkHttpClient, adds the
 * headers, runs the call synchronously and parses the body into the Resp class found by
 * reflection. Failures surface as MarsNetException carrying the HTTP status or 9999. The Rx
 * wrappers retry doNet but set no schedulers, so the work runs on whichever thread subscribes.
 */
package com.torsavio.smartbaseutils.net;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.torsavio.smartbaseutils.net.okhttp.config.ClientConfig;
import com.torsavio.smartbaseutils.net.okhttp.config.DefaultClientConfig;
import com.torsavio.smartbaseutils.net.okhttp.interceptor.GzipRequestInterceptor;
import com.nd.im.logger.provider.LogPrinter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Dao基类定义
 */
public abstract class MarsBaseOKDao<Resp extends MarsNetEntity, Req> {
    private final String TAG = "MarsBaseOKDao";
    /**
     * One parser per DAO serves both request bodies and response bodies.
     */
    private JackJsonParser parser = new JackJsonParser();
    /**
     * Stays null until the first request builds it with buildClient. If a subclass assigns its own
     * client first, buildClient's timeouts, interceptors and gzip setting are never applied.
     */
    protected OkHttpClient okHttpClient;

    public MarsBaseOKDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 定时轮询请求
     */
    public Observable<Resp> getObservableByPolling(int millis, final Req request) {
        // Each tick starts a new request through flatMap, so a request slower than millis overlaps
        // the next tick. The stream never completes on its own.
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
        // Unlike MarsBaseDao, no subscribeOn or observeOn is set, so doNet blocks the subscribing
        // thread unless the caller adds schedulers.
        return Observable.create(new Observable.OnSubscribe<Resp>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Resp> subscriber) {
                try {
                    // A MarsNetException or any runtime exception reaches onError, and through
                    // retry may trigger a fresh doNet call.
                    Resp entity = doNet(request);
                    subscriber.onNext(entity);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(3));
    }


    /**
     * Synchronous entry point: it runs doNet on the caller's thread and lets MarsNetException
     * propagate.
     */
    public Resp request(Req param) throws MarsNetException {
        return doNet(param);
    }

    /**
     * Must not return null, because executeRequest iterates the list directly. Entries with an
     * empty name or value are skipped there.
     */
    public List<Header> constructHeadList() {
        return new ArrayList<Header>(0);
    }

    /**
     * If an override returns null, buildClient falls back to DefaultClientConfig.
     */
    public ClientConfig getClientConfig() {
        return new DefaultClientConfig();
    }

    /**
     * A null or empty list adds no interceptors.
     */
    public List<Interceptor> getInterceptor() {
        return new ArrayList<Interceptor>(0);
    }

    protected OkHttpClient.Builder buildClient() {
        ClientConfig config;
        if (getClientConfig() == null) {
            config = new DefaultClientConfig();
        } else {
            config = getClientConfig();
        }
        // All three timeouts are read from the config as seconds; for example, a connectTimeout of
        // 10 means ten seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout(), TimeUnit.SECONDS).writeTimeout(
                        config.writeTimeout(), TimeUnit.SECONDS).readTimeout(
                                config.readTimeout(), TimeUnit.SECONDS);

        List<Interceptor> interceptors = getInterceptor();
        if (interceptors != null && interceptors.size() > 0) {
            // Interceptors are added in list order, and the gzip interceptor, when enabled, comes
            // after all of them.
            for (Interceptor i : interceptors) {
                builder.addInterceptor(i);
            }
        }
        if (config.gzip()) {
            builder.addInterceptor(new GzipRequestInterceptor());
        }
        return builder;
    }

    /**
     * 网络回调
     */
    protected abstract Resp doNet(final Req param) throws MarsNetException;

    /**
     * @return 请求路径
     */
    protected abstract String getResourceUri();

    @SuppressWarnings("unchecked")
    @Nullable
    private Resp executeRequest(Request.Builder requestBuild) throws MarsNetException {
        // Built once per DAO instance and reused, so getClientConfig or getInterceptor results
        // that change after the first request have no effect.
        if (okHttpClient == null) {
            okHttpClient = buildClient().build();
        }
        for (Header header : constructHeadList()) {
            if (!TextUtils.isEmpty(header.getName()) && !TextUtils.isEmpty(header.getValue())) {
                requestBuild.addHeader(header.getName(), header.getValue());
            }
        }

        try {
            Response response = okHttpClient.newCall(requestBuild.build()).execute();
            // A non-2xx status closes the body and reports the HTTP code, using a fixed fallback
            // text when the status message is empty.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new MarsNetException(response.code(), !TextUtils.isEmpty(response.message()) ? response.message() : "请求失败");
            }
            return parser.parseObject(readFromInputStream(response), getTargetClass());
        } catch (IOException e) {
            // Jackson parse errors are IOExceptions too. So 9999 covers connection errors,
            // timeouts and bodies that cannot be mapped to the target class.
            throw new MarsNetException(9999, e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    public Resp get() throws MarsNetException {
        // Setting no method on the builder makes OkHttp send a GET.
        Request.Builder requestBuild = new Request.Builder().url(getResourceUri());
        return executeRequest(requestBuild);
    }

    @SuppressWarnings("unchecked")
    public Resp post(Object data) throws MarsNetException {
        String requestContent = null;
        try {
            // If serialization fails, MarsNetException is thrown with code 9999.
            requestContent = parser.parseJson(data);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new MarsNetException(9999, e.getMessage());
        }

        // The body is the Jackson JSON of data, sent as UTF-8 JSON; a null data becomes the text
        // null.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), requestContent);
        Request.Builder requestBuild = new Request.Builder().url(getResourceUri()).post(requestBody);
        return executeRequest(requestBuild);
    }

    @SuppressWarnings("unchecked")
    public Resp delete(Object data) throws MarsNetException {
        String requestContent = null;
        try {
            // Uses the same serialization and 9999 rule as post, with the JSON sent as the DELETE
            // request body.
            requestContent = parser.parseJson(data);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new MarsNetException(9999, e.getMessage());
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), requestContent);
        Request.Builder requestBuild = new Request.Builder().url(getResourceUri()).delete(requestBody);
        return executeRequest(requestBuild);
    }


    /**
     * Same lookup as in MarsBaseDao: it takes the first type argument of the nearest parameterized
     * superclass. For example, FooDao extends MarsBaseOKDao<FooResp, FooReq> yields FooResp.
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

    /**
     * 获取网络返回值
     *
     * @param resp 响应
     * @return String对象
     */
    public String readFromInputStream(Response resp) {
        InputStream is = resp.body().byteStream();
        StringBuilder builder = new StringBuilder();
        // InputStreamReader uses the platform default charset. readLine drops line breaks, so
        // lines are joined with no separator; JSON still parses because raw newlines only separate
        // tokens.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                builder.append(line);
            }
        } catch (IOException e) {
            // A read error is only logged, and the text read so far is returned, which may then
            // fail to parse.
            LogPrinter.w(TAG, "String readFromInputStream(HttpResponse resp) IOException" + e.getMessage());
        } finally {
            try {
                // Closing the stream ends use of the response body on the success path; a failed
                // close is only logged.
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LogPrinter.d(TAG, "String readFromInputStream(HttpResponse resp) close IOException 不影响功能" + e.getMessage());
            }
        }
        return builder.toString();
    }


}
