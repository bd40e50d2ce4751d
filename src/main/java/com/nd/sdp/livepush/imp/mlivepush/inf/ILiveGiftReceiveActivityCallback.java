/*
 * Callbacks from the gift-receive activity to its fragment: item clicks and empty-data changes.
 */
package com.nd.sdp.livepush.imp.mlivepush.inf;

/**
 * 礼物接收Activity的回调Fragment的接口
 */
public interface ILiveGiftReceiveActivityCallback {
    void onDisplayInnerItemClick(Object o, String event);

    void notifyDataIsEmpty(boolean isEmpty);
}
