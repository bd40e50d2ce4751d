/*
 * Declares a public class with only a no-argument constructor and no other members.
 */
package com.nd.anroid.im.groupshare.sdk.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class GSTenantUtils {

	public GSTenantUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
