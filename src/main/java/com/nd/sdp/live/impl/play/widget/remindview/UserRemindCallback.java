package com.nd.sdp.live.impl.play.widget.remindview;

import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

/**
 * What the player part tells the play screen about the broadcast it shows.
 */
public interface UserRemindCallback {

    /** The broadcast's details came (its status, connect setting ...). */
    void onSetVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast);

    /** The state before the live begins is shown (or changed). */
    void onShowUserRemindPre(boolean isHasChanged, VideoLiveBroadcast videoLiveBroadcast, String extraMsg);

    /** The answer sheet's web page is to go (the live is not on). */
    void onRemoveAnswerSheetWebPage();
}
