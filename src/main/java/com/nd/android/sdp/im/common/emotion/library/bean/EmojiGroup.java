package com.nd.android.sdp.im.common.emotion.library.bean;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

import java.util.Locale;

/** The emoji: an emotion's id is its code point, typed into the text as that character. */
public class EmojiGroup extends Group {

    public EmojiGroup(IFileStragedy fileStragedy) {
        super(fileStragedy);
    }

    @Override
    public String getInputText(Emotion emotion) {
        return new String(Character.toChars(Integer.parseInt(emotion.getId())));
    }

    @Override
    public String getLabel(Emotion emotion, Locale locale) {
        return getInputText(emotion);
    }
}
