/*
 * Keeps a per-user, per-session on/off flag for message burning in persistent storage through
 * Remember, and hands out an action that flips that flag and tells the held activity to reset.
 * isBurnEnabled reports true only when the chat page supports burning and the stored flag is true.
 * The toggle action reads that same state to decide which way to flip.
 */
package com.nd.module_im.viewInterface.a;

import android.support.annotation.NonNull;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.tumblr.remember.Remember;

import java.lang.ref.SoftReference;
import java.util.Locale;

import rx.functions.Action0;

public class BurnToggle implements BurnToggleCallback {

    @NonNull
    private String key;
    /**
     * Held softly so the toggle does not keep the activity alive. It stays null when the
     * constructor gets a null activity, and then the toggle action does nothing.
     */
    private SoftReference<BurnActivity> activityRef;

    public BurnToggle(@NonNull String key, BurnActivity activity) {
        this.key = key;
        if (activity != null) {
            activityRef = new SoftReference<>(activity);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isBurnEnabled() {
        return CompPage_Chat.isSupportMsgBurn() && Remember.getBoolean(buildKey(key), false);
    }

    @Override
    public Action0 createToggleAction() {
        return new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                if (activityRef == null) {
                    return;
                }
                BurnActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }

                // Turning off removes the key instead of storing false, which reads as disabled
                // because of the false default. When burn support is off, this is always false, so
                // each call stores true and resets with true.
                if (isBurnEnabled()) {
                    Remember.remove(buildKey(key));
                    activity.resetActivity(false);
                } else {
                    Remember.putBoolean(buildKey(key), true);
                    activity.resetActivity(true);
                }
            }
        };
    }

    /**
     * Combines the current uid with the session id, so uid 42 and session "abc" give
     * "burn_42_abc", and each logged-in user has a separate flag for the same session.
     */
    private String buildKey(String sessionId) {
        return String.format(Locale.CHINA, "burn_%d_%s", IMGlobalVariable.getCurrentUid(), sessionId);
    }
}
