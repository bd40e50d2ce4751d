package com.nd.android.coresdk.message.file.interfaces.fileinfo;

/**
 * A video sent in a message.
 */
public interface IMessageVideoInfo extends IMessageFileInfo {

    /**
     * Length in seconds.
     */
    int getDuration();

    int getWidth();

    int getHeight();
}
