/*
 * Base for network DAOs that takes its headers, timeouts and DNS handling from BaseQCDao and sends
 * requests to the collect path of the configured server.
 */
package com.nd.apm.collect;

import android.content.Context;
import android.support.annotation.Keep;

import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @Description 数据采集接口基类
 */
@Keep
public abstract class BaseCollectDao<RESP extends MarsNetEntity, REQ> extends BaseQCDao<RESP, REQ> {
    public BaseCollectDao(Context context, PlutoApmConfig plutoApmConfig) {
        super(context, plutoApmConfig);
        if (Boolean.FALSE) {
            //保留对ImAppFix的类引用
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The configured host is joined to "/api/collect" as given, so a host that ends in "/"
        // yields "//api/collect".
        return config.getServerHost() + "/api/collect";
    }
}
