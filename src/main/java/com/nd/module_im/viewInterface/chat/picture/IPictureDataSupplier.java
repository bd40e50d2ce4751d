package com.nd.module_im.viewInterface.chat.picture;

import android.support.annotation.NonNull;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;

/**
 * The pictures that the chat's picture viewer pages through: the first page it opens with, and
 * the pages before and after a picture. An activity may supply its own; else the viewer reads the
 * conversation's picture keys.
 */
public interface IPictureDataSupplier {

    @NonNull
    FirstFrameData getFirstFrameMsgPicture();

    /** The pictures after the one at currentMsgTime (newer). */
    @NonNull
    List<PictureKeyMessage> getNextFrameMsgPicture(long currentMsgTime, int firstMsgPos);

    /** The pictures before the one at currentMsgTime (older). */
    @NonNull
    List<PictureKeyMessage> getLastFrameMsgPicture(long currentMsgTime, int firstMsgPos);

    /** Whether the viewer offers the button that opens the chat's picture list. */
    boolean isNeedPicListButton();
}
