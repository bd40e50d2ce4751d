/*
 * Single-method callback that hands its implementer an MldHandler to act on.
 */
package com.nd.sdp.uc.nduc.listener;

import com.nd.sdp.uc.nduc.mld.MldHandler;

/**
 * 向Activity发送消息
 *
 */
public interface OnFragmentInteractionListener {

    void onChanged(MldHandler mldHandler);

}
