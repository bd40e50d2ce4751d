package com.nd.sdp.ele.android.video.plugins.phonestate;

/** Told of the phone's call state: idle, off the hook (in a call) or ringing. */
public interface PhoneStateChangeListener {
    void onCallStateIdle();

    void onCallStateOffhook();

    void onCallStateRinging();
}
