package com.nd.sdp.ele.android.video.common.service;

import com.nd.hy.ele.common.widget.api.ApiBuilder;
import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;

/** The video key service client, at the key host the components configure (EleVideoHostHelper). */
public class BaseManager {

    private static ClientApi sClientApi;
    private static String sHost;

    public static synchronized ClientApi getClientApi() {
        String host = EleVideoHostHelper.INSTANCE.getVideoKeyHost();
        if (sClientApi == null || (host != null && !host.equals(sHost))) {
            sHost = host;
            sClientApi = ApiBuilder.build(host, ClientApi.class);
        }
        return sClientApi;
    }
}
