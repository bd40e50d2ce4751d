/*
 * Enum singleton holding the content-library player's two Retrofit API clients, which a Dagger
 * component fills in. On first use the constructor builds the shared component from the app
 * context and a new UcClient and registers it, then injects both fields. Each getter re-runs
 * injection on that same component if its field is still null, then returns the field.
 */
package com.nd.hy.android.content.lib.player.request;

import com.nd.hy.android.content.lib.player.request.depend.DaggerProElContentLibPlayerComponent;
import com.nd.hy.android.content.lib.player.request.depend.ElContentLibPlayerDataModule;
import com.nd.hy.android.content.lib.player.request.depend.ElContentLibPlayerManagerComponent;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import javax.inject.Inject;

public enum ElContentLibPlayerServiceManager {

    INSTANCE;

    @Inject
    ClientApi mClientApi;

    @Inject
    LibraryBusinessClientApi mLibraryBusinessClientApi;

    ElContentLibPlayerServiceManager() {

        // The component is built only when none is registered yet, so an existing graph is reused
        // instead of being replaced.
        if (ElContentLibPlayerManagerComponent.Instance.get() == null) {

            ElContentLibPlayerManagerComponent.Instance.init(DaggerProElContentLibPlayerComponent
                            .builder()
                            .elContentLibPlayerDataModule(new ElContentLibPlayerDataModule(
                                            AppContextUtils.getContext(),
                                            new UcClient()
                                            )
                            ).build()
            );
        }
        // This must come after the init block, because Instance.get() would otherwise still return
        // null here.
        ElContentLibPlayerManagerComponent.Instance.get().inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ClientApi getClientApi() {
        if (mClientApi != null) {
            return mClientApi;
        }
        // Falls back to injecting again through the shared component and returns whatever that
        // left in the field.
        ElContentLibPlayerManagerComponent.Instance.get().inject(this);
        return mClientApi;
    }

    public LibraryBusinessClientApi getLibraryBusinessClientApi(){
        if (mLibraryBusinessClientApi != null) {
            return mLibraryBusinessClientApi;
        }
        ElContentLibPlayerManagerComponent.Instance.get().inject(this);
        return mLibraryBusinessClientApi;
    }

}
