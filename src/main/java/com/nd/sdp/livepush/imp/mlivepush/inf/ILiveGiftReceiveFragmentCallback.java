package com.nd.sdp.livepush.imp.mlivepush.inf;

/**
 * 礼物接收Fragment的回调Activity的接口
 */
public interface ILiveGiftReceiveFragmentCallback {
}
