package com.nd.sdp.android.ndvote.base;

/**
 * A vote page's presenter: its page drops it when it is destroyed.
 */
public interface IPresenter {

    void onDestroy();
}
