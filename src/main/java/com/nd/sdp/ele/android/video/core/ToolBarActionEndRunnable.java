/*
 * Wraps an OnToolBarListener in a Runnable whose run calls its onToolBarActionEnd, so that
 * callback can be handed to code that executes a Runnable later.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.imapp.fix.ImAppFix;

final class ToolBarActionEndRunnable implements Runnable {

    private final OnToolBarListener listener;

    private ToolBarActionEndRunnable(OnToolBarListener listener) {
        this.listener = listener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null listener is stored as given and only fails when run executes.
     */
    public static Runnable create(OnToolBarListener listener) {
        return new ToolBarActionEndRunnable(listener);
    }

    @Override
    public void run() {
        listener.onToolBarActionEnd();
    }
}
