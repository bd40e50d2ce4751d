package com.nd.android.flower.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

import java.lang.ref.WeakReference;

/**
 * The flower pages' shared state: the result toast on screen and the page that shows redirects.
 */
public final class FlowerEventManager {

    private static final FlowerEventManager INSTANCE = new FlowerEventManager();

    private Toast toast;
    private WeakReference<Activity> page = new WeakReference<>(null);

    private FlowerEventManager() {
    }

    public static FlowerEventManager getInstance() {
        return INSTANCE;
    }

    /** The result toast on screen (null once it is gone); a new one replaces it. */
    public synchronized void setToast(Toast toast) {
        if (this.toast != null && toast != null && this.toast != toast) {
            this.toast.cancel();
        }
        this.toast = toast;
    }

    /** The flower page that is open. */
    public synchronized void register(Activity activity) {
        page = new WeakReference<>(activity);
    }

    /** The flower page closes: it no longer shows redirects. */
    public synchronized void unregister(Activity activity) {
        if (page.get() == activity) {
            page = new WeakReference<>(null);
        }
    }

    /**
     * A send was redirected: opens the page the service named (uri), from the open flower page
     * when there is one; nothing when no page is named.
     */
    public void showRedirect(String title, String message, String uri, int amount, int status, int type) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Activity activity = page.get();
        AppFactory.instance().goPage(activity != null ? activity : AppFactory.instance().getApplicationContext(), uri);
    }
}
