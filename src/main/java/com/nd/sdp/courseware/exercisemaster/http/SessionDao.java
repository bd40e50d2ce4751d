/*
 * REST data access for Session resources, whose endpoint is the URL given at construction and
 * returned unchanged by getResourceUri.
 */
package com.nd.sdp.courseware.exercisemaster.http;

import com.nd.sdp.courseware.exercisemaster.model.Session;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;

public class SessionDao extends RestDao<Session>{
	private final String url;

	public SessionDao(String url) {
		this.url = url;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String getResourceUri() {
		return url;
	}
}
