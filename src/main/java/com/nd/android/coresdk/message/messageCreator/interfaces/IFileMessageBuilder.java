package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

/**
 * Builds a file message from a local file or from an uploaded file's details.
 */
public interface IFileMessageBuilder {

    IMessageBuilder byPath(String path) throws IMCoreException;

    IMessageBuilder byInfo(IMessageFileInfo info) throws IMCoreException;
}
