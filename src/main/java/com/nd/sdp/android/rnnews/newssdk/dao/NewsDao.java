/*
 * Builds search requests against the news resource and fetches them as SearchResultDetail through
 * the RestDao base. Both queryNews overloads fill a parameter map, skip empty optional values,
 * append the map to "<resource>/search" via ToolUtils.getUrlFormat, and then call the inherited
 * get. Only the longer overload adds request headers, which it derives from bizContextId.
 */
package com.nd.sdp.android.rnnews.newssdk.dao;

import android.text.TextUtils;

import com.nd.sdp.android.rnnews.newssdk.bean.SearchResultDetail;
import com.nd.sdp.android.rnnews.newssdk.common.RequireUrl;
import com.nd.sdp.android.rnnews.newssdk.common.ToolUtils;
import com.nd.sdp.android.rnnews.utils.RNNewsAddUrlHeaderUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

public class NewsDao extends RestDao<SearchResultDetail> {

	public NewsDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String getResourceUri() {
		return RequireUrl.NEWS_URL;
	}

	/**
	 * 搜索资讯
	 * @param keyword 关键词
	 * @param type 类型，为空时查询所有类型，如：news
	 * @param offset 查询偏移量
	 * @param size 查询条数
	 * @return SearchResultDetail
	 * @throws DaoException
	 */
	public SearchResultDetail queryNews(String keyword, String type, long offset, int size) throws DaoException {

		// HashMap keeps no fixed order, so the query parameters may appear in any order in the
		// URL. ToolUtils URL-encodes the values but not the keys.
		Map<String, String> param = new HashMap<>();
		param.put("keyword", keyword);
		// An empty or null type leaves out objecttype, so the search covers all types.
		if (!TextUtils.isEmpty(type)) {
			param.put("objecttype", type);
		}
		param.put("$count", "true");//需要返回总数
		param.put("$limit", String.valueOf(size));
		param.put("$offset", String.valueOf(offset));

		// For example, keyword "abc", type "news", offset 20 and size 10 give
		// "${trade_baseURL}news/search?" followed by keyword=abc, objecttype=news, $count=true,
		// $limit=10 and $offset=20, joined with "&".
		String url = ToolUtils.getUrlFormat(getResourceUri() + "/search", param);

		return get(url, null, SearchResultDetail.class);
	}

	/**
	 * 搜索资讯
	 * @param keyword 关键词
	 * @param type 类型，为空时查询所有类型，如：news
	 * @param offset 查询偏移量
	 * @param size 查询条数
	 * @return SearchResultDetail
	 * @throws DaoException
	 */
	public SearchResultDetail queryNews(String keyword, String type, long offset, int size, String bizContextId,
	                                    String filter, String scopeType, String scopeId) throws DaoException {

		Map<String, String> param = new HashMap<>();
		param.put("keyword", keyword);
		if (!TextUtils.isEmpty(type)) {
			param.put("objecttype", type);
		}
		param.put("$count", "true");//需要返回总数
		param.put("$limit", String.valueOf(size));
		param.put("$offset", String.valueOf(offset));
		// Filter and scope values are sent only when non-empty; null or "" leaves them out of the
		// query.
		if (!TextUtils.isEmpty(filter)) {
			param.put("$filter", filter);
		}
		if (!TextUtils.isEmpty(scopeType)) {
			param.put("scope_type", scopeType);
		}
		if (!TextUtils.isEmpty(scopeId)) {
			param.put("scope_id", scopeId);
		}

		String url = ToolUtils.getUrlFormat(getResourceUri() + "/search", param);

		// The header map is built from bizContextId and sent with this request only.
		return get(url, null, SearchResultDetail.class,
                RNNewsAddUrlHeaderUtil.getHeaderMap(bizContextId));
	}
}
