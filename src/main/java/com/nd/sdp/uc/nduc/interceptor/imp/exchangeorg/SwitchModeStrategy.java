/*
 * Contract for strategies that turn an MldController into an org-account switch observable.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import com.nd.sdp.uc.nduc.mld.MldController;

import rx.Observable;

interface SwitchModeStrategy {
    Observable<Object> switchOrgAccountObservable(MldController mldController);
}
