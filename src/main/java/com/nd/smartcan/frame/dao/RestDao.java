package com.nd.smartcan.frame.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the REST data-access objects: a resource uri (with "${key}" macros filled from the
 * {@link GlobalHttpConfig} arguments and the call's parameters) and get/post/put/patch/delete on
 * it through {@link ClientResource}. Failures come out as {@link DaoException}.
 *
 * @param <T> the resource's entity type
 */
public abstract class RestDao<T> {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private String mObjId;
    private volatile String mTraceId = "";

    public RestDao() {
    }

    /**
     * @param objId id of the object this dao works on (bound as "${obj_id}")
     */
    public RestDao(String objId) {
        mObjId = objId;
    }

    /**
     * The resource uri, e.g. "${UCBaseUrl}users/${user_id}"; may be null when every call passes its
     * own uri.
     */
    protected abstract String getResourceUri();

    public String getObjId() {
        return mObjId;
    }

    /** Sets the id bound as "${obj_id}" (a DAO shared by calls on several objects). */
    public void setObjId(String objId) {
        mObjId = objId;
    }

    /**
     * True when the server answers in the user's language: the request then carries
     * "Accept-Language".
     */
    protected boolean isLanguageSensitive() {
        return false;
    }

    /**
     * The trace id of this dao's last request ("" before any).
     */
    public String getTraceId() {
        return mTraceId;
    }

    /** The CA certificate the dao's requests trust: none of its own (the system's). */
    protected String getCAString() {
        return null;
    }

    /** The protocol of the dao's resource ("https" or "http"), from its uri. */
    protected String getProtocol() {
        String uri = getResourceUri();
        return uri != null && uri.startsWith("http://") ? "http" : "https";
    }

    /** The trace information of the dao's requests: the trace id of its last request. */
    protected String getTraceInfo() {
        return getTraceId();
    }

    /**
     * The headers named by request options: "_maf_header" (JSONObject or Map) and
     * "_maf_biz_context" (sent as "sdp-biz-context-id").
     */
    protected static Map<String, String> headersOf(Map<String, Object> options) {
        if (options == null || options.isEmpty()) {
            return null;
        }
        Map<String, String> headers = new HashMap<String, String>();
        Object header = options.get("_maf_header");
        if (header instanceof JSONObject) {
            JSONObject object = (JSONObject) header;
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                headers.put(key, object.optString(key));
            }
        } else if (header instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) header).entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    headers.put(e.getKey().toString(), e.getValue().toString());
                }
            }
        }
        Object context = options.get("_maf_biz_context");
        if (context != null && !context.toString().isEmpty()) {
            headers.put("sdp-biz-context-id", context.toString());
        }
        return headers;
    }

    /**
     * The headers of a request's last argument, which callers hand either as the headers
     * themselves or as request options (the "_maf_" entries, see {@link #headersOf(Map)}).
     */
    protected static Map<String, String> headersOfArgument(Map<String, ?> headersOrOptions) {
        if (headersOrOptions == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<String, String>();
        Map<String, Object> options = new HashMap<String, Object>();
        for (Map.Entry<String, ?> e : headersOrOptions.entrySet()) {
            if (e.getKey() != null && e.getKey().startsWith("_maf_")) {
                options.put(e.getKey(), e.getValue());
            } else if (e.getKey() != null && e.getValue() != null) {
                headers.put(e.getKey(), e.getValue().toString());
            }
        }
        Map<String, String> optionHeaders = headersOf(options);
        if (optionHeaders != null) {
            headers.putAll(optionHeaders);
        }
        return headers;
    }

    /**
     * Like {@link #newClientResource(String, Map, Map)}, with the headers of the options and the
     * options themselves set on the client.
     */
    protected ClientResource newClientResourceWithOptions(String uri, Map<String, Object> param,
                                                          Map<String, Object> options) {
        ClientResource cr = newClientResource(uri, param, headersOf(options));
        if (options != null) {
            cr.setOptions(new HashMap<String, Object>(options));
        }
        return cr;
    }

    /**
     * The entity class from the subclass's type argument, or null when it cannot be found.
     */
    @SuppressWarnings("unchecked")
    protected Class<T> getEntityClass() {
        Type type = getClass().getGenericSuperclass();
        while (type != null && !(type instanceof ParameterizedType)) {
            type = type instanceof Class ? ((Class<?>) type).getGenericSuperclass() : null;
        }
        if (type != null) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<T>) arg;
            }
            if (arg instanceof ParameterizedType) {
                return (Class<T>) ((ParameterizedType) arg).getRawType();
            }
        }
        return null;
    }

    /**
     * A client for the uri with the global arguments, the object id and the given parameters bound
     * and the given headers added.
     */
    protected ClientResource newClientResource(String uri, Map<String, Object> param, Map<String, String> headers) {
        ClientResource cr = new ClientResource(uri);
        mTraceId = cr.getTraceId() == null ? "" : cr.getTraceId();
        for (String key : GlobalHttpConfig.getKeys()) {
            Object value = GlobalHttpConfig.getArgument(key);
            if (value != null) {
                cr.bindArgument(key, value);
            }
        }
        if (mObjId != null) {
            cr.bindArgument("obj_id", mObjId);
        }
        if (param != null) {
            for (Map.Entry<String, Object> e : param.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    cr.bindArgument(e.getKey(), e.getValue());
                }
            }
        }
        if (isLanguageSensitive()) {
            Locale locale = Locale.getDefault();
            cr.addHeader("Accept-Language", locale.getLanguage() + "-" + locale.getCountry());
        }
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    cr.addHeader(e.getKey(), e.getValue());
                }
            }
        }
        return cr;
    }

    /**
     * Parses JSON into the given type.
     */
    protected static <R> R parseJson(String json, TypeReference<R> typeReference) throws DaoException {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, typeReference);
        } catch (IOException e) {
            throw new DaoException(0, e.getMessage());
        }
    }

    /**
     * Parses JSON into the given class (a String class returns the JSON itself).
     */
    @SuppressWarnings("unchecked")
    protected static <R> R parseJson(String json, Class<R> clazz) throws DaoException {
        if (json == null || json.isEmpty()) {
            return null;
        }
        if (clazz == String.class) {
            return (R) json;
        }
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            throw new DaoException(0, e.getMessage());
        }
    }

    /**
     * The object as JSON text.
     */
    protected static String toJsonString(Object object) throws DaoException {
        if (object == null || object instanceof String) {
            return (String) object;
        }
        try {
            return MAPPER.writeValueAsString(object);
        } catch (IOException e) {
            throw new DaoException(0, e.getMessage());
        }
    }

    /**
     * The resource uri (see {@link #getResourceUri()}).
     */
    public String getUri() {
        return getResourceUri();
    }

    // ---- calls on the resource uri, answered as the entity ----
    // Generic in their result so that subclasses may override them with their own answer types.

    @SuppressWarnings("unchecked")
    public <R> R get() throws DaoException {
        return (R) get(getUri(), null, getEntityClass());
    }

    @SuppressWarnings("unchecked")
    public <R> R post(Object data) throws DaoException {
        return (R) post(getUri(), data, null, getEntityClass());
    }

    @SuppressWarnings("unchecked")
    public <R> R put(Object data) throws DaoException {
        return (R) put(getUri(), data, null, getEntityClass());
    }

    @SuppressWarnings("unchecked")
    public <R> R patch(Object data) throws DaoException {
        return (R) patch(getUri(), data, null, getEntityClass());
    }

    @SuppressWarnings("unchecked")
    public <R> R delete() throws DaoException {
        return (R) delete(getUri(), null, getEntityClass());
    }

    // ---- get ----

    /**
     * The entity at the resource uri.
     */
    public T get(Map<String, Object> param) throws DaoException {
        return get(getResourceUri(), param, getEntityClass());
    }

    protected <R> R get(String uri, Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return get(uri, param, returnClass, null);
    }

    protected <R> R get(String uri, Map<String, Object> param, Class<R> returnClass,
                        Map<String, ?> headers) throws DaoException {
        try {
            return newClientResource(uri, param, headersOfArgument(headers)).get(returnClass);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    protected <R> R get(String uri, Map<String, Object> param, TypeReference<R> typeReference) throws DaoException {
        return get(uri, param, typeReference, null);
    }

    protected <R> R get(String uri, Map<String, Object> param, TypeReference<R> typeReference,
                        Map<String, ?> headers) throws DaoException {
        try {
            return parseJson(newClientResource(uri, param, headersOfArgument(headers)).get(), typeReference);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    // ---- post ----

    /**
     * Posts the data to the resource uri and returns the answer's text.
     */
    public String post(T data, Map<String, Object> param) throws DaoException {
        return post(getResourceUri(), data, param, String.class);
    }

    public <R> R post(T data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return post(getResourceUri(), data, param, returnClass);
    }

    protected <R> R post(String uri, Object data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return post(uri, data, param, returnClass, null);
    }

    protected <R> R post(String uri, Object data, Map<String, Object> param, Class<R> returnClass,
                         Map<String, ?> headers) throws DaoException {
        try {
            return newClientResource(uri, param, headersOfArgument(headers)).post(data, returnClass);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    protected <R> R post(String uri, Object data, Map<String, Object> param, TypeReference<R> typeReference)
            throws DaoException {
        return parseJson(post(uri, data, param, String.class), typeReference);
    }

    protected <R> R post(String uri, Object data, Map<String, Object> param, TypeReference<R> typeReference,
                         Map<String, ?> headers) throws DaoException {
        return parseJson(post(uri, data, param, String.class, headers), typeReference);
    }

    // ---- put ----

    public String put(T data, Map<String, Object> param) throws DaoException {
        return put(getResourceUri(), data, param, String.class);
    }

    public <R> R put(T data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return put(getResourceUri(), data, param, returnClass);
    }

    protected <R> R put(String uri, Object data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return put(uri, data, param, returnClass, null);
    }

    protected <R> R put(String uri, Object data, Map<String, Object> param, Class<R> returnClass,
                        Map<String, ?> headers) throws DaoException {
        try {
            return newClientResource(uri, param, headersOfArgument(headers)).put(data, returnClass);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    // ---- patch ----

    /**
     * Patches the resource uri with the data and returns the answer's text.
     */
    public String patch(Object data, Map<String, Object> param) throws DaoException {
        return patch(getResourceUri(), data, param, String.class);
    }

    public <R> R patch(Object data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return patch(getResourceUri(), data, param, returnClass);
    }

    protected <R> R patch(String uri, Object data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return patch(uri, data, param, returnClass, null);
    }

    protected <R> R patch(String uri, Object data, Map<String, Object> param, Class<R> returnClass,
                          Map<String, ?> headers) throws DaoException {
        try {
            return newClientResource(uri, param, headersOfArgument(headers)).patch(data, returnClass);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    // ---- delete ----

    /**
     * Deletes the resource uri and returns the answer's text.
     */
    public String delete(Map<String, Object> param) throws DaoException {
        return delete(getResourceUri(), param, String.class);
    }

    public <R> R delete(Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return delete(getResourceUri(), param, returnClass);
    }

    protected <R> R delete(String uri, Map<String, Object> param, Class<R> returnClass) throws DaoException {
        return delete(uri, param, returnClass, null);
    }

    protected <R> R delete(String uri, Map<String, Object> param, Class<R> returnClass,
                           Map<String, ?> headers) throws DaoException {
        try {
            return newClientResource(uri, param, headersOfArgument(headers)).delete(returnClass);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
