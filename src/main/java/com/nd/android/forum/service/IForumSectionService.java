package com.nd.android.forum.service;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Forum sections (communities).
 */
public interface IForumSectionService {

    ForumSectionInfo getSectionInfo(String sectionId) throws DaoException;

    ForumSectionList getHotSectionList(int nPageIndex, int nPageSize, boolean bIsNeedTotalCount) throws DaoException;
}
