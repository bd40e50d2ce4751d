/*
 * Thin store that sends a library content update for a business type, content id, content type and
 * scope type through the LibraryBusinessClientApi held by ElContentLibPlayerServiceManager.
 */
package com.nd.hy.android.content.lib.player.store;

import com.nd.hy.android.content.lib.player.request.ElContentLibPlayerServiceManager;
import com.nd.hy.android.content.lib.player.request.LibraryBusinessClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

public class PutLibContentVo {

    public PutLibContentVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static PutLibContentVo get(){
        return new PutLibContentVo();
    }

    /**
     * It calls putLibContent, and the returned Observable carries no payload, only completion or
     * error.
     */
    public Observable<Void> getLibContentVo(String bizType, String content_id, String content_type, String scope_type) {
        LibraryBusinessClientApi clientApi = ElContentLibPlayerServiceManager.INSTANCE.getLibraryBusinessClientApi();
        return clientApi.putLibContent(bizType, content_id, content_type, scope_type);
    }
}
