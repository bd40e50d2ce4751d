/*
 * Builds request paths by prefixing them with the base-URL placeholder from ConstDefine. NEWS_URL
 * is the news resource that NewsDao extends with "/search".
 */
package com.nd.sdp.android.rnnews.newssdk.common;

import com.nd.sdp.android.rnnews.newssdk.common.ConstDefine.UrlResourceConst;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RequireUrl {
    public static final String BASE_URL = UrlResourceConst.URL_RESOURCE_CONTENT;
    /**
     * 搜索资讯列表
     * /news/search?keyword=&objecttype=&$count=&$limit=&$offset=
     */
    public static final String NEWS_URL = BASE_URL + "news";

    public RequireUrl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
