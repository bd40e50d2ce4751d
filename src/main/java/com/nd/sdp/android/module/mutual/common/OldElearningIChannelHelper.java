package com.nd.sdp.android.module.mutual.common;

/**
 * The channel of the first e-learning version, which the mutual component also initialises and
 * asks for the project type when the study page opens.
 */
public interface OldElearningIChannelHelper extends IChannelHelper {

    void requestProjectType();
}
