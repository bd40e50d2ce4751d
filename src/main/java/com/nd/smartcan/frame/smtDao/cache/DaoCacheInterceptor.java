/*
 * Lets the rest of the chain produce the response, then writes its list items, global data and
 * deletion keys into a local cache database and returns the response unchanged. Request options
 * from extendInfo are gathered into an info map keyed by CacheConstants. That map, the table name
 * and the encrypted field names go to BusinessCache.saveDataToCache. The save runs on the call's
 * own executor when the call asks for asynchronous saving, otherwise inline before returning. A
 * ResourceException from chain.process propagates before anything is cached.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 缓存保存拦截器
 */
public final class DaoCacheInterceptor implements IDaoInterceptor {

    public DaoCacheInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public DaoResponse intercept(IDaoChain chain) throws ResourceException {
        DaoRequest request = chain.request();
        // Downstream processing comes first; extendInfo() is then used without a null check, so a
        // request reaching here needs one.
        DaoResponse response = chain.process(request);

        String memberId = request.extendInfo().get(CacheConstants.MEMBER_ID);
        // Every save from this interceptor passes entity id 0.
        int mEntityId = 0;

        // 使用响应返回的tick
        long tick = response.getResponseTick();

        // A missing value, or any text but "true" in any letter case, gives false.
        boolean shouldUpdateTick = Boolean.valueOf(request.extendInfo().get(CacheConstants.SHOULD_UPDATE_TICK));
        boolean shouldUpdateExpire = Boolean.valueOf(request.extendInfo().get(CacheConstants.SHOULD_UPDATE_EXPIRE));

        // 获取失效时间
        int expireSecond = request.expireSecond();

        String cacheMode = request.cacheMode();

        // 获取分页信息
        int page = StringUtils.parseStringToInt(request.extendInfo().get(CacheConstants.kInfoFieldPage), 0);
        int pageSize = StringUtils.parseStringToInt(request.extendInfo().get(CacheConstants.kInfoFieldPageSize),
            CacheConstants.DEFAULT_PAGE_SIZE);
        // "" when absent, the same cursor QueryCacheInterceptor uses to look the page up.
        String lastSeq = CacheDbUtils.getLastSeq(request);

        // 获取incrementalMode
        boolean incrementalMode = Boolean.valueOf(request.extendInfo().get(CacheConstants.kInfoFieldIncrementMode));
        String key = request.extendInfo().get(CacheConstants.kInfoFieldKeyField);
        String uniqKey = request.extendInfo().get(CacheConstants.kInfoFieldUniqKey);
        String sortField = request.extendInfo().get(CacheConstants.kInfoFieldSortField);

        String uniqueKey = request.extendInfo().get(CacheConstants.UNIQUE_KEY);

        // The list key found in extendInfo selects which part of the response is saved as rows.
        List<Map<String, Object>> wantSaveData = response.getListResult(true,
            DaoUtils.getListKeyFromExtendInfo(request.extendInfo()));

        Map<String, Object> global = response.getGlobal(true);

        String deleteKeys = response.getWantDeletes();

        // Outside incremental mode the save never refreshes tick or expiry, whatever the caller
        // requested.
        if (!incrementalMode) {
            shouldUpdateTick = false;
            shouldUpdateExpire = false;
        }

        // Holds every option saveDataToCache needs and is captured by the Runnable below for the
        // asynchronous path.
        final Map<String, Object> info = new HashMap<>();
        info.put(CacheConstants.WANT_DELETE_KEYS, deleteKeys);
        info.put(CacheConstants.REQUEST, uniqueKey);
        info.put(CacheConstants.NS, request.ns());
        info.put(CacheConstants.NAME, request.name());
        info.put(CacheConstants.kInfoFieldIncrementMode, incrementalMode);
        info.put(CacheConstants.kInfoFieldLastSeq, lastSeq);
        info.put(CacheConstants.kInfoFieldPage, page);
        info.put(CacheConstants.kInfoFieldPageSize, pageSize);
        info.put(CacheConstants.kInfoFieldKeyField, key);
        info.put(CacheConstants.kInfoFieldUniqKey, uniqKey);
        info.put(CacheConstants.kInfoFieldSortField, sortField);
        info.put(CacheConstants.kInfoFieldTick, tick);
        info.put(CacheConstants.kNdCacheFieldExpire, expireSecond);
        info.put(CacheConstants.MEMBER_ID, memberId);
        info.put(CacheConstants.ENTITY_ID, mEntityId);
        info.put(CacheConstants.SHOULD_UPDATE_TICK, shouldUpdateTick);
        info.put(CacheConstants.SHOULD_UPDATE_EXPIRE, shouldUpdateExpire);
        info.put(CacheConstants.CACHE_MODE, cacheMode);

        // 将encrypt字段重新转换为map格式
        final Map<String, String> encryptMap = new HashMap<String, String>();
        // Only header names are used: each name maps to itself, matching the Map form that
        // CacheDbUtils.guessDict checks with containsKey.
        DaoHeader daoHeader = request.encrypt();
        if (daoHeader != null && daoHeader.size() > 0) {
            Set<String> names = daoHeader.names();
            for (String str : names) {
                encryptMap.put(str, str);
            }
        }

        // Built by the same DaoUtils call as in QueryCacheInterceptor, so a save and a later
        // lookup reach the same table.
        final String tableName = DaoUtils.getTableName(request.ns(), request.name(), request.languageSensitive());
        String dbName = request.extendInfo().get(CacheConstants.SELF_DB_NAME);
        Context context = request.context();
        final BusinessCache cache = new BusinessCache(context, dbName);

        // On the asynchronous path the response returns before the save finishes, so an immediate
        // cache read may not see the new rows. On both paths the save result is only logged and
        // never changes the returned response.
        if (chain.call().isAsyncSaveCache()) {
            chain.call().getSelfExecutor().execute(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    boolean result = cache.saveDataToCache(tableName, wantSaveData, global, info, encryptMap);
                    Logger.w("DaoCacheInterceptor", "异步缓存结果为 " + result);
                }
            });
        } else {
            boolean result = cache.saveDataToCache(tableName, wantSaveData, global, info, encryptMap);
            Logger.w("DaoCacheInterceptor", "同步缓存结果为 " + result);
        }

        return response;
    }
}
