/*
 * Stand-in for Google Play Core (com.google.android.play:core), which Maven Central does not
 * serve. Only the members the app uses. Without the Play Store there is nothing to install from:
 * an install request fails, as Play Core does on a device without the Play Store.
 */
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.tasks.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplitInstallManagerFactory {
    /**
     * Play Core's error code when the Play Store is not available.
     */
    private static final int PLAY_STORE_NOT_FOUND = -14;

    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        return new NoStoreManager();
    }

    /**
     * Reports every install as failed, to the listeners and to the task.
     */
    private static final class NoStoreManager implements SplitInstallManager {
        private final List<SplitInstallStateUpdatedListener> mListeners = new CopyOnWriteArrayList<>();

        @Override
        public void registerListener(SplitInstallStateUpdatedListener listener) {
            mListeners.add(listener);
        }

        @Override
        public void unregisterListener(SplitInstallStateUpdatedListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public Task<Integer> startInstall(SplitInstallRequest request) {
            SplitInstallSessionState state = new SplitInstallSessionState(0, SplitInstallSessionStatus.FAILED,
                    PLAY_STORE_NOT_FOUND, request.getModuleNames());
            for (SplitInstallStateUpdatedListener listener : mListeners) {
                listener.onStateUpdate(state);
            }
            return Task.forException(new IllegalStateException("Play Store not available (" + PLAY_STORE_NOT_FOUND + ")"));
        }

        @Override
        public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode) {
            return false;
        }
    }
}
