/*
 * Builds endpoint constants by appending paths to the "${rbac_baseURL}" placeholder, for example
 * RBACROLE_URL becomes "${rbac_baseURL}roles/my".
 */
package com.nd.social.rbacsdk.common;

import com.nd.sdp.imapp.fix.ImAppFix;

public class RequireUrl {
    public RequireUrl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final String BASE_URL = ConstDefine.UrlResourceConst.URL_RESOURCE_CONTENT;
	
    /**
     * No slash is inserted between the base and the path.
     */
    public static final String RBACROLE_URL = BASE_URL + "roles/my";
	
	public static final String RESOURCES_URL = BASE_URL + "resources";
	
}
