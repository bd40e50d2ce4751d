/*
 * Builds the collection endpoint by appending /api/collect to the configured server host, and
 * inherits the client settings, DNS fallback and signed headers from BaseQCDao.
 */
package com.nd.apm.collect0;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.net.bean.MarsNetEntity;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Pluto【采集】dao实现
 */

@Keep
public abstract class BaseCollectDao<RESP extends MarsNetEntity, REQ> extends BaseQCDao<RESP, REQ> {


    public BaseCollectDao(Context ctx, PlutoApmConfig config) {
        super(ctx, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * The host is read from config on every call, so config must be non-null by the time the URI
     * is built.
     */
    @Override
    protected String getResourceUri() {
        return config.getServerHost() + "/api/collect";
    }

}
