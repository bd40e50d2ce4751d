/*
 * Listener called by a video page holder when playback starts.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.holder;

public interface IGalleryVideoPlayCallback {

    void onPlay ();
}
