/*
 * Stand-in for Google Play Core (com.google.android.play:core), which Maven Central does not
 * serve. Only the members the app uses. Without the Play Store there is nothing to install from:
 * an install request fails, as Play Core does on a device without the Play Store.
 */
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public interface SplitInstallManager {
    void registerListener(SplitInstallStateUpdatedListener listener);

    void unregisterListener(SplitInstallStateUpdatedListener listener);

    Task<Integer> startInstall(SplitInstallRequest request);

    boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode)
            throws IntentSender.SendIntentException;
}
