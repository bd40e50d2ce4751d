/*
 * Holds the shared logic that asks the content service for upload tokens. Each method collects
 * form fields in a fresh map and passes the map and a CsRequest to RequestUtil.addSdpInfo. It then
 * turns every entry into a TypedMultipart string part, sends the request and returns the response
 * body as text. The flow is a single-upload request for small files, or for large files an
 * initiation (chunkType 1), per-part (chunkType 2) and completion (chunkType 3) request. Plain
 * variants name the file by name and path, ById by a dentry UUID, and ByPath by one joined
 * filePath field.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import android.util.Log;

import com.nd.android.smartcan.network.mime.TypedMultipart;
import com.nd.android.smartcan.network.mime.TypedString;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.content.s3.upload.UpLoaderImpl;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;

/**
 * 文档创建接口，具体实现与存储系统
 */
public abstract class PlatformAdapter {

    public static final int MAX_RETRY_TIME = 3;
    private static final String TAG = PlatformAdapterBySession.class.getSimpleName();
    /**
     * Size threshold in bytes that the createUploadToken methods use to choose multipart: a length
     * of 512000 or more goes multipart. It is a mutable static, so changing it affects every
     * adapter in the process.
     */
    public static int DEFAULT_MAX_UPLOAD_LENGTH = 512000; //512kb
     /**
      * Supplies the tokenParams field for single and initiation requests. getTokenParams is called
      * with 0 for single uploads and 1 for multipart initiation, while part and completion
      * requests take tokenParams from the caller instead.
      */
     public IUpLoader mS3UpLoader;

    public GetFileImpl mIGetFile;

    public PlatformAdapter() {
         mS3UpLoader = new UpLoaderImpl();
         mIGetFile = new GetFileImpl();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Common sender for the three single-upload token requests. Unlike the multipart methods, it
     * logs a request failure and then rethrows it, so callers see the exception.
     */
    private String baseGetUploadToken(String getUploadTokenUrl, Map<String, Object> mParamsMap) throws Exception {
        CsRequest csRequest = new CsRequest(getUploadTokenUrl);
        RequestUtil.addSdpInfo(mParamsMap, csRequest);
        TypedMultipart data = new TypedMultipart();
        if (mParamsMap != null) {
            // HashMap iteration order is unspecified, so parts are not sent in insertion order.
            // Each value is sent through toString, so a null value such as a null md5 fails with a
            // NullPointerException.
            for (String key : mParamsMap.keySet()) {
                data.addPart(key, new TypedString(mParamsMap.get(key).toString()));
            }
        }
        csRequest.setData(data);
        HttpResponse httpResponse;
        try {
            httpResponse = csRequest.requestForHttpResponse(1);
        } catch (Exception e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
            throw e;
        }
        // The response body text is returned to the caller as the token string.
        return ClientResourceUtils.readFromInputStream(httpResponse);
    }


    /**
     * Copies the caller's properties first and then puts name, path, md5 and size, so the
     * arguments overwrite same-named caller keys. requestPropertyHashMap must be non-null because
     * HashMap.putAll rejects null.
     */
    public String getUploadToken(String getUploadTokenUrl, String name, String path, String md5, long size, Map<String, Object> requestPropertyHashMap) throws Exception {
        Map<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.putAll(requestPropertyHashMap);
        mParamsMap.put("name", name);
        mParamsMap.put("path", path);
        mParamsMap.put("md5", md5);
        // size is a long and goes out through toString, so a 600000-byte file sends "600000".
        mParamsMap.put("size", size);
        mParamsMap.put("tokenParams", mS3UpLoader.getTokenParams(0));
        return baseGetUploadToken(getUploadTokenUrl, mParamsMap);
    }

    /**
     * Works like getUploadToken but names the target by dentryId instead of name and path; the
     * UUID is sent in its toString form.
     */
    public String getUploadTokenById(String getUploadTokenUrl, UUID dentryId, String md5, long size, Map<String, Object> requestPropertyHashMap) throws Exception {
        Map<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.putAll(requestPropertyHashMap);
        mParamsMap.put("dentryId", dentryId);
        mParamsMap.put("md5", md5);
        mParamsMap.put("size", size);
        mParamsMap.put("tokenParams", mS3UpLoader.getTokenParams(0));
        return baseGetUploadToken(getUploadTokenUrl, mParamsMap);
    }


    /**
     * Of the caller's properties only "scope" is forwarded, parsed as an int, so a non-numeric
     * scope such as "abc" throws NumberFormatException. A null property map is allowed here.
     */
    public String getUploadTokenByPath(String getUploadTokenUrl, String name, String path, String md5, long size, Map<String, Object> requestPropertyHashMap) throws Exception {
        Map<String, Object> mParamsMap = new HashMap<>();
        if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
            mParamsMap.put("scope", Integer.parseInt(requestPropertyHashMap.get("scope").toString()));
        }
        // Joins without trimming, so path "/docs" with name "a.txt" sends "/docs/a.txt", while
        // path "/docs/" would send "/docs//a.txt".
        mParamsMap.put("filePath", path + "/" + name);
        mParamsMap.put("md5", md5);
        mParamsMap.put("size", size);
        mParamsMap.put("tokenParams", mS3UpLoader.getTokenParams(0));
        return baseGetUploadToken(getUploadTokenUrl, mParamsMap);
    }

    /**
     * Starts a multipart upload with the same fields as getUploadToken plus direct=1, chunkType=1
     * and tokenParams from getTokenParams(1). A request failure is only logged, not thrown.
     */
    public String getInitiateMultipartUploadToken(String getUploadTokenUrl, String name, String path, String md5, long size, Map<String, Object> requestPropertyHashMap) {
        CsRequest csRequest = new CsRequest(getUploadTokenUrl);

        Map<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.putAll(requestPropertyHashMap);
        mParamsMap.put("name", name);
        mParamsMap.put("path", path);
        mParamsMap.put("md5", md5);
        mParamsMap.put("size", size);
        mParamsMap.put("direct", 1);
        mParamsMap.put("chunkType", 1);
        mParamsMap.put("tokenParams", mS3UpLoader.getTokenParams(1));
        // addSdpInfo receives the map after every field is in place and before the parts are built
        // from it.
        RequestUtil.addSdpInfo(mParamsMap, csRequest);
        TypedMultipart data = new TypedMultipart();

        for (String key : mParamsMap.keySet()) {
            data.addPart(key, new TypedString(mParamsMap.get(key).toString()));
        }
        csRequest.setData(data);

        HttpResponse httpResponse = null;
        try {
            httpResponse = csRequest.requestForHttpResponse(1);
        } catch (Exception e) {

            Log.e(TAG, Log.getStackTraceString(e));
        }
        // If the request threw, httpResponse is still null when it reaches readFromInputStream.
        return ClientResourceUtils.readFromInputStream(httpResponse);
    }

    /**
     * ById initiation: dentryId replaces name and path. The other fields and the log-only failure
     * handling match getInitiateMultipartUploadToken.
     */
    public String getInitiateMultipartUploadTokenById(String getUploadTokenUrl, UUID dentryId, String md5, long size, Map<String, Object> requestPropertyHashMap) {
        CsRequest csRequest = new CsRequest(getUploadTokenUrl);

        Map<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.putAll(requestPropertyHashMap);
        mParamsMap.put("dentryId", dentryId);
        mParamsMap.put("md5", md5);
        mParamsMap.put("size", size);
        mParamsMap.put("direct", 1);
        mParamsMap.put("chunkType", 1);
        mParamsMap.put("tokenParams", mS3UpLoader.getTokenParams(1));
        RequestUtil.addSdpInfo(mParamsMap, csRequest);
        TypedMultipart data = new TypedMultipart();
        if (mParamsMap != null) {
            for (String key : mParamsMap.keySet()) {
                data.addPart(key, new TypedString(mParamsMap.get(key).toString()));
            }
        }

        csRequest.setData(data);
        HttpResponse httpResponse = null;
        try {
            httpResponse = csRequest.requestForHttpResponse(1);
        } catch (Exception e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return ClientResourceUtils.readFromInputStream(httpResponse);
    }


    /**
     * ByPath initiation forwards only a numeric scope and the joined filePath, plus md5, size,
     * direct=1, chunkType=1 and tokenParams from getTokenParams(1).
     */
    public String getInitiateMultipartUploadTokenByPath(String getUploadTokenUrl, String name, String path, String md5, long size, Map<String, Object> requestPropertyHashMap) {
        CsRequest csRequest = new CsRequest(getUploadTokenUrl);

        Map<String, Object> mParamsMap = new HashMap<>();
        if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
            mParamsMap.put("scope", Integer.parseInt(requestPropertyHashMap.get("scope").toString()));
        }
        mParamsMap.put("filePath", path + "/" + name);
        mParamsMap.put("md5", md5);
        mParamsMap.put("size", size);
        mParamsMap.put("direct", 1);
        mParamsMap.put("chunkType", 1);
        mParamsMap.put("tokenParams", mS3UpLoader.getTokenParams(1));
        RequestUtil.addSdpInfo(mParamsMap, csRequest);
        TypedMultipart data = new TypedMultipart();

        if (mParamsMap != null) {
            for (String key : mParamsMap.keySet()) {
                data.addPart(key, new TypedString(mParamsMap.get(key).toString()));
            }
        }

        csRequest.setData(data);
        HttpResponse httpResponse = null;
        try {
            httpResponse = csRequest.requestForHttpResponse(1);
        } catch (Exception e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return ClientResourceUtils.readFromInputStream(httpResponse);
    }

    /**
     * Requests a token for one part with chunkType=2 and direct=1; md5 and size are not sent.
     * tokenParams is the caller's string rather than one from mS3UpLoader, so each part call sends
     * whatever the caller passes.
     */
    public String getMultipartUploadPartToken(String getUploadTokenUrl, String name, String path, String tokenParams, Map<String, Object> requestPropertyHashMap) {
        CsRequest csRequest = new CsRequest(getUploadTokenUrl);
        Map<String, Object> mParamsMap = new HashMap<>();
        // The caller's properties go in first, so name, path, direct, chunkType and tokenParams
        // override any keys of the same name. A null map throws here.
        mParamsMap.putAll(requestPropertyHashMap);
        mParamsMap.put("name", name);
        mParamsMap.put("path", path);
        mParamsMap.put("direct", 1);
        mParamsMap.put("chunkType", 2);

        mParamsMap.put("tokenParams", tokenParams);

        RequestUtil.addSdpInfo(mParamsMap, csRequest);
        TypedMultipart data = new TypedMultipart();
        if (mParamsMap != null) {
            for (String key : mParamsMap.keySet()) {
                data.addPart(key, new TypedString(mParamsMap.get(key).toString()));
            }
        }

        csRequest.setData(data);
        HttpResponse httpResponse = null;
        try {
            httpResponse = csRequest.requestForHttpResponse(1);
        } catch (Exception e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return ClientResourceUtils.readFromInputStream(httpResponse);
    }

    /**
     * ById part request: dentryId replaces name and path, with the same fields and log-only
     * failure handling as getMultipartUploadPartToken.
     */
    public String getMultipartUploadPartTokenById(String getUploadTokenUrl, UUID dentryId, String tokenParams, Map<String, Object> requestPropertyHashMap) {
        CsRequest csRequest = new CsRequest(getUploadTokenUrl);
        Map<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.putAll(requestPropertyHashMap);
        mParamsMap.put("dentryId", dentryId);
        mParamsMap.put("direct", 1);
        mParamsMap.put("chunkType", 2);

        mParamsMap.put("tokenParams", tokenParams);

        RequestUtil.addSdpInfo(mParamsMap, csRequest);
        TypedMultipart data = new TypedMultipart();

        if (mParamsMap != null) {
            for (String key : mParamsMap.keySet()) {
                data.addPart(key, new TypedString(mParamsMap.get(key).toString()));
            }
        }

        csRequest.setData(data);
        HttpResponse httpResponse = null;
        try {
            httpResponse = csRequest.requestForHttpResponse(1);
        } catch (Exception e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return ClientResourceUtils.readFromInputStream(httpResponse);
    }


    /**
     * ByPath part request sends only scope (if present, parsed as an int), the joined filePath,
     * direct=1, chunkType=2 and the caller's tokenParams.
     */
    public String getMultipartUploadPartTokenByPath(String getUploadTokenUrl, String name, String path, String tokenParams, Map<String, Object> requestPropertyHashMap) {
        CsRequest csRequest = new CsRequest(getUploadTokenUrl);
        Map<String, Object> mParamsMap = new HashMap<>();
        if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
            mParamsMap.put("scope", Integer.parseInt(requestPropertyHashMap.get("scope").toString()));
        }
        mParamsMap.put("filePath", path + "/" + name);
        mParamsMap.put("direct", 1);
        mParamsMap.put("chunkType", 2);

        mParamsMap.put("tokenParams", tokenParams);
        RequestUtil.addSdpInfo(mParamsMap, csRequest);
        TypedMultipart data = new TypedMultipart();
        if (mParamsMap != null) {
            for (String key : mParamsMap.keySet()) {
                data.addPart(key, new TypedString(mParamsMap.get(key).toString()));
            }
        }

        csRequest.setData(data);
        HttpResponse httpResponse = null;
        try {
            httpResponse = csRequest.requestForHttpResponse(1);
        } catch (Exception e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

        return ClientResourceUtils.readFromInputStream(httpResponse);
    }

    /**
     * Completes a multipart upload with chunkType=3. Unlike the initiation and part requests, no
     * direct field is sent, and the caller's tokenParams is forwarded as given.
     */
    public String getCompleteMultipartUploadToken(String getUploadTokenUrl, String name, String path, String tokenParams, Map<String, Object> requestPropertyHashMap) {
        CsRequest csRequest = new CsRequest(getUploadTokenUrl);
        Map<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.putAll(requestPropertyHashMap);
        mParamsMap.put("name", name);
        mParamsMap.put("path", path);
        mParamsMap.put("chunkType", 3);

        mParamsMap.put("tokenParams", tokenParams);
        RequestUtil.addSdpInfo(mParamsMap, csRequest);
        TypedMultipart data = new TypedMultipart();

        if (mParamsMap != null) {
            for (String key : mParamsMap.keySet()) {
                data.addPart(key, new TypedString(mParamsMap.get(key).toString()));
            }
        }

        csRequest.setData(data);
        HttpResponse httpResponse = null;
        try {
            httpResponse = csRequest.requestForHttpResponse(1);
        } catch (Exception e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

        return ClientResourceUtils.readFromInputStream(httpResponse);
    }

    /**
     * ById completion: dentryId replaces name and path; otherwise it matches
     * getCompleteMultipartUploadToken.
     */
    public String getCompleteMultipartUploadTokenById(String getUploadTokenUrl, UUID dentryId, String tokenParams, Map<String, Object> requestPropertyHashMap) {
        CsRequest csRequest = new CsRequest(getUploadTokenUrl);
        Map<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.putAll(requestPropertyHashMap);
        mParamsMap.put("dentryId", dentryId);
        mParamsMap.put("chunkType", 3);
        mParamsMap.put("tokenParams", tokenParams);

        RequestUtil.addSdpInfo(mParamsMap, csRequest);
        TypedMultipart data = new TypedMultipart();

        if (mParamsMap != null) {
            for (String key : mParamsMap.keySet()) {
                data.addPart(key, new TypedString(mParamsMap.get(key).toString()));
            }
        }

        csRequest.setData(data);
        HttpResponse httpResponse = null;
        try {
            httpResponse = csRequest.requestForHttpResponse(1);
        } catch (Exception e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

        return ClientResourceUtils.readFromInputStream(httpResponse);
    }

    /**
     * ByPath completion sends scope if present, the joined filePath, chunkType=3 and tokenParams,
     * and nothing else from the caller's map.
     */
    public String getCompleteMultipartUploadTokenByPath(String getUploadTokenUrl, String name, String path, String tokenParams, Map<String, Object> requestPropertyHashMap) {
        CsRequest csRequest = new CsRequest(getUploadTokenUrl);
        Map<String, Object> mParamsMap = new HashMap<>();
        if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
            mParamsMap.put("scope", Integer.parseInt(requestPropertyHashMap.get("scope").toString()));
        }
        mParamsMap.put("filePath", path + "/" + name);
        mParamsMap.put("chunkType", 3);

        mParamsMap.put("tokenParams", tokenParams);
        RequestUtil.addSdpInfo(mParamsMap, csRequest);
        TypedMultipart data = new TypedMultipart();
        if (mParamsMap != null) {
            for (String key : mParamsMap.keySet()) {
                data.addPart(key, new TypedString(mParamsMap.get(key).toString()));
            }
        }

        csRequest.setData(data);
        HttpResponse httpResponse = null;
        try {
            httpResponse = csRequest.requestForHttpResponse(1);
        } catch (Exception e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

        return ClientResourceUtils.readFromInputStream(httpResponse);
    }

    /**
     * Requests the given URI and maps the response to a Dentry. Exceptions from the request are
     * not caught here, unlike in the multipart token methods.
     */
    public Dentry valid(String uri) throws Exception {
        CsRequest cr = new CsRequest(uri);
        return cr.request(2, Dentry.class);
    }
}
