package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.bean.bookreview.CmtirBookreviewCommBean;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Book-review comment and praise lookups, for public objects or for a circle.
 */
public interface ICmtlrBookreviewCommService {

	/**
	 * 共有对象 获取评论点赞列表
	 * 
	 * @param objectId
	 * @param postion
	 * @param dateScope
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws DaoException
	 */
	public CmtirBookreviewCommBean getBookreviewComm(String objectId,
			int postion, long dateScope, int pageNo, int pageSize)
			throws DaoException;

	/**
	 * 圈子对象 获取评论点赞列表
	 * 
	 * @param objectId
	 * @param postion
	 * @param dateScope
	 * @param pageNo
	 * @param pageSize
	 * @param circleId
	 * @return
	 * @throws DaoException
	 */
	public CmtirBookreviewCommBean getBookreviewComm(String objectId,
			int postion, long dateScope, int pageNo, int pageSize,
			Long circleId) throws DaoException;
}
