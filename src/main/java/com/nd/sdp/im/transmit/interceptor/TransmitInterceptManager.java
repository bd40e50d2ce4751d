package com.nd.sdp.im.transmit.interceptor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;

/**
 * Holds big transfers (videos, files) that would go over a metered mobile connection until the
 * user agrees; on Wi-Fi (or any unmetered network) they go on at once.
 */
public final class TransmitInterceptManager {

    private static final TransmitInterceptManager INSTANCE = new TransmitInterceptManager();

    private TransmitInterceptManager() {
    }

    public static TransmitInterceptManager getInstance() {
        return INSTANCE;
    }

    public void intercept(Context context, InterceptOptionsBuilder.Options options) {
        final IInterceptorCallback callback = options.callback;
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing() || !isMetered(activity)) {
            if (callback != null) {
                callback.onContinue();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.transmit_interceptor_mobile_network)
                .setPositiveButton(R.string.transmit_interceptor_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onContinue();
                        }
                    }
                })
                .setNegativeButton(R.string.transmit_interceptor_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    private static boolean isMetered(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && cm.isActiveNetworkMetered();
    }
}
