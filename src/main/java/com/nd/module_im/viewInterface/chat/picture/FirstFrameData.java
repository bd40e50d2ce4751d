package com.nd.module_im.viewInterface.chat.picture;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;

/**
 * The pictures of a chat that the picture viewer opens with, and whether more pictures lie before
 * (older) or after (newer) them.
 */
public class FirstFrameData {

    public final List<PictureKeyMessage> data;
    public final boolean hasLastFrame;
    public final boolean hasNextFrame;

    private FirstFrameData(List<PictureKeyMessage> data, boolean hasLastFrame, boolean hasNextFrame) {
        this.data = data;
        this.hasLastFrame = hasLastFrame;
        this.hasNextFrame = hasNextFrame;
    }

    /** All the pictures there are. */
    public static FirstFrameData noLastNext(List<PictureKeyMessage> data) {
        return new FirstFrameData(data, false, false);
    }

    /** Older pictures remain; none is newer. */
    public static FirstFrameData hasLastNoNext(List<PictureKeyMessage> data) {
        return new FirstFrameData(data, true, false);
    }

    /** Older and newer pictures remain. */
    public static FirstFrameData hasLastNext(List<PictureKeyMessage> data) {
        return new FirstFrameData(data, true, true);
    }
}
