/*
 * Base for request stores that hands subclasses the shared ClientApi held by the
 * ElContentLibPlayerServiceManager enum singleton.
 */
package com.nd.hy.android.content.lib.player.request;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BaseStore {

    public BaseStore() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected ClientApi getMarketApiClientApi() {
        return ElContentLibPlayerServiceManager.INSTANCE.getClientApi();
    }

}
