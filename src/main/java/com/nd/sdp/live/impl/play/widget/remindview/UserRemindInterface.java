package com.nd.sdp.live.impl.play.widget.remindview;

/**
 * A view that shows the play screen's state to the viewer.
 */
public interface UserRemindInterface {

    /**
     * @param text what the state shows (the begin time before a live, an image address ...)
     * @param bid  the broadcast
     */
    void switchRemind(Style state, String text, String bid);

    Style getCurrentPlayState();
}
