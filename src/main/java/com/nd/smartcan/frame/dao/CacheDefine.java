package com.nd.smartcan.frame.dao;

import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pieces of the cached data access: the listeners that receive cache and server data, and the
 * data layers (one request definition plus its bound parameters) that {@link CacheDao} runs.
 */
public final class CacheDefine {
    private static final String TAG = "CacheDefine";
    private static volatile Handler sMainHandler;

    private CacheDefine() {
    }

    /**
     * Receives one entity: first from the cache (with whether it expired), then from the server.
     */
    public interface IDataRetrieveListener<T> {
        void onCacheDataRetrieve(T data, boolean expired);

        void onServerDataRetrieve(T data);

        void onException(Exception e);

        void done();

        /**
         * The handler the callbacks run on; null means the main thread.
         */
        Handler getCallBackLooperHandler();
    }

    /**
     * Receives a list (and the answer's other, "global" fields): from the cache, then the server.
     */
    public interface IListDataRetrieveListener<T> {
        void onCacheDataRetrieve(List<T> data, Map<String, Object> global, boolean expired);

        void onServerDataRetrieve(List<T> data, Map<String, Object> global);

        void onException(Exception e);

        void done();

        Handler getCallBackLooperHandler();
    }

    static Handler handlerOf(Handler handler) {
        if (handler != null) {
            return handler;
        }
        if (sMainHandler == null) {
            synchronized (CacheDefine.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /**
     * A request definition with its bound parameters and options ("_maf_header": extra headers).
     */
    abstract static class BaseDataLayer<T> {
        final CacheDao<T> mDao;
        final DataSourceDefine mDefine;
        final IDataLayer mDataLayer;
        Map<String, Object> mOptions;

        BaseDataLayer(CacheDao<T> dao, DataSourceDefine define, IDataLayer dataLayer) {
            mDao = dao;
            mDefine = define;
            mDataLayer = dataLayer;
        }

        /**
         * The underlying data layer, on which parameters can be bound.
         */
        public IDataLayer getDataLayer() {
            return mDataLayer;
        }

        public DataSourceDefine getDefine() {
            return mDefine;
        }

        /**
         * Forgets the bound parameters and options.
         */
        public void reset() {
            mDataLayer.getParams().clear();
            mOptions = null;
        }

        /**
         * Binds every entry of the map.
         */
        public void applyParam(Map<String, Object> param) {
            if (param != null) {
                for (Map.Entry<String, Object> e : param.entrySet()) {
                    mDataLayer.bindParam(e.getKey(), e.getValue());
                }
            }
        }

        public void setOptions(Map<String, Object> options) {
            mOptions = options;
        }

        public Map<String, Object> getOptions() {
            return mOptions;
        }

        Map<String, Object> params() {
            return new HashMap<String, Object>(mDataLayer.getParams());
        }

        static void post(Handler handler, Runnable runnable) {
            handlerOf(handler).post(runnable);
        }

        static void background(Runnable runnable) {
            Thread thread = new Thread(runnable, "maf-cachedao");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Data layer of a detail request (one entity).
     */
    public static class DetailDataLayer<T> extends BaseDataLayer<T> {

        public DetailDataLayer(CacheDao<T> dao, DataSourceDefine define, IDataLayer dataLayer) {
            super(dao, define, dataLayer);
        }

        /**
         * The entity: a fresh cached copy unless forceNet, otherwise from the server (then cached).
         */
        public T get(boolean forceNet) throws com.nd.smartcan.frame.exception.DaoException {
            return mDao.getDetail(this, params(), forceNet, mOptions);
        }

        /**
         * Same as {@link #get(boolean)}.
         */
        public T retrieveData(boolean forceNet) throws com.nd.smartcan.frame.exception.DaoException {
            return get(forceNet);
        }

        /**
         * In the background: the cached copy (if any) goes to onCacheDataRetrieve; unless it is
         * fresh and forceNet is false, the server's answer then goes to onServerDataRetrieve; done()
         * comes last.
         */
        public void retrieveDataAsync(final IDataRetrieveListener<T> listener, final boolean forceNet) {
            final Map<String, Object> params = params();
            final Map<String, Object> options = mOptions;
            background(new Runnable() {
                @Override
                public void run() {
                    final Handler handler = listener == null ? null : listener.getCallBackLooperHandler();
                    try {
                        final CacheDao.CacheResult<T> cached = mDao.getDetailFromCache(DetailDataLayer.this, params);
                        if (cached != null && listener != null) {
                            post(handler, new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCacheDataRetrieve(cached.data, cached.expired);
                                }
                            });
                        }
                        if (forceNet || cached == null || cached.expired) {
                            final T data = mDao.getDetail(DetailDataLayer.this, params, true, options);
                            if (listener != null) {
                                post(handler, new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onServerDataRetrieve(data);
                                    }
                                });
                            }
                        }
                    } catch (final Exception e) {
                        Logger.w(TAG, "retrieveDataAsync: " + e.getMessage());
                        if (listener != null) {
                            post(handler, new Runnable() {
                                @Override
                                public void run() {
                                    listener.onException(e);
                                }
                            });
                        }
                    }
                    if (listener != null) {
                        post(handler, new Runnable() {
                            @Override
                            public void run() {
                                listener.done();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Data layer of a list request ("${__start}" and "${__count}" are the paging macros).
     */
    public static class ListDataLayer<T> extends BaseDataLayer<T> {
        private Map<String, Object> mGlobal;

        public ListDataLayer(CacheDao<T> dao, DataSourceDefine define, IDataLayer dataLayer) {
            super(dao, define, dataLayer);
        }

        /**
         * The answer's fields other than the items, from the last retrieve.
         */
        public Map<String, Object> getGlobal() {
            return mGlobal;
        }

        void setGlobal(Map<String, Object> global) {
            mGlobal = global;
        }

        /**
         * The first page: a fresh cached copy unless forceNet, otherwise from the server.
         */
        public List<T> retrieveData(boolean forceNet) throws com.nd.smartcan.frame.exception.DaoException {
            return mDao.getList(this, params(), forceNet, mOptions);
        }

        /**
         * Like {@link DetailDataLayer#retrieveDataAsync}, for the list.
         */
        public void retrieveDataAsync(final IListDataRetrieveListener<T> listener, final boolean forceNet) {
            final Map<String, Object> params = params();
            final Map<String, Object> options = mOptions;
            background(new Runnable() {
                @Override
                public void run() {
                    final Handler handler = listener == null ? null : listener.getCallBackLooperHandler();
                    try {
                        final CacheDao.CacheResult<List<T>> cached = mDao.getListFromCache(ListDataLayer.this, params);
                        if (cached != null && listener != null) {
                            final Map<String, Object> global = mGlobal;
                            post(handler, new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCacheDataRetrieve(cached.data, global, cached.expired);
                                }
                            });
                        }
                        if (forceNet || cached == null || cached.expired) {
                            final List<T> data = mDao.getList(ListDataLayer.this, params, true, options);
                            final Map<String, Object> global = mGlobal;
                            if (listener != null) {
                                post(handler, new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onServerDataRetrieve(data, global);
                                    }
                                });
                            }
                        }
                    } catch (final Exception e) {
                        Logger.w(TAG, "retrieveDataAsync: " + e.getMessage());
                        if (listener != null) {
                            post(handler, new Runnable() {
                                @Override
                                public void run() {
                                    listener.onException(e);
                                }
                            });
                        }
                    }
                    if (listener != null) {
                        post(handler, new Runnable() {
                            @Override
                            public void run() {
                                listener.done();
                            }
                        });
                    }
                }
            });
        }
    }
}
