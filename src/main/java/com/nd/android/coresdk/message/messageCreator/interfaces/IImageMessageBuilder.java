package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

/**
 * Builds a picture message from a local picture or from an uploaded picture's details.
 */
public interface IImageMessageBuilder {

    IImageMessagePathBuilder byPath(String path) throws IMCoreException;

    IMessageBuilder byInfo(IMessagePictureInfo info) throws IMCoreException;
}
