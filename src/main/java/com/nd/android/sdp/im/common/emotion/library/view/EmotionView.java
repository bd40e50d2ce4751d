package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;

/**
 * The emotion panel under an input: the emotion groups of a kind (chat, burn chat, comments ...),
 * typed emotions going into the edit text, picture emotions to the host's event. The app carries
 * no emotion package (see {@link com.nd.android.sdp.im.common.emotion.library.EmotionManager}),
 * so the panel has no groups to show.
 */
public class EmotionView extends LinearLayout {

    private int mType;
    private IEmotionEventV2 mEvent;
    private EditText mEditText;

    public EmotionView(Context context) {
        super(context);
    }

    public EmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int type, IEmotionEventV2 event, EditText editText) {
        mType = type;
        mEvent = event;
        mEditText = editText;
    }

    /** The same, for a panel of the given width. */
    public void init(int type, IEmotionEventV2 event, EditText editText, int width) {
        init(type, event, editText);
    }
}
