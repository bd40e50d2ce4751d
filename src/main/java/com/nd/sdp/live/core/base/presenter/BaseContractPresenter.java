package com.nd.sdp.live.core.base.presenter;

/**
 * The presenter side of the live pages' contracts: what every presenter does.
 */
public interface BaseContractPresenter {

    /** Stops the presenter's work (requests in flight) when its page goes. */
    void destroy();
}
