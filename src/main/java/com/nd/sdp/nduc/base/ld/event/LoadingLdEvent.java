/*
 * Shows or dismisses the activity's loading dialog, chosen by the flag given to the constructor.
 * Because the flag is fixed per event, showing and hiding take two separate events, one built with
 * true and one with false.
 */
package com.nd.sdp.nduc.base.ld.event;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

/**
 * 加载 ld 事件
 */
public class LoadingLdEvent extends LdEvent {

    private boolean mShowLoadingDialog;

    public LoadingLdEvent(boolean showLoadingDialog) {
        mShowLoadingDialog = showLoadingDialog;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {
        private Executor() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            // true shows the loading dialog and false dismisses it. The event itself keeps no
            // record of whether a dialog is currently visible.
            if (mShowLoadingDialog) {
                activity.showLoadingDialog();
            } else {
                activity.dismissLoadingDialog();
            }
        }
    }
}
