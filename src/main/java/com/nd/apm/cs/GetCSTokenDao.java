/*
 * Fetches a cloud storage token by passing doNet to the inherited get() against the configured
 * server's /cs/token path. The class is abstract, so callers use a subclass.
 */
package com.nd.apm.cs;

import android.content.Context;
import android.support.annotation.Keep;

import com.torsavio.smartbaseutils.net.MarsNetException;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.BaseQCDao;
import com.nd.apm.cs.bean.GetTokenEntity;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 获取云存储Token
 */

@Keep
public abstract class GetCSTokenDao extends BaseQCDao<GetTokenEntity,MarsNetEntity> {
    public GetCSTokenDao(Context ctx, PlutoApmConfig config) {
        super(ctx, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return config.getServerHost()+"/cs/token";
    }

    @Override
    protected GetTokenEntity doNet(MarsNetEntity request) throws MarsNetException {
        return get();
    }

    private String fileFullName;

    public void setFileFullName(String fileFullName) {
        this.fileFullName = fileFullName;
    }
}
