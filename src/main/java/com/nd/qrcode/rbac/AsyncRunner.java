package com.nd.qrcode.rbac;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Runs the handling of a scan result on the main thread, after an access check when RBAC support
 * is on. The check asks the RBAC component, through its "rbac_check_url" event, whether the user
 * holds the scan permission {@link #RBAC_CODE}; a missing component or no answer counts as
 * allowed.
 */
public final class AsyncRunner {

    /** Event of the RBAC component that answers {"allow": boolean} for {"code": ...}. */
    public static final String EVENT_RBAC_CHECK = "rbac_check_url";
    /** Permission code of handling scanned content. */
    public static final String RBAC_CODE = "com.nd.social.qr-code.qrcode_scan";

    private static volatile boolean sRbacEnabled;
    private static volatile boolean sRbacReady;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncRunner() {
    }

    public static void setRbacEnabled(boolean enabled) {
        sRbacEnabled = enabled;
    }

    public static boolean isRbacEnabled() {
        return sRbacEnabled;
    }

    /** Prepares the access check (done once RBAC support is known to be on). */
    public static void initRbac() {
        sRbacReady = sRbacEnabled;
    }

    /** A user signed in: checks run again for that user. */
    public static void onLogin() {
        initRbac();
    }

    /** Whether the result {@code url} must pass the access check before it is handled. */
    public static boolean needsRbacCheck(String url) {
        return sRbacEnabled && sRbacReady && !TextUtils.isEmpty(url);
    }

    /** Same as {@link #needsRbacCheck(String)}: the handling then waits for the check. */
    public static boolean needsAsync(String url) {
        return needsRbacCheck(url);
    }

    /**
     * Runs {@code runnable} on the main thread. With {@code check}, only when access is allowed;
     * the callback (may be null) is told before, and then onNext or onError.
     */
    public static void execute(final Runnable runnable, final boolean check, final ResultCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.before();
                }
                if (check && !isAllowed()) {
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                }
                runnable.run();
                if (callback != null) {
                    callback.onNext();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    private static boolean isAllowed() {
        try {
            AppFactory appFactory = AppFactory.instance();
            if (!appFactory.isInited()) {
                return true;
            }
            MapScriptable param = new MapScriptable();
            param.put("code", RBAC_CODE);
            MapScriptable[] answers = appFactory.triggerEventSync(appFactory.getApplicationContext(), EVENT_RBAC_CHECK, param);
            if (answers != null) {
                for (MapScriptable answer : answers) {
                    if (answer != null && answer.get("allow") instanceof Boolean) {
                        return (Boolean) answer.get("allow");
                    }
                }
            }
        } catch (Exception e) {
            // no RBAC component: allowed
        }
        return true;
    }

    /** Tells the user that the scanned content may not be opened. */
    public static void handleCallbackError(Context context) {
        if (context != null) {
            Toast.makeText(context, R.string.qrcode_no_permission, Toast.LENGTH_SHORT).show();
        }
    }
}
