/*
 * Concrete login-info provider that adds nothing to ILoginInfoProvider; the constructor passes the
 * context and auth-save provider straight through, and a null for either is rejected there.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import android.content.Context;

import com.nd.sdp.im.transportlayer.Utils.IAuthSaveContentProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DefaultLoginInfoProvider extends ILoginInfoProvider {

	public DefaultLoginInfoProvider(Context context,
			IAuthSaveContentProvider authSaveContentProvider) {
		super(context, authSaveContentProvider);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
