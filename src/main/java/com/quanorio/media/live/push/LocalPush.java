/*
 * Pushes through BasePush with video forced first, so time zero is reset to the first video key
 * frame's pts, and without prepending the codec extra to key frames.
 */
package com.quanorio.media.live.push;

public class LocalPush extends BasePush {

    private static final String TAG = "LocalPush";

    /**
     * Match the info codes the base worker posts after opening and after stopping.
     */
    public static final int INFO_OPENED = 1;
    public static final int INFO_STOP = 4;

    public static final int LOCAL_PUSH_ERROR_OPEN_FAILED = -4001;
    public static final int LOCAL_PUSH_ERROR_WRITE_FAILED = -4002;
    public static final int LOCAL_PUSH_ERROR_CLOSE_FAILED = -4003;
    public static final int LOCAL_PUSH_FORMAT_NOT_SUPPORTED = -4004;

    public LocalPush(){
        super("LocalPush");
        setForceVideoFrameFirst(true);
    }

    /**
     * start recording
     */
    public void startRecording(String uri) {
        super.start(uri);
    }

    @Override
    public void release() {
        // Stops first so a running push is torn down on the worker before the adaptor is released.
        stop();
        super.release();
    }

    @Override
    public boolean isAddExtraForVideoKeyFrame() {
        return false;
    }

    @Override
    public void postInfo(final int info, long data) {
        super.postInfo(info, data);
        switch (info){
            default:{
                break;
            }
        }
    }
}
