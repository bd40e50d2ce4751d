/*
 * Used when there is no associated user: it goes straight to goPage with no users and page 0.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import com.nd.sdp.uc.nduc.mld.MldController;

import rx.Observable;

class NoneAssociatedUserStrategy extends BaseSwitchModeStrategy {

    NoneAssociatedUserStrategy() { }
    @Override
    public Observable<Object> switchOrgAccountObservable(MldController mldController) {
        return goPage(mldController, null, 0);
    }
}
