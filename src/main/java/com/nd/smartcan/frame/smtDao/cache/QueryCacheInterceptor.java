/*
 * Answers a query from the local cache, the network, or both, depending on request.network() and
 * cache freshness. With network set it always processes the chain. Otherwise it reads the cache
 * first and goes to the network only when nothing is cached, or when the entry is expired and the
 * network is available. getCacheData builds a response from list-mode or detail-mode cache data,
 * using the same table name and the same lastSeq, page and pageSize parsing as
 * DaoCacheInterceptor.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查询缓存拦截器
 */
public class QueryCacheInterceptor implements IDaoInterceptor {

    public QueryCacheInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public DaoResponse intercept(IDaoChain chain) throws ResourceException {
        DaoRequest request = chain.request();
        DaoResponse response = null;
        if (request.network()) {
            response = chain.process(request);
            // response is already set here, so getCacheData returns it unchanged and the cache is
            // not read on this path.
            response = getCacheData(request, response);
        } else {
            response = getCacheData(request, null);
            // Cases: nothing cached leads to the network; cached and fresh returns the cache
            // without the network; cached and expired with the network down returns the expired
            // cache, flagged by isCacheExpire.
            boolean netWorkOk = SdkEnvironment.isNetworkAvailable();
            /*
             * 1、如果没找到对应的缓存信息，则直接发起请求 2、如果其缓存过期且网络正常则进行网络请求
             */
            if (response == null || (response.isCacheExpire() && netWorkOk)) {
                // A ResourceException from here propagates even though expired cached data was
                // found.
                response = chain.process(request);
                response = getCacheData(request, response);
            }
        }
        return response;
    }

    /**
     * 首先需要判断是哪一种请求方式，同时获取对应的信息
     *
     * @param request 请求信息
     * @param response 已有的返回信息，不为null时直接返回
     * @return 从缓存中查询到的信息设置的返回数据信息，没有从数据库中查询到主数据则不会设置任何信息
     */
    private DaoResponse getCacheData(DaoRequest request, DaoResponse response) {
        // Any non-null response is returned untouched; only a null argument triggers a cache
        // lookup.
        if (response == null) {
            String tableName = DaoUtils.getTableName(request.ns(), request.name(), request.languageSensitive());
            Context context = request.context();
            String dbName = request.extendInfo().get(CacheConstants.SELF_DB_NAME);
            BusinessCache cache = new BusinessCache(context, dbName);

            String requestStr = request.extendInfo().get(CacheConstants.UNIQUE_KEY);
            String memberId = request.extendInfo().get(CacheConstants.MEMBER_ID);

            String cacheMode = request.cacheMode();
            // A null or unrecognised cacheMode leaves response null, which sends intercept to the
            // network.
            if (TextUtils.equals(cacheMode, CacheConstants.LIST_MODE)) {

                String lastSeq = CacheDbUtils.getLastSeq(request);
                int page = StringUtils.parseStringToInt(request.extendInfo().get(CacheConstants.kInfoFieldPage), 0);
                int pageSize = StringUtils.parseStringToInt(request.extendInfo().get(CacheConstants.kInfoFieldPageSize),
                    CacheConstants.DEFAULT_PAGE_SIZE);

                // Existence, rows, global data and expiry are all looked up with the same key set:
                // request key, lastSeq, page, member, name and ns.
                boolean existData = cache.existListRequest(requestStr, lastSeq, page, memberId, request.name(),
                    request.ns());
                if (existData) {
                    List<Map<String, Object>> listData = cache.getCacheListResult(tableName, requestStr, lastSeq, page,
                        memberId, pageSize, request.name(), request.ns());
                    Map<String, Object> globalData = cache.getCacheGlobal(requestStr, lastSeq, page, memberId,
                        request.name(), request.ns());

                    boolean isCacheExpire = cache.listRequestExpired(requestStr, lastSeq, page, memberId,
                        request.name(), request.ns());

                    // Expired data is still returned; isCacheExpire tells intercept whether to
                    // refresh it.
                    response = new DaoResponse.Builder().cacheGlobalData(globalData).cacheListData(listData)
                        .isCacheExpire(isCacheExpire).build();
                }
            } else if (TextUtils.equals(cacheMode, CacheConstants.DETAIL_MODE)) {
                // Detail lookups always use the literal "0", the same value as
                // CacheConstants.DEFAULT_KEY.
                boolean existData = cache.existDetailRequest(requestStr, request.ns(), request.name(), memberId);
                if (existData) {
                    List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
                    Map<String, Object> result = cache.getCacheDetailResult(requestStr, request.ns(), request.name(),
                        "0",
                        memberId);
                    // A null detail row still yields a non-null response with an empty list, so
                    // intercept counts it as a cache hit.
                    if (result != null) {
                        listData.add(result);
                    }
                    boolean isCacheExpire = cache.detailRequestExpired(requestStr, request.ns(), request.name(), "0",
                        memberId);
                    response = new DaoResponse.Builder().cacheListData(listData).isCacheExpire(isCacheExpire).build();
                }
            }
        }
        return response;
    }

}
