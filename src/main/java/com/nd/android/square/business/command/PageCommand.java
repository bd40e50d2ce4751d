/*
 * Retrieves page data through PageInfoCacheDao, keyed by a business type and a page name.
 * retrieveData casts the framework's untyped listener and forwards to loadData. The business type
 * is always MICROBLOG, and each load builds a new DAO from the current fields, so setPageName
 * affects only later loads.
 */
package com.nd.android.square.business.command;

import android.text.TextUtils;

import com.nd.android.pagesdk.dao.PageInfoCacheDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.Map;

public class PageCommand extends RetrieveDataCommand {
    // 一级资源名称
    private String pageName;
    // 业务KEY
    private String bizType;

    @Override
    public void retrieveData(Object listener, Map param, boolean force) {
        // The listener must be an IDataRetrieveListener, otherwise the cast throws
        // ClassCastException.
        this.loadData((IDataRetrieveListener) listener, param, force);
    }

    /**
     * This constructor leaves pageName null until setPageName is called; bizType defaults to "MICROBLOG".
     */
    public PageCommand() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
        // 默认为微博
        this.bizType = "MICROBLOG";
    }

    /**
     * Unlike the no-argument constructor, this one never leaves pageName null.
     */
    public PageCommand(String pageName) {
        // 默认为广场一级页面
        if (TextUtils.isEmpty(pageName)) {
            this.pageName = "squarepage";
        } else {
            this.pageName = pageName;
        }
        // 默认为微博
        this.bizType = "MICROBLOG";
    }

    public void setPageName(String pageName) {
        // A null or empty name is ignored and the previous value is kept.
        if (!TextUtils.isEmpty(pageName)) {
            this.pageName = pageName;
        }
    }

    public void loadData(IDataRetrieveListener listener, Map<String, Object> params, boolean force) {
        // With the no-argument constructor and no setPageName call, pageName is still null here.
        PageInfoCacheDao pageCache = new PageInfoCacheDao(bizType, pageName);
        pageCache.get(listener, params, force);
    }
}
