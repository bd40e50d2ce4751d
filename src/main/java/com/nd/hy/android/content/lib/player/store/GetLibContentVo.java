/*
 * Thin store that fetches a library content view model by resource id, container id and include
 * list through the shared ClientApi from ElContentLibPlayerServiceManager.
 */
package com.nd.hy.android.content.lib.player.store;

import com.nd.hy.android.content.lib.player.module.ResourceMetaTiListViewModel;
import com.nd.hy.android.content.lib.player.request.ClientApi;
import com.nd.hy.android.content.lib.player.request.ElContentLibPlayerServiceManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

public class GetLibContentVo {

    public GetLibContentVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static GetLibContentVo get(){
        return new GetLibContentVo();
    }

    public Observable<ResourceMetaTiListViewModel> getLibContentVo(String resourceId, String containerId, String include) {
        ClientApi clientApi = ElContentLibPlayerServiceManager.INSTANCE.getClientApi();
        // The Observable is handed back unchanged, and subscribing, threading and error handling
        // are left to the caller.
        return clientApi.getLibContentVo(resourceId, containerId, include);
    }



}
