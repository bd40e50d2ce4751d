package com.nd.android.coresdk.message.file.interfaces.fileinfo;

/**
 * A picture sent in a message.
 */
public interface IMessagePictureInfo extends IMessageFileInfo {

    int getWidth();

    int getHeight();
}
