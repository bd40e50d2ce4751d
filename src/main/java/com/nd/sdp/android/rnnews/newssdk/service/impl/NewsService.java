/*
 * Implements INewsService by forwarding each queryNews call unchanged to a NewsDao, which builds
 * the search URL and performs the request. Any DaoException from the DAO propagates to the caller.
 */
package com.nd.sdp.android.rnnews.newssdk.service.impl;

import com.nd.sdp.android.rnnews.newssdk.bean.SearchResultDetail;
import com.nd.sdp.android.rnnews.newssdk.dao.NewsDao;
import com.nd.sdp.android.rnnews.newssdk.service.INewsService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class NewsService implements INewsService {

	/**
	 * There is one DAO per service instance. NewsServiceFactory hands out a single shared
	 * NewsService, so every caller going through the factory uses this DAO.
	 */
	private NewsDao mNewsDao = new NewsDao();

	public NewsService(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public SearchResultDetail queryNews(String keyword, String type, long offset, int size) throws DaoException {
		return mNewsDao.queryNews(keyword, type, offset, size);
	}

	@Override
	public SearchResultDetail queryNews(String keyword, String type, long offset, int size, String bizContextId,
	                                    String filter, String scopeType, String scopeId) throws DaoException {
		return mNewsDao.queryNews(keyword, type, offset, size, bizContextId, filter, scopeType, scopeId);
	}
}
