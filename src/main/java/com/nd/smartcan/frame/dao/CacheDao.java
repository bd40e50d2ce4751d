package com.nd.smartcan.frame.dao;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.cache.CacheProxyDb;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.datalayer.network.HttpWrapper;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A {@link RestDao} whose reads go through the data layer's cache ({@link CacheProxyDb}): a detail
 * request (one entity) or a list request (items of a page) is answered from the cache while it is
 * fresh ({@link DataSourceDefine#getExpire()} seconds) and from the server otherwise, the answer then
 * replacing the cached one. Subclasses give the request definitions
 * ({@link #getDefaultDetailDefine()}, {@link #getDefaultListDefine()}).
 *
 * @param <T> the entity type (String: the raw JSON of each entity)
 */
public abstract class CacheDao<T> extends RestDao<T> {
    private static final String TAG = "CacheDao";
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final String[] LIST_FIELDS = {"items", "data", "list", "result"};

    private Api mApi;
    private DetailDataLayer<T> mDefaultDetailDataLayer;
    private ListDataLayer<T> mDefaultListDataLayer;

    /**
     * A cached value and whether it has expired.
     */
    static final class CacheResult<R> {
        final R data;
        final boolean expired;

        CacheResult(R data, boolean expired) {
            this.data = data;
            this.expired = expired;
        }
    }

    public CacheDao() {
    }

    public CacheDao(String objId) {
        super(objId);
    }

    /**
     * The cache's api id; by default the dao's class, in the database of {@link #getSelfDbInfo()}.
     */
    public Api getApi() {
        if (mApi == null) {
            Package pkg = getClass().getPackage();
            Api api = new Api(pkg == null ? "" : pkg.getName(), getClass().getName());
            IDbInfo dbInfo = getSelfDbInfo();
            if (dbInfo != null && dbInfo.getDbName() != null) {
                api.setDbName(dbInfo.getDbName());
            }
            mApi = api;
        }
        return mApi;
    }

    public void setApi(Api api) {
        mApi = api;
    }

    /**
     * Fields stored encrypted; none by default.
     */
    public List<String> getEncrypt() {
        return null;
    }

    /**
     * The custom database of this dao's cache; null for the default one.
     */
    protected IDbInfo getSelfDbInfo() {
        return null;
    }

    /**
     * Hook to bind extra parameters on a data layer before it runs.
     */
    public void bindParam(IDataLayer dl) {
    }

    protected DataSourceDefine newDetailDefine() {
        return new DataSourceDefine().withMode(DataSourceDefine.MODE_DETAIL).withApi(getResourceUri());
    }

    protected DataSourceDefine newListDefine() {
        return new DataSourceDefine().withMode(DataSourceDefine.MODE_LIST).withApi(getResourceUri());
    }

    protected DataSourceDefine getDefaultDetailDefine() {
        return newDetailDefine();
    }

    protected DataSourceDefine getDefaultListDefine() {
        return newListDefine();
    }

    public DetailDataLayer<T> newDetailDataLayer(DataSourceDefine define) {
        return new DetailDataLayer<T>(this, define, dataLayerOf(define));
    }

    public ListDataLayer<T> newListDataLayer(DataSourceDefine define) {
        return new ListDataLayer<T>(this, define, dataLayerOf(define));
    }

    private IDataLayer dataLayerOf(DataSourceDefine define) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("api", define.getApi());
        map.put("mode", define.getMode());
        map.put("expire", define.getExpire());
        return SdkManager.sharedManager().DataSourceFactory().dataSource(map);
    }

    public DetailDataLayer<T> getDefaultDetailDataLayer() {
        if (mDefaultDetailDataLayer == null) {
            mDefaultDetailDataLayer = newDetailDataLayer(getDefaultDetailDefine());
        }
        return mDefaultDetailDataLayer;
    }

    public ListDataLayer<T> getDefaultListDataLayer() {
        if (mDefaultListDataLayer == null) {
            mDefaultListDataLayer = newListDataLayer(getDefaultListDefine());
        }
        return mDefaultListDataLayer;
    }

    // ---- detail, synchronous ----

    @Override
    public T get(Map<String, Object> param) throws DaoException {
        return get(getDefaultDetailDataLayer(), param, false);
    }

    public T get(Map<String, Object> param, boolean forceNet) throws DaoException {
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    public T get(Map<String, Object> param, boolean forceNet, Map<String, Object> options) throws DaoException {
        return get(getDefaultDetailDataLayer(), param, forceNet, options);
    }

    public T get(DetailDataLayer<T> dataLayer, Map<String, Object> param) throws DaoException {
        return get(dataLayer, param, false);
    }

    public T get(DetailDataLayer<T> dataLayer, Map<String, Object> param, boolean forceNet) throws DaoException {
        return get(dataLayer, param, forceNet, null);
    }

    /**
     * The entity of the data layer's request with the given parameters.
     *
     * @param options "_maf_header": headers (JSONObject or Map), "_maf_biz_context": context id
     */
    public T get(DetailDataLayer<T> dataLayer, Map<String, Object> param, boolean forceNet,
                 Map<String, Object> options) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>(dataLayer.getDataLayer().getParams());
        if (param != null) {
            params.putAll(param);
        }
        return getDetail(dataLayer, params, forceNet, options);
    }

    // ---- detail, asynchronous ----

    /**
     * The entity of the default detail request, delivered to the listener (raw, so that
     * subclasses may take any listener of the entity).
     */
    @SuppressWarnings("rawtypes")
    public void get(IDataRetrieveListener listener, Map<String, Object> param, boolean forceNet) {
        get(listener, param, forceNet, null);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void get(IDataRetrieveListener listener, Map<String, Object> param, boolean forceNet,
                    Map<String, Object> options) {
        DetailDataLayer<T> dataLayer = getDefaultDetailDataLayer();
        dataLayer.reset();
        bindParam(dataLayer.getDataLayer());
        dataLayer.applyParam(param);
        dataLayer.setOptions(options);
        dataLayer.retrieveDataAsync(listener, forceNet);
    }

    // ---- list ----

    public List<T> list(Map<String, Object> param, boolean forceNet) throws DaoException {
        return list(getDefaultListDataLayer(), param, forceNet);
    }

    protected List<T> list(ListDataLayer<T> dataLayer, Map<String, Object> param, boolean forceNet) throws DaoException {
        return list(dataLayer, param, forceNet, null);
    }

    protected List<T> list(ListDataLayer<T> dataLayer, Map<String, Object> param, boolean forceNet,
                        Map<String, Object> options) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>(dataLayer.getDataLayer().getParams());
        if (param != null) {
            params.putAll(param);
        }
        return getList(dataLayer, params, forceNet, options);
    }

    public void list(IListDataRetrieveListener<T> listener, Map<String, Object> param, boolean forceNet) {
        ListDataLayer<T> dataLayer = getDefaultListDataLayer();
        dataLayer.reset();
        bindParam(dataLayer.getDataLayer());
        dataLayer.applyParam(param);
        dataLayer.retrieveDataAsync(listener, forceNet);
    }

    // ---- cache only ----

    /**
     * The cached entity of the default detail request with these parameters (even expired), or
     * null.
     */
    public T getDetailCache(Map<String, Object> param) {
        DetailDataLayer<T> dataLayer = getDefaultDetailDataLayer();
        Map<String, Object> params = new HashMap<String, Object>(dataLayer.getDataLayer().getParams());
        if (param != null) {
            params.putAll(param);
        }
        CacheResult<T> cached = getDetailFromCache(dataLayer, params);
        return cached == null ? null : cached.data;
    }

    /**
     * Forgets every cached list of this dao's api.
     */
    public void clearListCache() {
        CacheProxyDb.instance().clearApiCache(getApi());
    }

    /**
     * Forgets every cached entity of this dao's api.
     */
    public void clearDetailCache() {
        CacheProxyDb.instance().clearApiCache(getApi());
    }

    // ---- the work ----

    private String requestId(DataSourceDefine define, Map<String, Object> params) {
        return new HttpWrapper(define.getApi()).uniqueIdentifier(params, null);
    }

    private Api apiOf(DataSourceDefine define) {
        return define.getApiId() != null ? define.getApiId() : getApi();
    }

    private static long expireOf(DataSourceDefine define) {
        Integer expire = define.getExpire();
        return expire == null ? 0 : expire;
    }

    CacheResult<T> getDetailFromCache(DetailDataLayer<T> dataLayer, Map<String, Object> params) {
        DataSourceDefine define = dataLayer.getDefine();
        try {
            CacheProxyDb.CacheEntry entry = CacheProxyDb.instance().getDetailCache(requestId(define, params), apiOf(define));
            if (entry == null || entry.data == null || entry.data.isEmpty()) {
                return null;
            }
            return new CacheResult<T>(convert(entry.data), entry.expired);
        } catch (Exception e) {
            Logger.w(TAG, "read detail cache failed: " + e.getMessage());
            return null;
        }
    }

    T getDetail(DetailDataLayer<T> dataLayer, Map<String, Object> params, boolean forceNet,
                Map<String, Object> options) throws DaoException {
        if (!forceNet) {
            CacheResult<T> cached = getDetailFromCache(dataLayer, params);
            if (cached != null && !cached.expired) {
                return cached.data;
            }
        }
        DataSourceDefine define = dataLayer.getDefine();
        String json = fetch(define.getApi(), params, options);
        try {
            Object key = define.getResponseField() == null || define.getResponseField().getKeyField() == null
                    ? null : params.get(define.getResponseField().getKeyField());
            CacheProxyDb.instance().updateDetailCache(requestId(define, params), apiOf(define),
                    key == null ? "" : String.valueOf(key), json, expireOf(define), 0L);
        } catch (Exception e) {
            Logger.w(TAG, "write detail cache failed: " + e.getMessage());
        }
        return convert(json);
    }

    CacheResult<List<T>> getListFromCache(ListDataLayer<T> dataLayer, Map<String, Object> params) {
        DataSourceDefine define = dataLayer.getDefine();
        try {
            Map<String, Object> paged = paged(define, params);
            CacheProxyDb.CacheEntry entry = CacheProxyDb.instance().getListCache(requestId(define, paged), apiOf(define), 0);
            if (entry == null || entry.data == null || entry.data.isEmpty()) {
                return null;
            }
            return new CacheResult<List<T>>(convertList(entry.data, dataLayer), entry.expired);
        } catch (Exception e) {
            Logger.w(TAG, "read list cache failed: " + e.getMessage());
            return null;
        }
    }

    List<T> getList(ListDataLayer<T> dataLayer, Map<String, Object> params, boolean forceNet,
                    Map<String, Object> options) throws DaoException {
        if (!forceNet) {
            CacheResult<List<T>> cached = getListFromCache(dataLayer, params);
            if (cached != null && !cached.expired) {
                return cached.data;
            }
        }
        DataSourceDefine define = dataLayer.getDefine();
        Map<String, Object> paged = paged(define, params);
        String json = fetch(define.getApi(), paged, options);
        try {
            CacheProxyDb.instance().updateListCache(requestId(define, paged), apiOf(define), 0, json, expireOf(define));
        } catch (Exception e) {
            Logger.w(TAG, "write list cache failed: " + e.getMessage());
        }
        return convertList(json, dataLayer);
    }

    private static Map<String, Object> paged(DataSourceDefine define, Map<String, Object> params) {
        Map<String, Object> paged = new HashMap<String, Object>(params);
        if (!paged.containsKey("__start")) {
            paged.put("__start", 0);
        }
        if (!paged.containsKey("__count")) {
            paged.put("__count", define.getPagesize() == null ? 50 : define.getPagesize());
        }
        return paged;
    }

    private String fetch(String api, Map<String, Object> params, Map<String, Object> options) throws DaoException {
        if (api == null) {
            throw new DaoException(0, "no api defined for " + getClass().getName());
        }
        try {
            return newClientResourceWithOptions(api, params, options).get();
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private T convert(String json) throws DaoException {
        Class<T> cls = getEntityClass();
        if (cls == null || cls == String.class) {
            return (T) json;
        }
        return parseJson(json, cls);
    }

    @SuppressWarnings("unchecked")
    private List<T> convertList(String json, ListDataLayer<T> dataLayer) throws DaoException {
        List<T> result = new ArrayList<T>();
        if (json == null || json.isEmpty()) {
            return result;
        }
        JsonNode root;
        try {
            root = MAPPER.readTree(json);
        } catch (IOException e) {
            throw new DaoException(0, e.getMessage());
        }
        JsonNode items = null;
        Map<String, Object> global = new HashMap<String, Object>();
        if (root instanceof ArrayNode) {
            items = root;
        } else if (root != null && root.isObject()) {
            for (String field : LIST_FIELDS) {
                if (root.get(field) instanceof ArrayNode) {
                    items = root.get(field);
                    break;
                }
            }
            for (Iterator<Map.Entry<String, JsonNode>> it = root.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                if (e.getValue() != items) {
                    global.put(e.getKey(), MAPPER.convertValue(e.getValue(), Object.class));
                }
            }
        }
        dataLayer.setGlobal(global);
        if (items == null) {
            return result;
        }
        Class<T> cls = getEntityClass();
        for (JsonNode item : items) {
            if (cls == null || cls == String.class) {
                result.add((T) item.toString());
            } else {
                result.add(MAPPER.convertValue(item, cls));
            }
        }
        return result;
    }
}
