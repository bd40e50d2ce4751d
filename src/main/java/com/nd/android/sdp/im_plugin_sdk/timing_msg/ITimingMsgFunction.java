package com.nd.android.sdp.im_plugin_sdk.timing_msg;

/**
 * The timed-message plugin's function.
 */
public interface ITimingMsgFunction {
}
