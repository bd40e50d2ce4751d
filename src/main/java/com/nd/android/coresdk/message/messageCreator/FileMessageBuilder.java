/*
 * Generic file builder that adds no code. It binds BaseFileMessageBuilder to FileBody and
 * IMessageFileInfo, so byPath, byInfo and build work as in the base.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;
import com.nd.android.coresdk.message.messageCreator.interfaces.IFileMessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

class FileMessageBuilder extends BaseFileMessageBuilder<FileBody,IMessageFileInfo> implements IFileMessageBuilder {

    FileMessageBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
