/*
 * Closes the activity it is executed on by calling finish. The executor is a static nested class
 * because it needs no event state, and getExecutor returns a new one on each call.
 */
package com.nd.sdp.nduc.base.ld.event;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

/**
 * Finish 当前 Activity LD 事件
 */
public class FinishActivityLdEvent extends LdEvent {

    public FinishActivityLdEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private static class Executor extends LdEventExecutor {
        private Executor() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            activity.finish();
        }
    }
}
