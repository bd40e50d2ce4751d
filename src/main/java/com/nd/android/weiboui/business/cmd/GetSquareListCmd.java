/*
 * Loads the square page through PageInfoCacheDao and, acting as its ExtendUrl, appends the scope
 * type and scope id to the request URL.
 */
package com.nd.android.weiboui.business.cmd;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.pagesdk.dao.PageInfoCacheDao;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.Map;

@Keep
public class GetSquareListCmd extends RetrieveDataCommand<IDataRetrieveListener> implements PageInfoCacheDao.ExtendUrl {
	public static final String PAGE_NAME = "squarepage";
	private String bizContextId;
	private String mScopeType = "0";
	private String mScopeId = "0";

	public GetSquareListCmd() {
		bizContextId = "";
	}

	public GetSquareListCmd(String scope_type, String scope_id) {
		bizContextId = "";
		mScopeType = scope_type;
		mScopeId = scope_id;
	}

	public GetSquareListCmd(String scope_type, String scope_id, String biz_context_id) {
		bizContextId = "";
		// When only one of the pair is given, the other becomes "0", e.g. ("5", "") gives scope id
		// "0"; when both are empty they stay as passed and getExtentUri leaves them out.
		if (!TextUtils.isEmpty(scope_type) || !TextUtils.isEmpty(scope_id)) {
			if (TextUtils.isEmpty(scope_type)) {
				scope_type = "0";
			} else if (TextUtils.isEmpty(scope_id)) {
				scope_id = "0";
			}
		}
		mScopeType = scope_type;
		mScopeId = scope_id;
		bizContextId = biz_context_id;
	}

	@Override
	public void retrieveData(IDataRetrieveListener listener, Map<String, Object> params, boolean isRefresh) {
		// Passing this lets the DAO call getExtentUri on its URL.
		new PageInfoCacheDao("MICROBLOG", "squarepage", this).get(listener, params, isRefresh, bizContextId);
	}

	public String getExtentUri(String strOldUrl) {
		// Each non-empty value is added with a leading &, so base?a=1 with the default scope
		// becomes base?a=1&scope_type=0&scope_id=0.
		StringBuilder strBuild = new StringBuilder(strOldUrl);
		if (!TextUtils.isEmpty(mScopeType)) {
			strBuild.append("&").append("scope_type").append("=").append(mScopeType);
		}
		if (!TextUtils.isEmpty(mScopeId)) {
			strBuild.append("&").append("scope_id").append("=").append(mScopeId);
		}
		return strBuild.toString();
	}

}
