/*
 * Audio builder that adds no code of its own. It binds BaseFileMessageBuilder to AudioBody and
 * IMessageAudioInfo, so byPath, byInfo and build behave as in that base.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageAudioInfo;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAudioMessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

class AudioMessageBuilder extends BaseFileMessageBuilder<AudioBody,IMessageAudioInfo> implements IAudioMessageBuilder {

    AudioMessageBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
