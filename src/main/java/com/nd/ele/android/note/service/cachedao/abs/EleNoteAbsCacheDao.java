/*
 * Base for the note module's cache DAOs: it names and places each DAO's cache, sets expiry on data
 * definitions, and re-implements list and get to add a request header. The constructor points the
 * api at a fixed dbName, sets ns to "eleNote", and sets the name to the MD5 of the comma-joined
 * strings from getInjectApiNameParams, which subclasses build from constructor args. Every list
 * and get call resets the default data layer, binds parameters, and applies the call's map. Only
 * the asynchronous variants attach a "_maf_header" option carrying sdp-biz-type. Subclasses must
 * supply clearCache.
 */
package com.nd.ele.android.note.service.cachedao.abs;

import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.note.service.cachedao.mgr.CacheDaoConfig;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 辅助笔记 CacheDao 抽象类
 */
public abstract class EleNoteAbsCacheDao<T> extends CacheDao<T> {

    private static final String LOG_TAG = "辅助笔记CacheDao";

    /**
     * Read once per instance by a field initializer, which runs before the constructor body below.
     */
    private String mBizType = ElearningConfigs.getBizType();

    private static final String ELE_NOTE_CACHE_DAO_DB_NAME = "eleNoteCacheDao";

    public EleNoteAbsCacheDao(Map<String, Object> args) {
        this(true, args);
        if (false) { System.out.println(ImAppFix.class); }/*CDOEFIX_IGNORE*/
    }

    /**
     * This body runs before subclass field initializers, so the overridable getInjectApiNs and
     * getInjectApiNameParams see subclass fields still unset. If getApi() returns null, nothing is
     * injected.
     */
    public EleNoteAbsCacheDao(boolean needInjectApiNsAndName, Map<String, Object> args) {
        if (needInjectApiNsAndName && getApi() != null) {
            Api api = getApi();
            if (api.extendInfo == null) {
                api.extendInfo = new HashMap<>();
            }
            api.extendInfo.put("dbName", ELE_NOTE_CACHE_DAO_DB_NAME);

            api.ns = getInjectApiNs();

            String name = getInjectApiName(getInjectApiNameParams(args));
            // With no name parameters, name is null and api.name keeps its prior value. For
            // example, "get_all_note_in_target,target_id:42" is hashed to form the name.
            if (!TextUtils.isEmpty(name)) {
                api.name = MD5.getMD5(name);
            }
            setApi(api);
        }
    }

    protected String getInjectApiNs() {
        return "eleNote";
    }

    /**
     * Joins the entries in list order with commas and no trailing comma. Returns null for a null
     * or empty list.
     */
    protected String getInjectApiName(List<String> paramArgs) {
        String s = null;
        if (paramArgs != null && !paramArgs.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (Iterator<String> it = paramArgs.iterator(); it.hasNext();) {
                String arg = it.next();
                sb.append(arg);
                if (it.hasNext()) {
                    sb.append(",");
                }
            }
            s = sb.toString();
        }
        return s;
    }

    /**
     * Returning null leaves the api name unchanged.
     */
    protected List<String> getInjectApiNameParams(Map<String, Object> args) {
        return null;
    }

    @Override
    protected DataSourceDefine newListDefine() {
        DataSourceDefine defDefine = super.newListDefine();
        // Each new definition takes its expiry from CacheDaoConfig, so every subclass shares one
        // expiry setting.
        defDefine.setExpire(getDefaultExpire());
        return defDefine;
    }

    @Override
    protected DataSourceDefine newDetailDefine() {
        DataSourceDefine defDefine = super.newDetailDefine();
        defDefine.setExpire(getDefaultExpire());
        return defDefine;
    }

    public int getDefaultExpire() {
        return CacheDaoConfig.INSTANCE().getCacheDaoExpires();
    }

    @Override
    public List<T> list(Map<String, Object> param, boolean isCache) throws DaoException {
        // Each call resets the shared default layer first, so parameters from an earlier call do
        // not leak into this one. The synchronous variants add no header options.
        ListDataLayer<T> dataLayer = this.getDefaultListDataLayer();
        dataLayer.reset();
        bindParam(dataLayer.getDataLayer());
        dataLayer.applyParam(param);
        return dataLayer.retrieveData(isCache);
    }

    @Override
    public T get(Map<String, Object> param, boolean isContainCache) throws DaoException {
        DetailDataLayer<T> dataLayer = this.getDefaultDetailDataLayer();
        dataLayer.reset();
        bindParam(dataLayer.getDataLayer());
        dataLayer.applyParam(param);
        return dataLayer.get(isContainCache);
    }

    @Override
    public void get(IDataRetrieveListener listener, Map<String, Object> param, boolean isContainCache) {
        DetailDataLayer<T> dataLayer = this.getDefaultDetailDataLayer();
        dataLayer.reset();
        bindParam(dataLayer.getDataLayer());
        dataLayer.applyParam(param);
        injectDataLayerHeader(dataLayer);
        dataLayer.retrieveDataAsync(listener, isContainCache);
    }

    @Override
    public void list(IListDataRetrieveListener<T> listener, Map<String, Object> param, boolean isContainCache) {
        ListDataLayer<T> dataLayer = this.getDefaultListDataLayer();
        dataLayer.reset();
        bindParam(dataLayer.getDataLayer());
        dataLayer.applyParam(param);
        injectDataLayerHeader(dataLayer);
        dataLayer.retrieveDataAsync(listener, isContainCache);
    }

    private void injectDataLayerHeader(DetailDataLayer dataLayer) {
        Map<String, Object> options = createDataLayerOptions();
        if (dataLayer != null && options != null) {
            dataLayer.setOptions(options);
        }
    }

    private void injectDataLayerHeader(ListDataLayer dataLayer) {
        Map<String, Object> options = createDataLayerOptions();
        if (dataLayer != null && options != null) {
            dataLayer.setOptions(options);
        }
    }

    /**
     * Builds {"_maf_header": {"sdp-biz-type": <bizType>}}. An empty biz type gives an empty header
     * object. Any exception leaves options null, and the callers then skip setOptions.
     */
    private Map<String, Object> createDataLayerOptions() {
        Map<String, Object> options = null;
        try {
            JSONObject mafHeader = new JSONObject();
            Log.i(LOG_TAG, "头部注入：sdp-biz-type-->" + mBizType);
            if (!TextUtils.isEmpty(mBizType)) {
                mafHeader.put("sdp-biz-type", mBizType);
            }
            options = new HashMap();
            options.put("_maf_header", mafHeader);
        } catch (Exception e) {
        }
        return options;
    }

    /**
     * Keeps only non-empty keys whose values are Strings, e.g. {"target_id":"42","page":1} gives
     * ["target_id:42"]. Order follows the map's key iteration. Returns null for a null or empty
     * map.
     */
    protected List<String> getArgumentList(Map<String, Object> args) {
        List<String> paramArgs = null;
        if (args != null && !args.isEmpty()) {
            paramArgs = new ArrayList();
            for (Iterator<String> it = args.keySet().iterator(); it.hasNext();) {
                String k = it.next();
                if (!TextUtils.isEmpty(k) && args.containsKey(k)) {
                    Object v = args.get(k);
                    if (v != null && (v instanceof String)) {
                        paramArgs.add(k + ":" + v);
                    }
                }
            }
        }
        return paramArgs;
    }

    /**
     * For example, (true, "page", "1") gives "?page=1" and (false, "target_id", "42") gives
     * "&target_id=42". A null or empty value gives null.
     */
    protected String assembleParam(boolean isFirstParam, String paramKey, String paramValue) {
        StringBuilder b = null;
        if (!TextUtils.isEmpty(paramValue)) {
            b = new StringBuilder(isFirstParam ? "?" : "&")
                    .append(paramKey).append("=").append(paramValue);
        }
        return b == null ? null : b.toString();
    }

    protected String assembleParam(String paramKey, String paramValue) {
        return assembleParam(false, paramKey, paramValue);
    }

    public abstract void clearCache();
}
