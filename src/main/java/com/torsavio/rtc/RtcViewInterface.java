/*
 * Declares what a call view implements: it receives camera, hang-up, hands-free, mute and switch
 * events, and it reports speaker, camera and call state plus its own View.
 */
package com.torsavio.rtc;

import android.view.View;

public interface RtcViewInterface {
    void cameraPreviewEvent(boolean flag);

    void hangUpEvent();

    void handsFreeEvent(boolean flag);

    void muteEvent(boolean flag);

    void switchCameraEvent();

    boolean isSpeakerOn();

    boolean isCameraOn();

    boolean isInCall();

    View getNdVideoCallView();
}
