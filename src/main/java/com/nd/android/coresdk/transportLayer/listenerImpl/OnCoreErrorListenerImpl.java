/*
 * Handles errors reported by the core. For each non-null error it prints the stack trace, uploads
 * the error through the error utility under this class's simple name with code 100, and logs its
 * message as a warning.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnCoreErrorListener;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

@Service(OnCoreErrorListener.class)
@Keep
public class OnCoreErrorListenerImpl implements OnCoreErrorListener {
    public OnCoreErrorListenerImpl() {
        // keeps a reference to ImAppFix; never runs
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void reportError(Throwable error) {
        if (error != null) {
            error.printStackTrace();
            ErrorUtils.uploadError(OnCoreErrorListenerImpl.class.getSimpleName(), 100, "OnCoreError", error);
            String errorMessage = error.getMessage();
            // A throwable without a message skips only the warning log; the stack trace and the
            // upload above have already run.
            if (errorMessage != null) {
                Logger.w(OnCoreErrorListenerImpl.class.getSimpleName(), errorMessage);
            }
        }
    }
}
