/*
 * Loads the microblog menu page through PageInfoCacheDao, with the cache also keyed by the current
 * user id, and can clear that page's list and detail caches.
 */
package com.nd.android.weiboui.business.cmd;

import com.nd.android.pagesdk.dao.PageInfoCacheDao;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.weibo.GlobalSetting;

import java.util.Map;

public class WeiboMenuCmd extends RetrieveDataCommand implements PageInfoCacheDao.CacheExtraKey {

    public WeiboMenuCmd() {
    }

    @Override
    public void retrieveData(Object o, Map map, boolean isRefresh) {
        // The listener argument must be an IDataRetrieveListener, or the cast throws.
        retrieveWithCache((IDataRetrieveListener) o, map, isRefresh);
    }

    public void retrieveWithCache(IDataRetrieveListener listener, Map<String, Object> params, boolean isRefresh) {
        PageInfoCacheDao dao = new PageInfoCacheDao("MICROBLOG", "weibomenupage");
        dao.setCacheExtraKey(this);
        dao.get(listener, params, isRefresh);
    }

    public void clearCache(){
        // Uses the same module and page names as retrieveWithCache, so it clears the cache that
        // method fills.
        PageInfoCacheDao dao = new PageInfoCacheDao("MICROBLOG", "weibomenupage");
        dao.clearListCache();
        dao.clearDetailCache();
    }

    @Override
    public String getCacheExtraKey() {
        return String.valueOf(GlobalSetting.getUid());
    }
}
