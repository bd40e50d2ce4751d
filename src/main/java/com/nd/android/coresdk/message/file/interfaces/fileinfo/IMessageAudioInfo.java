package com.nd.android.coresdk.message.file.interfaces.fileinfo;

/**
 * A voice recording sent in a message.
 */
public interface IMessageAudioInfo extends IMessageFileInfo {

    /**
     * Length in seconds.
     */
    int getDuration();
}
