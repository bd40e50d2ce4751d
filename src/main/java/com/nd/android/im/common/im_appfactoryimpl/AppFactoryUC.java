/*
 * Exposes the account-center session held by UCManager to the proxy layer as an IUCProxy service:
 * current user, server time, login payloads and recovery from authentication failures. Login
 * payloads come from an AppLoginInfoGenerator kept in a field. genLoginInfoData replaces that
 * generator on each call, while genLoginAuthData reuses whatever is already there, so calling info
 * and then auth makes both work from one generator. The auth-failure listener is built on first
 * request and the same instance is returned afterwards.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.proxylayer.ucProxy.IUCProxy;
import com.nd.sdp.android.proxylayer.ucProxy.IUser;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.commons.util.logger.Logger;

@Service(IUCProxy.class)
@Keep
public class AppFactoryUC implements IUCProxy {

    /**
     * Log tag, also used by UcUser for its own error logs.
     */
    protected static final String TAG = "AppFactoryUser";

    /**
     * Built afresh on every genLoginInfoData call, so each login carries the current user and
     * network; genLoginAuthData creates it only if it is still absent.
     */
    private AppLoginInfoGenerator appLoginInfoGenerator;
    /**
     * Stays null until the first getOnAuthListener call, then holds the one cached listener.
     */
    private OnAuthListener onAuthListener = null;

    public AppFactoryUC() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

	/**
	 * @see IUCProxy#getCurrentUser()
	 */
	@Override
	public IUser getCurrentUser() {

		// A new UcUser each time; its getters query UCManager on every call, so it does not keep a
		// user of its own.
		return new UcUser();
	}

	/**
	 * @see IUCProxy#getServerTime()
	 */
	@Override
	public long getServerTime() {
        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        // Stays 0 when nobody is logged in, so callers get 0 and an error log rather than an
        // exception.
        long serverTime = 0;
        if (currentUser == null) {
			LogProxy.e(TAG, "getServerTime on a null current user");
        } else {
            serverTime = currentUser.getServiceTime();
        }

		return serverTime;
	}

	/**
	 * @see IUCProxy#genLoginInfoData(Context)
	 */
	@Override
	public String genLoginInfoData(Context ctx) throws Throwable {
		// Built afresh from this call's Context, so a new user or network is not missed.
		appLoginInfoGenerator = new AppLoginInfoGenerator(ctx);

		return appLoginInfoGenerator.getLoginInfoData();
	}

	/**
	 * @see IUCProxy#genLoginAuthData(Context)
	 */
	@Override
	public String genLoginAuthData(Context ctx) throws Throwable {
		// Reused if genLoginInfoData already ran, so the auth data comes from the same generator;
		// otherwise one is built here from this Context.
		if (appLoginInfoGenerator == null) {
			appLoginInfoGenerator = new AppLoginInfoGenerator(ctx);
		}

		return appLoginInfoGenerator.getLoginAuthData();
	}

    @Override
    public OnAuthListener getOnAuthListener() {
        if (onAuthListener == null) {
            onAuthListener = new OnAuthListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public boolean onAuthFail(ERROR error) {
                    // Starts false, so error kinds without a case, and any AccountException caught
                    // below, report that recovery failed.
                    boolean success = false;

                    switch (error) {
                        case USER_EXPIRE: {
                            // 用户过期，刷新令牌
                            try {
                                // The answer is whether UCManager managed to refresh the token for
                                // the expired user.
                                success = UCManager.getInstance().refreshToken();
                                if (success) {
                                    CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
                                    if (currentUser != null) {
                                        success = true;
                                    }
                                }
                            } catch (AccountException e) {
                                // The exception is logged and swallowed, so the listener returns
                                // false instead of throwing.
                                Logger.e(AppFactoryUC.this.getClass().getSimpleName(), e.getMessage());
                                e.printStackTrace();
                            }
                        }
                        break;

                        case SERVER_TIME_EXPIRE:
                            // 服务器时间过期，同步服务器时间
                            try {
                                // Resynchronises the server time that getServerTime reads; the
                                // result becomes the listener's answer.
                                success = UCManager.getInstance().updateServerTime();
                                if (success) {
                                    CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
                                    if (currentUser != null) {
                                        success = true;
                                    }
                                }
                            } catch (AccountException e) {
                                Logger.e(AppFactoryUC.this.getClass().getSimpleName(), e.getMessage());
                                e.printStackTrace();
                            }
                            break;
                    }

                    return success;
                }
            };
        }

        return onAuthListener;
    }

    @Override
    public int getPriority() {
        // Reports a fixed priority of 0 for this service.
        return 0;
    }
}
