/*
 * Connects OkHttp to Glide as a stream loader for String URLs and reports download progress for
 * each request. Each loadData call tags its OkHttp request with a fresh counter key and registers
 * its listener in the shared scheduler map under that key. The ProgressInterceptor on the shared
 * client wraps each successful response body in a ProgressResponseBody, which reports bytes read
 * back through the scheduler by that tag. The scheduler drops the listener when progress reports
 * done, and the fetcher drops it on cleanup or cancel. Connection failures set a static flag so
 * the next load checks connectivity first.
 */
package com.velsavan.android.monet.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadRequest;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.core.MonetContext;
import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.core.exception.HttpReqException;
import com.velsavan.android.monet.core.key.IKeyGenerator;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A model loader that uses http://square.github.io/okhttp/[okhttp] to fetch data for the
 * given url.
 *
 */
class ProgressStreamModelLoader implements StreamModelLoader<String> {

    /**
     * Built lazily by getOkClient. It is volatile so the double-checked locking there publishes a
     * fully built client to other threads.
     */
    static volatile OkHttpClient sClient;
    /**
     * Routes progress from the interceptor's wrapped response bodies to whichever listener
     * loadData registered under the request tag.
     */
    static ProgressScheduler sScheduler = new ProgressScheduler() {
        // This concurrent map is shared by every load under its request tag. Entries are removed on
        // done, cleanup or cancel.
        Map<String, ProgressListener> mListenerMap = new ConcurrentHashMap<>();
        @Override
        public void put(String key, ProgressListener listener) {
            mListenerMap.put(key, listener);
        }

        @Override
        public void remove(String key) {
            if (mListenerMap.containsKey(key)) {
                mListenerMap.remove(key);
            }
        }

        @Override
        public void progress(Object key, long bytesRead, long contentLength, boolean done, boolean isNotModifyOrNew) {
            // Only String keys are looked up, because loadData sets the request tag to the String
            // from genKey; a null or non-String tag is ignored. On done the entry is removed
            // whether or not a listener was found.
            if (key != null && key instanceof String) {
                ProgressListener listener = mListenerMap.get(key);
                if (listener != null) {
                    listener.progress(bytesRead, contentLength, done, isNotModifyOrNew);
                }
                if (done) {
                    remove((String) key);
                }
            }
        }

        // The keyless variant inherited from ProgressListener does nothing here; all reports
        // arrive through the keyed overload above.
        @Override
        public void progress(long bytesRead, long contentLength, boolean done, boolean isNotModify) {}
    };
    private ProgressListener listener;
    private OkHttpClient client;
    private IKeyGenerator keyGenerator;
    private RequestParams mRequestParams;
    private boolean ignoreError;

    /**
     * The first null check skips locking once the client exists. The second, inside the lock,
     * keeps two racing threads from each building a client. The client gets a 15 second connect
     * timeout and an interceptor feeding sScheduler.
     */
    static OkHttpClient getOkClient() {
        if (sClient == null) {
            synchronized (ProgressDataFetcher.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(new ProgressInterceptor(sScheduler))
                            .build();
                }
            }
        }
        return sClient;
    }

    /**
     * Uses the defaults of HTTP cache on and ignoreError on.
     */
    static ProgressStreamModelLoader create(LoadWorker worker, LoadRequest request, IKeyGenerator keyGenerator) {
        return create(worker, request, keyGenerator, true, true);
    }

    /**
     * Wraps the request and worker in a GlideWorker.ProgressAdapter that serves as the progress
     * listener. Takes the Context from the request's load context and copies the request's headers
     * into the params.
     */
    static ProgressStreamModelLoader create(LoadWorker worker, LoadRequest request,
                                            IKeyGenerator keyGenerator,
                                            boolean useCache, boolean ignoreError) {
        return new ProgressStreamModelLoader(
                request.getLoadContext().getAppContext(),
                new GlideWorker.ProgressAdapter(request, worker),
                keyGenerator,
                new RequestParams().setUseHttpCache(useCache)
                        .setIgnoreError(ignoreError)
                        .setHeaders(request.getHeaders()));
    }

    /**
     * {@link Deprecated} replace {@link #ProgressStreamModelLoader(Context, ProgressListener, IKeyGenerator, RequestParams)}
     */
    @Deprecated
    ProgressStreamModelLoader(@NonNull Context ctx, @NonNull ProgressListener listener,
                              @NonNull IKeyGenerator generator, boolean useCache, boolean ignoreError) {
        this(ctx, listener, generator, new RequestParams().setUseHttpCache(useCache)
                .setIgnoreError(ignoreError));
    }

    ProgressStreamModelLoader(@NonNull Context ctx, @NonNull ProgressListener listener,
                                     @NonNull IKeyGenerator generator, RequestParams params) {
        this.listener = listener;
        // The client is chosen once per loader, so every fetcher it creates shares it. With
        // caching, EngineCompat supplies a client given sScheduler; otherwise the shared uncached
        // client is used.
        client = params.useHttpCache ? EngineCompat.getCacheOkClient(ctx, sScheduler) : getOkClient();
        keyGenerator = generator;
        mRequestParams = params;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(String model, int width, int height) {
        // A fresh fetcher per call gives each load its own tag, call and cleanup set. The client,
        // listener, key generator and params are shared.
        return new ProgressDataFetcher(client, model, listener, keyGenerator, mRequestParams);
    }

    @Deprecated
    static class RequestException extends IOException {

        public RequestException(String url) {
            super(url);
        }
    }

    public interface ProgressListener {
        void progress(long bytesRead, long contentLength, boolean done, boolean isNotModify);
    }

    /**
     * Extends the plain listener with a registry keyed by request tag, plus a keyed progress
     * overload that dispatches to the registered listener.
     */
    public interface ProgressScheduler extends ProgressListener {
        void put(String key, ProgressListener listener);

        void remove(String key);

        void progress(Object key, long bytesRead, long contentLength, boolean done,  boolean isNotModifyOrNew);
    }

    static class ProgressDataFetcher implements DataFetcher<InputStream> {
        private static final String LOAD_FAIL = " Load fail: ";
        /**
         * Shared by all fetchers, so tags are unique within the process: the first load gets "1",
         * the next "2", and so on.
         */
        static final AtomicLong sAtomicLong = new AtomicLong();
        private String model;
        private ProgressListener listener;
        private boolean isCancelled;
        /**
         * 连接出错后置位；置位期间，加载前先检查网络是否可用。
         */
        private static boolean sHasConnectError;
        private Call progressCall;
        private String mTag;
        /**
         * Holds the response and its byte stream so cleanup can close both, including when
         * loadData returns null after a cancel.
         */
        private Set<Closeable> clearUpTargets = new HashSet<>();
        private IKeyGenerator keyGenerator;
        private OkHttpClient mClient;
        private RequestParams mParams;

        public ProgressDataFetcher(@NonNull OkHttpClient client, String model, @NonNull ProgressListener listener,
                                   IKeyGenerator generator, RequestParams params) {
            this.model = model;
            this.listener = listener;
            keyGenerator = generator;
            mClient = client;
            mParams = params;
        }

        private static String genKey() {
            return String.valueOf(sAtomicLong.addAndGet(1L));
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            // Connectivity is checked only after an earlier connection error. With no network the
            // load fails at once instead of waiting for a timeout.
            if (sHasConnectError && !isNetworkConnected()) {
                MonetLogger.i(LOAD_FAIL + model + " (Not Network)");
                throw new HttpReqException(false, "加载失败，未连接网络");
            }
            // Clearing the flag means later loads skip the check until another connection error
            // sets it again.
            sHasConnectError = false;

            // A new tag is made on every call, so progress from an earlier run of this fetcher
            // cannot reach the listener under the new key.
            mTag = genKey();
            Request.Builder builder = new Request.Builder()
                    .url(model);
            if (mParams.headers != null) {
                for (Map.Entry<String, String> entry : mParams.headers.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            Request request = builder
                    .tag(mTag)
                    .build();
            // Registered before the call runs, so the tag is already mapped when the wrapped body
            // starts reporting as the stream is read.
            sScheduler.put(mTag, listener);

            try {
                progressCall = mClient.newCall(request);
                Response response = progressCall.execute();
                // Added before the cancel check so that cleanup closes the response even on the
                // early null return.
                clearUpTargets.add(response);
                InputStream result = null;
                // A cancel that arrived while execute was blocking takes effect here. Glide gets
                // null instead of a stream.
                if (isCancelled) {
                    return null;
                }
                if (!response.isSuccessful()) {
                    throw new HttpReqException(isNetworkConnected(), "Unexpected code " + response);
                }
                ResponseBody responseBody = response.body();
                result = responseBody.byteStream();
                clearUpTargets.add(result);
                return result;
            } catch (LoadException e) {
                throw e;
            } catch (InterruptedIOException e) {
                throw new IOException(LOAD_FAIL + model);
            } catch (IOException e) {
                // Makes the next loadData check connectivity before sending a request.
                sHasConnectError = true;
                MonetLogger.w(e.getClass().getCanonicalName() + LOAD_FAIL + model, e);
                throw new IOException(LOAD_FAIL + model);
            }
        }

        /**
         * Undoes loadData in order: unregisters the tag, quietly closes the stream and response,
         * empties the set and cancels the call. In debug builds it warns when the pool holds 10 or
         * more connections.
         */
        @Override
        public void cleanup() {
            if (mTag != null) {
                sScheduler.remove(mTag);
            }

            for (Closeable cloneable : clearUpTargets) {
                Util.closeQuietly(cloneable);
            }
            clearUpTargets.clear();

            if (progressCall != null) {
                progressCall.cancel();
            }
            if (MonetLogger.isAppDebug()) {
                int count = mClient.connectionPool().connectionCount();
                if (count >= 10) {
                    MonetLogger.w("[" + mTag + "] load clean. pool count:" + count);
                }
            }
        }

        @Override
        public String getId() {
            // Glide's cache identity comes from the key generator applied to the URL, not from the
            // raw URL.
            return keyGenerator.gen(model);
        }

        /**
         * Only unregisters the listener and sets the flag; the running call is left to finish. The
         * flag is read in loadData after execute returns, and the call itself is cancelled in
         * cleanup.
         */
        @Override
        public void cancel() {
            if (mTag != null) {
                sScheduler.remove(mTag);
            }

            isCancelled = true;
        }
    }

    /**
     * Delegates content type and length to the wrapped body and intercepts only reading, so
     * progress can be reported per chunk.
     */
    public static class ProgressResponseBody extends ResponseBody {
        private Object mTag;
        //实际的待包装响应体
        private ResponseBody mSource;
        //进度回调接口
        private ProgressScheduler mListener;
        //包装完成的BufferedSource
        private BufferedSource mBufferedSource;

        /**
         * Forwarded to the scheduler as its isNotModifyOrNew flag; it is true when the response
         * had no cache response.
         */
        private boolean mIsNotCache;
        /**
         * When true, postProcess reports nothing at all.
         */
        private boolean mIsNotModify;

        public ProgressResponseBody(Object tag, ResponseBody responseBody, boolean isNotCache,
                                    boolean isNotModify, ProgressScheduler listener) {
            this.mListener = listener;
            this.mIsNotCache = isNotCache;
            this.mSource = responseBody;
            //请求的tag信息
            this.mTag = tag;

            this.mIsNotModify = isNotModify;
        }

        @Override
        public MediaType contentType() {
            return mSource.contentType();
        }

        @Override
        public long contentLength() {
            return mSource.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and reused, so repeated source() calls share one forwarding source and
            // its mDone state.
            if (mBufferedSource == null) {
                //包装完成的BufferedSource
                mBufferedSource = Okio.buffer(convert(mSource.source()));
            }
            return mBufferedSource;
        }

        private Source convert(Source source) {
            return new ForwardingSource(source) {
                private boolean mDone;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    return readFull(sink, byteCount);
                }

                // Loops until the underlying source is exhausted instead of returning after one
                // chunk, so a single read call drains the whole body into the sink and reports
                // progress after every chunk. It then reports done once and returns the total
                // count, or -1 when nothing was left to read.
                public long readFull(Buffer sink, long byteCount) throws IOException {
                    if (mDone) {
                        return -1;
                    }
                    // contentLength is -1 when unknown and is passed on as is. Example: a
                    // 3000-byte body read in chunks of 2048 and 952 reports (2048, 3000, false),
                    // then (3000, 3000, false), then (3000, 3000, true), and returns 3000; the
                    // next read returns -1 because mDone is set.
                    long fullLength = mSource.contentLength();
                    long totalBytesRead = 0L;
                    long bytesRead;
                    while ((bytesRead = super.read(sink, byteCount)) != -1) {
                        totalBytesRead += bytesRead;
                        postProcess(fullLength, totalBytesRead, false);
                    }
                    mDone = true;
                    postProcess(fullLength, totalBytesRead, true);
                    // An empty body still reports done with 0 bytes but returns -1, so the caller
                    // sees end of stream at once.
                    return totalBytesRead == 0 ? -1 : totalBytesRead;
                }

                private void postProcess(long fullLength, long totalBytesRead, boolean isDone) {
                    //回调，如果contentLength()不知道长度，会返回-1
                    if (mListener != null && !mIsNotModify) {
                        // Not-modified responses send no reports, not even done. Their listener is
                        // therefore not removed by the scheduler and is left for cleanup or cancel
                        // to remove.
                        mListener.progress(mTag, totalBytesRead, fullLength, isDone, mIsNotCache);
                    }
                }

            };
        }
    }

    private static boolean isNetworkConnected() {
        return isNetworkConnected(MonetContext.getContext());
    }

    /**
     * Returns true when there is no Context or ConnectivityManager, so an unknown state counts as
     * connected. It returns false only when there is no active network or it is unavailable.
     */
    private static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

                return mNetworkInfo != null ? mNetworkInfo.isAvailable() : false;
            }
        }
        return true;
    }

    /**
     * Installed on the OkHttp client. It logs requests in debug mode, turns failures into typed
     * exceptions and wraps successful bodies for progress.
     */
    public static class ProgressInterceptor implements Interceptor {
        private static final String LOAD_FAIL = ProgressDataFetcher.LOAD_FAIL;
        private ProgressScheduler progressListener;

        public ProgressInterceptor(ProgressScheduler progressListener) {
            this.progressListener = progressListener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (MonetLogger.debug()) {
                StringBuilder builder = new StringBuilder();
                builder.append("URL:").append(request.url());
                printHeaders(builder, request.headers());
                MonetLogger.dd(builder.toString());
            }
            Response originalResponse = null;
            boolean success = false;
            try {
                originalResponse = chain.proceed(request);
                //包装响应体并返回
                boolean isNotCache = originalResponse.cacheResponse() == null;
                // A response counts as not-modified when a cache response exists and it reports
                // the same receive time as the final response.
                boolean isNotModify = !isNotCache && originalResponse.cacheResponse().receivedResponseAtMillis() == originalResponse.receivedResponseAtMillis();
                // The thrown exception carries code, length, message and the not-modify flag. The
                // finally block closes the response because success is still false.
                if (!originalResponse.isSuccessful()) {
                    throw createException(request, originalResponse, isNotModify);
                }
                if (MonetLogger.debug()) {
                    logResult(request, originalResponse, isNotModify);
                }
                // The request tag is passed into the wrapped body so its progress reaches the
                // listener loadData registered under that tag.
                Response result = originalResponse.newBuilder()
                        .body(new ProgressResponseBody(request.tag(), originalResponse.body(), isNotCache, isNotModify, progressListener))
                        .build();
                success = true;
                return result;
            }catch (HttpReqException e) {
                throw e;
            } catch (SocketTimeoutException e) {
                ProgressDataFetcher.sHasConnectError = true;
                String extra = request.url().toString();
                MonetLogger.w(e.getClass().getCanonicalName() + LOAD_FAIL + extra + " " + e.getMessage());
                HttpReqException ex = new HttpReqException(isNetworkConnected(), "连接超时", e);
                ex.setUrl(extra);
                ex.setResponseCode(1010);
                ex.setResponseMessage("加载过程连接超时");
                throw ex;
            } catch (InterruptedIOException e) {
                throw new LoadException("加载过程被中断, Url:" + request.url(), e);
            } catch (IOException e) {
                // Every other I/O error sets the flag, so the next fetch checks the network first.
                ProgressDataFetcher.sHasConnectError = true;
                MonetLogger.w("加载失败 Url:" + request.url(), e);
                throw new HttpReqException(isNetworkConnected(), request.url().toString(), LOAD_FAIL + request.url(), e);
            } finally {
                // the response is only closed when it is not handed on
                if (!success && originalResponse != null) {
                    originalResponse.close();
                }
            }
        }

        @NonNull
        private HttpReqException createException(Request request, Response originalResponse, boolean isNotModify) {
            String extra = request.url().toString();
            HttpReqException ex = new HttpReqException(true, "加载失败：" + extra);
            ex.setUrl(extra);
            ex.setResponseCode(originalResponse.code());
            ex.setResponseLength(originalResponse.body().contentLength());
            ex.setResponseMessage(originalResponse.message());
            ex.setNotModify(isNotModify);
            return ex;
        }

        /**
         * Called only in debug mode. Tags the log with "[Use Cache]" for not-modified responses
         * and notes redirects.
         */
        private void logResult(Request request, Response originalResponse, boolean isNotModify) {
            StringBuilder builder = new StringBuilder();
            builder.append("\nRESPONSE:(").append(originalResponse.code()).append(")");
            if (isNotModify) {
                builder.append("[Use Cache]");
            }
            builder.append('\n');
            if (originalResponse.isRedirect()) {
                builder.append("Redirect: ").append(request.url()).append('\n');
            }
            printHeaders(builder, originalResponse.headers());
            builder.append("Response:[").append(originalResponse.code()).append("]");
            MonetLogger.dd(builder.toString());
        }
    }

    /**
     * Writes one line per header name, with all of that name's values shown as a list.
     */
    private static void printHeaders(StringBuilder builder, Headers headers) {
        for (String name : headers.names()) {
            builder.append("\nHEADER:");
            List<String> values = headers.values(name);
            builder.append(name).append("=").append(values.toString());
        }
    }

    /**
     * Both flags default to true; a null headers map means no extra headers are added.
     */
    static class RequestParams {
        boolean useHttpCache = true;
        boolean ignoreError = true;
        Map<String, String> headers;

        public RequestParams setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public RequestParams setUseHttpCache(boolean useHttpCache) {
            this.useHttpCache = useHttpCache;
            return this;
        }

        public RequestParams setIgnoreError(boolean ignoreError) {
            this.ignoreError = ignoreError;
            return this;
        }
    }
}
