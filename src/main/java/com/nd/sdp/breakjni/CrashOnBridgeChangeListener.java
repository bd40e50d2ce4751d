/*
 * Registered through the service loader as an OnBridgeChangeListener; whenever the APM
 * configuration changes, it passes the configuration's uid to the native crash library through
 * BreakJni.updateUid, keeping the native user id in step.
 */
package com.nd.sdp.breakjni;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.OnBridgeChangeListener;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Service(OnBridgeChangeListener.class)
public class CrashOnBridgeChangeListener implements OnBridgeChangeListener {

    public CrashOnBridgeChangeListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onChange(PlutoApmConfig config) {
        BreakJni.updateUid(config.getUid());
    }

}
