package com.nd.android.forum.service.impl;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.dao.section.bean.ForumSectionCreateInfo;
import com.nd.android.forum.dao.section.ForumSectionDao;
import com.nd.android.forum.service.IForumSectionService;
import com.nd.smartcan.frame.exception.DaoException;

public class ForumSectionService implements IForumSectionService {

    @Override
    public ForumSectionInfo getSectionInfo(String sectionId) throws DaoException {
        return new ForumSectionDao().getSectionInfo(sectionId);
    }

    @Override
    public ForumSectionList getHotSectionList(int nPageIndex, int nPageSize, boolean bIsNeedTotalCount)
            throws DaoException {
        return new ForumSectionDao().getHotSectionList(nPageIndex, nPageSize, bIsNeedTotalCount);
    }

    @Override
    public ForumSectionInfo getSectionCreateInfo(ForumSectionCreateInfo createInfo) throws DaoException {
        return new ForumSectionDao().getSectionCreateInfo(createInfo);
    }
}
