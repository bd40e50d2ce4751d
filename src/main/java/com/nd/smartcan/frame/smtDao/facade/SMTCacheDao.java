/*
 * Provides an abstract, cache-backed data access layer for one entity type T, which a subclass
 * fixes through its generic superclass and a resource URL. A base DaoRequest is built once at
 * construction; every read or write copies it, adds per-call params, extended info, a cache mode
 * and a network flag, and runs it through a DaoClient. Reads use the cached rows from the response
 * when present, otherwise the server rows, and map them into T. List reads also keep the last list
 * request, page number and last sequence, which nextPage builds on, so list must run before
 * nextPage. Writes always go to the network, while the cache helpers read or clear a BusinessCache
 * opened on the database name from the base request.
 */
package com.nd.smartcan.frame.smtDao.facade;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.tools.PojoConverter;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.smtDao.DaoClient;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.cache.BusinessCache;
import com.nd.smartcan.frame.smtDao.cache.IDataRetrieveListener;
import com.nd.smartcan.frame.smtDao.cache.IListDataRetrieveListener;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 具备缓存功能的数据DAO
 *
 * 子类需实现getUrl()，返回资源的请求地址
 */
public abstract class SMTCacheDao<T> {

    /**
     * Log tag for the warnings and errors written by this class.
     */
    private static final String TAG = SMTCacheDao.class.getSimpleName();

    /**
     * Value of "_last_seq" from the most recent list or page response, sent as "lastSeq" with the
     * next page request; it holds "" before any list call and when the response carries no such
     * field.
     */
    private String mLastSeq = "";
    /**
     * Current page number, seeded from the "page" extended info by list and raised by one on each
     * nextPage call.
     */
    private int mPage;
    /**
     * Base request template built at construction; only the constructors assign it, and each call
     * works on a copy from newBuilder.
     */
    private DaoRequest mRequest;
    /**
     * Last list or page request; it stays null until a list call, and nextPage replaces it with a
     * copy carrying the next page number.
     */
    private DaoRequest mListRequest;
    /**
     * Local store for list and detail caches, opened with the dbName taken from the base request's
     * extended info.
     */
    private BusinessCache mBusinessCache;

    /**
     * 子类必须实现此方法
     * @return 返回必要的url
     */
    protected abstract String getUrl();

    /**
     * @param context  上下文
     * @param name     实体名称，为空时采用实体的类名
     * @param ns       实体的命名空间，为空时采用实体的包名
     * @param keyField 关键字段
     */
    protected SMTCacheDao(@NonNull Context context, String name, String ns, @NonNull String keyField) {
        // Blank name and ns are filled in by init from the entity class, and the uniqKey passed on
        // is empty.
        init(context, name, ns, keyField);
    }


    /**
     * @param context  上下文
     * @param keyField 关键字段
     * @param uniqKey  唯一标识
     */
    protected SMTCacheDao(@NonNull Context context, @NonNull String keyField, String uniqKey) {
        // Name and namespace are both derived from the entity class; uniqKey is handed to the
        // DaoRequest builder unchanged.
        init(context, null, null, keyField, uniqKey);
    }

    /**
     * @param context  上下文
     * @param keyField 关键字段
     */
    protected SMTCacheDao(@NonNull Context context,  @NonNull String keyField) {
        init(context, null, null, keyField);
    }

    /**
     * @param daoRequest 你可以直接传递一个daoRequest
     */
    protected SMTCacheDao(@NonNull DaoRequest daoRequest){
        // This constructor skips init, so getUrl and getDefaultExpireSecond are never applied; the
        // URL and expiry come from the given request as it stands.
        mRequest = daoRequest;
        // getDbName reads mRequest, so mRequest must be assigned before this line.
        mBusinessCache = new BusinessCache(mRequest.context(), getDbName());
        // 保留对ImAppFix的引用，该分支永不执行
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Runs during superclass construction, so the overridable getUrl and getDefaultExpireSecond
     * are called before any subclass field initializers have run and must not depend on them.
     */
    private void init(Context context, String name, String ns, String keyField,  String uniqKey) {
        // A blank name falls back to the entity's simple class name. A blank namespace is derived
        // from the entity's package, whether or not a name was given.
        if(name == null || TextUtils.isEmpty(name.trim())) {
            name = getEntityClass().getSimpleName();
        }
        // For an entity a.b.Item with a blank ns, the namespace becomes "a_b"; a class with no
        // package uses the resolved name instead.
        if(ns == null || TextUtils.isEmpty(ns.trim())) {
            Class<T> cl = getEntityClass();
            if(cl.getPackage() != null) {
                ns = cl.getPackage().getName().replace(".", "_");
            } else {
                ns = name;
            }
        }
        // The built request must exist before the cache is created, because getDbName reads its
        // extended info.
        mRequest = new DaoRequest.Builder(context, name, ns, keyField, uniqKey).expireSecond(getDefaultExpireSecond()).url(getUrl()).build();
        mBusinessCache = new BusinessCache(context, getDbName());
    }

    private void init(Context context, String name, String ns, String keyField) {
        init(context, name, ns, keyField, "");
    }

    /**
     * 返回生成DAO时构建的httpRequest
     * @return
     */
    public DaoRequest getDaoRequest() {
        // Returns the base template, not a request that includes per-call params.
        return mRequest;
    }

    /**
     * 缓存失效时间，子类可以重写该方法改变默认的缓存有效时间
     * @return 返回缓存失效时间
     */
    public int getDefaultExpireSecond() {
        // Read once by init when the base request is built, so an override changes the expiry of
        // requests built after construction only through that template.
        return 0;
    }

    //----------------------------------同步网络请求的操作------------------------------------------------
    /**
     * 该方法采用基于URL+getDefaultExpireSecond()的缓存策略（如{@link SMTCacheDao#getDefaultExpireSecond()}）
     *
     * @return 返回单个实体结果
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public T get() throws DaoException {
        // Uses a fresh client and no extra params, and lets the cache answer.
        return get(new DaoClient.Builder().build(), null, null, false);
    }

    /**
     * @param daoClient client
     * @param request
     * @param extendInfo 扩展信息
     * @param isNetwork 是否访问网络，如果为true，则会忽略缓存强制访问网络；否则会根据缓存机制处理
     * @return 返回单个实体结果
     * @throws DaoException
     */
    public T get(@NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo, boolean isNetwork) throws DaoException {
        try {
            // Each call builds its own copy of the base request in detail mode; mRequest itself is
            // left untouched.
            DaoRequest req = getDaoRequest(request, extendInfo, isNetwork, "detail_mode");
            DaoResponse response = daoClient.newCall(req).execute();
            List<Map<String, Object>> list;
            // Cached rows win when the response has them; otherwise the server rows are read under
            // the list key named in extendInfo.
            if(response.getCacheListResult() == null){
                list = response.getListResult(true, DaoUtils.getListKeyFromExtendInfo(extendInfo));
            }else{
                list = response.getCacheListResult();
            }
            // Exactly one row is required: an empty list, a null list or, say, two rows all give
            // null rather than an error.
            if (list != null && list.size() == 1) {
                Map<String, Object> map = list.get(0);
                return PojoConverter.map2pojo(map, getEntityClass());
            } else {
                return null;
            }
        } catch (ResourceException e) {
            // ResourceException from the call or from reading the result is wrapped, so callers
            // see only DaoException.
            throw new DaoException(e);
        }
    }

    //----------------------------------异步回调网络请求的操作------------------------------------------------

    /**
     * 该方法采用基于URL+getDefaultExpireSecond()的缓存策略（如{@link SMTCacheDao#getDefaultExpireSecond()}）
     *
     * 结果为缓存数据或服务器数据，详情请参考{@link IDataRetrieveListener}
     *
     * @param listener 接口回调对象
     */
    public void get(@NonNull IDataRetrieveListener<T> listener) {
        get(listener, new DaoClient.Builder().build(), null, null, false);
    }

    /**
     * 结果为缓存数据或服务器数据，详情请参考{@link IDataRetrieveListener}
     *
     * @param listener 接口回调对象
     * @param daoClient dao客户端
     * @param request 每次独立请求自定义参数
     * @param extendInfo 每次独立请求自定义扩展参数
     * @param isNetwork 是否访问网络，如果为true，则会忽略缓存强制访问网络；否则会根据缓存机制处理
     */
    public void get(@NonNull final IDataRetrieveListener<T> listener, @NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo, boolean isNetwork) {
        // The request runs synchronously on the calling thread; only the delivery of callbacks
        // moves to the listener's Handler when it provides one.
        final T model;
        final DaoResponse response;
        final Handler handler = listener.getCallBackLooperHandler();
        try {
            DaoRequest req = getDaoRequest(request, extendInfo, isNetwork, "detail_mode");
            response = daoClient.newCall(req).execute();
            // Starts as true and becomes false only when the response has no cached rows, which
            // picks the cache callback or the server callback below.
            boolean isFromCache = true;
            List<Map<String, Object>> list = response.getCacheListResult();
            if(list == null) {
                list = response.getListResult(true, DaoUtils.getListKeyFromExtendInfo(extendInfo));
                isFromCache = false;
            }
            // When the result is not exactly one row, no data callback fires and the listener
            // receives only done.
            if (list != null && list.size() == 1) {
                Map<String, Object> map = list.get(0);
                model = PojoConverter.map2pojo(map, getEntityClass());
                if(isFromCache) {
                    if(handler != null) {
                        handler.post(new Runnable() {
                            {
                                if(Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void run() {
                                // model and response are final locals, so the posted Runnable can
                                // read them after this method returns.
                                listener.onCacheDataRetrieve(model, response.isCacheExpire());
                            }
                        });
                    } else {
                        listener.onCacheDataRetrieve(model, response.isCacheExpire());
                    }
                } else {
                    if(handler != null) {
                        handler.post(new Runnable() {
                            {
                                if(Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void run() {
                                listener.onServerDataRetrieve(model);
                            }
                        });
                    } else {
                        listener.onServerDataRetrieve(model);
                    }
                }
            }
        } catch (final ResourceException e) {
            // The exception is delivered the same way as data: posted to the handler if there is
            // one, otherwise called inline.
            if(handler != null) {
                handler.post(new Runnable() {
                    {
                        if(Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        listener.onException(e);
                    }
                });
            } else {
                listener.onException(e);
            }
        } finally {
            // done runs in every case through finally; when a handler is used it is posted after
            // any data or exception callback, so it arrives after them on that handler.
            if(handler != null) {
                handler.post(new Runnable() {
                    {
                        if(Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        listener.done();
                    }
                });
            } else {
                listener.done();
            }
        }
    }

    //-------------------------------同步网络请求返回数据列表的操作--------------------------------------------------------------
    /**
     * 获取实体列表，根据缓存机制返回缓存数据或服务器数据
     *
     * @return 实体列表
     * @throws DaoException
     */
    public List<T> list() throws DaoException {
        // Uses a fresh client with no extra params or extended info and allows the cache.
        return list(new DaoClient.Builder().build(), null, null, false);
    }

    /**
     * 获取实体列表，根据缓存机制返回缓存数据或服务器数据
     *
     * @param daoClient
     * @param request
     * @param extendInfo
     * @param isNetwork 是否访问网络，如果为true，则会忽略缓存强制访问网络；否则会根据缓存机制处理
     * @return 实体列表
     * @throws DaoException
     */
    public List<T> list(@NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo , boolean isNetwork) throws DaoException {
        try {
            // Stored in mListRequest, along with mPage and mLastSeq below, so that a later
            // nextPage continues from this query.
            mListRequest = getDaoRequest(request, extendInfo, isNetwork, "list_mode");
            // A missing or empty "page" entry starts the paging at 0.
            mPage = getPage(extendInfo);
            DaoResponse response = daoClient.newCall(mListRequest).execute();
            // Updated before the result is read, so it reflects this response even when the cached
            // rows are used.
            mLastSeq = getLastSeq(response);
            List<Map<String, Object>> list;
            if (response.getCacheListResult() == null) {
                list = response.getListResult(true, DaoUtils.getListKeyFromExtendInfo(extendInfo));
            } else {
                list = response.getCacheListResult();
            }
            // A null list becomes an empty list rather than null.
            return convertList(list);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
    //--------------------------异步回调获取数据列表的操作----------------------------------------------------------------------

    /**
     * 获取实体列表，通过监听器回调结果
     *
     * @param listener 数据抓取监听器
     */
    public void list(@NonNull IListDataRetrieveListener<T> listener) {
        list(listener, new DaoClient.Builder().build(), null, null, false);
    }

    /**
     * 获取实体列表，通过监听器回调结果
     *
     * @param listener 数据抓取监听器
     * @param daoClient dao客户端
     * @param request 发送请求的httpHeader
     * @param extendInfo
     * @param isNetwork 是否访问网络，如果为true，则会忽略缓存强制访问网络；否则会根据缓存机制处理
     */
    public void list(@NonNull IListDataRetrieveListener<T> listener, @NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo, boolean isNetwork) {
        // Paging state is stored before the request runs, so nextPage can follow even when this
        // call throws inside asyncExecute.
        mListRequest = getDaoRequest(request, extendInfo, isNetwork, "list_mode");
        mPage = getPage(extendInfo);
        asyncExecute(listener, daoClient);
    }

    /**
     * Runs the next page with a fresh default client.
     */
    public List<T> nextPage() throws DaoException {
        return nextPage(new DaoClient.Builder().build());
    }
    /**
     * 获取下一页数据，需先调用list
     *
     * @param daoClient dao客户端
     * @return 实体列表
     * @throws DaoException
     */
    public List<T> nextPage(@NonNull DaoClient daoClient) throws DaoException {
        try {
            List<Map<String, Object>> list;
            // Returns null rather than throwing when list has not been called on this instance.
            if(mListRequest == null) {
                Logger.e(TAG, "you must call list before nextPage");
                return null;
            } else {
                // From a list at page 0, the first call sends "__page"="1" and extended info page
                // "1" together with the last sequence received.
                mPage++;
                mListRequest = mListRequest.newBuilder().param("__page", mPage + "").extendInfo("page", mPage + "").
                        extendInfo("lastSeq", mLastSeq).build();
            }
            DaoResponse response = daoClient.newCall(mListRequest).execute();
            mLastSeq = getLastSeq(response);
            if (response.getCacheListResult() == null) {
                // Unlike list, the server rows here are read without a list key from extended
                // info.
                list = response.getListResult(true);
            } else {
                list = response.getCacheListResult();
            }
            return convertList(list);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    //--------------------------异步回调获取下一页操作----------------------------------------------------------------------
    /**
     * 获取下一页数据，需先调用list
     *
     * @param listener 数据抓取监听器
     */
    public void nextPage(@NonNull IListDataRetrieveListener<T> listener) {
        nextPage(listener, new DaoClient.Builder().build());
    }

    /**
     * 获取下一页数据，需先调用list
     *
     * @param listener 数据抓取监听器
     * @param daoClient dao客户端
     */
    public void nextPage(@NonNull IListDataRetrieveListener<T> listener, @NonNull DaoClient daoClient)  {
        // Without a prior list call only an error is logged, and the listener gets no callback,
        // not even done.
        if(mListRequest == null) {
            Logger.e(TAG, "you must call list before nextPage");
        } else {
            // Increments the page and rebuilds the stored request before asyncExecute sends it, so
            // the counter moves on even if that call fails.
            mPage++;
            mListRequest = mListRequest.newBuilder().param("__page", mPage + "").extendInfo("page", mPage + "").
                    extendInfo("lastSeq", mLastSeq).build();
            asyncExecute(listener, daoClient);
        }
    }

    //--------------------------新增操作-----------------------------------------------------------------------------------
    public String post(@NonNull JSONObject bodyArgs) throws DaoException {
        // Uses a fresh client with no params or extended info; the result is mapped to String.
        return post(bodyArgs, new DaoClient.Builder().build(), null, null);
    }

    /**
     * Same as the String variant, but the first result row is mapped to returnClazz.
     */
    public <R> R post(@NonNull JSONObject bodyArgs, @NonNull Class<R> returnClazz) throws DaoException {
        return post(bodyArgs, returnClazz, new DaoClient.Builder().build(), null, null);
    }

    /**
     * 根据具体的资源信息进行创建相关数据
     * @param bodyArgs 请求的内容
     * @param daoClient http客户端
     * @param request 请求头信息
     * @param extendInfo 扩展信息
     * @return 返回服务器端的结果
     * @throws DaoException
     */
    public String post(@NonNull JSONObject bodyArgs, @NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo) throws DaoException {
        // The String overloads of post, put, patch and delete all delegate to the generic form
        // with String.class.
        return post(bodyArgs, String.class, daoClient, request, extendInfo);
    }

    public <R> R post(@NonNull JSONObject bodyArgs, @NonNull Class<R> returnClazz, @NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo) throws DaoException {
        // All writes share execute, which always bypasses the cache.
        return execute(bodyArgs, returnClazz, daoClient, "POST", request, extendInfo);
    }

    //---------------------修改操作----------------------------------------------------------------------------------
    public String put(@NonNull JSONObject bodyArgs) throws DaoException {
        return put(bodyArgs, new DaoClient.Builder().build(), null, null);
    }

    public <R> R put(@NonNull JSONObject bodyArgs, @NonNull Class<R> returnClazz) throws DaoException {
        return put(bodyArgs, returnClazz, new DaoClient.Builder().build(), null, null);
    }

    /**
     * 根据id或者相关业务条件进行数据的更新
     * @param bodyArgs 请求的内容
     * @param daoClient http客户端
     * @param request 请求头信息
     * @param extendInfo 扩展信息
     * @return 返回服务器端的结果
     * @throws DaoException
     */
    public String put(@NonNull JSONObject bodyArgs, @NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo) throws DaoException {
        return put(bodyArgs, String.class, daoClient, request, extendInfo);
    }

    public <R> R put(@NonNull JSONObject bodyArgs, @NonNull Class<R> returnClazz, @NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo) throws DaoException {
        // Same path as post, with the body sent as a PUT.
        return execute(bodyArgs, returnClazz, daoClient, "PUT", request, extendInfo);
    }

    //------------------------------------------更新操作-----------------------------------------------------------
    public String patch(@NonNull JSONObject bodyArgs) throws DaoException {
        return patch(bodyArgs, new DaoClient.Builder().build(), null, null);
    }

    public <R> R patch(@NonNull JSONObject bodyArgs, @NonNull Class<R> returnClazz) throws DaoException {
        return patch(bodyArgs, returnClazz, new DaoClient.Builder().build(), null, null);
    }

    /**
     * 根据id或者相关业务条件更新部分数据
     * @param bodyArgs 请求的内容
     * @param daoClient http客户端
     * @param request 请求头信息
     * @param extendInfo 扩展信息
     * @return 返回服务器端的结果
     * @throws DaoException
     */
    public String patch(@NonNull JSONObject bodyArgs, @NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo) throws DaoException {
        return patch(bodyArgs, String.class, daoClient, request, extendInfo);
    }

    public <R> R patch(@NonNull JSONObject bodyArgs, @NonNull Class<R> returnClazz, @NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo) throws DaoException {
        // Same path as post, with the body sent as a PATCH.
        return execute(bodyArgs, returnClazz, daoClient, "PATCH", request, extendInfo);
    }

    //--------------------删除操作---------------------------------------------------------------
    public String delete() throws DaoException {
        // A null body makes execute send a DELETE without a body.
        return delete(null, new DaoClient.Builder().build(), null, null);
    }

    public String delete(JSONObject bodyArgs) throws DaoException {
        return delete(bodyArgs, new DaoClient.Builder().build(), null, null);
    }

    public <R> R delete(@NonNull Class<R> returnClazz) throws DaoException {
        return delete(null, returnClazz, new DaoClient.Builder().build(), null, null);
    }

    public <R> R delete(JSONObject bodyArgs, @NonNull Class<R> returnClazz) throws DaoException {
        return delete(bodyArgs, returnClazz, new DaoClient.Builder().build(), null, null);
    }

    /**
     * 根据id或者相关业务条件进行数据的删除
     * @param bodyArgs 请求内容
     * @param daoClient http客户端
     * @param request 请求头信息
     * @param extendInfo 扩展信息
     * @return 返回服务器结果
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public String delete(JSONObject bodyArgs, @NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo) throws DaoException {
        return delete(bodyArgs, String.class, daoClient, request, extendInfo);
    }

    public <R> R delete(JSONObject bodyArgs, @NonNull Class<R> returnClazz, @NonNull DaoClient daoClient, DaoHeader request, DaoHeader extendInfo) throws DaoException {
        // bodyArgs may be null here, unlike post, put and patch.
        return execute(bodyArgs, returnClazz, daoClient, "DELETE", request, extendInfo);
    }


    //--------------------列表缓存相关操作---------------------------------------------------------------

    /**
     * 删除列表缓存中的所有数据
     */
    public void clearListCache() {
        // The table name depends on namespace, name and the language flag of the base request, so
        // it matches the table used by list caching for the same DAO.
        String tableName = DaoUtils.getTableName(mRequest.ns(), mRequest.name(), mRequest.languageSensitive());
        mBusinessCache.deleteListCache(0, mRequest.ns(), mRequest.name(), tableName);
    }

    /**
     * 获取整个列表缓存
     *
     * @return 实体列表
     */
    public List<T> searchListCache() {
        // The page size defaults to 100 before any list call has been made.
        int pageSize = 100;
        if(mListRequest != null) {
            // When a list request exists, its "pageSize" extended info is parsed, with 100 as the
            // fallback value passed in.
            pageSize = StringUtils.parseStringToInt(mListRequest.extendInfo().get("pageSize"), 100);
        }
        // Reads page 0 with no selection, so at most one page of pageSize rows comes back.
        return searchListCache(null, 0, pageSize);
    }

    /**
     * @param selection 查询where条件，语句不带where关键字
     * @param page 指定获取的缓存部分数据的请求页，从0开始
     * @param pageSize 页大小
     * @return 返回当前缓存的部分数据
     */
    public List<T> searchListCache(String selection, int page, int pageSize) {
        String tableName = DaoUtils.getTableName(mRequest.ns(), mRequest.name(), mRequest.languageSensitive());
        String userId = null;
        if(mListRequest != null) {
            // The member id is taken only from the last list request, so before list is called the
            // lookup runs with a null userId.
            userId = mListRequest.extendInfo().get("member_id");
        }
        // Rows found in the cache are converted with the same mapping as network results.
        List<Map<String, Object>> data = mBusinessCache.searchListCache(tableName, page, pageSize, selection, true, userId);
        return convertList(data);
    }

    /**
     * 快速化查询
     * @param projection
     * @param selection
     * @return
     */
    public String searchListCacheField(@NonNull String projection, String selection) {
        // Uses the same table and member id as searchListCache, so both look at the same rows.
        String tableName = DaoUtils.getTableName(mRequest.ns(), mRequest.name(), mRequest.languageSensitive());
        String userId = null;
        if(mListRequest != null) {
            userId = mListRequest.extendInfo().get("member_id");
        }
        // Returns the raw projected value as a string, not an entity.
        return mBusinessCache.listCacheField(tableName, projection, selection, true, userId);
    }

    /**
     * 获取list缓存中数据的个数
     *
     * @return 请求缓存的个数
     */
    public int searchCountForListCache(String selection) {
        // Asks the cache for the "count(*)" projection under the given selection.
        String str = searchListCacheField("count(" + "*)", selection);
        // A null or empty result counts as 0; any other value must parse as an int.
        return TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
    }

    //--------------------详情（单个资源）缓存相关操作----------------------------------------------------------------------------

    /**
     * 删除所有get操作产生的详情缓存
     */
    public void clearDetailCache() {
        // Clears detail caches by namespace and name of the base request.
        mBusinessCache.deleteDetailCache(0, mRequest.ns(), mRequest.name());
    }

    /**
     * 获取get操作所缓存的数据
     * @param param 你可以通过param设置一个特定的请求头来唯一标记当前查询详情的请求
     * @return 返回相应的缓存数据，如果取不到则返回null
     */
    public T getDetailCache(DaoHeader param) {
        // Without a param the lookup key comes from the base request itself.
        DaoRequest request = mRequest;
        if(param != null) {
            // The param entries are merged into a copy, so mRequest stays unchanged.
            request = mRequest.newBuilder().params(param).build();
        }
        // The key is derived from the whole request plus the bind map from DaoUtils.
        String key = DaoUtils.generateUniqueKey(request, DaoUtils.getBindMap());
        // The generated key goes in as httpRequestSar, with "0" as the key argument.
        return getDetailCache(key, "0");
    }


    /**
     * 返回详情缓存
     * @param key 缓存的key
     * @return
     */
    public T getDetailCache(String key) {
        // Passes the given key with a null httpRequestSar.
        return getDetailCache(null, key);
    }

    /**
     * 返回详情缓存
     * @param keyList
     * @return
     */
    public List<T> getDetailCacheList(List<String> keyList) {
        // Detail lookups take the member id from the base request, unlike list lookups, which take
        // it from the last list request.
        String userId = mRequest.extendInfo().get("member_id");
        // Reads the "data" field of each stored detail entry for the given keys.
        List<String> list = mBusinessCache.detailCacheFieldList("data", mRequest.ns(), mRequest.name(), keyList, userId);
        List<T> result = new ArrayList<T>();
        // Each entry goes through getT, so an empty or unparsable entry adds a null element rather
        // than being skipped.
        for(String str : list) {
            result.add(getT(str));
        }
        return result;
    }


    public boolean getSampled() {
        // These getters expose the tracing values held by the base request.
        return mRequest.sampled();
    }
    public String getTraceId() {
        return mRequest.traceId();
    }
    public String getSpanId() {
        return mRequest.spanId();
    }
    /**
     * Returns null when the cache has no "data" value for the lookup or when it cannot be parsed.
     */
    private T getDetailCache(String httpRequestSar, String key) {
        String userId = mRequest.extendInfo().get("member_id");
        String result = mBusinessCache.detailCacheField("data",
                httpRequestSar, mRequest.ns(), mRequest.name(), key, userId);
        // Parsing is delegated to getT, which handles null and empty results.
        return getT(result);

    }

    /**
     * Returns null when there is no extended info or no "dbName" entry in it.
     */
    private String getDbName() {
        String dbName = null;
        DaoHeader extendInfo = mRequest.extendInfo();
        if(extendInfo != null) {
            dbName = extendInfo.get("dbName");
        }
        return dbName;
    }
    //------------------------私有方法---------------------------------------------------------------------------------------------

    /* 获取当前pojo的类型*/
    private Class<T> getEntityClass() {
        // The cast needs the direct superclass to be parameterized, so a raw subclass of
        // SMTCacheDao throws ClassCastException here.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] ptype = type.getActualTypeArguments();
        // Takes the first type argument; it must be a concrete class, because a type variable left
        // open by an intermediate generic subclass fails this cast.
        return ((Class<T>) ptype[0]);
    }

    /* 获取当前请求对像*/
    private DaoRequest getDaoRequest(DaoHeader request, DaoHeader extendInfo, boolean isNetwork, String cacheMode) {
        // Every per-call request starts from a copy of the base template.
        DaoRequest.Builder builder = mRequest.newBuilder();
        if(request != null) {
            // Per-call headers are added as request params on the copy.
            builder = builder.params(request);
        }
        if(extendInfo != null) {
            for(String name : extendInfo.names()) {
                // Each extended info entry is added one by one to the copy.
                builder = builder.addExtendInfo(name, extendInfo.get(name));
            }
        }
        if(cacheMode != null) {
            // A null cacheMode, as passed by execute for writes, leaves the template's cache mode
            // unchanged.
            builder = builder.cacheMode(cacheMode);
        }
        // The network flag is always set, so a false value here also overrides whatever the
        // template held.
        builder = builder.setNetwork(isNetwork);
        return builder.build();
    }

    /* 从缓存的全局数据中获取_last_seq字段 */
    private String getLastSeq(DaoResponse response) {
        if(response != null) {
            // Reads the cached global block; "_last_seq" is taken from there only.
            Map<String, Object> global = response.getCacheGlobal(false);
            if(global != null) {
                Object obj = global.get("_last_seq");
                if (obj != null) {
                    return obj.toString();
                }
            }
        }
        // Any missing response, global block or field yields "".
        return "";
    }

    /* 从扩展信息中获取当前页码 */
    private int getPage(DaoHeader extendInfo) {
        // Defaults to page 0 when extendInfo is null or has no "page" value.
        int page = 0;
        if(extendInfo != null) {
            String str = extendInfo.get("page");
            if(!TextUtils.isEmpty(str)) {
                // The "page" value must be a decimal integer, or Integer.valueOf throws
                // NumberFormatException.
                page = Integer.valueOf(str);
            }
        }
        return page;
    }

    /* 执行列表请求并通过监听器回调结果 */
    private void asyncExecute(@NonNull final IListDataRetrieveListener<T> listener, @NonNull DaoClient daoClient) {
        // Shared by list and nextPage; it always sends mListRequest, so the callers must set that
        // field first.
        final DaoResponse response;
        List<Map<String, Object>> list;
        final Map<String, Object> global;
        final List<T> resultList;
        // A null handler means callbacks run inline on the thread that called list or nextPage.
        final Handler handler = listener.getCallBackLooperHandler();
        try {
            response = daoClient.newCall(mListRequest).execute();
            // Updated before any callback, so a nextPage triggered from a callback already sees
            // the new sequence.
            mLastSeq = getLastSeq(response);
            boolean isFromCache = true;
            // A network request always reports server data, even when the response also holds
            // cached rows.
            if(mListRequest.network()) {
                list = response.getListResult(true);
                isFromCache = false;
            } else {
                list = response.getCacheListResult();
                if(list == null) {
                    list = response.getListResult(true);
                    isFromCache = false;
                }
            }

            // The global block is taken from the same source as the rows, so cache data pairs with
            // the cached global block.
            if(isFromCache) {
                global = response.getCacheGlobal();
            } else {
                global = response.getGlobal();
            }
            // A null list gives an empty result, and the listener is still called with it.
            resultList = new ArrayList<T>();
            if(list != null) {
                Class<T> cls = getEntityClass();
                for(Map<String, Object> map : list) {
                    resultList.add(PojoConverter.map2pojo(map, cls));
                }
            }

            // resultList, global and response are final so the posted Runnables can read them
            // after this method returns.
            if(isFromCache) {
                if(handler != null) {
                    handler.post(new Runnable() {
                        {
                            if(Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            listener.onCacheDataRetrieve(resultList, global, response.isCacheExpire());
                        }
                    });
                } else {
                    listener.onCacheDataRetrieve(resultList, global, response.isCacheExpire());
                }
            } else {
                if(handler != null) {
                    handler.post(new Runnable() {
                        {
                            if(Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            listener.onServerDataRetrieve(resultList, global);
                        }
                    });
                } else {
                    listener.onServerDataRetrieve(resultList, global);
                }
            }
        } catch (final ResourceException e) {
            // Exceptions follow the same handler rule as data.
            if(handler != null) {
                handler.post(new Runnable() {
                    {
                        if(Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        listener.onException(e);
                    }
                });
            } else {
                listener.onException(e);
            }
        } finally {
            // done is sent in every case, after data or exception delivery.
            if(handler != null) {
                handler.post(new Runnable() {
                    {
                        if(Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        listener.done();
                    }
                });
            } else {
                listener.done();
            }
        }
    }

    /* 将list对象转换为相应的pojoList */
    private List<T> convertList(List<Map<String, Object>> list) {
        // Null input gives an empty list, never null.
        List<T> resultList = new ArrayList<T>();
        if (list != null) {
            Class<T> cls = getEntityClass();
            for(Map<String, Object> map : list) {
                resultList.add(PojoConverter.map2pojo(map, cls));
            }
        }
        return resultList;
    }

    /* 将获取到的json转换为实体结果*/
    private T getT(String result) {
        T t = null;
        // A null or empty string skips parsing and returns null.
        if(!TextUtils.isEmpty(result)) {
            try {
                ObjectMapper mapper = Json2Std.getObectMapper();
                // Jackson parses the JSON object into a generic Map before it is mapped into T.
                Map<String, Object> map = mapper.readValue(result, Map.class);
                if(map != null && !map.isEmpty()) {
                    // Only top-level values are inspected: nested maps and lists are passed to
                    // MapHelper, while scalars stay as parsed.
                    Iterator<String> iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        Object value = map.get(iterator.next());
                        if(value instanceof Map) {
                            MapHelper.mapValueLongToString((Map<String, Object>) value);
                        } else if(value instanceof List) {
                            MapHelper.listMapValueLongToString((List<Map<String, Object>>) value);
                        }
                    }
                }
                // The normalized map is converted to the entity class with the same shared mapper.
                t = mapper.convertValue(map, getEntityClass());
            }catch (IOException e) {
                // A parse failure is logged as a warning, and null is returned instead of
                // throwing.
                Logger.w(TAG, "getCache:" + e.getMessage());
            }
        }
        return t;
    }

    /* 执行自定义的操作 */
    private <R> R execute(JSONObject bodyArgs, Class<R> clazz, DaoClient daoClient, String method, DaoHeader request, DaoHeader extendInfo) throws DaoException {
        // Writes always go to the network, and no cache mode is set on the copy.
        DaoRequest req = getDaoRequest(request, extendInfo, true, null);
        // The HTTP verb is chosen by the string passed from the public methods; any other value
        // leaves the request as built above.
        switch (method) {
            case "POST" :
                req = req.newBuilder().post(bodyArgs).build();break;
            case "PUT" :
                req = req.newBuilder().put(bodyArgs).build(); break;
            case "PATCH" :
                req = req.newBuilder().patch(bodyArgs).build();break;
            case "DELETE" :
                if(bodyArgs != null) {
                    req = req.newBuilder().delete(bodyArgs).build();
                } else {
                    req = req.newBuilder().delete().build();
                }break;
            default:
                break;
        }
        try {
            DaoResponse response = daoClient.newCall(req).execute();
            // The response rows are read under the list key from extended info, the same way get
            // reads them.
            List<Map<String, Object>> list = response.getListResult(true, DaoUtils.getListKeyFromExtendInfo(extendInfo));
            // Only the first row is mapped to clazz; an empty or null result gives null.
            if(list != null && list.size() > 0) {
                Map<String, Object> map = list.get(0);
                return PojoConverter.map2pojo(map, clazz);
            } else {
                return null;
            }
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

}
