/*
 * Supplies the app-level bindings of the root graph: the SDK singleton, the application context,
 * the download/upload helper taken from the SDK, the current user id and a new LocalFileUtil. Each
 * method is @Singleton, so within one graph its result is made once and then reused.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import android.content.Context;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class NetDiskModule {
    public NetDiskModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    @Singleton
    public NetDiskSdk provideNetDiskSdk() {
        return NetDiskSdk.INSTANCE;
    }

    @Provides
    @Singleton
    @Named("application_context")
    public Context provideApplicationContext() {
        return AppFactory.instance().getApplicationContext();
    }

    @Provides
    @Singleton
    public DownloadUploadUtil provideDownloadUploadUtil() {
        return NetDiskSdk.INSTANCE.getDownloadUploadUtil();
    }

    @Provides
    @Singleton
    public long provideCurrentUid() {
        return ImUtil.getCurrentUid();
    }

    @Provides
    @Singleton
    public LocalFileUtil provideLocalFileUtil() {
        return new LocalFileUtil();
    }
}
