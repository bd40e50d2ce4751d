package com.nd.android.forum.service;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.dao.section.bean.ForumSectionCreateInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Forum sections (communities).
 */
public interface IForumSectionService {

    ForumSectionInfo getSectionInfo(String sectionId) throws DaoException;

    ForumSectionList getHotSectionList(int nPageIndex, int nPageSize, boolean bIsNeedTotalCount) throws DaoException;

    /** What creating the described section needs (the section as the forum would create it). */
    ForumSectionInfo getSectionCreateInfo(ForumSectionCreateInfo createInfo) throws DaoException;
}
