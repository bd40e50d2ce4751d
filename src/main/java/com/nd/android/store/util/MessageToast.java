package com.nd.android.store.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The store's toasts, shown on the main thread with the application context.
 */
public final class MessageToast {

    private MessageToast() {
    }

    public static void show(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppFactory.instance().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(int resId) {
        show(AppFactory.instance().getApplicationContext().getString(resId));
    }

    /** The server's message of the error, else the given text. */
    public static void show(Exception e, int defaultResId) {
        String message = null;
        if (e instanceof DaoException && ((DaoException) e).getExtraErrorInfo() != null) {
            message = ((DaoException) e).getExtraErrorInfo().getMessage();
        } else if (e != null && e.getCause() instanceof DaoException
                && ((DaoException) e.getCause()).getExtraErrorInfo() != null) {
            message = ((DaoException) e.getCause()).getExtraErrorInfo().getMessage();
        }
        if (TextUtils.isEmpty(message)) {
            show(defaultResId);
        } else {
            show(message);
        }
    }

    /** The error's own message. */
    public static void showError(Exception e) {
        if (e != null && !TextUtils.isEmpty(e.getMessage())
                && !(e instanceof DaoException && ((DaoException) e).getExtraErrorInfo() != null)
                && !(e.getCause() instanceof DaoException
                && ((DaoException) e.getCause()).getExtraErrorInfo() != null)) {
            show(e.getMessage());
        } else {
            show(e, android.R.string.unknownName);
        }
    }
}
