/*
 * Runs the download service in remote mode: on creation it records ServiceType.REMOTE in the
 * ServicePrefCache before the parent DownloadService starts.
 */
package com.nd.sdp.ele.android.download.core.service.proxy.remote;

import com.nd.sdp.ele.android.download.core.service.DownloadService;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RemoteDownloadService extends DownloadService {

    public RemoteDownloadService() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate() {
        // The type is stored before super.onCreate() runs, so it is already recorded while the
        // parent performs its own creation steps.
        new ServicePrefCache(getApplicationContext()).setServiceType(ServiceType.REMOTE);
        super.onCreate();
    }
}
