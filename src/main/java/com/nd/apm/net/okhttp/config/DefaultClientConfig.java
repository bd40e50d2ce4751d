/*
 * Fixed ClientConfig that returns 45 for the connect, write and read timeouts and turns gzip off.
 * The unit of 45 depends on how callers read these ints.
 */
package com.nd.apm.net.okhttp.config;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class DefaultClientConfig extends ClientConfig {
    public DefaultClientConfig() {
        // 仅引用ImAppFix类，永不执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int connectTimeout() {
        return 45;
    }

    @Override
    public int writeTimeout() {
        return 45;
    }

    @Override
    public int readTimeout() {
        return 45;
    }

    @Override
    public boolean gzip() {
        return false;
    }
}
