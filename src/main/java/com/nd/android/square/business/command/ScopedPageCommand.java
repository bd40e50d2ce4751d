/*
 * Loads paged data through PageInfoCacheDao with a caller-set request name, business type and
 * scope. The command passes itself to the DAO as the URL extender, so scope parameters can be
 * appended to the request URL. All four fields start null and are set only through the setters,
 * which should be called before loadData; none of them is validated.
 */
package com.nd.android.square.business.command;

import android.text.TextUtils;

import com.nd.android.pagesdk.dao.PageInfoCacheDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.Map;

/**
 * 广场请求分页数据。带有从属关系。
 * scopeType和scopeId同时有值时，代表当前命令是在某一个范围下面查询数据，此范围关系由scopeType和scopeId共同确定。
 */
public class ScopedPageCommand extends RetrieveDataCommand implements PageInfoCacheDao.ExtendUrl {
    // 一级资源名称
    private String requestName;
    // 业务KEY
    private String bizType;
    // 从属关系类型
    private String scopeType;
    // 从属关系ID
    private String scopeId;

    @Override
    public void retrieveData(Object listener, Map param, boolean force) {
        // The listener must be an IDataRetrieveListener, otherwise the cast throws
        // ClassCastException.
        this.loadData((IDataRetrieveListener) listener, param, force);
    }

    public ScopedPageCommand() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void loadData(IDataRetrieveListener listener, Map<String, Object> params, boolean force) {
        // Passing this gives the DAO access to getExtentUri when it builds the request URL.
        PageInfoCacheDao pageCache = new PageInfoCacheDao(bizType, requestName, this);
        pageCache.get(listener, params, force);
    }

	/**
     * 增加范围参数到请求URL后面
     * 
     * 范围参数必须同时有值时才会追加。
     */
    @Override
    public String getExtentUri(String baseUrl) {
        String requestUrl = baseUrl;
        // If either scope value is null or empty, the base URL is returned as is. Example: base
        // "x?a=1" with scopeType "group" and scopeId "42" becomes
        // "x?a=1&scope_type=group&scope_id=42".
        if (!TextUtils.isEmpty(scopeId) && !TextUtils.isEmpty(scopeType)) {
            // Always joins with "&", so the base URL is expected to carry a query string already;
            // the values are appended exactly as given.
            StringBuilder scopeBuilder = new StringBuilder(baseUrl);

            String paramSeperator = "&";
            String keyValueSeperator = "=";

            scopeBuilder.append(paramSeperator).append("scope_type").append(keyValueSeperator).append(scopeType)
                    .append(paramSeperator).append("scope_id").append(keyValueSeperator)
                    .append(scopeId);

            requestUrl = scopeBuilder.toString();
        }
        return requestUrl;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }
}
