package com.nd.sdp.android.rnnews.newssdk.service;

import com.nd.sdp.android.rnnews.newssdk.bean.SearchResultDetail;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 服务接口
 */
public interface INewsService {

	/**
	 * 搜索资讯
	 * @param keyword 关键词
	 * @param type 类型，为空时查询所有类型，如：news
	 * @param offset 查询偏移量
	 * @param size 查询条数
	 * @return SearchResultDetail
	 * @throws DaoException
	 */
	SearchResultDetail queryNews(String keyword, String type, long offset, int size) throws DaoException;

	/**
	 * 搜索资讯
	 * @param keyword 关键词
	 * @param type 类型，为空时查询所有类型，如：news
	 * @param offset 查询偏移量
	 * @param size 查询条数
	 * @param bizContextId 业务上下文 ID，放入请求头
	 * @param filter 过滤条件，为空时不传
	 * @param scopeType 范围类型，为空时不传
	 * @param scopeId 范围 ID，为空时不传
	 * @return SearchResultDetail
	 * @throws DaoException
	 */
	SearchResultDetail queryNews(String keyword, String type, long offset, int size,
                                 String bizContextId, String filter, String scopeType, String scopeId) throws DaoException;
}
