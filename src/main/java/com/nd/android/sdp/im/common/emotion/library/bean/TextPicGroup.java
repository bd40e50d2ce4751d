package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

/** A group of pictures typed into the text as their code "[group:id]". */
public class TextPicGroup extends Group {

    public TextPicGroup(IFileStragedy fileStragedy) {
        super(fileStragedy);
    }

    @Override
    public String getInputText(Emotion emotion) {
        return "[" + getId() + ":" + emotion.getId() + "]";
    }
}
