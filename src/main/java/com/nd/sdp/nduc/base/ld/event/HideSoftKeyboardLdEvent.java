/*
 * Asks the activity it is executed on to hide the soft keyboard through its own hideSoftKeyboard
 * method. The executor is a static nested class since it carries no event state, and getExecutor
 * returns a new one per call.
 */
package com.nd.sdp.nduc.base.ld.event;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

/**
 *  软键盘关闭 ld 事件
 */
public class HideSoftKeyboardLdEvent extends LdEvent {

    public HideSoftKeyboardLdEvent() {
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
            activity.hideSoftKeyboard();
        }
    }

}
