package com.nd.ent.anonymous_name;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用户的匿名名称：向"我的页面"服务查询（GET {host}/anonymous_names/{uid}，应答 {"name": "..."}），
 * 结果按 uid 缓存。
 */
public final class AnonymousNameManager {

    private static final AnonymousNameManager INSTANCE = new AnonymousNameManager();

    private final Map<Long, String> mCache = new ConcurrentHashMap<>();
    private volatile String mHostUrl;
    private volatile String mScope;
    private volatile String mBizType;

    private AnonymousNameManager() {
    }

    public static AnonymousNameManager getInstance() {
        return INSTANCE;
    }

    public String getHostUrl() {
        return mHostUrl;
    }

    /**
     * @param hostUrl 服务地址
     * @param scope   查询范围，可为 null
     * @param bizType 业务类型，可为 null
     */
    public void setParams(String hostUrl, String scope, String bizType) {
        mHostUrl = hostUrl;
        mScope = scope;
        mBizType = bizType;
    }

    public String getAnonymousName(long uid) throws DaoException {
        String cached = mCache.get(uid);
        if (cached != null) {
            return cached;
        }
        if (TextUtils.isEmpty(mHostUrl)) {
            return "";
        }
        StringBuilder url = new StringBuilder(mHostUrl);
        if (!mHostUrl.endsWith("/")) {
            url.append('/');
        }
        url.append("anonymous_names/").append(uid);
        String sep = "?";
        if (!TextUtils.isEmpty(mScope)) {
            url.append(sep).append("scope=").append(mScope);
            sep = "&";
        }
        if (!TextUtils.isEmpty(mBizType)) {
            url.append(sep).append("biz_type=").append(mBizType);
        }
        ClientResource cr = new ClientResource(url.toString());
        try {
            String name = new JSONObject(cr.get()).optString("name", "");
            mCache.put(uid, name);
            return name;
        } catch (ResourceException e) {
            throw new DaoException(e);
        } catch (JSONException e) {
            return "";
        }
    }
}
