package com.nd.android.forum.dao.section;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.dao.section.bean.ForumSectionCreateInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * REST access to the forum's sections under ${ForumUrl}sections.
 */
public class ForumSectionDao extends RestDao<ForumSectionInfo> {

    @Override
    protected String getResourceUri() {
        return "${ForumUrl}sections";
    }

    public ForumSectionInfo getSectionInfo(String sectionId) throws DaoException {
        return get(getResourceUri() + "/" + sectionId, null, ForumSectionInfo.class);
    }

    /** sections/hot?$offset=index*size&$limit=size&$count=b */
    public ForumSectionList getHotSectionList(int pageIndex, int pageSize, boolean needCount) throws DaoException {
        String url = getResourceUri() + "/hot?$offset=" + Math.max(pageIndex, 0) * Math.max(pageSize, 0)
                + "&$limit=" + pageSize + "&$count=" + needCount;
        return get(url, null, ForumSectionList.class);
    }

    /** POST sections/actions/create_info with the section described. */
    public ForumSectionInfo getSectionCreateInfo(ForumSectionCreateInfo createInfo) throws DaoException {
        return post(getResourceUri() + "/actions/create_info", createInfo, null, ForumSectionInfo.class);
    }
}
