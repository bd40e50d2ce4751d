/*
 * Gives static access to one IUCProxy implementation, chosen once in the static initializer. Each
 * method forwards to it. When no implementation is found, each method logs an error and returns a
 * fallback instead: null for the user or listener, 0 for the time, and an empty string for the
 * login data. getCurrentUserId builds on getCurrentUser by reading the user's URI as a number.
 */
package com.nd.sdp.android.proxylayer.ucProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 用户中心代理接口
 */
public class UCProxy {

    private static final String TAG = "UCProxy";

    private static IUCProxy mUserProxy;

    static {
        // Only the first element of the sorted list is used. The field stays null if the list is
        // empty.
        List<IUCProxy> userProxies = ServiceLoaderUtils.getFromServiceLoaderAndSort(IUCProxy.class);
        if (!userProxies.isEmpty()) {
            mUserProxy = userProxies.get(0);
        }
    }

    public UCProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static IUser getCurrentUser() {
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            return null;
        }
        return mUserProxy.getCurrentUser();
    }

    public static long getCurrentUserId() {
        // 0 is the result for a missing user, a null URI, or a URI that is not a decimal long.
        long longId = 0;
        IUser user = getCurrentUser();
        if (user != null && user.getUri() != null) {
            try {
                // For example, the URI "10023" gives 10023, while "user:10023" or
                // "99999999999999999999" (too large for a long) throws NumberFormatException. The
                // stack trace is printed and 0 is returned.
                longId = Long.parseLong(user.getUri());
            } catch (NumberFormatException pE) {
                pE.printStackTrace();
            }
        }
        return longId;
    }

    public static long getServerTime() {
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            return 0;
        }
        return mUserProxy.getServerTime();
    }

    public static String genLoginInfoData(Context pCtx) throws Throwable {
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            // An empty string, not null, is returned here. Exceptions from the implementation
            // still reach the caller through throws Throwable.
            return "";
        }
        return mUserProxy.genLoginInfoData(pCtx);
    }

    public static String genLoginAuthData(Context pCtx) throws Throwable {
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            return "";
        }
        return mUserProxy.genLoginAuthData(pCtx);
    }

    public static IUCProxy.OnAuthListener getOnAuthListener() {
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            return null;
        }
        return mUserProxy.getOnAuthListener();
    }
}
