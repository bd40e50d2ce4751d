package com.nd.hy.elearnig.certificate.sdk.impl;

/**
 * Told when the list's bottom row (load more / load failed) is tapped.
 */
public interface IOnBottomLoadMoreClick {

    void onBottomLoadMoreClick();
}
