/*
 * Forwards core errors to every discovered OnCoreErrorListener.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnCoreErrorListener;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OnCoreErrorListenerSet extends BaseCallBackSet<OnCoreErrorListener> {

    public OnCoreErrorListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The same Throwable goes to each listener in turn; when no listener was discovered, the error
     * reaches nobody.
     */
    public void reportError(Throwable throwable) {
        for (OnCoreErrorListener each : this) {
            each.reportError(throwable);
        }
    }
}
