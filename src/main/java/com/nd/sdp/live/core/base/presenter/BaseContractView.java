package com.nd.sdp.live.core.base.presenter;

/**
 * The page side of the live pages' contracts: what every page tells its presenter.
 */
public interface BaseContractView {

    /** Whether the page's views may still be changed (it is shown, not gone). */
    boolean canOperateView();
}
