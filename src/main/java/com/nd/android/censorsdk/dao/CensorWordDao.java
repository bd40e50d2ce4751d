/*
 * REST client that posts a censor request to the detection endpoint under a given component host
 * and maps the reply to CensorWordResultBean.
 */
package com.nd.android.censorsdk.dao;

import com.nd.android.censorsdk.bean.CensorWordPostBean;
import com.nd.android.censorsdk.bean.CensorWordResultBean;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class CensorWordDao extends RestDao<CensorWordPostBean> {
	private String mComponentHost;
	private static final String CMP_API_0_MAS = "/v0.1";
	private static final String API_WORD_MAS = "/censor/detection";

	public CensorWordDao(String componentHost) {
		// A single trailing slash is dropped before the path is appended, so both "h/" and "h"
		// give "h/v0.1/censor/detection". componentHost must not be null.
		String temp = componentHost.endsWith("/") ? componentHost.substring(0,componentHost.length()-1):componentHost;
		mComponentHost = temp + CMP_API_0_MAS+API_WORD_MAS;
	}

	@Override
	protected String getResourceUri() {
		return mComponentHost;
	}

	public CensorWordResultBean getCensorWordResult(CensorWordPostBean censorWordPostBean) throws DaoException {
		return post(censorWordPostBean, null, CensorWordResultBean.class);
	}
}
