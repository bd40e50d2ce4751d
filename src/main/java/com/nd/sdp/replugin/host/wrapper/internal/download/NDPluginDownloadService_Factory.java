/*
 * A Dagger factory for NDPluginDownloadService: each get() call takes a Context from the provider
 * and builds a new service, whose constructor sets up the shared download manager and registers
 * the service as its listener. create is the static entry point that wraps a provider in this
 * factory.
 */
package com.nd.sdp.replugin.host.wrapper.internal.download;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NDPluginDownloadService_Factory implements Factory<NDPluginDownloadService> {
    private final Provider<Context> contextProvider;

    public NDPluginDownloadService_Factory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public NDPluginDownloadService get() {
        return new NDPluginDownloadService(contextProvider.get());
    }

    public static Factory<NDPluginDownloadService> create(Provider<Context> contextProvider) {
        return new NDPluginDownloadService_Factory(contextProvider);
    }
}
