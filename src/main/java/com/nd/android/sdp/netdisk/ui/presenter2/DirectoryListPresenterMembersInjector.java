/*
 * Dagger members injector that sets DirectoryListPresenter's package-visible netDiskSdk field from
 * a Provider. create is a static factory around the same constructor.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectoryListPresenterMembersInjector implements MembersInjector<DirectoryListPresenter> {
    private final Provider<NetDiskSdk> sdkProvider;

    public DirectoryListPresenterMembersInjector(Provider<NetDiskSdk> sdkProvider) {
        assert sdkProvider != null;
        this.sdkProvider = sdkProvider;
        // Never runs; only keeps a reference to the hotfix class
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MembersInjector<DirectoryListPresenter> create(Provider<NetDiskSdk> sdkProvider) {
        return new DirectoryListPresenterMembersInjector(sdkProvider);
    }

    @Override
    public void injectMembers(DirectoryListPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider on every call; whether presenters share one NetDiskSdk depends on that
        // provider.
        instance.netDiskSdk = sdkProvider.get();
    }
}
