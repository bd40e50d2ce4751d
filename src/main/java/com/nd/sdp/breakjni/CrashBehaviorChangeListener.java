/*
 * Registered through the service loader as an OnBehaviorChangeListener, it forwards each behavior
 * change to BreakJni.updateBehavior, which adds it to the bounded history and pushes that history
 * to native code.
 */
package com.nd.sdp.breakjni;

import com.nd.apm.bridge.OnBehaviorChangeListener;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Service(OnBehaviorChangeListener.class)
public class CrashBehaviorChangeListener implements OnBehaviorChangeListener {

    public CrashBehaviorChangeListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onChange(String behavior) {
        BreakJni.updateBehavior(behavior);
    }
}
