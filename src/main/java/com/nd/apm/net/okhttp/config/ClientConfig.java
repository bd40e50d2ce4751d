/*
 * Abstract settings contract whose subclasses supply connect, write and read timeouts as ints and
 * whether gzip is enabled.
 */
package com.nd.apm.net.okhttp.config;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public abstract class ClientConfig {
    public ClientConfig() {
        // 仅引用ImAppFix类，永不执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public abstract int connectTimeout();
    public abstract int writeTimeout();
    public abstract int readTimeout();

    public abstract boolean gzip();
}
