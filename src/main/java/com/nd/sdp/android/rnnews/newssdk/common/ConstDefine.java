/*
 * Groups string constants for the news SDK into nested classes: a client-type name, a parameter
 * key, and the key and placeholder for the service base URL.
 */
package com.nd.sdp.android.rnnews.newssdk.common;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ConstDefine {
	public static final String FORUM_CLIENT_TYPE = "Android";

	public ConstDefine() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static class ParamKeyConst {
		public static final String ADDITION = "addition";

		public ParamKeyConst() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}

    public static class UrlResourceConst {
        public static final String URL_RESOURCE_KEY = "trade_baseURL";
        /**
         * Produces "${trade_baseURL}". NewsConfigManager binds the real base URL under the same
         * key, and RequireUrl prefixes its paths with this text.
         */
        public static final String URL_RESOURCE_CONTENT = "${" + UrlResourceConst.URL_RESOURCE_KEY + "}";

        public UrlResourceConst() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
