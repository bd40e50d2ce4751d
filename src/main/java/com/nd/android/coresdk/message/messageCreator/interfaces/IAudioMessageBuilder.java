package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageAudioInfo;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

/**
 * Builds a voice message from a recording or from an uploaded recording's details.
 */
public interface IAudioMessageBuilder {

    IMessageBuilder byPath(String path) throws IMCoreException;

    IMessageBuilder byInfo(IMessageAudioInfo info) throws IMCoreException;
}
