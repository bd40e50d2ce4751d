/*
 * Holds the news service base URL and publishes it as a global ClientResource argument. iniConfig
 * stores the given URL, normalizes it through getStoreUrl, and binds the result under the key that
 * RequireUrl's placeholder refers to.
 */
package com.nd.sdp.android.rnnews.newssdk;

import android.text.TextUtils;

import com.nd.sdp.android.rnnews.newssdk.common.ConstDefine;
import com.nd.sdp.android.rnnews.utils.UrlFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * sdk环境配置管理类
 */
public enum  NewsConfigManager {

	INSTANCE;

	private String mBaseUrl;

	NewsConfigManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void iniConfig(String url) {
		this.mBaseUrl = url;
        ClientResource.bindGlobalArgument(ConstDefine.UrlResourceConst.URL_RESOURCE_KEY, getStoreUrl());
	}

	private String getStoreUrl() {

		if (TextUtils.isEmpty(mBaseUrl)) {
			// An empty or null URL falls back to the formal-environment news address with "v0.1/"
			// appended.
			mBaseUrl = UrlFactory.getUrl("news", ProtocolConstant.ENV_TYPE.FORMAL) + "v0.1/";
		}

		if (!TextUtils.isEmpty(mBaseUrl)) {
			if (!mBaseUrl.endsWith("/")) {
				mBaseUrl += "/";
			}
		}

		return mBaseUrl;
	}
}
