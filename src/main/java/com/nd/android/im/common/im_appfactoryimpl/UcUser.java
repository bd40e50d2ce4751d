/*
 * Reads the logged-in user from UCManager on every call, with no caching, and exposes its id, name
 * and organisation id as IUser. When no user can be read, the name falls back to the id text and
 * the organisation id to an empty string.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.proxylayer.ucProxy.IUser;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.frame.exception.DaoException;

class UcUser implements IUser {

	UcUser() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * @see IUser#getUri()
	 */
	@Override
	public String getUri() {
		// Concatenating with "" turns the current user id into text.
		return UCManager.getInstance().getCurrentUserId() + "";
	}

	/**
	 * @see IUser#getName()
	 */
	@Override
	public String getName() {
        try {
            CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                return currentUser.getUserInfo().getUserName();
            }
        } catch (AccountException pE) {
            pE.printStackTrace();
        }

		// Reached when there is no current user or the lookup threw; the name then falls back to
		// the uri.
		LogProxy.e(AppFactoryUC.TAG, "getName on a null current user");
		return getUri();
	}

	/**
	 * @see IUser#getOrgId()
	 */
	@Override
	public String getOrgId() {
        try {
            CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                return currentUser.getUserInfo().getOrgNode().getOrgId() + "";
            }
        } catch (DaoException pE) {
            pE.printStackTrace();
        } catch (AccountException pE) {
            pE.printStackTrace();
        }

		LogProxy.e(AppFactoryUC.TAG, "getOrgId on a null current user");
		// Empty string, not null, when no organisation id could be read.
		return "";
	}
}
