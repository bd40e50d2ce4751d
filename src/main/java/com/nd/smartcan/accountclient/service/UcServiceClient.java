package com.nd.smartcan.accountclient.service;

import android.content.Context;
import android.os.RemoteException;

import com.nd.smartcan.accountclient.UCOCurrentUser;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Lets a secondary process reach the account of the main process. The app runs the user center in
 * its main process only, so a secondary process has no shared account: operations report an error
 * and the current user is null.
 */
public final class UcServiceClient {
    private static final String TAG = "UcServiceClient";

    /**
     * A binding to the account service.
     */
    public static final class ServiceToken {
        final Context mContext;

        ServiceToken(Context context) {
            mContext = context;
        }
    }

    private UcServiceClient() {
    }

    public static ServiceToken bindToService(Context context) {
        return new ServiceToken(context);
    }

    public static void unbindFromService(ServiceToken token) {
        // nothing is bound
    }

    private static void fail(IUcCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.onError();
        } catch (RemoteException e) {
            Logger.w(TAG, "callback failed: " + e.getMessage());
        }
    }

    public static void refreshToken(IUcCallback callback) {
        fail(callback);
    }

    public static void updateServerTime(IUcCallback callback) {
        fail(callback);
    }

    /**
     * The main process's account; null (not shared).
     */
    public static UCOCurrentUser getCurrentUser() {
        return null;
    }
}
