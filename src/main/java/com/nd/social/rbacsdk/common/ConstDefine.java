/*
 * Holds shared string constants for the role SDK: the client type reported as "Android" and a
 * base-URL placeholder for endpoints.
 */
package com.nd.social.rbacsdk.common;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ConstDefine {
	
	public static final String FORUM_CLIENT_TYPE = "Android";

	public ConstDefine() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public static class UrlResourceConst {
		public static final String URL_RESOURCE_KEY = "rbac_baseURL";
		
		/**
		 * Evaluates to "${rbac_baseURL}"; RequireUrl puts this placeholder in front of each
		 * endpoint path.
		 */
		public static final String URL_RESOURCE_CONTENT = "${"
				+ URL_RESOURCE_KEY + "}";

		public UrlResourceConst() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}

}
