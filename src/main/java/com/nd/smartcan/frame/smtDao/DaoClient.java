package com.nd.smartcan.frame.smtDao;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.smtDao.cache.DaoCacheInterceptor;
import com.nd.smartcan.frame.smtDao.cache.QueryCacheInterceptor;
import com.nd.smartcan.frame.smtDao.dataParser.DaoDataParserInterceptor;
import com.nd.smartcan.frame.smtDao.network.DaoNetWorkInterceptor;
import com.nd.smartcan.frame.smtDao.preprocess.DaoPreProcessInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs {@link DaoRequest}s: each call passes the request through the application's interceptors,
 * then the built-in ones: pre-processing (bind arguments), cache query, cache save, data parsing
 * and finally the network.
 */
public final class DaoClient implements ICall.Factory {
    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    private final List<IDaoInterceptor> mInterceptors;
    private final long mConnectTimeoutMillis;
    private final long mReadTimeoutMillis;
    private final long mWriteTimeoutMillis;
    private final int mMaxRetryTime;
    private final boolean mRetryOnConnectionFailure;
    private final boolean mAsyncSaveCache;
    private final Executor mExecutor;

    private DaoClient(Builder b) {
        mInterceptors = Collections.unmodifiableList(new ArrayList<IDaoInterceptor>(b.interceptors));
        mConnectTimeoutMillis = b.connectTimeoutMillis;
        mReadTimeoutMillis = b.readTimeoutMillis;
        mWriteTimeoutMillis = b.writeTimeoutMillis;
        mMaxRetryTime = b.maxRetryTime;
        mRetryOnConnectionFailure = b.retryOnConnectionFailure;
        mAsyncSaveCache = b.asyncSaveCache;
        mExecutor = b.executor != null ? b.executor : DEFAULT_EXECUTOR;
    }

    @Override
    public ICall newCall(DaoRequest daoRequest) {
        return new RealCall(daoRequest);
    }

    private List<IDaoInterceptor> chainOf() {
        List<IDaoInterceptor> all = new ArrayList<IDaoInterceptor>(mInterceptors);
        all.add(new DaoPreProcessInterceptor());
        all.add(new QueryCacheInterceptor());
        all.add(new DaoCacheInterceptor());
        all.add(new DaoDataParserInterceptor());
        all.add(new DaoNetWorkInterceptor());
        return all;
    }

    /**
     * One run of a request.
     */
    private final class RealCall implements ICall {
        private final DaoRequest mRequest;
        private volatile boolean mExecuted;

        RealCall(DaoRequest request) {
            mRequest = request;
        }

        @Override
        public DaoRequest request() {
            return mRequest;
        }

        @Override
        public DaoResponse execute() throws ResourceException {
            synchronized (this) {
                if (mExecuted) {
                    throw new IllegalStateException("Already Executed");
                }
                mExecuted = true;
            }
            return new RealChain(chainOf(), 0, mRequest, this).process(mRequest);
        }

        @Override
        public boolean isAsyncSaveCache() {
            return mAsyncSaveCache;
        }

        @Override
        public boolean isExecuted() {
            return mExecuted;
        }

        @Override
        public Executor getSelfExecutor() {
            return mExecutor;
        }

        @Override
        public ICall clone() {
            return new RealCall(mRequest);
        }
    }

    /**
     * The rest of the interceptors from one position.
     */
    private final class RealChain implements IDaoInterceptor.IDaoChain {
        private final List<IDaoInterceptor> mChain;
        private final int mIndex;
        private final DaoRequest mRequest;
        private final ICall mCall;

        RealChain(List<IDaoInterceptor> chain, int index, DaoRequest request, ICall call) {
            mChain = chain;
            mIndex = index;
            mRequest = request;
            mCall = call;
        }

        @Override
        public DaoRequest request() {
            return mRequest;
        }

        @Override
        public long connectTimeoutMillis() {
            return mConnectTimeoutMillis;
        }

        @Override
        public int maxRetryTime() {
            return mMaxRetryTime;
        }

        @Override
        public long readTimeoutMillis() {
            return mReadTimeoutMillis;
        }

        @Override
        public long writeTimeoutMillis() {
            return mWriteTimeoutMillis;
        }

        @Override
        public boolean retryOnConnectionFailure() {
            return mRetryOnConnectionFailure;
        }

        @Override
        public DaoResponse process(DaoRequest request) throws ResourceException {
            if (mIndex >= mChain.size()) {
                throw new IllegalStateException("no interceptor answered the request");
            }
            RealChain next = new RealChain(mChain, mIndex + 1, request, mCall);
            return mChain.get(mIndex).intercept(next);
        }

        @Override
        public ICall call() {
            return mCall;
        }
    }

    /**
     * Settings of a {@link DaoClient}.
     */
    public static final class Builder {
        private final List<IDaoInterceptor> interceptors = new ArrayList<IDaoInterceptor>();
        private long connectTimeoutMillis = 10000;
        private long readTimeoutMillis = 10000;
        private long writeTimeoutMillis = 10000;
        private int maxRetryTime = 1;
        private boolean retryOnConnectionFailure = true;
        private boolean asyncSaveCache;
        private Executor executor;

        /**
         * Adds an interceptor that runs before the built-in ones.
         */
        public Builder addInterceptor(IDaoInterceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public Builder connectTimeoutMillis(long value) {
            connectTimeoutMillis = value;
            return this;
        }

        public Builder readTimeoutMillis(long value) {
            readTimeoutMillis = value;
            return this;
        }

        public Builder writeTimeoutMillis(long value) {
            writeTimeoutMillis = value;
            return this;
        }

        public Builder maxRetryTime(int value) {
            maxRetryTime = value;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean value) {
            retryOnConnectionFailure = value;
            return this;
        }

        /**
         * True to save answers into the cache on the executor instead of the calling thread.
         */
        public Builder asyncSaveCache(boolean value) {
            asyncSaveCache = value;
            return this;
        }

        public Builder executor(Executor value) {
            executor = value;
            return this;
        }

        public DaoClient build() {
            return new DaoClient(this);
        }
    }
}
