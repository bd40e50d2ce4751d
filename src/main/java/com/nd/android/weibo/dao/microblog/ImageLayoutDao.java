/*
 * Fetches one page of image layout resources with a single GET whose query string carries the
 * paging, count and optional filter values, and returns the response parsed as a
 * MicroblogImageLayouts.
 */
package com.nd.android.weibo.dao.microblog;

import android.text.TextUtils;

import com.nd.android.weibo.bean.microblog.MicroblogImageLayout;
import com.nd.android.weibo.bean.microblog.MicroblogImageLayouts;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class ImageLayoutDao extends RestDao<MicroblogImageLayout>{
    public ImageLayoutDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return "${MicroBlogUrl}layouts";
    }

    /**
     * 获取微博图片排版布局资源
     * @param iOffset 开始位置
     * @param iLimit 获取总数
     * @param bCount 是否需求返回总数
     * @param strFilter 过滤条件
     * @throws DaoException
     */
    public MicroblogImageLayouts getMicroblogImageLayouts(int iOffset, int iLimit, boolean bCount, String strFilter) throws DaoException {
        StringBuilder strUrl = new StringBuilder();
        // Builds the query in a fixed order; for example, offset 0, limit 20 and count true give
        // "${MicroBlogUrl}layouts?$offset=0&$limit=20&$count=true".
        strUrl.append(getResourceUri()).append("?")
                .append("$offset").append("=").append(iOffset).append("&")
                .append("$limit").append("=").append(iLimit).append("&")
                .append("$count").append("=").append(bCount);

        // A null or empty filter adds no $filter parameter; any other value is appended as given,
        // with no encoding.
        if(!TextUtils.isEmpty(strFilter)){
            strUrl.append("&").append("$filter").append("=").append(strFilter);
        }
        return get(strUrl.toString(),null,MicroblogImageLayouts.class);
    }
}
