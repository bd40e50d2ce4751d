/*
 * No-op ServiceListener; override only the connect or disconnect callback needed. Listeners whose
 * weak reference has cleared are skipped.
 */
package com.nd.sdp.ele.android.download.core;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SimpleServiceListener implements ServiceListener {
    public SimpleServiceListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onServiceConnected() {
        /* Empty */
    }

    @Override
    public void onServiceDisconnected() {
        /* Empty */
    }
}
